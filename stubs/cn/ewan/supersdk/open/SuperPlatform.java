// Stand-in for the platform SDK (stubs/): not the real SDK, only what the demo calls. It signs in
// with made-up open ids, keeps role bindings in memory, and its billing answers unpaid.
package cn.ewan.supersdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class SuperPlatform {

    private static final String TAG = "SuperPlatform";
    private static final SuperPlatform INSTANCE = new SuperPlatform();

    /** Set by tests only: billing answers unpaid unless this is true. */
    public boolean paid;
    /** Set by tests before the activity is created to turn the platform's features off. */
    public boolean hasPlatform = true;
    public boolean hasSwitchAccount = true;
    public boolean rewardEnabled = true;

    private final String oaid = UUID.randomUUID().toString();
    private final Set<String> boundRoles = new HashSet<String>();
    private InitInfo initInfo;
    private SuperLogin login;
    private SuperLoginListener loginListener;

    public static SuperPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, InitInfo info, SuperInitListener listener) {
        if (TextUtils.isEmpty(info.getAppId()) || TextUtils.isEmpty(info.getSignKey())) {
            listener.onFail("appId or signKey is empty");
            return;
        }
        initInfo = info;
        listener.onSuccess();
    }

    public String getOAID(Context context) {
        return oaid;
    }

    public void login(Activity activity, SuperLoginListener listener) {
        if (initInfo == null) {
            listener.onLoginFail("not initialised");
            return;
        }
        loginListener = listener;
        login = newLogin();
        listener.onLoginSuccess(login);
    }

    public String getTpUid() {
        return login == null ? null : login.getOpenId();
    }

    public void switchAccount(Activity activity) {
        if (loginListener == null) {
            return;
        }
        login = newLogin();
        loginListener.onSwitchAccountSuccess(login);
    }

    private SuperLogin newLogin() {
        return new SuperLogin(UUID.randomUUID().toString(), initInfo.getPacketId());
    }

    public void enterPlatform(Activity activity) {
        Toast.makeText(activity, "用户中心: " + getTpUid(), Toast.LENGTH_LONG).show();
    }

    public void pay(Activity activity, PayInfo info, SuperPayListener listener) {
        if (paid) {
            listener.onComplete();
        } else {
            listener.onFail("unpaid");
        }
    }

    public void collectData(Activity activity, CollectInfo info) {
        Log.i(TAG, "collectData type=" + info.dataType + " server=" + info.serverId + "/" + info.serverName
                + " role=" + info.roleId + "/" + info.roleName + " level=" + info.roleLevel + " " + info.extend
                + " " + info.extendsInfo);
    }

    public void bindRole(Activity activity, SuperRoleBindInfo info, SuperRoleBindListener listener) {
        if (boundRoles.add(roleKey(info))) {
            listener.bindSuccess();
        } else {
            listener.roleHasBinded();
        }
    }

    public void checkBindValid(Activity activity, SuperRoleBindInfo info, SuperCheckBindValidListener listener) {
        if (boundRoles.contains(roleKey(info))) {
            listener.valid();
        } else {
            listener.invalid();
        }
    }

    private String roleKey(SuperRoleBindInfo info) {
        return info.serverId + "/" + info.roleId;
    }

    public void checkBindReward(Activity activity, String roleId, String serverId, SuperRewardListener listener) {
        listener.onCompleted(serverId, roleId);
    }

    public void checkAuthReward(Activity activity, String roleId, String serverId, SuperRewardListener listener) {
        listener.onCompleted(serverId, roleId);
    }

    public boolean isHasPlatform() {
        return hasPlatform;
    }

    public boolean isHasSwitchAccount() {
        return hasSwitchAccount;
    }

    public boolean enableReward(Activity activity) {
        return rewardEnabled;
    }

    public void logout(Activity activity, SuperLogoutListener listener) {
        listener.onGamePopExitDialog();
    }

    public void exit(Activity activity) {
        login = null;
        loginListener = null;
        initInfo = null;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged " + hasFocus);
    }
}
