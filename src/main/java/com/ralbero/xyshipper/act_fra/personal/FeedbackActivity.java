/*
 * Sends a free-text feedback message. Tapping submit with a non-empty field shows progress and
 * passes the text as "content" through MyOkHttpUtils.get. A "0" code shows a success toast and
 * closes the screen. A "403" statusCode goes to onCookieExpired, and every other outcome,
 * including an empty body, a network error or an exception, shows a failure toast.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class FeedbackActivity extends ReceiverBaseActivity {
    private EditText feedback_edit;
    private Button feedback_commit;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        feedback_edit = (EditText) findViewById(R.id.feedback_edit);
        feedback_commit = (Button) findViewById(R.id.feedback_commit);
        // Clicks go through the shared listener, which acts only when the clicked view is
        // feedback_commit.
        feedback_commit.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void loadData() {

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == feedback_commit) {
                final String content = feedback_edit.getText().toString();
                // Empty text is rejected locally with a prompt toast, so no request is made for
                // "".
                if (content == null || content.length() <= 0) {
                    toast("请输入反馈信息后提交!");
                    return;
                }
                showLoadingProgress();
                MyOkHttpUtils.get(NetworkConfig.FEEDBACK_COMMIT, "content", content,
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
                                    // An empty or null body is caught before parsing, so it gets
                                    // the failure toast and never reaches JSON.parseObject.
                                    if (response == null || response.length() <= 0) {
                                        dismissLoadingProgress();
                                        toast("提交失败");
                                        return;
                                    }
                                    JSONObject object = JSON.parseObject(response);
                                    if ("0".equals(object.getString("code"))) {
                                        toast("提交成功");
                                        // finish() comes before dismissLoadingProgress below, but
                                        // the dismiss still runs later in this same callback.
                                        finish();
                                    } else {
                                        if ("403".equals(object.getString("statusCode"))) {
                                            onCookieExpired();
                                        } else {
                                            toast("提交失败");
                                        }
                                    }
                                    dismissLoadingProgress();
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
