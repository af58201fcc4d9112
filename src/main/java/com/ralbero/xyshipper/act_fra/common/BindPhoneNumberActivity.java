/*
 * Lets the user bind a phone number by requesting an SMS verification code and then submitting it.
 * On start, the phone field is pre-filled from the device's own number. Tapping get_captcha
 * validates the number, sends a GET for the code and starts a two-minute countdown on the button.
 * Tapping the bind button validates the number and the code, then POSTs them with type "shipper".
 * If the server replies with code "0", the number is stored as the current user and the activity
 * finishes with RESULT_OK, so the caller knows binding succeeded.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.utils.StringHelper;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.register.RegisterFragment;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.ui.CountDownButton;
import com.ralbero.xyshipper.utils.DeviceInfoTool;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class BindPhoneNumberActivity extends AppBaseActivity {

    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.get_captcha)
    CountDownButton getCaptcha;
    @BindView(R.id.tv_binding_phone_number)
    TextView tvBindingPhoneNumber;
    @BindView(R.id.captcha)
    EditText captcha;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone_number);
        ButterKnife.bind(this);

        // The device number has its first three characters dropped before it is shown. For
        // example, a 14-character value leaves 11 characters in the field.
        String phone = DeviceInfoTool.getNativePhoneNumber();
        // The length check keeps substring(3) from throwing and leaves at least one character. A
        // null or shorter value gives an empty field instead.
        if (phone != null && phone.length() >= 4) {
            phone = phone.substring(3);
        } else {
            phone = "";
        }

        phoneNum.setText(phone);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.get_captcha, R.id.tv_binding_phone_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_captcha:
                // While the countdown is running, taps are ignored, so a new code cannot be
                // requested until the timer ends.
                if(getCaptcha.isCountDown()) {
                    return;
                }

                String userName = phoneNum.getText().toString().trim();
                // This first check uses StringHelper. requestVCode then checks again with
                // RegisterFragment's validator, so a number must pass both before a code is sent.
                if (!StringHelper.isPhoneNumberValid(userName)) {
                    ToastTools.showToast("手机号码不合法");
                    return;
                }

                requestVCode();
                break;

            case R.id.tv_binding_phone_number:
                // The checks run in order: empty, then format, then code. Each failure shows a
                // toast and returns before any request is made.
                String userId = phoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(userId)) {
                    ToastTools.showToast("手机号不能为空");
                    return;
                }
                if (!RegisterFragment.isPhoneNumberValid(userId)) {
                    ToastTools.showToast("手机号码不正确");
                    return;
                }

                String locationPassword = captcha.getText().toString().trim();
                if (TextUtils.isEmpty(locationPassword)) {
                    ToastTools.showToast("验证码不能为空");
                    return;
                }

                bindPhoneNum(userId, locationPassword);
                break;
        }
    }

    private void isExistPhoneNum() {
        final String name = phoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastTools.showToast("手机号不能为空");
            return;
        }

        if (!RegisterFragment.isPhoneNumberValid(name)) {
            ToastTools.showToast("手机号码不正确");
            return;
        }

        final String vCode = captcha.getText().toString().trim();
        if (TextUtils.isEmpty(vCode)) {
            ToastTools.showToast("验证码不能为空");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone", name);
        params.put("type", "shipper");
        params.put("verifyCode", vCode);

        Set<String> keys = params.keySet();
        for (String key : keys) {
            LogManager.getLogger().e("%s:%s", key, params.get(key));
        }

        OkHttpUtils.post()//
                .url(NetworkConfig.IS_BINDING_PHONE_NUM)
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogManager.getLogger().e("绑定手机号：%s", e);
                        ToastTools.showToastError(9, "绑定手机号");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogManager.getLogger().e("绑定手机号response:%s", response);
                            if(response == null || response.length() <= 0) {
                                ToastTools.showToastError(11);
                                return;
                            }

                            JSONObject object = JSON.parseObject(response);
                            String codeStr = object.getString("code");
                            if ("0".equals(codeStr)) {
                                String isExist = object.getString("msg");
                                if (!TextUtils.isEmpty(isExist)) {
                                    ToastTools.showToast(isExist);
                                    return;
                                }

                                bindPhoneNum(name, vCode);
                            } else if ("403".equals(object.getString("statusCode"))) {
                                onCookieExpired();
                            } else if ("1".equals(object.getString("code"))) {
                                String msg = object.getString("msg");
                                if (msg != null) {
                                    ToastTools.showToast(msg);
                                } else {
                                    ToastTools.showToastError(18);
                                }
                            } else {
                                ToastTools.showToastError(10);
                            }
                        } catch (Exception e) {
                            LogManager.getLogger().e("e:%s", e);
                            ToastTools.showToastError(12);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The phone is trimmed here as in the click handler, so surrounding spaces do not make this
     * check fail.
     */
    private void requestVCode() {
        final String phoneNumStr = phoneNum.getText().toString().trim();
        if (!RegisterFragment.isPhoneNumberValid(phoneNumStr)) {
            ToastTools.showToast("手机号码不正确");
            return;
        }

        // The request runs asynchronously; both callbacks only show a toast and leave the
        // countdown alone.
        MyOkHttpUtils.get(NetworkConfig.SITE_SEND_VERIFY_CODE, "phone", phoneNumStr, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastTools.showToast("获取验证码失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is not inspected, so any response that arrives counts as a successful
                // send.
                ToastTools.showToast("发送成功!");
            }
        });

        // The countdown starts as soon as the request is queued, without waiting for its result.
        // Its end time is absolute: the current time plus 120 × 1000 = 120,000 ms, which is two
        // minutes.
        getCaptcha.setTextString("重新获取");
        getCaptcha.startCountDown(System.currentTimeMillis() +
                120 * 1000);
    }

    public void bindPhoneNum(final String name, final String password) {
        final String fPhoneNum = name;

        // The parameters are the trimmed phone number, the fixed account type "shipper" and the
        // verification code typed by the user.
        Map<String, String> params = new HashMap<>();
        params.put("phone", name);
        params.put("type", "shipper");
        params.put("verifyCode", password);
        MyOkHttpUtils.post(NetworkConfig.BINDING_PHONE_NUMBER, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastTools.showToastError(13, "绑定失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogManager.getLogger().e("绑定手机号response:%s", response);
                    // An empty or null body is reported as error 16 and stops before parsing.
                    if(response == null || response.length() <= 0) {
                        ToastTools.showToastError(16);
                        return;
                    }

                    JSONObject object = JSON.parseObject(response);
                    String codeStr = object.getString("code");
                    // The "code" field is checked first. The "403" test reads a separate
                    // "statusCode" field, so it is reached only when code is not "0".
                    if ("0".equals(codeStr)) {
                        // The bound number becomes the account's user before RESULT_OK is set and
                        // the activity closes.
                        HAccountManager.sharedInstance().setUser(fPhoneNum);

                        setResult(Activity.RESULT_OK);
                        finish();

                    } else if ("403".equals(object.getString("statusCode"))) {
                        // This delegates the expired-session case to the base activity's handler.
                        onCookieExpired();
                    } else if ("1".equals(object.getString("code"))) {
                        // For code "1", the server's own message is shown if present; otherwise
                        // generic error 14 is shown.
                        String msg = object.getString("msg");
                        if (msg != null) {
                            ToastTools.showToast(msg);
                        } else {
                            ToastTools.showToastError(14);
                        }
                    } else {
                        ToastTools.showToastError(15);
                    }
                } catch (Exception e) {
                    // Invalid JSON, or an exception thrown while handling the result, ends up here
                    // and shows error 17.
                    LogManager.getLogger().e("e:%s", e);
                    ToastTools.showToastError(17);
                    e.printStackTrace();
                }
            }
        });
    }
}
