/*
 * Shows the registration-complete screen, where both the action button and the title bar's back
 * control open MainActivity and finish this activity. Finishing afterwards removes this screen
 * from the back stack, so pressing back in MainActivity does not return here.
 */
package com.ralbero.xyshipper.act_fra.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.ActivityJumpHelper;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.base.AppBaseActivity;

/**
 * 注册成功界面
 *
 */

public class RegisterSucceedActivity extends AppBaseActivity {

    private TitleBar title_bar;
    private TextView button_upload;

    /**
     * Compares the clicked view by identity; only button_upload is registered with this listener
     * in initViews.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == button_upload) {
                ActivityJumpHelper.startActivity(RegisterSucceedActivity.this, MainActivity.class);
                finish();
            }
        }
    };


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_succeed);

        title_bar = (TitleBar) findViewById(R.id.title_bar);
        button_upload = (TextView) findViewById(R.id.button_upload);
        button_upload.setOnClickListener(mOnClickListener);

        // The back control repeats the button's navigation instead of only closing, so the title
        // bar's back leads to MainActivity rather than to the previous screen.
        title_bar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.startActivity(RegisterSucceedActivity.this, MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {
    }
}
