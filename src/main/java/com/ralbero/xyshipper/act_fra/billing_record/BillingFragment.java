/*
 * Shows a shipper's monthly billing summary in two sections, freight and help-paid, and lets the
 * user pick a month and open bill lists. onCreateView binds the views and calls requestData, which
 * fills months; initData then loads the current month's stats, builds the month grid over that
 * same list and collapses the grid once it has been measured. Tapping the header expands or
 * collapses the grid with an animation, and picking a month reloads both sections for it. The
 * fields months, position, maxHeight and isAnimate are shared between the network callbacks, the
 * click handlers and the animation.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.billing_record.newbill.BillListActivity;
import com.ralbero.xyshipper.base.AppBaseFragment;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.NetworkTool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class BillingFragment extends AppBaseFragment implements View.OnClickListener {

    /**
     * Month grid; its layout height is moved between 0 (collapsed) and maxHeight (expanded) by
     * hideOrShowLastTwelveMonth.
     */
    private GridView gv_tweleve_bill;
    // 近12个月账单
    private LinearLayout ll_billing_twelve;
    private LinearLayout ll_count_unpaid, ll_view_details_finish, ll_view_details_received,
            ll_view_details_unpaid, ll_count_unpaid_help_paid, ll_view_details_finish_help_paid,
            ll_view_details_received_help_paid, ll_view_details_unpaid_help_paid;
    private TextView tvMonth, txtPayBillInfo, txtUnPayBillInfo,
            tv_count_bill_finish, tv_count_bill_received, tv_count_bill_unpaid,
            tv_count_money_finish, tv_count_money_received, tv_count_money_unpaid,
            tv_count_bill_finish_help_paid, tv_count_bill_received_help_paid,
            tv_count_bill_unpaid_help_paid, tv_count_money_finish_help_paid,
            tv_count_money_received_help_paid, tv_count_money_unpaid_help_paid;
    /**
     * Month keys appended by requestData; the code reads each entry as yyyyMM through substring(0,
     * 4) and substring(4, 6), so every entry must have at least six characters. The same list
     * instance backs the grid adapter.
     */
    ArrayList<String> months = new ArrayList<>();

    /**
     * 近12个月的月份适配器
     */
    private ArrayAdapter<String> adapter;
    /**
     * Index into months of the selected month, read by onClick and onResume; 0 selects the entry
     * that also shows the cumulative unpaid rows.
     */
    private int position;
    /**
     * True from onAnimationStart to onAnimationEnd; while it is set, hideOrShowLastTwelveMonth
     * ignores taps.
     */
    private boolean isAnimate;//避免多次点击，造成的异常
    /**
     * Fully expanded grid height, computed once in initData's layout listener from the grid's
     * first measured height.
     */
    float maxHeight;
    /**
     * Lets onResume skip its first call, because onCreateView has already started loading data.
     */
    private boolean isFirstIn = true;
    /**
     * Pattern "##0.00" always gives two decimals and at least one integer digit, so 5 becomes
     * "5.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat mDf;

    /**
     * Does nothing in this class.
     */
    protected void loadData() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built before any request starts, because both stats callbacks format amounts with mDf.
        mDf = new DecimalFormat("##0.00");
        View view = inflater.inflate(R.layout.fragment_billing, container, false);
        ll_billing_twelve = (LinearLayout) view.findViewById(R.id.ll_billing_twelve);
        gv_tweleve_bill = (GridView) view.findViewById(R.id.gv_tweleve_bill);
        // 近12个月账单
        ll_billing_twelve.setOnClickListener(this);
        tvMonth = (TextView) view.findViewById(R.id.tvMonth);
        txtPayBillInfo = (TextView) view.findViewById(R.id.txtPayBillInfo);
        txtUnPayBillInfo = (TextView) view.findViewById(R.id.txtUnPayBillInfo);
        ///////////////////////////////////////////////////////////////////////////
        // 运费
        //////////////////////////////////////////////////////////////////////////
        tv_count_bill_finish = (TextView) view.findViewById(R.id.tv_count_bill_finish);
        tv_count_bill_received = (TextView) view.findViewById(R.id.tv_count_bill_received);
        tv_count_bill_unpaid = (TextView) view.findViewById(R.id.tv_count_bill_unpaid);

        tv_count_money_finish = (TextView) view.findViewById(R.id.tv_count_money_finish);
        tv_count_money_received = (TextView) view.findViewById(R.id.tv_count_money_received);
        tv_count_money_unpaid = (TextView) view.findViewById(R.id.tv_count_money_unpaid);

        // 查看详情
        ll_view_details_finish = (LinearLayout) view.findViewById(R.id.ll_view_details_finish);
        ll_view_details_received = (LinearLayout) view.findViewById(R.id.ll_view_details_received);
        ll_view_details_unpaid = (LinearLayout) view.findViewById(R.id.ll_view_details_unpaid);
        // 累计未付
        ll_count_unpaid = (LinearLayout) view.findViewById(R.id.ll_count_unpaid);

        ///////////////////////////////////////////////////////////////////////////
        // 代付费
        //////////////////////////////////////////////////////////////////////////
        tv_count_bill_finish_help_paid = (TextView) view.findViewById(R.id.tv_count_bill_finish_help_paid);
        tv_count_bill_received_help_paid = (TextView) view.findViewById(R.id.tv_count_bill_received_help_paid);
        tv_count_bill_unpaid_help_paid = (TextView) view.findViewById(R.id.tv_count_bill_unpaid_help_paid);

        tv_count_money_finish_help_paid = (TextView) view.findViewById(R.id.tv_count_money_finish_help_paid);
        tv_count_money_received_help_paid = (TextView) view.findViewById(R.id.tv_count_money_received_help_paid);
        tv_count_money_unpaid_help_paid = (TextView) view.findViewById(R.id.tv_count_money_unpaid_help_paid);

        // 查看详情
        ll_view_details_finish_help_paid = (LinearLayout) view.findViewById(R.id.ll_view_details_finish_help_paid);
        ll_view_details_received_help_paid = (LinearLayout) view.findViewById(R.id.ll_view_details_received_help_paid);
        ll_view_details_unpaid_help_paid = (LinearLayout) view.findViewById(R.id.ll_view_details_unpaid_help_paid);
        // 累计未付
        ll_count_unpaid_help_paid = (LinearLayout) view.findViewById(R.id.ll_count_unpaid_help_paid);
        ///////////////////////////////////////////////////////////////////////////
        // 初始化控件
        ///////////////////////////////////////////////////////////////////////////
        ll_billing_twelve.setOnClickListener(this);
        // Stores the tapped index in the field before anything else, so later detail clicks and
        // onResume use that month. The grid is then toggled, normally collapsing it, and both
        // sections are reloaded. The title is rebuilt from the key, so "201703" becomes 2017年03月.
        // Cumulative unpaid rows show only for index 0.
        gv_tweleve_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BillingFragment.this.position = position;
                hideOrShowLastTwelveMonth();
                showSimpleBillingData(months.get(position));
                showGenerationOfPayData(months.get(position));
                tvMonth.setText(months.get(position).substring(0, 4) + "年" + months.get(position).substring(4, 6) + "月");
                ll_count_unpaid.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                ll_count_unpaid_help_paid.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        ((View) ll_view_details_finish.getParent()).setOnClickListener(this);
        ((View) ll_view_details_received.getParent()).setOnClickListener(this);
        ((View) ll_view_details_unpaid.getParent()).setOnClickListener(this);

        ((View) ll_view_details_finish_help_paid.getParent()).setOnClickListener(this);
        ((View) ll_view_details_received_help_paid.getParent()).setOnClickListener(this);
        ((View) ll_view_details_unpaid_help_paid.getParent()).setOnClickListener(this);

        // The month list arrives asynchronously; until it does, months is empty and the detail
        // clicks return early.
        requestData();
        return view;
    }

    private void requestData() {
        String url = NetworkConfig.ORDER_SHIPPER_MOTH_LIST;
        // Asks only for page 1. Results are appended to months, which is never cleared first.
        MyOkHttpUtils.get(url, "page", "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                LogManager.getLogger().e("Error");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    LogManager.getLogger().e("code:%s", jsonObject.getString("code"));
                    // Success is code "0"; session expiry is checked under a different key,
                    // statusCode "403".
                    if ("0".equals(jsonObject.getString("code"))) {
                        LogManager.getLogger().e("请求数据成功");
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                months.add(jsonArray.getString(i));
                            }
                        }
                    } else if ("403".equals(jsonObject.getString("statusCode"))) {
                        onCookieExpired();
                    } else {
                        LogManager.getLogger().e("请求服务器错误");
                        toast("网络错误！");
                    }
                    LogManager.getLogger().e("result:%s", response);
                    LogManager.getLogger().e("months:%s", months.toString());
                    // Runs on every branch that does not throw, so on a failed response the grid
                    // is still built from whatever months already holds, which can be empty.
                    initData(months);
                } catch (Exception e) {
                    // A parse failure lands here and skips initData, so the grid is not built on
                    // that attempt.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData(final ArrayList<String> months) {
        // The callback can arrive after the fragment has left its activity. getActivity() is then
        // null, so nothing here is run.
        if (getActivity() == null) return;
        // The title and the first stats request use today's date, not months[0].
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        String format = simpleDateFormat.format(new Date());
        tvMonth.setText(format);
        // 默认有当月账单
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMM");
        String format2 = simpleDateFormat2.format(new Date());
        showSimpleBillingData(format2);
        showGenerationOfPayData(format2);
        // 初始化适配器
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.gridview_my_billing, months) {
            @NonNull
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                TextView textView;
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.gridview_my_billing, null);
                }
                textView = (TextView) convertView;
                textView.setText(months.get(position).substring(0, 4) + "年" + months.get(position).substring(4, 6) + "月");
                if (position < 3) {
                    textView.setTextColor(getResources().getColor(R.color.main_word_color));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.auxiliary_word_color));
                }
                return convertView;
            }

        };
        // 初始化布局控件
        gv_tweleve_bill.setAdapter(adapter);
        // This runs after the grid's first layout, when its height is known. It records maxHeight,
        // sets the height to 0 so the grid starts collapsed, and removes itself so that it runs
        // only once.
        gv_tweleve_bill.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Integer arithmetic before the float assignment. For example, a grid 40 px tall
                // with 12 months in 3 columns gives 40*12/3 = 160; with 10 months it gives 400/3 =
                // 133, losing the fraction.
                maxHeight = gv_tweleve_bill.getHeight() * months.size() / gv_tweleve_bill.getNumColumns();
                final ViewGroup.LayoutParams params = gv_tweleve_bill.getLayoutParams();
                LogManager.getLogger().e("height:%s", params.height);
                LogManager.getLogger().e("height:%s", gv_tweleve_bill.getHeight());
                params.height = 0;
                gv_tweleve_bill.setLayoutParams(params);

                gv_tweleve_bill.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * @param yearMonth 请求年月，格式：年月yyyyMM 如：201703
     */
    private void showGenerationOfPayData(String yearMonth) {
        // Help-paid statistics for one yyyyMM month. They fill the *_help_paid views and
        // txtUnPayBillInfo.
        String url = NetworkConfig.MONTHLY_BILLING_STATISTICS_HELP_PAID;
        MyOkHttpUtils.get(url, "month", yearMonth, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogManager.getLogger().e("拉取简略账单信息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    LogManager.getLogger().e("账单：response:%s", response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    if ("0".equals(jsonObject.getString("code"))) {
                        LogManager.getLogger().e("请求数据成功");
                        // "data" is turned back into text and parsed again as its own object.
                        JSONObject jsonObject1 = JSON.parseObject(jsonObject.get("data").toString());
                        LogManager.getLogger().e("finish:%s", jsonObject1.getString("finish"));
                        // Counts are shown as raw strings, while amounts below go through mDf.
                        tv_count_bill_finish_help_paid.setText(jsonObject1.getString("finishCnt"));
                        tv_count_bill_received_help_paid.setText(jsonObject1.getString("receiptCnt"));
                        tv_count_bill_unpaid_help_paid.setText(jsonObject1.getString("notPaymentCnt"));

                        tv_count_money_finish_help_paid.setText(mDf.format(jsonObject1.getDoubleValue("finish")));
                        tv_count_money_received_help_paid.setText(mDf.format(jsonObject1.getDoubleValue("receipt")));
                        tv_count_money_unpaid_help_paid.setText(mDf.format(jsonObject1.getDoubleValue("notPayment")));
                        // The summary adds only finished and received, not unpaid. For example,
                        // finishCnt 3, receiptCnt 2, finish 100.5 and receipt 20 give
                        // 共：5单，合计：120.50元. fastjson's getIntValue and getDoubleValue return 0 for
                        // missing keys.
                        txtUnPayBillInfo.setText("共：" + (jsonObject1.getIntValue("finishCnt") + jsonObject1.getIntValue("receiptCnt")) + "单，合计：" + mDf.format(jsonObject1.getDoubleValue("finish") + jsonObject1.getDoubleValue("receipt")) + "元");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 显示本月的简略账单信息
     *
     * @param yearMonth 请求年月，格式：年月yyyyMM 如：201703
     */
    public void showSimpleBillingData(String yearMonth) {
        // Same request and response shape as showGenerationOfPayData, but for freight: it fills
        // the plain count and money views and txtPayBillInfo. Any code other than "0" leaves the
        // views unchanged.
        String url = NetworkConfig.MONTHLY_BILLING_STATISTICS;
        MyOkHttpUtils.get(url, "month", yearMonth, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogManager.getLogger().e("拉取简略账单信息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if ("0".equals(jsonObject.getString("code"))) {
                        LogManager.getLogger().e("请求数据成功");
                        JSONObject jsonObject1 = JSON.parseObject(jsonObject.get("data").toString());
                        LogManager.getLogger().e("finish:%s", jsonObject1.getString("finish"));
                        tv_count_bill_finish.setText(jsonObject1.getString("finishCnt"));
                        tv_count_bill_received.setText(jsonObject1.getString("receiptCnt"));
                        tv_count_bill_unpaid.setText(jsonObject1.getString("notPaymentCnt"));

                        tv_count_money_finish.setText(mDf.format(jsonObject1.getDoubleValue("finish")));
                        tv_count_money_received.setText(mDf.format(jsonObject1.getDoubleValue("receipt")));
                        tv_count_money_unpaid.setText(mDf.format(jsonObject1.getDoubleValue("notPayment")));
                        txtPayBillInfo.setText("共：" + (jsonObject1.getIntValue("finishCnt") + jsonObject1.getIntValue("receiptCnt")) + "单，合计：" + mDf.format(jsonObject1.getDoubleValue("finish") + jsonObject1.getDoubleValue("receipt")) + "元");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }


    @Override
    public void onClick(View v) {
        // The intent is created on every click but is started only when one of the six detail
        // parents was tapped.
        Intent intent = new Intent(context, BillListActivity.class);
        switch (v.getId()) {
            // Toggling needs a network connection. If the grid is still empty, the month list is
            // requested again before the toggle.
            case R.id.ll_billing_twelve:
                LogManager.getLogger().e("maxHeight:%s", maxHeight);
                if (!NetworkTool.isNetworkConnected(context)) {
                    Toast.makeText(context, "没有网络!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (gv_tweleve_bill.getCount() == 0) {
                    LogManager.getLogger().e("没有加载数据，则请求数据");
                    requestData();
                }
                hideOrShowLastTwelveMonth();
                break;
        }

        // After the switch, every click reaches this point; the header matches none of the parents
        // below, so it starts nothing more. The empty check keeps months.get(position) from
        // failing before the list loads.
        if (months.isEmpty()) return;
        // Each branch passes the selected month as the "month" extra and uses its action string to
        // name the category and status.
        if (v == ll_view_details_finish.getParent()) {
            // 运费已完成
            intent.putExtra("month", months.get(position));
            intent.setAction("freight_completed");
            startActivity(intent);
        }
        if (v == ll_view_details_received.getParent()) {
            // 运费已付款
            intent.putExtra("month", months.get(position));
            intent.setAction("freight_paid");
            startActivity(intent);
        }
        if (v == ll_view_details_unpaid.getParent()) {
            // 运费累计未付
            LogManager.getLogger().e("累计未付款");
            intent.putExtra("month", months.get(position));
            intent.setAction("freight_unpaid");
            startActivity(intent);
        }
        if (v == ll_view_details_finish_help_paid.getParent()) {
            // 代付费已完成
            intent.putExtra("month", months.get(position));
            intent.setAction("help_pay_completed");
            startActivity(intent);
        }
        if (v == ll_view_details_received_help_paid.getParent()) {
            // 代付费已付款
            intent.putExtra("month", months.get(position));
            intent.setAction("help_pay_paid");
            startActivity(intent);
        }
        if (v == ll_view_details_unpaid_help_paid.getParent()) {
            // 代付费累计未付
            LogManager.getLogger().e("代付费，累计未付款");
            intent.putExtra("month", months.get(position));
            intent.setAction("help_pay_unpaid");
            startActivity(intent);
        }

    }

    /**
     * 近12个月账单展开或关闭动画
     */
    private void hideOrShowLastTwelveMonth() {
        // The direction comes from the current height: 0 expands to maxHeight, and anything else
        // collapses to 0. If the layout listener has not run yet, maxHeight is 0 and the animation
        // does not change the height.
        if (!isAnimate) {
            final ValueAnimator valueAnimator;
            final ViewGroup.LayoutParams params = gv_tweleve_bill.getLayoutParams();
            if (params.height == 0) {
                valueAnimator = ValueAnimator.ofFloat(0, maxHeight);
            } else {
                valueAnimator = ValueAnimator.ofFloat(maxHeight, 0);
            }
            // The height changes only through the update listener, which writes params.height on
            // each frame for 300 ms.
            valueAnimator.setTarget(gv_tweleve_bill);
            valueAnimator.setDuration(300);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimate = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimate = false;
                }
            });

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //获取当前值
                    Float value = (Float) animation.getAnimatedValue();
                    // Truncates the animated float, so 159.7 becomes 159 px.
                    params.height = value.intValue();
                    gv_tweleve_bill.setLayoutParams(params);
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年M月");
            String format = simpleDateFormat.format(new Date());
            tvMonth.setText(format);
            // 默认有当月账单
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMM");
            String format2 = simpleDateFormat2.format(new Date());
            showSimpleBillingData(format2);
            showGenerationOfPayData(format2);
            position = 0;
            ll_count_unpaid.setVisibility(View.VISIBLE);
            ll_count_unpaid_help_paid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstIn) {
            isFirstIn = false;
        } else {
            if (months.isEmpty()) return;
            showSimpleBillingData(months.get(position));
            showGenerationOfPayData(months.get(position));
        }

    }
}
