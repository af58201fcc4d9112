/*
 * Shows a paged list of paid bills for one month, in one of two modes picked by an intent extra:
 * freight amounts or, when the extra is false, the other money type, requested with an extra
 * "type" parameter. After the views are bound, the month list is fetched first, and the first
 * month then loads page one. Picking a month in the popup, pulling down or pulling up then reloads
 * or appends through requestOrderData. Results build up in mBillList, which the adapter's count
 * and each MyHolder read by position, and the shared page counter tracks the last page requested.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.billing_record.newbill.OrderListActivity;
import com.ralbero.xyshipper.act_fra.common.MyCallback;
import com.ralbero.xyshipper.act_fra.common.YearMonthPopwindow;
import com.ralbero.xyshipper.adapter.recyclerview.RecyclerViewAdapter;
import com.ralbero.xyshipper.adapter.recyclerview.RecyclerViewHolder;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillBean;
import com.ralbero.xyshipper.entity.BillMonthListBean;
import com.ralbero.xyshipper.ui.RecyclerViewForEmpty;
import com.ralbero.xyshipper.utils.DensityUtil;
import com.ralbero.xyshipper.utils.NumberTool;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class BillPaidActivity extends AppBaseActivity {
    /**
     * Intent extra read in initVariables and passed on to the detail screen; when it is absent the
     * screen runs in freight mode.
     */
    public static final String KEY_IS_FREIGHT = "key_is_freight";
    @BindView(R.id.recyclerview)
    RecyclerViewForEmpty recyclerview;
    @BindView(R.id.refreshLayout)
    PullToRefreshScrollView refreshLayout;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.emptyView)
    TextView emptyView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private boolean isFreight;
    /**
     * Months returned by the server, shared with the year-month popup, so it is filled in place
     * rather than replaced.
     */
    private List<String> monthList = new ArrayList<>();
    private YearMonthPopwindow yearMonthPopwindow;
    private List<BillBean.DataBean.ListBean> mBillList = new ArrayList<>();
    /**
     * Last page requested for the current month: reset to 1 on refresh, increased on load more and
     * stepped back when a load-more request fails.
     */
    private int page = 1;
    /**
     * The item count follows mBillList, so notifyDataSetChanged must follow each change to that
     * list.
     */
    public RecyclerViewAdapter adapter = new RecyclerViewAdapter() {
        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder holder = new MyHolder(LayoutInflater.from(activity).inflate(R.layout.item_bill, parent, false));
            return holder;
        }

        @Override
        public int getItemCount() {
            return mBillList.size();
        }

    };

    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        isFreight = intent.getBooleanExtra(KEY_IS_FREIGHT, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_paid);
        ButterKnife.bind(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setEmptyView(emptyView);
        // onDraw is left empty, so no divider line is painted; only getItemOffsets adds a 14 dp
        // gap below every item.
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DensityUtil.dip2px(activity, 14));
            }
        };
        recyclerview.addItemDecoration(decoration);
        recyclerview.setAdapter(adapter);

        yearMonthPopwindow = new YearMonthPopwindow(monthList, activity);
        yearMonthPopwindow.setmOnItemSelectionListener(new YearMonthPopwindow.OnItemSelectionListener() {
            @Override
            public void onItemSelected(int position) {
                // A six-character month value is shown as its first four characters plus the year
                // label, then its last two plus the month label. Other lengths leave the header
                // text unchanged while the data still loads.
                String month = monthList.get(position);
                requestOrderData(position, true);
                if (month != null && month.length() == 6) {
                    tvMonth.setText(month.substring(0, 4) + getString(R.string.year) + month.substring(4) + getString(R.string.month));
                }
            }
        });

        //设置下拉刷新
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull down reloads page one of the month selected in the popup; pull up asks for the next
        // page of that same month.
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestOrderData(yearMonthPopwindow.getSelectPositon(), true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestOrderData(yearMonthPopwindow.getSelectPositon(), false);
            }
        });
        getMonthData();
    }

    /**
     * Replaces monthList in place and tells the popup to refresh. If any months came back, the
     * first one is loaded and shown in the header; with an empty list nothing is requested and the
     * list stays empty.
     */
    private void getMonthData() {
        final String url = NetworkConfig.ORDER_SHIPPER_MOTH_LIST;
        MyOkHttpUtils.get(url, null, new MyCallback<BillMonthListBean>(activity) {
            @Override
            public void onSuccess(BillMonthListBean bean) {
                List<String> data = bean.getData();

                monthList.clear();
                monthList.addAll(data);
                yearMonthPopwindow.notifyDataChanged();

                if (!monthList.isEmpty()) {
                    String month = monthList.get(0);
                    requestOrderData(0, true);
                    if (month != null && month.length() == 6) {
                        tvMonth.setText(month.substring(0, 4) + getString(R.string.year) + month.substring(4) + getString(R.string.month));
                    }
                }
            }
        });
    }

    /**
     * Requests one page of bills for monthList[position]. When isRefresh is true it starts from
     * page 1 and replaces both the list and the summary line; when false it asks for page + 1 and
     * appends. Each path shown ends with onRefreshComplete so the pull indicator stops.
     */
    private void requestOrderData(final int position, final boolean isRefresh) {
        // With an empty monthList, size - 1 is -1, so even position 0 ends here, as happens when
        // the user pulls before the months have loaded.
        if (position > monthList.size() - 1) {
            ToastTools.showToast(getString(R.string.dont_get_month_info));
            refreshLayout.onRefreshComplete();
            return;
        }
        String month = monthList.get(position);

        HashMap<String, String> params = new HashMap<>();
        params.put("month", month);
        if (!isFreight) {
            params.put("type", "daifu");
        }

        // Example: after pages 1 and 2 are shown, a pull up sets page to 3 before the request is
        // sent.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        params.put("page", page + "");

        String url = NetworkConfig.BILL_PAID;
        MyOkHttpUtils.get(url, params, new MyCallback<BillBean>(activity) {
            @Override
            public void onSuccess(BillBean billBean) {
                BillBean.DataBean data = billBean.getData();
                List<BillBean.DataBean.ListBean> list = data.getList();
                // The summary line shows the total count and total amount from the response, using
                // the paid total or the other total depending on mode. It is rewritten only on
                // refresh, so load-more pages leave it as page one set it.
                if (isRefresh) {
                    mBillList.clear();

                    if (isFreight) {
                        tvInfo.setText("共" + data.getTotalCnt() + "单，合计" + NumberTool.getNumberKeepTwo(data.getTotalPayed()) + "元");
                    } else {
                        tvInfo.setText("共" + data.getTotalCnt() + "单，合计" + NumberTool.getNumberKeepTwo(data.getTotalDaifu()) + "元");
                    }
                }
                mBillList.addAll(list);
                adapter.notifyDataSetChanged();
                refreshLayout.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (!isRefresh) {
                    // Undoes the increment so a retry asks for the same page again: if page 3
                    // fails, page goes back to 2, and the next pull up requests 3 again.
                    page--;
                }
                refreshLayout.onRefreshComplete();
            }
        });
    }

    /**
     * Row holder for item_bill whose views are bound in the constructor. setData and
     * setClickListener both index mBillList by position, so the position must be within the
     * current list.
     */
    class MyHolder extends RecyclerViewHolder {
        @BindView(R.id.tv_order_arrive_at_month)
        TextView tvOrderArriveAtMonth;
        @BindView(R.id.tv_freight)
        TextView tvFreight;
        @BindView(R.id.tv_bill_count)
        TextView tvBillCount;
        @BindView(R.id.tv_bill_number)
        TextView tvBillNumber;
        @BindView(R.id.tv_bill_create_time)
        TextView tvBillCreateTime;
        @BindView(R.id.tv_my_paid_time)
        TextView tvMyPaidTime;
        @BindView(R.id.tv_view_detail)
        TextView mTvViewDetail;
        @BindView(R.id.tv_money_type)
        TextView mTvMoneyType;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position) {
            BillBean.DataBean.ListBean bill = mBillList.get(position);
            TextUtil.setText(tvOrderArriveAtMonth, bill.getOrderMonth());
            TextUtil.setText(tvBillNumber, bill.getBillNo());
            TextUtil.setText(tvBillCount, bill.getOrderCnt() + getString(R.string.dan));
            // Both times go through TimeTools.secondstampToDate with the same pattern, which
            // leaves month and day unpadded.
            TextUtil.setText(tvBillCreateTime, TimeTools.secondstampToDate(bill.getCreateTime(), "yyyy-M-d HH:mm"));
            TextUtil.setText(tvMyPaidTime, TimeTools.secondstampToDate(bill.getPrmTime(), "yyyy-M-d HH:mm"));
            // The mode decides both the label and which amount is shown, matching the total chosen
            // for the summary line.
            if (isFreight) {
                mTvMoneyType.setText(getString(R.string.freight));
                TextUtil.setText(tvFreight, getString(R.string.symbol_rmb) + NumberTool.getNumberKeepTwo(bill.getTotalMoney()));
            } else {
                mTvMoneyType.setText(getString(R.string.help_money));
                TextUtil.setText(tvFreight, getString(R.string.symbol_rmb) + NumberTool.getNumberKeepTwo(bill.getDaifu()));
            }
        }

        @Override
        public void setClickListener(int position) {
            // The bill is captured when the listener is set, so a click opens the bill this row
            // showed at that time.
            final BillBean.DataBean.ListBean billBean = mBillList.get(position);
            mTvViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = billBean.get_id();
                    // A bill without an id only shows an error toast and opens nothing.
                    if (TextUtil.isEmpty(s)) {
                        ToastTools.showToastError(46, "账单id为空");
                        return;
                    }
                    Intent intent = new Intent(activity, OrderListActivity.class);
                    // The action string tells the opened screen which mode the bill came from,
                    // alongside the id, month and mode extras.
                    intent.setAction(isFreight ? "freight_paid" : "help_pay_paid");
                    intent.putExtra("id", s);
                    intent.putExtra("month", billBean.getOrderMonth());
                    intent.putExtra(KEY_IS_FREIGHT, isFreight);
                    startActivity(intent);
                }
            });
        }

    }

    @OnClick(R.id.ll_time)
    public void onViewClicked() {
        // Anchors the month popup to the time bar; the selection is handled by the listener set in
        // initViews.
        yearMonthPopwindow.show(llTime);
    }
}
