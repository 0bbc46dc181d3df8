// Stand-in for the platform SDK (stubs/): not the real SDK, only what the demo calls.
package cn.ewan.supersdk.open;

public class SuperLogin {

    private final String openId;
    private final String areaId;

    SuperLogin(String openId, String areaId) {
        this.openId = openId;
        this.areaId = areaId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAreaId() {
        return areaId;
    }
}
