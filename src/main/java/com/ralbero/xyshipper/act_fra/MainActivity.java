/*
 * Hosts the app's four-tab home screen and keeps the ViewPager page, the bottom radio buttons and
 * the remembered tab index in step. While the screen is resumed it starts the order and statistics
 * services and listens for their counts to badge the order tab. On first window focus it asks the
 * update server about the current version code and may show an update dialog, optionally forced.
 * It also sets the crash-report user ID, takes a tab index passed in a new intent and holds that
 * intent for later callers, and confirms before closing all activities on back.
 */
package com.ralbero.xyshipper.act_fra;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.infrastructure.utils.AppManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareAPI;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.adapter.FragmentAdapter;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.Const;
import com.ralbero.xyshipper.engine.GoodsCategroyManager;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.VersionModel;
import com.ralbero.xyshipper.entity.event.ExitApp;
import com.ralbero.xyshipper.entity.event.NotificationUpdateBean;
import com.ralbero.xyshipper.service.OrderService;
import com.ralbero.xyshipper.service.StatisticsService;
import com.ralbero.xyshipper.ui.MySweetAlertDialog;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ParseListJson;
import com.ralbero.xyshipper.utils.SharedPreferenceHelper;
import com.ralbero.xyshipper.utils.SystemUtils;
import com.ralbero.xyshipper.utils.TimeTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class MainActivity extends ReceiverBaseActivity {
    /**
     * Tab constants double as ViewPager page indexes, so TAB_ORDER (1) is the second page.
     */
    public static final int TAB_DELIVERY = 0;
    public static final int TAB_ORDER = 1;
    public static final int TAB_BILLING_RECORD = 2;
    public static final int TAB_PERSONAL = 3;
    /**
     * Broadcast with no extras, sent each time the order tab button is tapped.
     */
    public static final String ACTION_DATA_AVAILABLE = "com.ralbero.xydriver.MainActivity.ACTION_DATA_AVAILABLE";
    private static final int SDK_PAY_FLAG = 512;
    private ViewPager viewPager;
    private FragmentAdapter adapter;
    /**
     * Last selected tab; onResume and processExtraData fall back to it so the screen returns to
     * the same page.
     */
    private int viewPagerNum = 0;
    private BGABadgeRadioButton rdoBtnDelivery;
    private BGABadgeRadioButton rdoBtnOrder;
    private BGABadgeRadioButton rdoBtnBillingRecord;
    private BGABadgeRadioButton rdoBtnPersonal;
    /**
     * Holds the intent that carried a valid viewPagerNum extra until clearDeliveryIntent or an
     * intent without one resets it.
     */
    private Intent reDeliveryIntent = null;
    /**
     * Checked in onDestroy; while false, files in the download directory are deleted there.
     */
    private boolean isDownloadSuccess = true;
    private Intent intentOrderService;
    private Intent intentStatisticsService;
    /**
     * Set after the first focus gain so the update check in onWindowFocusChanged runs once per
     * activity instance.
     */
    private boolean mWindowFocusFlag;
    private SDKReceiver mReceiver;// 注册监听函数

    @Override
    protected void initVariables() {
        // requestPermissions is asynchronous, so the permission check below still sees the state
        // from before this request.
        applyPermission();
        String userID = HAccountManager.sharedInstance().getUserId();
        // Crash-report ID priority: with no stored user ID the device ID (or "" when null) is
        // used; otherwise the user name, falling back to the user ID when the name is empty.
        if (TextUtils.isEmpty(userID)) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE the method returns here, so neither the crash-report ID
                // nor the GoodsCategroyManager call below runs.
                return;
            }
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            CrashReport.setUserId(imei == null ? "" : imei);
        } else {
            String user = HAccountManager.sharedInstance().getUser();
            if (TextUtils.isEmpty(user)) {
                CrashReport.setUserId(userID);
            } else {
                CrashReport.setUserId(user);
            }
        }

        String user = HAccountManager.sharedInstance().getUser();
        String carMsg = "手机厂商" + Build.MANUFACTURER + "，手机型号: "
                + Build.MODEL + ",SDK版本" + Build.VERSION.SDK
                + ",系统版本" + Build.VERSION.RELEASE;
        // Called only for the side effect of getting the shared instance early; the return value
        // is discarded.
        GoodsCategroyManager.sharedInstance();
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);
        rdoBtnDelivery =  findViewById(R.id.rdoBtnDelivery);
        rdoBtnOrder =  findViewById(R.id.rdoBtnOrder);
        rdoBtnBillingRecord =  findViewById(R.id.rdoBtnBillingRecord);
        rdoBtnPersonal =  findViewById(R.id.rdoBtnPersonal);
        // Shifts the order tab's badge sideways by 20dp; this is the only button that shows a
        // count badge.
        rdoBtnOrder.getBadgeViewHelper().setBadgeHorizontalMarginDp(20);
        rdoBtnDelivery.setOnClickListener(mOnClickListener);
        rdoBtnOrder.setOnClickListener(mOnClickListener);
        rdoBtnBillingRecord.setOnClickListener(mOnClickListener);
        rdoBtnPersonal.setOnClickListener(mOnClickListener);
        adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Up to four pages on each side of the current one stay loaded, which covers every index
        // from TAB_DELIVERY to TAB_PERSONAL, so switching tabs keeps the fragments' views.
        viewPager.setOffscreenPageLimit(4);
        addListener();
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // These three actions are the only ones SDKReceiver reacts to; it is registered here and
        // unregistered in onDestroy.
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);

        // Paired with the unregister in onDestroy; needed for onMessageEvent to receive ExitApp.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * viewPager监听
     */
    private void addListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update both the remembered tab and the checked radio button, so tapping
                // and swiping stay consistent.
                switch (position) {
                    case TAB_DELIVERY:
                        viewPagerNum = TAB_DELIVERY;
                        rdoBtnDelivery.setChecked(true);
                        break;
                    case TAB_ORDER:
                        viewPagerNum = TAB_ORDER;
                        rdoBtnOrder.setChecked(true);
                        break;
                    case TAB_BILLING_RECORD:
                        viewPagerNum = TAB_BILLING_RECORD;
                        rdoBtnBillingRecord.setChecked(true);
                        break;
                    case TAB_PERSONAL:
                        viewPagerNum = TAB_PERSONAL;
                        rdoBtnPersonal.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * @param currentItem 单击推送的fragment
     */
    public void jumpToCurrentItem(int currentItem) {
        // Maps a tab constant to its page; any other value leaves the page unchanged. viewPagerNum
        // is updated indirectly through onPageSelected when the page actually changes.
        switch (currentItem) {
            case TAB_DELIVERY:
                viewPager.setCurrentItem(0);
                break;
            case TAB_ORDER:
                viewPager.setCurrentItem(1);
                break;
            case TAB_BILLING_RECORD:
                viewPager.setCurrentItem(2);
                break;
            case TAB_PERSONAL:
                viewPager.setCurrentItem(3);
                break;
            default:
                break;
        }

    }

    /**
     * 底部按钮监听
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rdoBtnDelivery:
                    viewPager.setCurrentItem(TAB_DELIVERY);
                    break;
                // Besides switching pages, tapping the order tab clears its badge and broadcasts
                // ACTION_DATA_AVAILABLE.
                case R.id.rdoBtnOrder:
                    viewPager.setCurrentItem(TAB_ORDER);
                    rdoBtnOrder.hiddenBadge();
                    sendBroadcastRefreshNum();
                    break;
                case R.id.rdoBtnBillingRecord:
                    viewPager.setCurrentItem(TAB_BILLING_RECORD);
                    break;
                case R.id.rdoBtnPersonal:
                    viewPager.setCurrentItem(TAB_PERSONAL);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Restores the remembered tab, since the pager may have been reset while the activity was
        // in the background.
        viewPager.setCurrentItem(viewPagerNum);
        // Services are started on every resume; startService on a running service does not create
        // a second one, and both stop in onDestroy or on ExitApp.
        intentOrderService = new Intent(this, OrderService.class);
        startService(intentOrderService);
        intentStatisticsService = new Intent(this, StatisticsService.class);
        startService(intentStatisticsService);
        // Registered here and unregistered in onPause, so badge counts update only while this
        // screen is in the foreground.
        registerReceiver(mBroadcastReceiver2, makeBroadcastIntentFilter2());
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mBroadcastReceiver2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent first so processExtraData reads the new extras rather than
        // the launch intent.
        this.setIntent(intent);
        processExtraData();
    }

    /**
     * 接收外部的Activity携带的数据
     */
    private void processExtraData() {
        reDeliveryIntent = getIntent();
        // Example: an extra of 1 switches to the order tab, remembers 1 and keeps the intent for
        // getData; a missing extra gives -1, which clears the kept intent and just returns to the
        // last tab.
        int num = reDeliveryIntent.getIntExtra("viewPagerNum", -1);
        if (num != -1) {
            viewPager.setCurrentItem(num);
            viewPagerNum = num;
        } else {
            reDeliveryIntent = null;
            viewPager.setCurrentItem(viewPagerNum);
        }
    }

    /**
     * 获取外部新的Activity发送过来的数据
     */
    public Intent getData() {
        // Returns the intent kept by processExtraData, or null when none is pending or
        // clearDeliveryIntent has run.
        if (reDeliveryIntent == null) {
            return null;
        }
        return reDeliveryIntent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the first focus gain triggers the update check; later focus changes are ignored.
        if (!mWindowFocusFlag) {
            if (hasFocus) {
                checkUpdate2Dialog();
                mWindowFocusFlag = true;
            }
        }
    }


    /**
     * 清除外部的Activity的Intent发送过来的数据
     */
    public void clearDeliveryIntent() {
        // Lets a caller mark the forwarded intent as consumed so getData returns null afterwards.
        reDeliveryIntent = null;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        LogManager.getLogger().e("MainActivity onDestroy");
        // Both intents are assigned only in onResume, so these calls depend on onResume having run
        // at least once.
        stopService(intentOrderService);
        stopService(intentStatisticsService);
        unregisterReceiver(mReceiver);
        // Only the direct entries of the download directory are deleted; listFiles returns null
        // when the directory is missing, and the loop is skipped then.
        if (!isDownloadSuccess) {
            LogManager.getLogger().e("删除文件");
            File f = new File(Const.DOWNLOAD_DIR);
            File[] files = f.listFiles();
            if (f != null && files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread when an ExitApp event is posted; the null checks cover the case
     * where onResume never created the service intents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExitApp bean) {
        if (intentStatisticsService != null) {
            stopService(intentStatisticsService);
        }
        if (intentOrderService != null) {
            stopService(intentOrderService);
        }
    }

    /**
     * Static so the filter for the statistics service broadcast can be built without an instance.
     */
    public static IntentFilter makeBroadcastIntentFilter2() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralbero.xyshipper.StatisticsService.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    private BroadcastReceiver mBroadcastReceiver2 = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();

            if ("com.ralbero.xyshipper.StatisticsService.ACTION_DATA_AVAILABLE".equals(action)) {
                // Missing extras count as 0. Example: wait 2 plus service 3 shows a badge of "5";
                // a total of 0 or less hides the badge.
                int dataWait = intent.getIntExtra("com.ralbero.xyshipper.StatisticsService.EXTRA_DATA_WAIT", 0);
                int dataServiceInt = intent.getIntExtra("com.ralbero.xyshipper.StatisticsService.EXTRA_DATA_SERVICE", 0);
                dataWait += dataServiceInt;
                if (dataWait > 0) {
                    rdoBtnOrder.showTextBadge(dataWait + "");
                } else {
                    rdoBtnOrder.hiddenBadge();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Skips the dialog while the activity is already finishing; confirming closes every
        // tracked activity, cancelling does nothing.
        if (!isFinishing()) {
            new AlertDialog.Builder(MainActivity.this).setTitle("确认退出吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.sharedInstance().finishAllActivity();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }
    }

    private void sendBroadcastRefreshNum() {
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 该callback方法将确保该activity在全局状态时也可以正常接收到授权结果。
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 发送权限申请
     */
    private void applyPermission() {
        // Only permissions not yet granted are requested; when all are granted no request is made.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
        List<String> permissionsLists = new ArrayList<>();
        for (String permissionName : permissions) {
            if (ContextCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED) {
                permissionsLists.add(permissionName);
            }
        }
        String[] applyPermissionsArray = new String[permissionsLists.size()];
        if (!permissionsLists.isEmpty()) {
            int requestCode = 1;
            // Request code 1 identifies this request in any permission result callback.
            ActivityCompat.requestPermissions(this, permissionsLists.toArray(applyPermissionsArray), requestCode);
        }
    }

    private void checkUpdate2Dialog() {
        // Sends the installed version code as the "ver" query parameter; on network error the
        // stack trace is printed and nothing is shown.
        MyOkHttpUtils.get(NetworkConfig.SERVER_UPDATE, "ver", SystemUtils.getVersionCode(context) + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                VersionModel update = ParseListJson.instance().readVersionData(response);
                // An available update always posts NotificationUpdateBean, but the dialog appears
                // only when the server also marks it as a pop-up.
                if (update != null && update.isUpdate()) {
                    EventBus.getDefault().post(new NotificationUpdateBean());
                    if (update.isIsPop()) {
                        goToUpdate(update);
                    }
                }
            }
        });
    }

    private void goToUpdate(final VersionModel update) {
        // The time saved here is when the update prompt was last shown; 0 means it has never been
        // shown.
        long lastLoginTime = SharedPreferenceHelper.getLong("key_last_login_time_for_update", 0);
        // Shows the prompt the first time, for every forced update, or when TimeTools.isThan3Days
        // reports the last prompt as old enough.
        if (lastLoginTime == 0 || update.isForceUpdates() || TimeTools.isThan3Days(lastLoginTime)) {
            LogManager.getLogger().i("goToUpdate:" + lastLoginTime);
            // Saved before the dialog opens, so the next non-forced prompt is throttled from this
            // moment even if the user ignores it.
            SharedPreferenceHelper.saveLong("key_last_login_time_for_update", System.currentTimeMillis());
            MySweetAlertDialog dialog = showUpdateDialog(this, getString(R.string.update_check_latest_title), null, R.mipmap.setting_upate, new MySweetAlertDialog.MyOnSweetClickListener() {
                @Override
                public void onClick(MySweetAlertDialog mySweetAlertDialog) {
                    mySweetAlertDialog.dismiss();
                    String downloadUrl = update.getDownloadUrl();
                    // An empty download URL from the server falls back to the fixed jump page,
                    // which is opened in an external viewer.
                    Uri uri = Uri.parse(TextUtils.isEmpty(downloadUrl) ? NetworkConfig.SERVER_UPDATE_JUMP_URL : downloadUrl);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Forced updates run the inherited back handling whenever the dialog is
                    // dismissed, bypassing this class's exit confirmation.
                    if (update.isForceUpdates()) {
                        MainActivity.super.onBackPressed();
                    }
                }
            });
            // A non-empty server description replaces the default title set in showUpdateDialog.
            if (!TextUtils.isEmpty(update.getDescription())) {
                dialog.setTitleText(update.getDescription());
            }
            // A cancel button is offered only for optional updates; forced updates leave only the
            // confirm action.
            dialog.showCancelButton(!update.isForceUpdates()).setDialogIconId(R.mipmap.setting_upate);
        }
    }

    /**
     * Builds and shows the dialog with no cancel button and no outside-touch dismissal; callers
     * may change these afterwards using the returned dialog.
     */
    private MySweetAlertDialog showUpdateDialog(final Context context, String title, String contentText, int iconId, final MySweetAlertDialog.MyOnSweetClickListener listener, final DialogInterface.OnDismissListener dismissListener) {
        final MySweetAlertDialog mySweetAlertDialog = new MySweetAlertDialog(context);
        mySweetAlertDialog.setDialogIconId(iconId);
        mySweetAlertDialog.setTitleText(title);
        mySweetAlertDialog.setContentText(contentText);
        mySweetAlertDialog.setConfirmText(context.getString(R.string.update));
        mySweetAlertDialog.showCancelButton(false);
        mySweetAlertDialog.setCanceledOnTouchOutside(false);
        // The dismiss listener is attached only when a confirm listener is also given, so passing
        // null for listener drops both.
        if (listener != null) {
            mySweetAlertDialog.setConfirmClickListener(new MySweetAlertDialog.MyOnSweetClickListener() {
                @Override
                public void onClick(MySweetAlertDialog mySweetAlertDialog) {
                    listener.onClick(mySweetAlertDialog);
                }
            });

            if (dismissListener != null) {
                mySweetAlertDialog.setOnDismissListener(dismissListener);
            }
        }
        mySweetAlertDialog.show();
        return mySweetAlertDialog;
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored; each known action is only logged.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("permission check error")) {
                // Missing extras appear as error code 0 and a null message.
                LogManager.getLogger().e("key 验证出错! 错误码 :"
                        + intent.getIntExtra("error_code", 0)
                        + " ; 错误信息 ：" + intent.getStringExtra("error_message"));

            } else if (action.equals("permission check ok")) {
                LogManager.getLogger().e("key 验证成功! 功能可以正常使用");
            } else if (action.equals("network error")) {
                LogManager.getLogger().e("网络出错");
            }
        }

    }
}
