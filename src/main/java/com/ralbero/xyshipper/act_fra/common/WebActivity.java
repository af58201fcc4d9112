/*
 * Shows a web page whose title and address come from the starting Intent's "title" and "url"
 * extras.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;

/**
 * 网页：extra "title" 为标题，"url" 为要打开的地址
 */
public class WebActivity extends AppBaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        TitleBar titleBar = findViewById(R.id.web_title_bar);
        // Without a "title" extra this passes null and the title stays empty.
        titleBar.setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_content);
        // 页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        // Loading starts in initViews, after the client is set, so the first page already uses it.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
