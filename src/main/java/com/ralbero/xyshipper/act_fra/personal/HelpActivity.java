/*
 * Shows the help page. The WebView loads help.html under NetworkConfig.SERVER and uses a plain
 * WebViewClient, so links open inside the view rather than in a browser.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class HelpActivity extends AppBaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView so that the webView field can be found in the layout.
        ButterKnife.bind(this);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(NetworkConfig.SERVER + "/help.html");
    }

    @Override
    protected void loadData() {

    }

}
