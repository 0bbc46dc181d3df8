/*
 * Demo screen for the SuperPlatform SDK, started through start() with an app id, sign key, packet
 * id and debug mode carried as intent extras. onCreate finds the views, reads the extras and
 * initialises the SDK; whether init succeeds or fails, the callback shows the login button. A
 * successful login or account switch shows a progress layout that is swapped for the main content
 * three seconds later. The buttons there trigger payment, role data collection, role binding,
 * reward checks and the exit flow. Every lifecycle callback is forwarded to the SDK singleton, and
 * the hasInit and hasLogin flags survive activity recreation through the saved instance state.
 */
package com.cyreza.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ewan.supersdk.open.CollectInfo;
import cn.ewan.supersdk.open.InitInfo;
import cn.ewan.supersdk.open.PayInfo;
import cn.ewan.supersdk.open.SuperCheckBindValidListener;
import cn.ewan.supersdk.open.SuperInitListener;
import cn.ewan.supersdk.open.SuperLogin;
import cn.ewan.supersdk.open.SuperLoginListener;
import cn.ewan.supersdk.open.SuperLogoutListener;
import cn.ewan.supersdk.open.SuperPayListener;
import cn.ewan.supersdk.open.SuperPlatform;
import cn.ewan.supersdk.open.SuperRewardListener;
import cn.ewan.supersdk.open.SuperRoleBindInfo;
import cn.ewan.supersdk.open.SuperRoleBindListener;

import java.util.HashMap;
import java.util.Map;

public class OwnMainActivity extends Activity {

    private Button exitBtn;
    private Button collectRoleCreateBtn, collectRoleLoginBtn, collectRoleLvUpBtn, collectRoleExitBtn;
    private Button bindBtn, bindRewardBtn, authRewardBtn;
    private Button checkBindBtn;
    
    /**
     * Data type codes passed as the first argument of CollectInfo; getCollectInfo treats any value
     * it does not match as COLLECT_DATA_TYPE_LOGIN_ROLE.
     */
    private static final int COLLECT_DATA_TYPE_LOGIN_ROLE = 1;
    private static final int COLLECT_DATA_TYPE_CREATE_ROLE = 2;
    private static final int COLLECT_DATA_TYPE_LEVEL_UP = 3;
    private static final int COLLECT_DATA_TYPE_EXIT_ROLE = 4;
    
    /**
     * Extra keys shared by start(), which writes them, and initData(), which reads them back;
     * renaming one side alone leaves the init values null, or 0 for the debug mode.
     */
    public static final String KEY_APP_ID = "appid";
    public static final String KEY_SIGN_KEY = "sign_key";
    public static final String KEY_PACKET_ID = "packet_id";
    public static final String KEY_DEBUG_MODE = "DEBUGMODE";
    private static final String TAG = "Ewan_Demo_MainActivity";
    private String mAppId;
    private String mSignKey;
    private String mPacketId;
    /**
     * Passed to InitInfo unchanged; the value 1 labels the init toast as the production
     * environment, and any other value labels it as the test environment.
     */
    private int mDebugMode;
    private LinearLayout progressBarLayout;
    private LinearLayout mainContentLayout;
    private Button loginBtn;
    private Button userCenterBtn;
    private Button switchAccountBtn;
    private EditText priceEt;
    private Button payBtn;
    private TextView dialogTv;
    /**
     * Set only from SDK callbacks, written out in onSaveInstanceState and read back in initData;
     * the shown code uses them only for the restore toast.
     */
    private boolean hasInit;
    private boolean hasLogin;

    /**
     * Builds the explicit intent that initData later reads, so each argument lands under the
     * matching KEY_ constant.
     */
    public static void start(Context context, String appid, String sign_key, String packet_id, int debugMode) {
        Intent intent = new Intent(context, OwnMainActivity.class);
        intent.putExtra(KEY_APP_ID, appid);
        intent.putExtra(KEY_SIGN_KEY, sign_key);
        intent.putExtra(KEY_PACKET_ID, packet_id);
        intent.putExtra(KEY_DEBUG_MODE, debugMode);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity, for example an Application or Service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK onCreate hook runs before initViews because initViews asks the SDK for
        // capabilities such as isHasPlatform and enableReward.
        setContentView(R.layout.super_activity_anti_addiction);
        SuperPlatform.getInstance().onCreate(this);
        // Views are looked up before initData starts the SDK init, so the fields that the init and
        // login callbacks touch through showLoginViews and showContentViews are already set.
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the getBoolean keys in initData, or restored flags silently read
        // as false.
        outState.putBoolean("HasInit", hasInit);
        outState.putBoolean("HasLogin", hasLogin);
    }

    private void initData(Bundle savedInstanceState) {
        // The bundle is non-null only when the activity is being recreated, so the restore toast
        // appears only then. SDK init still runs on every onCreate, whatever the restored flags
        // say.
        if (savedInstanceState != null) {
            hasInit = savedInstanceState.getBoolean("HasInit");
            hasLogin = savedInstanceState.getBoolean("HasLogin");
            showToast("hasInit:" + hasInit + ", hasLogin:" + hasLogin);
        }
        mAppId = getIntent().getStringExtra(KEY_APP_ID);
        mSignKey = getIntent().getStringExtra(KEY_SIGN_KEY);
        mPacketId = getIntent().getStringExtra(KEY_PACKET_ID);
        // A missing extra defaults to 0, which the init toast shows as the test environment.
        mDebugMode = getIntent().getIntExtra(KEY_DEBUG_MODE, 0);
        doSDKInit();
    }

    private void doSDKInit() {
        InitInfo initInfo = new InitInfo();
        initInfo.setAppId(mAppId);
        initInfo.setSignKey(mSignKey);
        initInfo.setPacketId(mPacketId);
        initInfo.setDebugMode(mDebugMode);
        // With debug mode 1 the toast reads production (正式); with 0 or any other value it reads
        // test (测试), followed by the app id and packet id.
        showToast(String.format("Demo:%s环境,appId=%s,packetId=%s", initInfo.getDebugMode() == 1 ? "正式" : "测试", initInfo.getAppId(),
                initInfo.getPacketId()));
        SuperPlatform.getInstance().init(this, initInfo, new SuperInitListener() {

            @Override
            public void onSuccess() {
                // hasInit is set only on success, but both branches call showLoginViews, so the
                // login button appears even after a failed init.
                hasInit = true;
                showToast("Demo:初始化成功！OAID: "+ SuperPlatform.getInstance().getOAID(OwnMainActivity.this));
                showLoginViews();
            }

            @Override
            public void onFail(String msg) {
                showToast("Demo:初始化失败！");
                showLoginViews();
            }

        });
    }

    /**
     * Each call registers a fresh listener. Login success and account switch success both lead to
     * showContentViews; only the boolean differs, and it selects the loading text.
     */
    protected void doSDKLogin() {
        SuperPlatform.getInstance().login(this, new SuperLoginListener() {

            @Override
            public void onLoginSuccess(SuperLogin superLogin) {
                hasLogin = true;
                showToast("Demo:登入成功\n加载数据角色！");
                Log.i(TAG, "登入成功,openid = " + superLogin.getOpenId());
                Log.i(TAG, "AreaId = " + superLogin.getAreaId());
                Log.i(TAG, "tpuid = " + SuperPlatform.getInstance().getTpUid());
                // false selects the first-load message; onSwitchAccountSuccess passes true for the
                // reload message.
                showContentViews(false);
            }

            @Override
            public void onLoginFail(String msg) {
                showToast("Demo:登入失败 msg = " + msg);
            }

            @Override
            public void onLoginCancel() {
                showToast("Demo:取消登入");
            }

            @Override
            public void onNoticeGameToSwitchAccount() {
                showToast("Demo:游戏弹出登入页面");
                // Returns the screen to the login button while hasLogin keeps its current value.
                showLoginViews();
            }

            @Override
            public void onSwitchAccountSuccess(SuperLogin superLogin) {
                showToast("切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
                Log.i(TAG, "切换成功,openid = " + superLogin.getOpenId());
                Log.i(TAG, "AreaId = " + superLogin.getAreaId());
                Log.i(TAG, "tpuid = " + SuperPlatform.getInstance().getTpUid());
                showContentViews(true);
            }

        });
    }

    private void doSDKEnterPlatform() {
        SuperPlatform.getInstance().enterPlatform(this);
    }

    private void doSDKSwitchAccount() {
        SuperPlatform.getInstance().switchAccount(this);
    }

    /**
     * The price has already been checked as a positive int by the pay button handler; the SDK
     * reports the result through one of three callbacks, each of which only shows a toast.
     */
    private void doSDKPay(int price) {
        final PayInfo payInfo = getPayInfo(price);
        SuperPlatform.getInstance().pay(this, payInfo, new SuperPayListener() {

            @Override
            public void onCancel() {
                showToast("Demo:取消支付！");
            }

            @Override
            public void onComplete() {
                showToast("Demo:支付成功！");
            }

            @Override
            public void onFail(String msg) {
                showToast("Demo:支付失败！");
            }

        });
    }

    /**
     * Every payment uses server id "1" and the same fixed order string. Only price and product
     * count vary, and the count is ten times the price: a price of 6 gives 60. For prices above
     * 214748364 the int product wraps around.
     */
    private PayInfo getPayInfo(int price) {
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(price);
        payInfo.setServerId("1");
        payInfo.setProductName("元宝");
        payInfo.setProductNumber(price * 10);
        payInfo.setOrder("20130412191122-001-001");
        return payInfo;
    }

    private void doSDKCollectData(int dataType) {
        CollectInfo info = getCollectInfo(dataType);
        SuperPlatform.getInstance().collectData(this, info);
    }

    /**
     * Each branch assigns info, so the result is never null. The second to fifth constructor
     * arguments are the same strings in every case; only the type code, the int argument and the
     * label differ.
     */
    private CollectInfo getCollectInfo(int dataType) {
        CollectInfo info = null;

        // A new map per call, so the level-up timestamp never leaks into a later create, login or
        // exit record.
        Map<String, String> extendsInfo = new HashMap<String, String>();
        switch (dataType) {
            case COLLECT_DATA_TYPE_CREATE_ROLE:
                info = new CollectInfo(COLLECT_DATA_TYPE_CREATE_ROLE, "1", "益玩测试服", "12000", "superSdkDemo测试",
                        0, "role create", extendsInfo);
                break;
            case COLLECT_DATA_TYPE_EXIT_ROLE:
                info = new CollectInfo(COLLECT_DATA_TYPE_EXIT_ROLE, "1", "益玩测试服", "12000", "superSdkDemo测试",
                        120, "role exit", extendsInfo);
                break;
            case COLLECT_DATA_TYPE_LEVEL_UP:
                // The current epoch time in milliseconds, as a decimal string such as
                // "1700000000000", stored under lvuptime only for level-up records.
                extendsInfo.put("lvuptime", String.valueOf(System.currentTimeMillis()));
                info = new CollectInfo(COLLECT_DATA_TYPE_LEVEL_UP, "1", "益玩测试服", "12000", "superSdkDemo测试",
                        120, "role level up", extendsInfo);
                break;
            // COLLECT_DATA_TYPE_LOGIN_ROLE and any unknown code both end here and produce a login
            // record.
            default:
                info = new CollectInfo(COLLECT_DATA_TYPE_LOGIN_ROLE, "1", "益玩测试服", "12000", "superSdkDemo测试",
                        119, "role login", extendsInfo);
                break;
        }
        return info;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls super first and then passes the same event to the SDK
        // singleton.
        SuperPlatform.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SuperPlatform.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SuperPlatform.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SuperPlatform.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SuperPlatform.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SuperPlatform.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SuperPlatform.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so results from activities the SDK starts for this screen reach its handlers.
        SuperPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SuperPlatform.getInstance().onWindowFocusChanged(hasFocus);
    }

    private void initViews() {
        progressBarLayout = findViewById(com.cokutau.jls.dl.R.id.super_cp_register_open_id_et);
        mainContentLayout = findViewById(com.cokutau.jls.dl.R.id.super_cp_product_name_tv);
        dialogTv = findViewById(com.cokutau.jls.dl.R.id.u8_btn_refuse);
        loginBtn = findViewById(com.cokutau.jls.dl.R.id.super_cp_product_desc_tv);
        loginBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doSDKLogin();
            }

        });

        userCenterBtn = findViewById(com.cokutau.jls.dl.R.id.super_cp_content_tv);
        // The capability is checked once, at view setup. When it is absent, no listener is
        // attached and the button is greyed and labelled unavailable.
        if (SuperPlatform.getInstance().isHasPlatform()) {
            userCenterBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    doSDKEnterPlatform();
                }

            });
        } else {
            userCenterBtn.setText(userCenterBtn.getText().toString() + "(不可用状态)");
            userCenterBtn.setTextColor(Color.GRAY);
            userCenterBtn.setClickable(false);
        }

        switchAccountBtn = findViewById(com.cokutau.jls.dl.R.id.u8_btn_ok);
        // Same pattern as the user centre button, keyed on the switch account capability.
        if (SuperPlatform.getInstance().isHasSwitchAccount()) {
            switchAccountBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    doSDKSwitchAccount();
                }

            });
        } else {
            switchAccountBtn.setText(switchAccountBtn.getText().toString() + "(不可用状态)");
            switchAccountBtn.setTextColor(Color.GRAY);
            switchAccountBtn.setClickable(false);
        }
        priceEt = findViewById(com.cokutau.jls.dl.R.id.super_cp_register_back_btn);
        payBtn = findViewById(com.cokutau.jls.dl.R.id.super_cp_psw_et);
        payBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String priceStr = priceEt.getText().toString();
                // Empty input, text that is no int and values of zero or below are rejected with
                // the same toast, and no payment starts.
                if (TextUtils.isEmpty(priceStr)) {
                    showToast("支付金额有误！");
                    return;
                }
                
                int price;
                try {
                    // Text outside the int range, such as "9999999999", also throws
                    // NumberFormatException here and is turned away before any payment.
                    price = Integer.parseInt(priceStr);
                } catch (NumberFormatException e) {
                    showToast("支付金额有误！");
                    return;
                }
                if (price <= 0) {
                    showToast("支付金额有误！");
                    return;
                }

                // Reached only with a positive int price.
                doSDKPay(price);
            }

        });

        collectRoleCreateBtn = findViewById(R.id.super_code_et);
        collectRoleCreateBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doSDKCollectData(COLLECT_DATA_TYPE_CREATE_ROLE);
            }

        });

        collectRoleLoginBtn = findViewById(R.id.super_container);
        collectRoleLoginBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doSDKCollectData(COLLECT_DATA_TYPE_LOGIN_ROLE);
            }

        });

        collectRoleLvUpBtn = findViewById(R.id.super_content_title_tv);
        collectRoleLvUpBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doSDKCollectData(COLLECT_DATA_TYPE_LEVEL_UP);
            }

        });

        collectRoleExitBtn = findViewById(R.id.super_content_bg);
        collectRoleExitBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doSDKCollectData(COLLECT_DATA_TYPE_EXIT_ROLE);
            }

        });
        
       bindBtn = findViewById(R.id.super_account_et);
        bindBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new bind info with the same fixed values is built on every click; only the SDK
				// decides which of the three outcomes is reported.
				SuperRoleBindInfo info = new SuperRoleBindInfo("九王妃", "119", "1", "bind role");
				SuperPlatform.getInstance().bindRole(OwnMainActivity.this, 
						info, new SuperRoleBindListener() {
							
							@Override
							public void roleHasBinded() {
								showToast("角色已绑定");
							}
							
							@Override
							public void bindSuccess() {
								showToast("绑定成功");								
							}
							
							@Override
							public void bindCancel() {
								showToast("绑定取消");								
							}
						});		
			}
		});
        
        checkBindBtn = findViewById(R.id.super_close_btn);
        checkBindBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SuperRoleBindInfo info = new SuperRoleBindInfo("九王妃", "119", "1", "bind role");
				// Uses the same role values as the bind button, so a check right after a
				// successful bind queries the same role.
				SuperPlatform.getInstance().checkBindValid(OwnMainActivity.this,info, new SuperCheckBindValidListener() {
					
					@Override
					public void valid() {
						showToast("角色绑定状态有效！");
					}
					
					@Override
					public void invalid() {
						showToast("角色绑定状态无效！");
					}
					
					@Override
					public void cancle() {
						showToast("取消校验角色绑定状态！");
					}
				});							
			}
		});
       
        // The exit button and the back key share showExitDialog, so both go through the SDK logout
        // flow.
        exitBtn = findViewById(com.cokutau.jls.dl.R.id.super_cp_product_count_tv);
        exitBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showExitDialog();
            }

        });
        
        bindRewardBtn = findViewById(R.id.super_back_btn);
        bindRewardBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The two string arguments are the same values used for CollectInfo records. The
				// completion toast tells the user to rely on the server notice for the real
				// result.
				SuperPlatform.getInstance().checkBindReward(OwnMainActivity.this, "12000",
						"1", new SuperRewardListener() {
							
							@Override
							public void onFail(String msg) {
								showToast("绑定失败: " + msg);
								
							}
							
							@Override
							public void onCompleted(String serverID, String roleID) {
								showToast("绑定完成: " + "具体结果请以服务端通知为准");
							}
						});
			}
		});
        
        authRewardBtn = findViewById(com.cokutau.jls.dl.R.id.u8_p_back);
        authRewardBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SuperPlatform.getInstance().checkAuthReward(OwnMainActivity.this, "12000",
						"1", new SuperRewardListener() {
							
							@Override
							public void onFail(String msg) {
								showToast("认证失败: " + msg);
								
							}
							
							@Override
							public void onCompleted(String serverID, String roleID) {
								showToast("认证完成: " + "具体结果请以服务端通知为准");
							}
						});
			}
		});
        // Checked once, after both reward listeners are attached; when rewards are disabled, the
        // buttons are only hidden.
        if(!SuperPlatform.getInstance().enableReward(OwnMainActivity.this)) {
        	bindRewardBtn.setVisibility(View.GONE);
        	authRewardBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The SDK chooses the path. onGameExit quits at once, while onGamePopExitDialog makes the game
     * show its own confirm dialog.
     */
    public void showExitDialog() {
        SuperPlatform.getInstance().logout(this, new SuperLogoutListener() {

            @Override
            public void onGameExit() {
                SuperPlatform.getInstance().exit(OwnMainActivity.this);
                exitGame();
            }

            @Override
            public void onGamePopExitDialog() {
                // Not cancellable, so back or an outside tap cannot close it; only the two buttons
                // can.
                new AlertDialog.Builder(OwnMainActivity.this)
                        .setTitle("游戏自带退出框").setCancelable(false).setMessage("您确定要退出游戏吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before exit and exitGame run, so it is not left
                        // attached to a finishing activity.
                        dialog.dismiss();
                        SuperPlatform.getInstance().exit(OwnMainActivity.this);
                        exitGame();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }

        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Finishes this activity, brings the home screen forward as a new task, and then ends the
     * process with System.exit(0), so nothing after this call runs.
     */
    private void exitGame() {
        finish();
        Intent exit_game = new Intent(Intent.ACTION_MAIN);
        exit_game.addCategory(Intent.CATEGORY_HOME);
        exit_game.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(exit_game);
        System.exit(0);
    }

    private void hideAllViews() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loginBtn.setVisibility(View.GONE);
                progressBarLayout.setVisibility(View.GONE);
                mainContentLayout.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Shows only the login button. runOnUiThread runs the block at once on the UI thread and
     * otherwise posts it there, so SDK callbacks on any thread can call this.
     */
    private void showLoginViews() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loginBtn.setVisibility(View.VISIBLE);
                progressBarLayout.setVisibility(View.GONE);
                mainContentLayout.setVisibility(View.GONE);
            }

        });
    }

    /**
     * The layouts go through two stages: first the progress layout with a loading text picked by
     * isSwitchAccount, then the main content once the delayed message arrives.
     */
    private void showContentViews(final boolean isSwitchAccount) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loginBtn.setVisibility(View.GONE);
                progressBarLayout.setVisibility(View.VISIBLE);
                mainContentLayout.setVisibility(View.GONE);
                if (isSwitchAccount) {
                    dialogTv.setText("模拟重新加载数据角色中，请稍候...");
                } else {
                    dialogTv.setText("模拟加载数据角色中，请稍候...");
                }
                // Simulated loading: show the main content after a short delay
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        loginBtn.setVisibility(View.GONE);
                        progressBarLayout.setVisibility(View.GONE);
                        mainContentLayout.setVisibility(View.VISIBLE);
                        // Returning false lets Handler.handleMessage run as well, and in the base
                        // Handler that does nothing.
                        return false;
                    }
                });
                // Each call posts its own message, so two quick logins give two delayed swaps,
                // each after 3000 ms.
                handler.sendEmptyMessageDelayed(0, 3 * 1000);
            }

        });
    }

    /**
     * Wraps Toast in runOnUiThread so the SDK listeners above can call it directly; every toast
     * uses LENGTH_LONG.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(OwnMainActivity.this, msg, Toast.LENGTH_LONG).show();
            }

        });
    }

}
