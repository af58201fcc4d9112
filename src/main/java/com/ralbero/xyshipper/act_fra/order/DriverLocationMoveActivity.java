/*
 * Loads the truck track map page for one order in an embedded WebView, passing the orderNo extra
 * as a query parameter.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 司机位置：按订单号（"orderNo"）打开货车历史轨迹地图页面
 */
public class DriverLocationMoveActivity extends AppBaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_driver_location_move);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, page navigations would leave this view and open in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(NetworkConfig.TRUCK_MAP + "?orderNo=" + getIntent().getStringExtra("orderNo"));
    }
}
