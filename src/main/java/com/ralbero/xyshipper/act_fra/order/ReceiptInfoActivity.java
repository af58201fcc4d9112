/*
 * Shows receipt photos grouped by vehicle, from one of two sources. A receiptPhoto list in the
 * intent is wrapped into a single bean and shown in initViews, while an orderNo extra makes
 * loadData fetch the per-vehicle list from the server. Both paths end in showReceipts, which
 * rebuilds the container from scratch, so whichever runs last decides what is shown.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.engine.NetworkConfig;
import com.ralbero.xyshipper.entity.ReceiptInfoDataBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 查看回单：按订单号向服务器取各车辆的回单照片（"orderNo"），或直接显示传入的照片（"receiptPhoto"）
 */
public class ReceiptInfoActivity extends AppBaseActivity {

    private LinearLayout ll_receipt;
    private TextView tv_empty;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_receipt_info);
        ll_receipt = (LinearLayout) findViewById(R.id.ll_receipt);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        // A list from the intent becomes one bean with no plate number, so no plate label is drawn
        // for it.
        ArrayList<String> photos = getIntent().getStringArrayListExtra("receiptPhoto");
        if (photos != null) {
            ReceiptInfoDataBean bean = new ReceiptInfoDataBean();
            bean.setReceiptPhoto(photos);
            List<ReceiptInfoDataBean> list = new ArrayList<>();
            list.add(bean);
            showReceipts(list);
        }
    }

    @Override
    protected void loadData() {
        String orderNo = getIntent().getStringExtra("orderNo");
        // Without an order number nothing is fetched, and the screen keeps whatever initViews
        // showed.
        if (orderNo == null) {
            return;
        }
        showLoadingProgress();
        MyOkHttpUtils.get(NetworkConfig.ORDER_LOOK_RECEIPT, "orderNo", orderNo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingProgress();
                toast("获取回单失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingProgress();
                JSONObject result = JSON.parseObject(response);
                // A code of "0" means success, and data then holds the bean array. A statusCode of
                // "403" takes the expired-session path, and anything else shows the failure toast.
                if ("0".equals(result.getString("code"))) {
                    showReceipts(JSON.parseArray(result.getString("data"), ReceiptInfoDataBean.class));
                } else if ("403".equals(result.getString("statusCode"))) {
                    onCookieExpired();
                } else {
                    toast("获取回单失败");
                }
            }
        });
    }

    private void showReceipts(List<ReceiptInfoDataBean> list) {
        // Clearing first stops a repeat call from appending a second copy of the photos.
        ll_receipt.removeAllViews();
        int photoCount = 0;
        // Converts 240 dp to pixels for each photo's fixed height; for example, density 2.0 gives
        // 480 px.
        int height = (int) (240 * getResources().getDisplayMetrics().density);
        for (ReceiptInfoDataBean bean : list) {
            if (bean.getPlateNo() != null) {
                TextView plate = new TextView(this);
                plate.setText("车牌号：" + bean.getPlateNo());
                plate.setPadding(0, 20, 0, 10);
                ll_receipt.addView(plate);
            }
            // A vehicle with no photo list still gets its plate label but adds nothing to the
            // count.
            if (bean.getReceiptPhoto() == null) {
                continue;
            }
            for (String url : bean.getReceiptPhoto()) {
                ImageView photo = new ImageView(this);
                photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The placeholder stays in place until ImageLoader finishes loading the URL into
                // this view.
                photo.setImageResource(R.drawable.imageloading);
                ll_receipt.addView(photo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                ImageLoader.getInstance().displayImage(url, photo);
                photoCount++;
            }
        }
        // The empty hint depends only on the photo count, so it still shows when there are plate
        // labels but no photos.
        tv_empty.setVisibility(photoCount == 0 ? View.VISIBLE : View.GONE);
    }
}
