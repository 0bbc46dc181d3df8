// Stand-in for the platform SDK (stubs/): not the real SDK, only what the demo calls.
package cn.ewan.supersdk.open;

public class PayInfo {

    private int price;
    private String serverId;
    private String productName;
    private int productNumber;
    private String order;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
