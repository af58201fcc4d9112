/*
 * Lets the user change the nickname. The entered text is checked locally, posted to the server as
 * the "nickname" field, and on success stored in HAccountManager before the screen closes with the
 * new name in its result. PersonalSettingActivity shows the change by rereading HAccountManager in
 * its onResume.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.utils.CharacterTools;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

/*
修改昵称
 */
public class SettingNameActivity extends ReceiverBaseActivity {
    private Button btn_succeeds;
    private EditText new_name;
    /**
     * Holds the submitted name, so the response callback stores exactly the text that was sent
     * even if the field changes in the meantime.
     */
    private String et_new_name;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_name);
        new_name = (EditText) findViewById(R.id.new_name);
        btn_succeeds = (Button) findViewById(R.id.btn_succeeds);
        btn_succeeds.setOnClickListener(mOnClickListener);

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btn_succeeds) {//确定，提交修改的昵称
                et_new_name = new_name.getText().toString();
                // An empty field is rejected before any request is made.
                if (et_new_name == null || et_new_name.length() <= 0) {
                    toast("昵称不能为空,请重新输入");
                    return;
                }
                // The check is done in CharacterTools; the message tells the user that only
                // Chinese characters, digits and English letters are allowed.
                if (!CharacterTools.isLetterDigitOrChinese(et_new_name)) {
                    ToastTools.showToast("只能输入汉字、数字、英文作为昵称");
                    return;
                }

                MyOkHttpUtils.post(NetworkConfig.ACCOUNT_CHANGE_NICKNAME, "nickname", et_new_name, new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                dismissLoadingProgress();
                                ThrowableExtension.printStackTrace(e);
                                toast("更改昵称失败！");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject json = JSON.parseObject(response);
                                    // A "code" of "0" is success, and a "statusCode" of "403" goes
                                    // to onCookieExpired. Anything else shows the failure message
                                    // and the screen stays open.
                                    if ("0".equals(json.getString("code"))) {
                                        HAccountManager.sharedInstance().setNikename(et_new_name);
                                        Intent intent = new Intent();
                                        intent.putExtra("str", et_new_name);
                                        // Result code 20 matches the request code the settings
                                        // screen used, and the name travels under the "str" extra.
                                        setResult(20, intent);
                                        finish();
                                    } else if ("403".equals(json.getString("statusCode"))) {
                                        onCookieExpired();
                                    } else {
                                        toast("更改昵称失败！");
                                    }
                                    dismissLoadingProgress();

                                    if (response == null
                                            || response.length() <= 0) {
                                        toast("更改昵称失败！");
                                    }
                                } catch (Throwable e) {
                                    ThrowableExtension.printStackTrace(e);
                                    dismissLoadingProgress();
                                    toast("更改昵称失败！");
                                }
                            }
                        }
                );
            }

        }
    };


}
