/*
 * Drives the demo screen under Robolectric, starting it through the welcome screen's own intent,
 * and checks its toasts, view visibility and the calls it makes on SuperPlatform. All tests share
 * the one SuperPlatform instance, so flags set on it would carry into later tests unless
 * resetPlatform restores them. SuperPlatform logs collected role data at INFO and lifecycle calls
 * at DEBUG under the tag SuperPlatform, and platformLog filters those logs by priority. Timed
 * steps advance only when a test idles the main looper, so a loading view changes only when the
 * clock is moved on.
 */
package com.cyreza.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cokutau.jls.dl.R;

import cn.ewan.supersdk.open.SuperPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OwnMainActivityTest {

    /**
     * getInstance always returns the same object, so flags set here are the ones the activity
     * under test sees.
     */
    private static final SuperPlatform PLATFORM = SuperPlatform.getInstance();

    @After
    public void resetPlatform() {
        PLATFORM.paid = false;
        PLATFORM.hasPlatform = true;
        PLATFORM.hasSwitchAccount = true;
        PLATFORM.rewardEnabled = true;
        PLATFORM.exit(null);
    }

    /** Starts the demo screen as the welcome screen does; a non-null appId is typed in first. */
    private ActivityController<OwnMainActivity> start(String appId) {
        // Going through WelcomeActivity gives the demo screen the same intent extras the real flow
        // builds; WelcomeActivityTest checks those extras.
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Checking this radio button makes the fields editable, so the typed appId replaces
        // YOUR_APP_ID. Passing an empty string this way makes init fail.
        if (appId != null) {
            ((RadioGroup) welcome.findViewById(R.id.super_cp_auto_login_cb)).check(R.id.super_cp_areaId_tv);
            ((EditText) welcome.findViewById(R.id.super_cp_account_tv)).setText(appId);
        }
        welcome.findViewById(R.id.super_cp_account_type_custom_btn).performClick();
        // The click has started the demo screen; setup then runs create, start and resume, so init
        // has already happened when this returns.
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(OwnMainActivity.class, intent).setup();
    }

    private OwnMainActivity startLoggedIn() {
        // Uses the built-in values, clicks the login view, then idles three seconds so the
        // simulated role loading has finished and the content view shows.
        OwnMainActivity activity = start(null).get();
        activity.findViewById(R.id.super_cp_product_desc_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Each argument is a View visibility constant, for the login view, the loading view and the
     * content view in that order, with the ids below.
     */
    private static void assertVisibility(Activity activity, int login, int loading, int content) {
        assertEquals(login, activity.findViewById(R.id.super_cp_product_desc_tv).getVisibility());
        assertEquals(loading, activity.findViewById(R.id.super_cp_register_open_id_et).getVisibility());
        assertEquals(content, activity.findViewById(R.id.super_cp_product_name_tv).getVisibility());
    }

    private static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Keeps the SuperPlatform log messages of one priority in the order they were logged. Log.INFO
     * holds the collectData lines and Log.DEBUG holds the lifecycle calls.
     */
    private static List<String> platformLog(int type) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperPlatform")) {
            if (item.type == type) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void initOnOpenShowsEnvironmentOaidAndLogin() {
        OwnMainActivity activity = start(null).get();
        // showedToast is used for this toast because the init result toast comes after it and
        // becomes the latest.
        assertTrue(ShadowToast.showedToast("Demo:测试环境,appId=YOUR_APP_ID,packetId=10000"));
        assertEquals("Demo:初始化成功！OAID: " + PLATFORM.getOAID(activity), latestToast());
        assertVisibility(activity, View.VISIBLE, View.GONE, View.GONE);
    }

    @Test
    public void failedInitStillShowsLoginWhichThenFails() {
        // An empty appId fails init, yet the login view still shows; clicking it then fails
        // because the platform never stored init info.
        OwnMainActivity activity = start("").get();
        assertEquals("Demo:初始化失败！", latestToast());
        assertVisibility(activity, View.VISIBLE, View.GONE, View.GONE);
        click(activity, R.id.super_cp_product_desc_tv);
        assertTrue(latestToast().startsWith("Demo:登入失败 msg = "));
        assertVisibility(activity, View.VISIBLE, View.GONE, View.GONE);
    }

    @Test
    public void loginShowsLoadingThenContentAfterThreeSeconds() {
        OwnMainActivity activity = start(null).get();
        click(activity, R.id.super_cp_product_desc_tv);
        assertEquals("Demo:登入成功\n加载数据角色！", latestToast());
        assertVisibility(activity, View.GONE, View.VISIBLE, View.GONE);
        assertEquals("模拟加载数据角色中，请稍候...", ((TextView) activity.findViewById(R.id.u8_btn_refuse)).getText().toString());
        // At 2999 ms the loading view is still shown, and one more millisecond shows the content,
        // so the delay is exactly three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertVisibility(activity, View.GONE, View.VISIBLE, View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertVisibility(activity, View.GONE, View.GONE, View.VISIBLE);
    }

    @Test
    public void userCentreOpensPlatformForLoggedInUser() {
        OwnMainActivity activity = startLoggedIn();
        click(activity, R.id.super_cp_content_tv);
        assertEquals("用户中心: " + PLATFORM.getTpUid(), latestToast());
    }

    @Test
    public void switchAccountReloadsWithItsOwnText() {
        OwnMainActivity activity = startLoggedIn();
        // Switching account creates a new random open id, so the uid must differ from the one
        // before.
        String before = PLATFORM.getTpUid();
        click(activity, R.id.u8_btn_ok);
        assertEquals("切换帐号成功\n先释放旧角色，再重新加载游戏角色！", latestToast());
        assertNotEquals(before, PLATFORM.getTpUid());
        assertVisibility(activity, View.GONE, View.VISIBLE, View.GONE);
        assertEquals("模拟重新加载数据角色中，请稍候...", ((TextView) activity.findViewById(R.id.u8_btn_refuse)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertVisibility(activity, View.GONE, View.GONE, View.VISIBLE);
    }

    @Test
    public void payReportsUnpaidThenPaid() {
        OwnMainActivity activity = startLoggedIn();
        ((EditText) activity.findViewById(R.id.super_cp_register_back_btn)).setText("6");
        click(activity, R.id.super_cp_psw_et);
        assertEquals("Demo:支付失败！", latestToast());
        PLATFORM.paid = true;
        click(activity, R.id.super_cp_psw_et);
        assertEquals("Demo:支付成功！", latestToast());
    }

    @Test
    public void payRefusesEmptyZeroAndTooLargePrice() {
        OwnMainActivity activity = startLoggedIn();
        PLATFORM.paid = true;
        EditText price = activity.findViewById(R.id.super_cp_register_back_btn);
        // Even with paid set to true, empty, zero and 99999999999 (above Integer.MAX_VALUE,
        // 2147483647) are each rejected with the same toast.
        for (String text : new String[] {"", "0", "99999999999"}) {
            price.setText(text);
            click(activity, R.id.super_cp_psw_et);
            assertEquals("支付金额有误！", latestToast());
        }
    }

    @Test
    public void roleDataReportsEachType() {
        OwnMainActivity activity = startLoggedIn();
        click(activity, R.id.super_code_et);
        click(activity, R.id.super_container);
        click(activity, R.id.super_content_title_tv);
        click(activity, R.id.super_content_bg);
        // The four clicks give four INFO lines in click order, with types 2, 1, 3 and 4.
        // collectData prints the level, then extend, then the map, so "level=0 role create {}"
        // means an empty extends map; only the level-up line carries a lvuptime entry.
        List<String> collected = platformLog(Log.INFO);
        assertEquals(4, collected.size());
        assertTrue(collected.get(0).startsWith("collectData type=2 ") && collected.get(0).contains("level=0 role create {}"));
        assertTrue(collected.get(1).startsWith("collectData type=1 ") && collected.get(1).contains("level=119 role login {}"));
        assertTrue(collected.get(2).startsWith("collectData type=3 ") && collected.get(2).contains("role level up {lvuptime="));
        assertTrue(collected.get(3).startsWith("collectData type=4 ") && collected.get(3).contains("level=120 role exit {}"));
    }

    @Test
    public void bindRoleThenCheckBinding() {
        OwnMainActivity activity = startLoggedIn();
        // Checking before any bind reports invalid. The first bind adds the server/role key to the
        // platform's set and succeeds, a second bind of the same key reports already bound, and
        // the check then reports valid.
        click(activity, R.id.super_close_btn);
        assertEquals("角色绑定状态无效！", latestToast());
        click(activity, R.id.super_account_et);
        assertEquals("绑定成功", latestToast());
        click(activity, R.id.super_account_et);
        assertEquals("角色已绑定", latestToast());
        click(activity, R.id.super_close_btn);
        assertEquals("角色绑定状态有效！", latestToast());
    }

    @Test
    public void rewardsCompleteOrAreHidden() {
        OwnMainActivity activity = startLoggedIn();
        // Both reward checks complete at once and hand back the server and role ids.
        click(activity, R.id.super_back_btn);
        assertEquals("绑定完成: 具体结果请以服务端通知为准", latestToast());
        click(activity, R.id.u8_p_back);
        assertEquals("认证完成: 具体结果请以服务端通知为准", latestToast());

        // The test starts a new screen after clearing the flag, so the check runs with rewards off
        // and both reward buttons are gone.
        PLATFORM.rewardEnabled = false;
        activity = start(null).get();
        assertEquals(View.GONE, activity.findViewById(R.id.super_back_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.u8_p_back).getVisibility());
    }

    @Test
    public void missingPlatformFeaturesGreyTheirButtons() {
        // Both flags are set before the screen starts. Each unavailable button then gets the
        // suffix, grey text and stops taking clicks.
        PLATFORM.hasPlatform = false;
        PLATFORM.hasSwitchAccount = false;
        OwnMainActivity activity = startLoggedIn();
        for (int id : new int[] {R.id.super_cp_content_tv, R.id.u8_btn_ok}) {
            Button button = activity.findViewById(id);
            assertTrue(button.getText().toString().endsWith("(不可用状态)"));
            assertEquals(Color.GRAY, button.getCurrentTextColor());
            assertFalse(button.isClickable());
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void exitDialogCancelKeepsScreenAndConfirmExits() {
        OwnMainActivity activity = startLoggedIn();
        click(activity, R.id.super_cp_product_count_tv);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("游戏自带退出框", shadowOf(dialog).getTitle().toString());
        // Cancelling closes the dialog and leaves the activity running; a back press opens the
        // same dialog again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming calls System.exit. A SecurityManager whose checkExit throws turns that call
        // into an exception the test can catch, so the JVM keeps running. checkPermission is left
        // empty so that installing the manager and other checks still pass. The previous manager
        // is put back in finally whatever happens; the removal warning is suppressed because these
        // SecurityManager calls are deprecated for removal.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            // "exit 0" shows that the status passed to System.exit was zero.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The exception stops the click handler at System.exit, so these effects must all happen
        // before it: the screen is finishing, the home screen was started and the platform's login
        // is cleared.
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertNull(PLATFORM.getTpUid());
    }

    @Test
    public void lifecycleEventsReachThePlatform() {
        ActivityController<OwnMainActivity> controller = start(null);
        // The expected list below gives the order in which calls reach the platform: RESULT_OK is
        // logged as -1, and onStart appears twice because restart runs onRestart and then onStart
        // again.
        controller.windowFocusChanged(true).newIntent(new Intent());
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().restart().destroy();
        assertEquals(List.of("onCreate", "onStart", "onResume", "onWindowFocusChanged true", "onNewIntent",
                "onActivityResult 7 -1", "onPause", "onStop", "onRestart", "onStart", "onDestroy"), platformLog(Log.DEBUG));
    }

    @Test
    public void recreationRestoresInitAndLoginFlags() {
        ActivityController<OwnMainActivity> controller = start(null);
        click(controller.get(), R.id.super_cp_product_desc_tv);
        // The toast with both flags true shows that init and login survive the activity being
        // recreated.
        controller.recreate();
        assertTrue(ShadowToast.showedToast("hasInit:true, hasLogin:true"));
    }
}
