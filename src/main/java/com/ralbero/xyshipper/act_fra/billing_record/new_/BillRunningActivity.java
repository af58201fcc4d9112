/*
 * Shows a paged list of bill entries, optionally filtered by a bill number passed in the launching
 * intent, inside a pull-to-refresh list. initViews builds the adapter, loads the first page and
 * installs a listener: pulling down reloads from page 1 through initListData, and pulling up
 * appends the next page through onLoadingMore. The two loaders share mCurrentPage,
 * mBillListEntitys and the adapter. Each server reply is JSON: a "code" of "0" carries the list,
 * and a "statusCode" of "403" hands control to onCookieExpired.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.adapter.BaseAdapterHelper;
import com.ralbero.xyshipper.adapter.QuickAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillListEntity;
import com.ralbero.xyshipper.ui.AnimationListLoadProgress;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ParseListJson;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class BillRunningActivity extends AppBaseActivity {

    public AnimationListLoadProgress loadingProgress;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pull_refresh_list;
    private ListView mListView;
    private QuickAdapter mMyListAdapter;
    /**
     * Next page number to request; it starts at 1 and only advances when a page comes back
     * non-empty.
     */
    private int mCurrentPage = 1;
    private String mBillNo;
    /**
     * Holds the same entries as the adapter, kept in step by adding and clearing both together.
     */
    private List<BillListEntity> mBillListEntitys = new ArrayList<>();

    @Override
    protected void initVariables() {
        // When the extra is missing or empty, no billNo filter is sent with either request.
        mBillNo = getIntent().getStringExtra("billNo");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_running);
        ButterKnife.bind(this);
        loadingProgress = new AnimationListLoadProgress(context);
        mListView = pull_refresh_list.getRefreshableView();

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.empty);
        mListView.setEmptyView(layout);
        // The adapter must exist before initListData, since its callback clears and fills
        // mMyListAdapter.
        initListView(mListView);
        // BOTH enables both gestures, so onRefresh has to tell pull-down from pull-up.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);

        initListData();
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // A visible header means the user pulled down; otherwise the footer triggered the
                // refresh.
                if (refreshView.isHeaderShown()) {// 下拉刷新
                    mCurrentPage = 1;
                    initListData();
                } else {// 上拉加载
                    onLoadingMore();
                }

            }

        });
    }

    /**
     * Replaces the whole list with the page in mCurrentPage, which is 1 on the first load and
     * after a pull-down.
     */
    private void initListData() {
        Map query = new HashMap();
        if (!TextUtil.isEmpty(mBillNo)) query.put("billNo", mBillNo);
        query.put("page", "" + mCurrentPage);
        MyOkHttpUtils.post(NetworkConfig.ORDER_SHIPPER_BILL_TURNOVER_LIST, query, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ThrowableExtension.printStackTrace(e);
                toast("拉取列表失败");
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Stops the refresh indicator before parsing, so a bad response still ends the
                    // gesture.
                    pull_refresh_list.onRefreshComplete();
                    LogManager.getLogger().e("订单处理：%s", response);
                    if (response != null && response.length() > 0) {
                        JSONObject jo = JSON.parseObject(response);
                        if ("0".equals(jo.getString("code"))) {
                            // Clears both copies before the new page is read, so a successful
                            // reply with an empty list leaves the screen empty and the page at 1.
                            mBillListEntitys.clear();
                            mMyListAdapter.clear();
                            List<BillListEntity> billList = ParseListJson.instance().readBillDataEntity(jo).getList();
                            if (billList != null && billList.size() > 0) {
                                mBillListEntitys.addAll(billList);
                                mMyListAdapter.addAll(billList);
                                // Page 1 has been shown, so the next pull-up asks for page 2.
                                mCurrentPage = 2;
                            }
                        } else if ("403".equals(jo.getString("statusCode"))) {
                            onCookieExpired();
                        } else {
                            toast("拉取列表失败");
                        }
                    } else {
                        toast("拉取列表失败");
                    }

                } catch (Throwable e) {
                    // Reached when parsing fails after the lists were already cleared, so the
                    // adapter is told to redraw what it now holds.
                    mMyListAdapter.notifyDataSetChanged();
                    LogManager.getLogger().e("订单异常：%s", e);
                    ThrowableExtension.printStackTrace(e);
                }
            }

        });
    }

    /**
     * Appends the page in mCurrentPage to the current list without clearing it.
     */
    private void onLoadingMore() {

        Map query = new HashMap();
        if (!TextUtil.isEmpty(mBillNo)) query.put("billNo", mBillNo);
        query.put("page", "" + mCurrentPage);
        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_BILL_TURNOVER_LIST, query, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ThrowableExtension.printStackTrace(e);
                toast("拉取列表失败");
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    pull_refresh_list.onRefreshComplete();
                    JSONObject jo = JSON.parseObject(response);
                    if ("0".equals(jo.getString("code"))) {
                        List<BillListEntity> billList = ParseListJson.instance().readBillDataEntity(jo).getList();
                        if (billList != null && billList.size() > 0) {
                            // Example: after a refresh the page is 2; a non-empty reply here
                            // appends those entries and moves it to 3, while an empty reply keeps
                            // 2, so the next pull-up requests the same page again.
                            mCurrentPage++;
                            mBillListEntitys.addAll(billList);
                            mMyListAdapter.addAll(billList);
                        }
                    } else if ("403".equals(jo.getString("statusCode"))) {
                        onCookieExpired();
                    } else {
                        toast("拉取列表失败");
                    }

                    if (response == null || response.length() <= 0) {
                        toast("拉取列表失败");
                    }
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                    toast("拉取列表失败");
                }
            }

        });
    }

    /**
     * The adapter draws each row through the two-argument convert; the overload that also takes a
     * position is left empty.
     */
    private void initListView(ListView mListView) {
        mMyListAdapter = new QuickAdapter<BillListEntity>(this, R.layout.list_item_bill_running) {
            @Override
            protected void convert(BaseAdapterHelper helper, BillListEntity item) {
                if (item != null) {
                    helper.setText(R.id.running_no, item.getRunningNo());
                    helper.setText(R.id.bill_fee, "" + item.getTotalMoney());
                    // createTime is taken as milliseconds and formatted by
                    // TimeTools.milliSecondsToDate.
                    helper.setText(R.id.bill_time, TimeTools.milliSecondsToDate(item.getCreateTime()));
                    helper.setText(R.id.bill_type, item.getReceiptAndPaymentType());
                    // Payment method codes 1 to 6 each get a fixed label; any other code sets no
                    // text on bill_pay.
                    if (item.getMethod() == 1) {
                        helper.setText(R.id.bill_pay, "油卡");
                    } else if (item.getMethod() == 2) {
                        helper.setText(R.id.bill_pay, "网银");
                    } else if (item.getMethod() == 3) {
                        helper.setText(R.id.bill_pay, "现金");
                    } else if (item.getMethod() == 4) {
                        helper.setText(R.id.bill_pay, "支付宝");
                    } else if (item.getMethod() == 5) {
                        helper.setText(R.id.bill_pay, "微信");
                    } else if (item.getMethod() == 6) {
                        helper.setText(R.id.bill_pay, "冲账");
                    }
                }
            }

            @Override
            protected void convert(BaseAdapterHelper helper, BillListEntity item, int position) {
            }
        };
        mListView.setAdapter(mMyListAdapter);
    }

    @Override  //显示加载进度
    public void showLoadingProgress() {
        // Skips showing when the dialog is already visible or the activity is finishing.
        if (!loadingProgress.isShowing() && !isFinishing()) {
            loadingProgress.show();
        }
    }

    @Override  //关闭加载进度
    public void dismissLoadingProgress() {
        // Dismisses only a dialog that is showing, also while the activity is finishing.
        if (loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
    }
}
