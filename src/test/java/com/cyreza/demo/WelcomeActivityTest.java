/*
 * Checks the welcome screen's setup form: which fields can be edited, where their values come
 * from, and the intent it sends on to the demo screen. setUp starts a fresh activity for each
 * test. Values come from built-in defaults, from presets chosen in one radio group, or from an
 * init.txt file on external storage that is read when super_cp_areaId_tv is checked. The tests
 * switch the option away and back to force the file to be read again.
 */
package com.cyreza.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cokutau.jls.dl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private WelcomeActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(WelcomeActivity.class);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void check(int groupId, int buttonId) {
        ((RadioGroup) activity.findViewById(groupId)).check(buttonId);
    }

    /**
     * Expected values go in field order appId, signKey, packetId, matched to the three ids below.
     */
    private void assertFields(String appId, String signKey, String packetId) {
        assertEquals(appId, field(R.id.super_cp_account_tv).getText().toString());
        assertEquals(signKey, field(R.id.super_cp_auto_login_view).getText().toString());
        assertEquals(packetId, field(R.id.super_cp_account_view).getText().toString());
    }

    /**
     * Creates the folders first, then writes UTF-8 text to supersdk/test/init.txt under external
     * storage. Lines one to three of the file feed appId, signKey and packetId.
     */
    private void writeInitTxt(String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "supersdk/test/init.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void showsBuiltInValuesReadOnly() {
        assertFields("YOUR_APP_ID", "YOUR_SIGN_KEY", "10000");
        // In the starting mode none of the three fields can be edited, so only the built-in values
        // show.
        assertFalse(field(R.id.super_cp_account_tv).isEnabled());
        assertFalse(field(R.id.super_cp_auto_login_view).isEnabled());
        assertFalse(field(R.id.super_cp_account_view).isEnabled());
    }

    @Test
    public void customOptionMakesFieldsEditableAndReadsInitTxt() throws Exception {
        // Checking super_cp_areaId_tv enables the fields; with no init.txt written yet, the
        // built-in values stay.
        check(R.id.super_cp_auto_login_cb, R.id.super_cp_areaId_tv);
        assertTrue(field(R.id.super_cp_account_tv).isEnabled());
        assertTrue(field(R.id.super_cp_account_view).isEnabled());
        assertFields("YOUR_APP_ID", "YOUR_SIGN_KEY", "10000");

        writeInitTxt("app1\nkey1\npacket1\n");
        // Leaving the option and checking it again is what makes the screen read the new file.
        check(R.id.super_cp_auto_login_cb, R.id.super_cp_area_id_et);
        check(R.id.super_cp_auto_login_cb, R.id.super_cp_areaId_tv);
        assertFields("app1", "key1", "packet1");

        // An empty second line and a missing third line leave those fields as they are.
        writeInitTxt("app2\n\n");
        check(R.id.super_cp_auto_login_cb, R.id.super_cp_area_id_bar);
        check(R.id.super_cp_auto_login_cb, R.id.super_cp_areaId_tv);
        assertFields("app2", "key1", "packet1");
    }

    @Test
    public void presetsResetFieldsOnlyInFormalMode() {
        // After typing in the enabled mode, the default preset with super_cp_area_id_bar disables
        // the fields and restores all three built-in values. The special preset with
        // super_cp_area_id_et keeps the typed appId and resets only signKey and packetId.
        check(R.id.super_cp_auto_login_cb, R.id.super_cp_areaId_tv);
        field(R.id.super_cp_account_tv).setText("typed");
        check(R.id.super_cp_account_type_rg, R.id.super_cp_account_type_default_btn);
        check(R.id.super_cp_auto_login_cb, R.id.super_cp_area_id_bar);
        assertFalse(field(R.id.super_cp_account_tv).isEnabled());
        assertFields("YOUR_APP_ID", "YOUR_SIGN_KEY", "10000");

        check(R.id.super_cp_auto_login_cb, R.id.super_cp_areaId_tv);
        field(R.id.super_cp_account_tv).setText("typed");
        check(R.id.super_cp_account_type_rg, R.id.super_cp_account_type_special_btn);
        check(R.id.super_cp_auto_login_cb, R.id.super_cp_area_id_et);
        assertFalse(field(R.id.super_cp_account_tv).isEnabled());
        assertFields("typed", "YOUR_SIGN_KEY", "10000");
    }

    @Test
    public void enterOpensDemoScreenWithTrimmedValuesAndMode() {
        check(R.id.super_cp_auto_login_cb, R.id.super_cp_areaId_tv);
        // Leading and trailing spaces and the tab are trimmed before the values go into the
        // intent.
        field(R.id.super_cp_account_tv).setText(" app ");
        field(R.id.super_cp_auto_login_view).setText(" key\t");
        field(R.id.super_cp_account_view).setText("  42 ");
        check(R.id.super_cp_account_type_rg, R.id.super_cp_account_type_default_btn);
        activity.findViewById(R.id.super_cp_account_type_custom_btn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OwnMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("app", next.getStringExtra(OwnMainActivity.KEY_APP_ID));
        assertEquals("key", next.getStringExtra(OwnMainActivity.KEY_SIGN_KEY));
        assertEquals("42", next.getStringExtra(OwnMainActivity.KEY_PACKET_ID));
        // With the default preset checked the debug mode extra is 1; the fallback of -1 makes a
        // missing extra fail the test.
        assertEquals(1, next.getIntExtra(OwnMainActivity.KEY_DEBUG_MODE, -1));
        // The welcome screen finishes itself after starting the demo screen, so it does not stay
        // on the back stack.
        assertTrue(activity.isFinishing());
    }
}
