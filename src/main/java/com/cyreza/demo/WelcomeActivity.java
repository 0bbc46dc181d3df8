/*
 * Collects an app id, sign key and packet id in three text fields and hands them, with a mode
 * flag, to OwnMainActivity before closing itself. onCreate finds the views, fills the fields from
 * the _PORT constants and locks them. One listener serves both radio groups: some choices swap in
 * fixed parameter sets or unlock the fields, others set the mode flag. When the fields are
 * unlocked, values may be loaded from a text file on external storage. The Enter button reads the
 * trimmed field text at click time, so whatever the fields show then is passed on.
 */
package com.cyreza.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cyreza.demo.utils.FileUtils;
import com.cyreza.demo.utils.StringUtil;

import java.io.File;
import java.util.List;

public class WelcomeActivity extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private static final String APP_ID_PORT = "YOUR_APP_ID";
    private static final String SIGN_KEY_PORT = "YOUR_SIGN_KEY";
    private static final String APP_ID_LAND = "YOUR_APP_ID";
    private static final String SIGN_KEY_LAND = "YOUR_SIGN_KEY";
    private static final String PACKET_ID = "10000";

    private static final int DEBUG_MODE_TEST = 0;
    private static final int DEBUG_MODE_FORMAL = 1;
    /**
     * Starts as DEBUG_MODE_TEST, so the fixed-set choices leave the field text alone until a radio
     * choice switches the mode to formal.
     */
    private int debugMode = DEBUG_MODE_TEST;

    private EditText appIdEt;
    private EditText signKeyEt;
    private EditText packetIdEt;
    private Button logBtn;
    private Button enterBtn;
    private RadioGroup initParamsRg;
    private RadioGroup environmentRg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.super_activity_common_web);

        initViews();
        setEditText();
        initEvents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void initViews() {
        appIdEt = findViewById(com.cokutau.jls.dl.R.id.super_cp_account_tv);
        signKeyEt = findViewById(com.cokutau.jls.dl.R.id.super_cp_auto_login_view);
        packetIdEt = findViewById(com.cokutau.jls.dl.R.id.super_cp_account_view);
        initParamsRg = findViewById(com.cokutau.jls.dl.R.id.super_cp_auto_login_cb);
        initParamsRg.setOnCheckedChangeListener(this);
        environmentRg = findViewById(com.cokutau.jls.dl.R.id.super_cp_account_type_rg);
        environmentRg.setOnCheckedChangeListener(this);
        enterBtn = findViewById(com.cokutau.jls.dl.R.id.super_cp_account_type_custom_btn);
        enterBtn.setOnClickListener(this);
        logBtn = findViewById(com.cokutau.jls.dl.R.id.super_cp_auto_login_tv);
        logBtn.setOnClickListener(this);
    }

    private void setEditText() {
        appIdEt.setText(APP_ID_PORT);
        signKeyEt.setText(SIGN_KEY_PORT);
        packetIdEt.setText(PACKET_ID);

    }

    private void initEvents() {
        setEtEnable(false);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case com.cokutau.jls.dl.R.id.super_cp_area_id_et:
                setEtEnable(false);
                // In test mode only the lock is applied and the current text stays, including
                // anything loaded from the file earlier.
                if (debugMode != DEBUG_MODE_TEST) {
                    setParams(APP_ID_PORT, SIGN_KEY_PORT, PACKET_ID);
                }
                break;
            case com.cokutau.jls.dl.R.id.super_cp_area_id_bar:
                setEtEnable(false);
                if (debugMode != DEBUG_MODE_TEST) {
                    setParams(APP_ID_LAND, SIGN_KEY_LAND, PACKET_ID);
                }

                break;
            // Unlocking also triggers the file load in setEtEnable.
            case com.cokutau.jls.dl.R.id.super_cp_areaId_tv:
                setEtEnable(true);
                break;

            case com.cokutau.jls.dl.R.id.super_cp_account_type_default_btn:
                debugMode = DEBUG_MODE_FORMAL;

                break;
            case com.cokutau.jls.dl.R.id.super_cp_account_type_special_btn:
                debugMode = DEBUG_MODE_TEST;

                break;
            default:
                break;
        }
    }


    private void setParams(String appId, String signKey, String packetId) {
        appIdEt.setText(appId);
        signKeyEt.setText(signKey);
        packetIdEt.setText(packetId);

    }

    /**
     * Not calling super leaves the back key without effect on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void setEtEnable(boolean isEnable) {
        appIdEt.setEnabled(isEnable);
        signKeyEt.setEnabled(isEnable);
        packetIdEt.setEnabled(isEnable);
        // Locking only changes enabled state; the file is read only when unlocking.
        if (!isEnable) {
            return;
        }
        //从sd卡的固定目录读取文件,用于测试方便
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/supersdk/test/init.txt");

        if (!file.exists()) {
            return;
        }
        // Lines map by position: the first to app id, the second to sign key, the third to packet
        // id. For a file with lines "a", "" and "c", the app id becomes "a", the sign key keeps
        // its text and the packet id becomes "c".
        List<String> strings = FileUtils.readFileToList(file.getAbsolutePath(), "UTF-8");
        if (strings != null && !strings.isEmpty()) {
            if (!StringUtil.isEmpty(strings.get(0))) {
                appIdEt.setText(strings.get(0));
            }
            // The size checks keep shorter files from causing an index error; missing lines leave
            // their fields unchanged.
            if (strings.size() >= 2 && !StringUtil.isEmpty(strings.get(1))) {
                signKeyEt.setText(strings.get(1));
            }
            if (strings.size() >= 3 && !StringUtil.isEmpty(strings.get(2))) {
                packetIdEt.setText(strings.get(2));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(enterBtn)) {
            // The current debugMode is passed along, and finish() removes this screen so returning
            // from the next one does not land here.
            com.cyreza.demo.OwnMainActivity.start(this, appIdEt.getText().toString().trim(), signKeyEt.getText().toString().trim(), packetIdEt.getText().toString().trim(), debugMode);
            finish();
        } else if (v.equals(logBtn)) {

        }
    }
}
