/*
 * Runs the phone-based sign-up form: it requests an SMS verification code, checks the entered
 * fields and posts the registration. onCreateView inflates the layout, looks up the widgets and
 * routes five of them to one shared click listener, which picks its action by comparing the
 * clicked view. The code button calls requestVCode and starts a cooldown, and the submit button
 * calls register. Register's success callback stores the credentials in HAccountManager and moves
 * on to the qualification upload screen. Both network callbacks treat a statusCode of "403" as an
 * expired session and call onCookieExpired.
 */
package com.ralbero.xyshipper.act_fra.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.utils.ActivityJumpHelper;
import com.infrastructure.utils.StringHelper;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.login.LoginActivity;
import com.ralbero.xyshipper.act_fra.setting.PrivacyPolicyActivity;
import com.ralbero.xyshipper.act_fra.setting.UserItemActivity;
import com.ralbero.xyshipper.base.AppBaseFragment;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.ui.CountDownButton;
import com.ralbero.xyshipper.utils.LogManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class RegisterFragment extends AppBaseFragment {
    private EditText phone_num;
    private EditText captcha;
    private EditText password;
    private CountDownButton get_captcha;
    private TextView nickname;
    private TextView role;
    private TextView user_item;
    private TextView privacy_policy;
    private TextView button_login;
    private TextView to_login;
    RadioButton rb_no_to_company,rb_yes_person;
    private EditText et_recommendation_code;
    /**
     * Checked by every branch of the click listener; while it is false, all clicks are ignored.
     */
    private boolean touchAble = true;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks during a running countdown are ignored. The number is checked with
            // StringHelper here and again with the local isPhoneNumberValid inside requestVCode,
            // so it must pass both checks to be sent.
            if (touchAble && v == get_captcha && !get_captcha.isCountDown()) {
                if (StringHelper.isPhoneNumberValid(phone_num.getText().toString())) {
                    requestVCode();
                    get_captcha.setTextString("重发");
                    // The cooldown starts as soon as requestVCode returns, whatever the network
                    // result; now plus 120000 ms sets an end time 120 seconds ahead.
                    get_captcha.startCountDown(System.currentTimeMillis() + 120000);
                } else {
                    toast("手机号码不合法");
                }
            } else if (touchAble && v == button_login) {
                register();
            } else if (touchAble && v == user_item) {
                ActivityJumpHelper.startActivity(RegisterFragment.this, UserItemActivity.class);
            } else if (touchAble && v == privacy_policy) {
                ActivityJumpHelper.startActivity(RegisterFragment.this, PrivacyPolicyActivity.class);
            }else if (touchAble && v == to_login) {
                ActivityJumpHelper.startActivity(RegisterFragment.this, LoginActivity.class);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_regiester, container, false);

        phone_num = (EditText) view.findViewById(R.id.phone_num);
        captcha = (EditText) view.findViewById(R.id.captcha);
        password = (EditText) view.findViewById(R.id.password);
        get_captcha = (CountDownButton) view.findViewById(R.id.get_captcha);
        nickname = (TextView) view.findViewById(R.id.nickname);
        role = (TextView) view.findViewById(R.id.nickname);
        user_item = (TextView) view.findViewById(R.id.user_item);
        privacy_policy = (TextView) view.findViewById(R.id.privacy_policy);
        button_login = (TextView) view.findViewById(R.id.button_login);
        to_login= (TextView) view.findViewById(R.id.to_login);
        rb_yes_person = (RadioButton) view.findViewById(R.id.rb_yes_person);
        rb_no_to_company= (RadioButton) view.findViewById(R.id.rb_no_to_company);
        et_recommendation_code= (EditText) view.findViewById(R.id.et_recommendation_code);
        // Only these five views get the shared listener; of the radio buttons, rb_no_to_company is
        // read when register runs.
        get_captcha.setOnClickListener(mOnClickListener);
        button_login.setOnClickListener(mOnClickListener);
        to_login.setOnClickListener(mOnClickListener);
        user_item.setOnClickListener(mOnClickListener);
        privacy_policy.setOnClickListener(mOnClickListener);

        return view;
    }

    //请求接口获取验证码
    private void requestVCode() {
        // The number is not trimmed here, so leading or trailing spaces fail the anchored local
        // pattern and end the request with a toast.
        String phone = phone_num.getText().toString();

        if (!isPhoneNumberValid(phone)) {
            toast("手机号码不正确");
            return;
        }

        // Sends the number as the "phone" parameter. The callbacks run later, and a network
        // failure only shows a toast.
        MyOkHttpUtils.get(NetworkConfig.SITE_SEND_VERIFY_CODE, "phone", phone,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        toast("获取验证码失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Apart from the 403 check, the reply is only logged. A body that
                            // cannot be parsed is caught below and printed, with no toast.
                            JSONObject jsonObject = JSON.parseObject(response);
                            String statusCode = jsonObject.getString("statusCode");
                            if ("403".equals(statusCode)) {
                                onCookieExpired();
                            }
                            if (response != null && response.length() > 0) {
                                Log.i("log======", response);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
    }

    //请求注册
    private void register() {
        // Inputs are trimmed first, so a password typed as "  12345 " counts as five characters
        // and is rejected.
        final String sphone_num = phone_num.getText().toString().trim();
        final String spassword = password.getText().toString().trim();
        final String snickname = nickname.getText().toString().trim();//昵称
        boolean checked = rb_no_to_company.isChecked();//是否注册公司，true为公司
        String captchaCode = captcha.getText().toString().trim();//验证码
        final String recommendationCode = et_recommendation_code.getText().toString().trim();//推荐码

        // The checks run in this order and stop at the first failure, so a form left entirely
        // blank reports the password length first.
        if (spassword.length() < 6) {
            toast("密码至少要六位字符");
            return;
        }
        if (captchaCode == null || captchaCode.equals("")) {
            toast("请填写验证码");
            return;
        }
        if (sphone_num == null || sphone_num.equals("")) {
            toast("请输入手机号");
            return;
        }
        if (!isPhoneNumberValid(sphone_num)) {
            toast("手机号码不正确");
            return;
        }
        if (snickname == null || snickname.equals("")) {
            toast("请输入昵称");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("role", checked ? "company" : "person");//注册的角色
        params.put("nickname", snickname);//用户昵称
        params.put("phone", sphone_num);//货主手机号
        params.put("verifyCode", captchaCode);//验证码
        params.put("password", spassword);//密码
        // The referee code is sent only when it is non-empty; a blank field leaves the myReferee
        // key out of the request.
        if (!TextUtils.isEmpty(recommendationCode)) {
            params.put("myReferee", recommendationCode);//推荐码
        }
        // Posts the form map to the register endpoint. The callbacks run after this method
        // returns, which is why the values they capture are final.
        MyOkHttpUtils.post(NetworkConfig.USER_REGISTER, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                toast("注册失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogManager.getLogger().e("注册result:%s", response);
                    JSONObject jobj = JSON.parseObject(response);
                    // A code of "0" means success. If the reply has no "code" key, getString
                    // yields null, the equals call throws, and the catch shows the failure toast.
                    String code = jobj.getString("code");
                    if (code.equals("0")) {
                        // Phone, password, nickname and referee code are stored in HAccountManager
                        // before leaving, along with the user id taken from the reply's "_id"
                        // field.
                        HAccountManager.sharedInstance().setUser(sphone_num);
                        HAccountManager.sharedInstance().setPass(spassword);
                        HAccountManager.sharedInstance().setNikename(snickname);
                        HAccountManager.sharedInstance().setRefCode(recommendationCode);
                        String userId = jobj.getString("_id");
                        HAccountManager.sharedInstance().setUserId(userId);

                        Intent intent = new Intent( getContext(), QualificationUploadPersonalActivity.class);
                        // is_register is set to true to mark this entry as coming from sign-up.
                        // The hosting activity is then finished, so pressing back does not return
                        // to this form.
                        intent.putExtra("is_register",true);
                        startActivity( intent );
                        getActivity().finish();
                    } else {
                        String statusCode = jobj.getString("statusCode");
                        if ("403".equals(statusCode)) {
                            onCookieExpired();
                        } else {
                            // Failures other than 403 show the server's msg field as the toast.
                            String msg = jobj.getString("msg");
                            toast(msg);
                        }
                    }

                    Log.e("TAG", "onResponse：complete");
                    if (response == null || response.length() <= 0) {
                        toast("注册失败！");
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    toast("注册失败！");
                }
            }
        });
    }

    /**
     * Accepts exactly 11 digits split 3-3-5 or 3-4-4, with optional parentheses around the first
     * three and an optional single dash or space between groups. For example, "13812345678" and
     * "138-1234-5678" match, while "1381234567" (10 digits) and "+8613812345678" do not.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        String expression = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$";
        String expression2 = "^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$";
        CharSequence inputStr = phoneNumber;
        // Both patterns are compiled again on every call.
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        Pattern pattern2 = Pattern.compile(expression2);
        Matcher matcher2 = pattern2.matcher(inputStr);
        if (matcher.matches() || matcher2.matches()) {
            isValid = true;
        }
        return isValid;
    }

}
