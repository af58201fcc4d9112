/*
 * Lets a signed-in user change their password. The button handler checks that all three fields are
 * non-empty and that the two new entries match, then posts the new and current passwords to the
 * account endpoint. A response with code "0" clears stored cookies and account data, opens the
 * login screen and finishes the open activities, so the user must sign in again. A "403"
 * statusCode is passed to onCookieExpired from the base class, and other failures show a toast.
 * The loading progress shown before the request is dismissed on each callback path.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.infrastructure.utils.ActivityJumpHelper;
import com.infrastructure.utils.AppManager;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.login.LoginActivity;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class ChangePassWordActivity extends ReceiverBaseActivity {

    private Button btnSucceeds;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etNewPasswordAgain;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views are looked up only after setContentView, because findViewById searches the layout
        // that call installs.
        setContentView(R.layout.act_change_password);
        etOldPassword = (EditText) findViewById(R.id.etOldPassword);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etNewPasswordAgain = (EditText) findViewById(R.id.etNewPasswordAgain);
        btnSucceeds = (Button) findViewById(R.id.btnSucceeds);

        // The listener checks the clicked view against btnSucceeds by identity before it does
        // anything.
        btnSucceeds.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void loadData() {

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnSucceeds) {
                final String oldPassword = etOldPassword.getText().toString();
                final String newPassword = etNewPassword.getText().toString();
                final String newPasswordAgain = etNewPasswordAgain.getText().toString();
                // The length check rejects an empty field, so "" stops here with a toast and no
                // request is sent.
                if (oldPassword == null || oldPassword.length() <= 0) {
                    toast("输入有误!");
                    return;
                }
                if (newPassword == null || newPassword.length() <= 0) {
                    toast("输入有误!");
                    return;
                }
                if (newPasswordAgain == null || newPasswordAgain.length() <= 0) {
                    toast("输入有误!");
                    return;
                }
                // The match check runs only after all three fields are non-empty, so "abc" against
                // "abd" gets the mismatch toast.
                if (!newPassword.equals(newPasswordAgain)) {
                    toast("两次输入密码不同!");
                    return;
                }
                // Progress is shown only after validation passes, and each callback path below
                // dismisses it.
                showLoadingProgress();
                HashMap<String, String> map = new HashMap<>();
                // The new value goes under "password" and the old one under "current_password".
                map.put("password", newPassword);
                map.put("current_password", oldPassword);
                MyOkHttpUtils.post(NetworkConfig.ACCOUNT_CHANGE_PASSWORD, map,
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissLoadingProgress();
                                e.printStackTrace();
                                toast("提交失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = JSON.parseObject(response);
                                    // Success is judged by the string form of "code", so a JSON
                                    // number 0 also reads back as "0" through getString.
                                    if ("0".equals(object.getString("code"))) {
                                        toast("修改密码成功!");
                                        //清除cookie
                                        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
                                        cookieJar.clear();
                                        // Local account data is wiped next, so nothing from the
                                        // old session is left when the login screen opens.
                                        HAccountManager.sharedInstance().clearAll();
                                        ActivityJumpHelper.startActivity(ChangePassWordActivity.this, LoginActivity.class);
                                        // The login screen is launched before the other activities
                                        // are finished, so the user lands on it with the old
                                        // screens closed.
                                        AppManager.sharedInstance().finishAllActivity();
                                    } else {
                                        // A "403" statusCode is treated as an expired session and
                                        // handed to the base class instead of showing the plain
                                        // failure toast.
                                        if ("403".equals(object.getString("statusCode"))) {
                                            onCookieExpired();
                                        } else {
                                            toast("提交失败");
                                        }
                                    }
                                    dismissLoadingProgress();
                                    if (response == null || response.length() <= 0) {
                                        toast("提交失败");
                                    }
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                    dismissLoadingProgress();
                                    toast("提交失败");
                                }
                            }
                        });

            }
        }
    };
}
