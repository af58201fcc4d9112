/*
 * Hosts the registration screen by setting its layout as the content view, with no variable setup
 * or data loading of its own.
 */
package com.ralbero.xyshipper.act_fra.register;

import android.os.Bundle;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;

/**
 * 注册界面
 *
 */

public class RegisterActivity extends AppBaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regiester);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {
    }
}
