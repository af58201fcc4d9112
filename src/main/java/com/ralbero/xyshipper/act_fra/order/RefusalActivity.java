/*
 * Collects a refusal reason and returns it under the refusal extra when the title bar's right
 * button is tapped.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;

/**
 * 拒绝司机报价：填写拒绝原因，以 "refusal" 返回给订单详情
 */
public class RefusalActivity extends AppBaseActivity {

    private EditText et_refusal;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refusal);
        et_refusal = (EditText) findViewById(R.id.et_refusal);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String refusal = et_refusal.getText().toString().trim();
                // Input made only of spaces trims to empty and is rejected with a toast, leaving
                // the screen open.
                if (TextUtils.isEmpty(refusal)) {
                    toast("请填写拒绝原因");
                    return;
                }
                // Only this path sets RESULT_OK; leaving by back returns no reason.
                setResult(RESULT_OK, new Intent().putExtra("refusal", refusal));
                finish();
            }
        });
    }
}
