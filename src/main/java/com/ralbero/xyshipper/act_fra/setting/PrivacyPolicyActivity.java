/*
 * Loads the privacy-policy page into a WebView at NetworkConfig.WEB_SERVER followed by
 * "/privacy-policy".
 */
package com.ralbero.xyshipper.act_fra.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends AppBaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Shares the web-page layout with the user-agreement screen; only the path differs.
        setContentView(R.layout.activity_web_page);
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(NetworkConfig.WEB_SERVER + "/privacy-policy");
    }
}
