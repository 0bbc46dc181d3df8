// Stand-in for the platform SDK (stubs/): not the real SDK, only what the demo calls.
package cn.ewan.supersdk.open;

public interface SuperCheckBindValidListener {

    void valid();

    void invalid();

    void cancle();
}
