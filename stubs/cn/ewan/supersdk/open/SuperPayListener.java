// Stand-in for the platform SDK (stubs/): not the real SDK, only what the demo calls.
package cn.ewan.supersdk.open;

public interface SuperPayListener {

    void onCancel();

    void onComplete();

    void onFail(String msg);
}
