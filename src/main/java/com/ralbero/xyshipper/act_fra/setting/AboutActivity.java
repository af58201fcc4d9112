/*
 * Shows the about screen and fills its version text from the build's VERSION_NAME, so the text
 * follows each build with no code change.
 */
package com.ralbero.xyshipper.act_fra.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.ralbero.xyshipper.BuildConfig;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutActivity extends AppBaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before findViewById, or the lookup finds nothing.
        setContentView(R.layout.activity_about);
        TextView tvVersion = (TextView) findViewById(R.id.tv_about_version);
        tvVersion.setText("版本 " + BuildConfig.VERSION_NAME);
    }
}
