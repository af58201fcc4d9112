/*
 * Resets a shipper account's password using a phone number, an SMS verification code and a new
 * password. Tapping get_captcha checks the phone number, asks the server to text a code and starts
 * a two-minute countdown, and further taps are ignored until it ends. Tapping button_login posts
 * the phone, code and new password with type shipper. On success the phone and password are saved
 * through HAccountManager and LoginActivity is opened. Server errors are reported as toasts, and a
 * 403 status is routed to onCookieExpired.
 */
package com.ralbero.xyshipper.act_fra.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.utils.ActivityJumpHelper;
import com.infrastructure.utils.AppManager;
import com.infrastructure.utils.StringHelper;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.login.LoginActivity;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.ui.CountDownButton;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class FindPasswordActivity extends AppBaseActivity{

    private CountDownButton get_captcha;
    private TextView button_login;
    private EditText phone_num;
    private EditText captcha;
    private EditText password;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_password);
        phone_num = (EditText) findViewById(R.id.phone_num);
        captcha = (EditText) findViewById(R.id.captcha);
        password = (EditText) findViewById(R.id.password);
        button_login = (TextView) findViewById(R.id.button_login);
        get_captcha = (CountDownButton) findViewById(R.id.get_captcha);
        button_login.setOnClickListener(mOnClickListener);
        get_captcha.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

    private View.OnClickListener mOnClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // While the countdown runs, a tap on get_captcha does nothing. The phone is checked
            // here with StringHelper and again in requestVCode with RegisterFragment's check, each
            // with its own toast.
            if(view==get_captcha){
                if(!get_captcha.isCountDown()){
                    if(StringHelper.isPhoneNumberValid(FindPasswordActivity.this.phone_num.getText().toString())){
                        requestVCode();}
                    else{
                        toast("手机号码不合法");
                    }
                }
            }else if(view==button_login){
                checkVCode();
                changePassword();
            }
        }
    };

    /**
     * Requires a password of at least six characters and a non-empty code. The phone number itself
     * is not checked here and is sent as typed.
     */
    private void changePassword() {
        final String sphone_num =phone_num.getText().toString();
        final String spassword =password.getText().toString();
        final  String verifyCode=captcha.getText().toString();

        if(spassword.length()<6){
            toast("密码至少要六位字符");
            return;
        }
        if(verifyCode==null|| "".equals(verifyCode)){
            toast("请填写验证码");
            return;
        }
        showLoadingProgress();
        Map<String,String> params=new HashMap<>();
        params.put("type","shipper");
        params.put("phone",sphone_num);
        params.put("verifyCode",verifyCode);
        params.put("password",spassword);
        // Code "0" saves the credentials and moves to login, and statusCode "403" calls
        // onCookieExpired. Code "1" shows the server's msg, or the generic failure toast if msg is
        // blank; anything else gives the generic toast.
        MyOkHttpUtils.post(NetworkConfig.USER_RESET, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissLoadingProgress();
                e.printStackTrace();
                toast("找回失败！");
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = JSON
                            .parseObject(response);
                    if ("0".equals(jsonObject.getString("code"))) {
                        HAccountManager.sharedInstance().setUser(sphone_num);
                        HAccountManager.sharedInstance().setPass(spassword);
                        ActivityJumpHelper.startActivity(FindPasswordActivity.this, LoginActivity.class);
                        AppManager.sharedInstance().finishActivity();
                    } else {
                        if ("403".equals(jsonObject.getString("statusCode"))) {
                            FindPasswordActivity.this.onCookieExpired();}
                            else if("1".equals(jsonObject.getString("code"))){
                            // A missing msg makes trim throw, which lands in the catch and gives
                            // the generic failure toast.
                            String errorMsg=jsonObject.getString("msg").trim();
                            if(!TextUtils.isEmpty(errorMsg)){
                                ToastTools.showToast(errorMsg);
                            }else ToastTools.showToast("找回失败！");
                        }else {
                            toast("找回失败！");
                        }
                    }
                    // Runs after every branch of a parsed response, and the catch does the same,
                    // so the progress dialog is closed either way.
                    dismissLoadingProgress();
                    if (response == null || response.length() <= 0) {
                        toast("找回失败！");
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    dismissLoadingProgress();
                    toast("找回失败！");
                }
            }
        });
    }

    /**
     * Sends the phone as a GET parameter to request a code. Of the reply, only a statusCode of
     * "403" is acted on; other replies, including failures, show nothing.
     */
    private void requestVCode() {
        final String phone=this.phone_num.getText().toString();
        if(!RegisterFragment.isPhoneNumberValid(phone)){
            toast("手机号码不正确");
            return;
        }
        MyOkHttpUtils.get(NetworkConfig.SITE_SEND_VERIFY_CODE,  "phone", phone, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                FindPasswordActivity.this.toast("获取验证码失败！");
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject1 = JSON.parseObject(response);
                    if ("403".equals(jsonObject1.getString("statusCode"))) {
                    	FindPasswordActivity.this.onCookieExpired();
                    }

                    if (response == null || response.length() <= 0) {
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The retry label and the countdown are set as soon as the request is sent, without
        // waiting for its result; the end time is now plus 120 * 1000 ms, which is two minutes.
        get_captcha.setTextString("重新获取");
        get_captcha.startCountDown(System.currentTimeMillis() + 120 * 1000);

    }

    private void checkVCode() {
        final  String verifyCode=captcha.getText().toString();
        if(!StringHelper.checkString(verifyCode)){
            return;
        }

    }
}
