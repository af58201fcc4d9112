/*
 * Runs the shipper login screen, which has two sign-in paths that end the same way. In the
 * password path, loginRequest checks the phone and password, then posts them. In the social path,
 * a tap on WeChat, QQ or Weibo goes through UMShareAPI. umAuthListener authorizes first when
 * needed, and umAuthGetInfoListener turns the returned profile into thirdPartyLogin's request. On
 * a successful reply, the profile is stored in HAccountManager and a push alias is bound. The
 * screen then either returns RESULT_OK to its caller, when started with the NeedCallback extra, or
 * opens MainActivity. initViews also skips or auto-runs login from stored credentials, and it sets
 * up push only after asking for storage and phone-state permissions.
 */
package com.ralbero.xyshipper.act_fra.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.igexin.sdk.PushManager;
import com.infrastructure.utils.ActivityJumpHelper;
import com.infrastructure.utils.AppManager;
import com.infrastructure.utils.StringHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.register.FindPasswordActivity;
import com.ralbero.xyshipper.act_fra.register.RegisterActivity;
import com.ralbero.xyshipper.act_fra.setting.PrivacyPolicyActivity;
import com.ralbero.xyshipper.act_fra.setting.UserItemActivity;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.service.GeTuiPushService;
import com.ralbero.xyshipper.service.MyGTIntentService;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.Md5Tool;
import com.ralbero.xyshipper.utils.PackageTool;
import com.ralbero.xyshipper.utils.SharedPreferenceHelper;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class LoginActivity extends AppBaseActivity {

    /**
     * Login button; it and the other view fields are assigned in initViews, and the click listener
     * matches a tapped view by reference against them.
     */
    private TextView button_login;

    private EditText login_phone_num;
    private EditText login_password;
    private TextView register;
    private TextView find_password;
    /**
     * Assigned in initViews; umAuthListener relies on it to ask for the profile after
     * authorization completes.
     */
    private UMShareAPI mShareAPI;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Fetched on every click and used only by the three social-login branches.
            UMShareAPI shareAPI = UMShareAPI.get(LoginActivity.this);
            if (view == button_login) {
                String phoneNum = login_phone_num.getText().toString();
                String password = login_password.getText().toString();
                // The raw field text is passed on unchecked; all input checks happen inside
                // loginRequest.
                loginRequest(phoneNum, password);
            } else if (view == user_item) {//用户协议
                ActivityJumpHelper.startActivity(LoginActivity.this, UserItemActivity.class);
            } else if (view == privacy_policy) {//隐私政策
                ActivityJumpHelper.startActivity(LoginActivity.this, PrivacyPolicyActivity.class);
            } else if (view == register) {//注册
                ActivityJumpHelper.startActivity(LoginActivity.this, RegisterActivity.class);
            } else if (view == find_password) {//找回密码
                ActivityJumpHelper.startActivity(LoginActivity.this, FindPasswordActivity.class);
            } else if (view == iv_wechat) {
                //微信授权登录
                shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthGetInfoListener);
            } else if (view == iv_qq) {
                //QQ授权登录
                shareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
            } else if (view == iv_sina) {
                //新浪微博授权登录
                if (PackageTool.isApplicationAvilible("com.sina.weibo") ||
                        PackageTool.isApplicationAvilible("com.sina.weibog3")) {
                    // If either Weibo client package is installed, the profile is fetched
                    // directly.
                    shareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthGetInfoListener);
                } else {
                    // Without a Weibo client, it goes through the authorization listener first,
                    // like QQ.
                    shareAPI.doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                }
            }
        }
    };

    /**
     * 需要登录成功后回调
     */
    private boolean needCallback;
    private ImageView iv_wechat;
    private ImageView iv_qq;
    private ImageView iv_sina;
    private TextView user_item;
    private TextView privacy_policy;
    /**
     * Listener for doOauthVerify. Its only job on success is to chain to getPlatformInfo, so every
     * social path ends in umAuthGetInfoListener.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogManager.getLogger().e(share_media + "onStart");
            // The progress shown here stays up across the chained profile request, until an error,
            // a cancel or thirdPartyLogin's callback hides it.
            showLoadingProgress();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogManager.getLogger().e(platform + "onComplete");
            LogManager.getLogger().e("平台：%s", platform);
            // This map is only written to the log; the request that is actually sent is built
            // again in umAuthGetInfoListener.
            Map<String, String> params = new HashMap<>();

            params.put("type", "shipper");

            if (SHARE_MEDIA.QQ == platform) {
                params.put("channel", "qq");
                params.put("uid", data.get("uid"));
            } else if (SHARE_MEDIA.WEIXIN == platform) {
                params.put("channel", "wechat");
                params.put("uid", data.get("unionid"));
            } else if (SHARE_MEDIA.SINA == platform) {
                params.put("channel", "sina");
                params.put("uid", data.get("uid"));
            }
            params.put("name", data.get("name"));
            params.put("avatar", data.get("iconurl"));

            params.put("role", "person");

            for (String key : params.keySet()) {
                LogManager.getLogger().e("%s:%s", key, params.get(key));
            }
            // Uses the mShareAPI assigned in initViews and hands the result to
            // umAuthGetInfoListener.
            mShareAPI
                    .getPlatformInfo(LoginActivity.this,
                            platform,
                            umAuthGetInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable errorMessage) {
            LogManager.getLogger().e(platform + "onError:%s", errorMessage);
            // A WeChat error whose text contains that code shows an install-WeChat prompt; any
            // other failure shows numbered error 5.
            if (platform == SHARE_MEDIA.WEIXIN && errorMessage.toString().contains("2008")) {
                ToastTools.showToast("请安装微信，再使用微信登录");
            }else{
                ToastTools.showToastError(5);
            }
            // Hiding the progress here matters because no later callback will arrive to hide it.
            dismissLoadingProgress();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancel hides the progress without any message, unlike the profile listener's
            // cancel.
            dismissLoadingProgress();
            LogManager.getLogger().e(platform + "onCancel");
        }
    };
    /**
     * Receives the platform profile and turns it into the parameter map for thirdPartyLogin.
     */
    private UMAuthListener umAuthGetInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogManager.getLogger().e(share_media + "onStart");
            showLoadingProgress();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogManager.getLogger().e(platform + "onComplete");

            Map<String, String> params = new HashMap<>();

            params.put("type", "shipper");

            // Only QQ, WeChat and Weibo add channel and uid. WeChat takes its id from "unionid",
            // the others from "uid".
            if (SHARE_MEDIA.QQ == platform) {
                params.put("channel", "qq");
                params.put("uid", data.get("uid"));
            } else if (SHARE_MEDIA.WEIXIN == platform) {
                params.put("channel", "wechat");
                params.put("uid", data.get("unionid"));
            } else if (SHARE_MEDIA.SINA == platform) {
                params.put("channel", "sina");
                params.put("uid", data.get("uid"));
            }
            // The profile name goes under "nickname". thirdPartyLogin later reads this key and
            // "avatar" to store the display name and picture, rather than taking them from the
            // server reply.
            params.put("nickname", data.get("name"));
            params.put("avatar", data.get("iconurl"));

            for (String key : params.keySet()) {
                LogManager.getLogger().e("%s:%s", key, params.get(key));
            }
            // The loading progress is still showing at this point; thirdPartyLogin's callbacks
            // dismiss it.
            thirdPartyLogin(params);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable errorMessage) {
            LogManager.getLogger().e(platform + "onError:%s", errorMessage);
            if (platform == SHARE_MEDIA.WEIXIN && errorMessage.toString().contains("2008")) {
                ToastTools.showToast("请安装微信，再使用微信登录");
            }else{
                // The two listeners pass different numbers to showToastError: 5 for the
                // authorization stage, 6 for the profile stage.
                ToastTools.showToastError(6);
            }
            dismissLoadingProgress();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingProgress();
            LogManager.getLogger().e(platform + "onCancel");
            // This cancel also shows a short message, while the authorization listener's cancel
            // stays silent.
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void initVariables() {
        // With no extras at all, needCallback keeps its default of false.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return;
        }
        needCallback = b.getBoolean("NeedCallback", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Obtained before the layout so the field is set before any social-login tap can reach the
        // chained listeners.
        mShareAPI = UMShareAPI.get(LoginActivity.this);
        setContentView(R.layout.activity_login);
        login_phone_num = findViewById(R.id.login_phone_num);
        login_password = findViewById(R.id.login_password);
        user_item = findViewById(R.id.user_item);
        privacy_policy = findViewById(R.id.privacy_policy);
        button_login = findViewById(R.id.button_login);
        register = findViewById(R.id.register);
        find_password = findViewById(R.id.find_password);

        user_item.setOnClickListener(mOnClickListener);
        privacy_policy.setOnClickListener(mOnClickListener);
        button_login.setOnClickListener(mOnClickListener);
        register.setOnClickListener(mOnClickListener);
        find_password.setOnClickListener(mOnClickListener);

        iv_wechat = findViewById(R.id.iv_wechat);
        iv_qq = findViewById(R.id.iv_qq);
        iv_sina = findViewById(R.id.iv_sina);

        iv_wechat.setOnClickListener(mOnClickListener);
        iv_qq.setOnClickListener(mOnClickListener);
        iv_sina.setOnClickListener(mOnClickListener);

        /** 若上次已经登录过了，无需再登录*/
        String storeUserId = HAccountManager.sharedInstance().getUserId();
        // A non-empty stored user id, written by either login path on success, sends the user
        // straight to MainActivity.
        if (storeUserId == null || "".equals(storeUserId)) {
            /**若上次未登录过，则可重新进行登录*/
            String user = HAccountManager.sharedInstance().getUser();
            String pass = HAccountManager.sharedInstance().getPass();
            // A stored phone alone only fills the field. Auto-login needs both phone and password,
            // as saved by a successful password login.
            if (user != null && user.length() > 0) {
                login_phone_num.setText(user);
                if (pass != null && pass.length() > 0) {
                    login_password.setText(pass);
                    // Set before loginRequest so that its getIsRunAnimAtFirst check skips showing
                    // the loading progress.
                    setRunAnimAtFirst();
                    loginRequest(user, pass);
                }
            }
        } else {
            /** 上次已经登录过了，直接进入主界面*/
            ActivityJumpHelper.startActivity(LoginActivity.this, MainActivity.class);
            AppManager.sharedInstance().finishActivity();
        }
        // The permission check runs in both branches, including right after jumping to
        // MainActivity.
        PackageManager pkgManager = getPackageManager();
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean phoneSatePermission =
                pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // On API 23 and later, if either permission is missing, both are requested and push setup
        // moves to onRequestPermissionsResult. Otherwise the push SDK is set up here at once.
        if (Build.VERSION.SDK_INT >= 23 && (!sdCardWritePermission || !phoneSatePermission)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
        }
        // The intent service is registered right away, whether or not initialize has run yet.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MyGTIntentService.class);
    }

    /**
     * Request code for the permission prompt; onRequestPermissionsResult checks it to tell its own
     * result from others.
     */
    private static final int REQUEST_PERMISSION = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The push SDK is initialized in both branches; a denial only adds a log line. An
        // interrupted request gives an empty grantResults array, which fails the length-2 check
        // and lands in the else branch.
        if (requestCode == REQUEST_PERMISSION) {
            //检测是否有写的权限
            if (grantResults.length == 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 调用个推SDK的初始化接口， 用户可以在这里根据自己的实际需求调用相关的接口
                PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
            } else {
                // 如果没有权限， 仅打印log提示用户。 强烈建议用户在首次启动应用时， 就让用户允许这两个权限
                Log.e("shibin", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                        + "functions will not work");
                PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
            }
        } else {
            // Results for any other request code go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Nothing to load; login work starts from initViews or from user taps.
     */
    @Override
    protected void loadData() {

    }

    /**
     * 第三方登录
     */
    private void thirdPartyLogin(final Map<String, String> params) {
        // Posts the platform id, channel, nickname and avatar built by umAuthGetInfoListener.
        String url = NetworkConfig.THIRD_PARTY_LOGIN;
        MyOkHttpUtils.post(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A new jar over the shared-preferences persistor is used so that clear() wipes
                // the stored cookies, not just an in-memory copy. Unlike loginRequest's error
                // path, stored account data is kept.
                PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
                cookieJar.clear();
                dismissLoadingProgress();
                ToastTools.showToast("登录失败");
                ToastTools.showToastError(4, "登录失败");
                LogManager.getLogger().e("登录失败e：%s,id:%s", e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogManager.getLogger().e("第三方登录result：%s", response);
                    // An empty or null body shows error 1. Parse failures show 2, a non-success
                    // reply shows 3, and anything thrown outside the inner block shows 0.
                    if (response != null && response.length() > 0) {
                        try {
                            JSONObject jsonObject;
                            jsonObject = JSON.parseObject(response);
                            String returnCode = jsonObject.getString("code");
                            String statusCode = jsonObject.getString("statusCode");
                            // Success is keyed on "code" equal to "0". Otherwise a "statusCode" of
                            // "1" is treated as an expired session.
                            if ("0".equals(returnCode)) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                ToastTools.showToast("登录成功!");

                                String phone = data.getString("phone");
                                // A missing phone is stored as an empty string, which also skips
                                // the push alias below.
                                HAccountManager.sharedInstance().setUser(phone == null ? "" : phone);
                                String type = data.getString("type");
                                HAccountManager.sharedInstance().setType(type);
                                HAccountManager.sharedInstance().setNikename(params.get("nickname"));
                                HAccountManager.sharedInstance().setAvatarUrl(params.get("avatar"));

                                String category = data.getString("category");
                                // A missing or empty category defaults to "1"; the password path
                                // stores whatever the server sends.
                                if (category == null || "".equals(category)) {
                                    HAccountManager.sharedInstance().setCategory("1");
                                } else {
                                    HAccountManager.sharedInstance().setCategory(category);
                                }

                                String refCode = data.getString("refCode");
                                HAccountManager.sharedInstance().setRefCode(refCode);
                                String managerPhone = data.getString("managerPhone");//客服电话
                                HAccountManager.sharedInstance().setCustomerServicePhoneNum(managerPhone);
                                LogManager.getLogger().e("客服电话:%s", managerPhone);
                                String managerName = data.getString("accountManager");//客服名称
                                HAccountManager.sharedInstance().setCustomerServiceName(managerName);
                                // The stored user id is what initViews checks on the next launch
                                // to skip this screen.
                                HAccountManager.sharedInstance().setUserId(data.getString("_id"));
                                int authStatus = data.getIntValue("authStatus");
                                HAccountManager.sharedInstance().setAuthStatus(authStatus);

                                // Marks the session as a social login; the password path stores
                                // false under the same key.
                                SharedPreferenceHelper.saveBoolean("isThridLogin",true);

                                String accessToken = data.getString("accessToken");
                                HAccountManager.sharedInstance().setAccessToken(accessToken);

                                if(!TextUtils.isEmpty(phone)) {
                                    // The alias is Md5Tool.encryptionStr of the phone with a fixed
                                    // suffix appended. The password path builds it the same way,
                                    // so one phone gets the same alias by either route.
                                    String alias = Md5Tool.encryptionStr(phone+"xiangyun");
                                    Log.e("shibin", "" + phone+"  " + alias);
                                    PushManager.getInstance().bindAlias(getApplicationContext(),alias);
                                }
                                // When the caller asked for a callback, only this screen closes
                                // with RESULT_OK. Otherwise MainActivity opens and AppManager
                                // finishes the current activity.
                                if (needCallback) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ActivityJumpHelper.startActivity(LoginActivity.this, MainActivity.class);
                                    AppManager.sharedInstance().finishActivity();
                                }
                            } else if ("1".equals(statusCode)) {
                                onCookieExpired();
                            } else {
                                ToastTools.showToastError(3);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToastError(2);
                        }
                    } else {
                        ToastTools.showToastError(1);
                        LogManager.getLogger().e("服务器、url");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToastError(0);
                } finally {
                    // Runs on every parsed-or-not outcome, so the progress started by the share
                    // listeners always ends here once a reply arrives.
                    dismissLoadingProgress();
                }

            }
        });
    }

    //友盟第三方登录
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI; without it, the authorization and profile callbacks
        // from the platform apps would not be delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void loginRequest(final String phoneNum, final String password) {
        // Checks run in order. An empty phone or a password under 6 characters shows a message;
        // for example "12345" (5 characters) is rejected. A StringHelper.checkString failure
        // returns silently, with no message and no request.
        if (phoneNum == null || phoneNum.length() <= 0) {
            toast("请输入用户名");
            return;
        }
        if (password == null || password.length() < 6) {
            toast("密码至少需要6位字符");
            return;
        }

        if (!StringHelper.checkString(phoneNum) || !StringHelper.checkString(password)) {
            return;
        }
        // The auto-login from initViews sets this flag, so a startup login runs without the
        // progress dialog.
        if (!getIsRunAnimAtFirst()) {
            showLoadingProgress();
        }
        String url = NetworkConfig.USER_LOGIN;
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("password", password);
        // Both login paths send "shipper" as the type.
        params.put("type", "shipper");
        MyOkHttpUtils.post(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ThrowableExtension.printStackTrace(e);
                LogManager.getLogger().e("登录失败：%s", e);
                PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
                cookieJar.clear();

                // Unlike the social path's error handler, this also clears stored account data.
                // That removes the saved phone and password, so the next launch won't auto-login.
                HAccountManager.sharedInstance().clearAll();
                dismissLoadingProgress();
                toast(HuApplication.sharedInstance().getResources().getText(R.string.http_login_failed) + "");
            }

            @Override
            public boolean validateReponse(Response response, int id) {
                // Leaves response validation to the base callback.
                return super.validateReponse(response, id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Hidden first so every branch below starts with the progress gone.
                    dismissLoadingProgress();
                    LogManager.getLogger().e("登录：result%s", response);
                    JSONObject object = JSON.parseObject(response);
                    String code = object.getString("code");
                    String statusCode = object.getString("statusCode");
                    // "code" 0 is success. "code" 1 shows the server message, or a fallback text
                    // when it is blank. Otherwise a "statusCode" of "403" counts as an expired
                    // session, and any other reply shows its message if there is one.
                    if ("0".equals(code)) {
                        JSONObject data = object.getJSONObject("data");
                        // Saving the phone and password here is what lets initViews fill the
                        // fields and log in automatically next time.
                        HAccountManager.sharedInstance().setUser(phoneNum);
                        HAccountManager.sharedInstance().setPass(password);
                        String role = data.getString("role");
                        HAccountManager.sharedInstance().setRole(role);
                        String type = data.getString("type");
                        HAccountManager.sharedInstance().setType(type);
                        String nickname = data.getString("nickname");
                        HAccountManager.sharedInstance().setNikename(nickname);
                        String avatar = data.getString("avatar");
                        HAccountManager.sharedInstance().setAvatarUrl(avatar);
                        String category = data.getString("category");
                        // Stored exactly as received, with no default, unlike the social path.
                        HAccountManager.sharedInstance().setCategory(category);

                        String refCode = data.getString("refCode");
                        HAccountManager.sharedInstance().setRefCode(refCode);
                        HAccountManager.sharedInstance().setAuthStatus(data.getIntValue("authStatus"));
                        HAccountManager.sharedInstance().setAccessToken(data.getString("accessToken"));

                        String managerPhone = data.getString("managerPhone");//客服电话
                        HAccountManager.sharedInstance().setCustomerServicePhoneNum(managerPhone);
                        LogManager.getLogger().e("客服电话:%s", managerPhone);
                        String managerName = data.getString("accountManager");//客服名称
                        HAccountManager.sharedInstance().setCustomerServiceName(managerName);

                        HAccountManager.sharedInstance().setUserId(data.getString("_id"));

                        // Marks the session as a password login.
                        SharedPreferenceHelper.saveBoolean("isThridLogin",false);

                        if(!TextUtils.isEmpty(phoneNum)) {
                            String alias = Md5Tool.encryptionStr(phoneNum+"xiangyun");
                            Log.e("shibin", phoneNum+"  " + alias);
                            PushManager.getInstance().bindAlias(getApplicationContext(),alias);
                        }


                        // Same ending as the social path: return RESULT_OK to a caller that asked
                        // for it, or open MainActivity.
                        if (needCallback) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ActivityJumpHelper.startActivity(LoginActivity.this, MainActivity.class);
                            AppManager.sharedInstance().finishActivity();
                        }


                    } else if ("1".equals(code)) {
                        String msg = object.getString("msg");
                        msg = msg == null ? "" : msg.trim();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastTools.showToast(msg);
                        } else {
                            toast("找回失败！");
                        }
                    } else if ("403".equals(statusCode)) {
                        onCookieExpired();
                    } else {
                        String msg = object.getString("msg");
                        if (msg != null && msg.length() > 0) {
                            toast(msg);
                        }
                    }
                    dismissLoadingProgress();
                    if (response != null && response.length() > 0) {
                        LogManager.getLogger().e("登录结果 ：%s", response);
                    } else {
                        toast(HuApplication.sharedInstance().getResources().getText(R.string.http_login_failed) + "");
                    }
                } catch (Throwable throwable) {
                    // Any failure while handling the reply, parse errors included, is only
                    // printed. No message is shown, and the progress has already been hidden.
                    ThrowableExtension.printStackTrace(throwable);
                }

            }
        });
    }
}
