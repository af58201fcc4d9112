/*
 * Shows a paged, pull-to-refresh list of the shipper's bills, with a collapsible filter panel and
 * a pay-now action on unpaid rows. createParams turns the filter widgets into one JSON
 * "searchData" parameter that every list request shares. initListData and sendingData fetch page
 * one and replace the list, while onLoadingMore appends the next page, all of them moving
 * mCurrentPage. mBillListEntitys is filled in step with the adapter so row clicks can find their
 * bill. A WeChat payment notification arriving over EventBus between onStart and onStop reloads
 * page one.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.billing_record.BillingDetailsActivity;
import com.ralbero.xyshipper.act_fra.common.Pay;
import com.ralbero.xyshipper.act_fra.order.PayOrderDialog;
import com.ralbero.xyshipper.adapter.BaseAdapterHelper;
import com.ralbero.xyshipper.adapter.QuickAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.base.AppBaseFragment;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillListEntity;
import com.ralbero.xyshipper.entity.RealTotalMoney;
import com.ralbero.xyshipper.entity.SearchData;
import com.ralbero.xyshipper.entity.event.NotificationWXPayBean;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ParseListJson;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * Fragment that owns the bill list, the filter panel and the payment dialog, and keeps the page
 * counter and filter dates as mutable state shared by the request methods.
 */
public class BillChildFragment extends AppBaseFragment {

    @BindView(R.id.rb1) RadioButton rb1;
    @BindView(R.id.rb2) RadioButton rb2;
    @BindView(R.id.rb3) RadioButton rb3;
    @BindView(R.id.weight_min) TextView weight_min;
    @BindView(R.id.weight_max) TextView weight_max;

    /**
     * Bindings created in onCreateView and released in onDestroyView, after which the bound views
     * must not be touched.
     */
    Unbinder unbinder;

    private String mBillNo;
    private QuickAdapter<BillListEntity> mMyListAdapter;
    private PullToRefreshListView pull_refresh_list;
    private ListView mListView;
    /**
     * Next page number to request: reset to 1 before a full reload, set to 2 after a non-empty
     * first page, and incremented after each non-empty appended page.
     */
    private int mCurrentPage = 1;//页数
    /**
     * Mirrors the adapter's items in the same order, because the item click handler reads bills
     * from this list rather than from the adapter.
     */
    private List<BillListEntity> mBillListEntitys = new ArrayList<>();
    private boolean isfirsthttp = true;
    private PayOrderDialog mPayOrderDialog;

    private LinearLayout llScreening;

    /**
     * Set by the height animator's start and end callbacks, so hideOrShow ignores taps while a
     * slide is running.
     */
    private boolean isPlayTheAnimation;//是否正在播放动画

    /**
     * Only the filter header toggles the panel, so any other view routed here does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view == llScreening) {
                hideOrShowScreenView();
            }
        }
    };

    private TextView tvScreeningFrom;
    private TextView tvScreeningTo;

    /**
     * Full height of the filter panel, measured once after the first layout and used as the target
     * when sliding it open.
     */
    private int mSelectionViewHeight;
    private Animation mExpandAnimation;//展开动画
    private Animation mCollapseAnimation;//收缩动画
    /**
     * Tracks only the view-animation pair used by expand and collapse, and is separate from the
     * height-based toggle that hideOrShow uses.
     */
    private boolean mIsExpand = true;//控件当前状态是否展开。


    private ScrollView mScrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bill_child, container, false);
        unbinder = ButterKnife.bind(this, view);
        pull_refresh_list = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        mScrollView = (ScrollView) view.findViewById(R.id.scroll_view);

        llScreening = (LinearLayout)view.findViewById(R.id.llScreening);

        tvScreeningFrom = (TextView)view.findViewById(R.id.tvScreeningFrom);
        tvScreeningTo = (TextView)view.findViewById(R.id.tvScreeningTo);

        llScreening.setOnClickListener(mOnClickListener);

        mListView = pull_refresh_list.getRefreshableView();
        RelativeLayout empty = (RelativeLayout) view.findViewById(R.id.empty);
        // The empty view is shown in place of the list whenever the adapter holds no bills.
        mListView.setEmptyView(empty);
        initData();

        initListView(mListView);
        // BOTH enables pull-down to reload and pull-up to load more, and the refresh listener
        // below tells the two apart by which end is showing.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);

        //第一次默认加载数据
        initListData();

        initExpandView();

        mPayOrderDialog = new PayOrderDialog(getActivity());
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A visible header means a pull-down, so paging restarts at 1; otherwise the pull
                // came from the bottom and the next page is appended.
                if (refreshView.isHeaderShown()) {
                    mCurrentPage = 1;
                    initListData();
                } else {

                    onLoadingMore();
                }
            }
        });

        // Posting defers this until after layout, so getHeight returns the panel's real height.
        // That height is stored as the expanded size, and then the height is set to 0 so the panel
        // starts closed. For example, a measured 600 px later animates from 0 to 600.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mSelectionViewHeight = mScrollView.getHeight();
                ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                layoutParams.height = 0;
                mScrollView.requestLayout();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Subtracting 1 maps the ListView position to the bill index, assuming a single
                // header row sits above the bills.
                intent.putExtra("billNo",mBillListEntitys.get(position-1).getBillNo());
                intent.putExtra("canClick",true);
                intent.setClass(getActivity(), BillingDetailsActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Date picker state, with months zero-based as Calendar and DatePicker use them. They are the
     * values each picker opens on.
     */
    int mFromYear, mFromMonth, mFromDay;
    int mToYear, mToMonth, mToDay;

    /**
     * Sets both date picker starting points to today and clears the shown range, so createParams
     * sends no date filter until both ends are chosen again.
     */
    private void initData(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(new Date().getTime());
        mFromYear = calendar.get(Calendar.YEAR);
        mFromMonth = calendar.get(Calendar.MONTH);
        mFromDay = calendar.get(Calendar.DAY_OF_MONTH);

        mToYear = calendar.get(Calendar.YEAR);
        mToMonth = calendar.get(Calendar.MONTH);
        mToDay = calendar.get(Calendar.DAY_OF_MONTH);

        tvScreeningFrom.setText("");
        tvScreeningTo.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reloads from the page number the caller set (1 in every shown caller) with the current
     * filters. On success it replaces the whole list.
     */
    private void initListData() {
        showLoadingProgress();
        Map<String,String> params = new HashMap<String,String>();

        // A false result means the amount or date range failed validation and a toast was already
        // shown, so the spinner and pull indicator are stopped and no request is sent.
        boolean falg = createParams(params);
        if (!falg) {
            dismissLoadingProgress();
            pull_refresh_list.onRefreshComplete();
            return;
        }
        if(!TextUtil.isEmpty(mBillNo)){
            params.put("billNo",mBillNo);
        }

        params.put("page", "" + mCurrentPage);
        MyOkHttpUtils.post(NetworkConfig.ORDER_SHIPPER_BILL_LIST, params, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ThrowableExtension.printStackTrace(e);
                toast("拉取列表失败");
                dismissLoadingProgress();
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoadingProgress();
                    pull_refresh_list.onRefreshComplete();


                    LogManager.getLogger().e("订单处理：%s", response);

                    if (response != null && response.length() > 0) {
                        JSONObject object = JSON.parseObject(response);
                        // A code other than "0" is a failure. A statusCode of "403" hands off to
                        // onCookieExpired and skips the failure toast.
                        if (!"0".equals(object.getString("code"))) {
                            if ("403".equals(object.getString("statusCode"))) {
                                onCookieExpired();
                                return;
                            } else {
                                toast("拉取列表失败");
                            }
                        } else {

                            // Both the backing list and the adapter are cleared together so row
                            // positions keep matching mBillListEntitys.
                            mBillListEntitys.clear();
                            mMyListAdapter.clear();

                            List<BillListEntity> list = ParseListJson.instance().readBillDataEntity(object).getList();
                            if (list != null && list.size() > 0) {
                                mBillListEntitys.addAll(list);
                                mMyListAdapter.addAll(list);
                                // Page 1 is loaded, so the next pull-up asks for page 2. An empty
                                // result leaves the counter where the caller put it.
                                mCurrentPage = 2;
                            }
                        }
                    } else {
                        toast("拉取列表失败");
                    }
                } catch (Throwable e) {
                    mMyListAdapter.notifyDataSetChanged();
                    LogManager.getLogger().e("订单异常：%s", e);
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }


    /**
     * Requests page mCurrentPage with the same filters and appends the result. For example, after
     * a first load the counter is 2: a non-empty page 2 is appended and the counter becomes 3.
     */
    private void onLoadingMore() {
        showLoadingProgress();
        Map<String,String> params = new HashMap<String,String>();

        boolean falg = createParams(params);
        if (!falg) {
            dismissLoadingProgress();
            pull_refresh_list.onRefreshComplete();
            return;
        }
        if(!TextUtil.isEmpty(mBillNo)){
            params.put("billNo",mBillNo);
        }

        params.put("page", "" + mCurrentPage);
        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_BILL_LIST, params, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ThrowableExtension.printStackTrace(e);
                toast("拉取列表失败");
                dismissLoadingProgress();
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoadingProgress();
                    pull_refresh_list.onRefreshComplete();
                    JSONObject object = JSON.parseObject(response);
                    if (!"0".equals(object.getString("code"))) {
                        if ("403".equals(object.getString("statusCode"))) {
                            onCookieExpired();
                            return;
                        } else {
                            toast("拉取列表失败");
                        }
                    } else {
                        List<BillListEntity> list = ParseListJson.instance().readBillDataEntity(object).getList();
                        // An empty page leaves mCurrentPage unchanged, so the next pull-up asks
                        // for the same page again.
                        if (list != null && list.size() > 0) {
                            mBillListEntitys.addAll(list);
                            mMyListAdapter.addAll(list);
                            mCurrentPage += 1;

                        }
                    }

                    if (response != null && response.length() > 0) {

                    } else {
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
     * Binds each bill row and installs the adapter that the request callbacks fill.
     */
    private void initListView(ListView listView) {
        mMyListAdapter = new QuickAdapter<BillListEntity>(getActivity(), R.layout.list_item_bill) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BillListEntity bill) {
                if (bill != null) {

                    helper.setText(R.id.bill_no, bill.getBillNo());
                    helper.setText(R.id.bill_fee, bill.getRealTotalMoney() + "");
                    helper.setText(R.id.bill_time, TimeTools.milliSecondsToDate(bill.getCreateTime()));
                    helper.setText(R.id.bill_status, bill.getReceiptAndPaymentStatus() + "");
                    // Only the two unpaid-state strings show the pay button, and the match is on
                    // the exact status text the server returns.
                    if ("未付款".equals(bill.getReceiptAndPaymentStatus()) || "付款中".equals(bill.getReceiptAndPaymentStatus())) {
                        helper.setVisible(R.id.tv_pay_now, true);
                    } else {
                        helper.setVisible(R.id.tv_pay_now, false);
                    }
                    // The listener is set again on every bind because rows are reused, and each
                    // one captures the bill of the row being drawn.
                    helper.setOnClickListener(R.id.tv_pay_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog gets freightPay as its payment handler and this bill's
                            // number as the order to pay.
                            mPayOrderDialog.setPay(freightPay, bill.getBillNo());
                            mPayOrderDialog.show();
                        }
                    });

                }
            }

            @Override
            protected void convert(BaseAdapterHelper helper, BillListEntity item, int position) {
            }
        };
        listView.setAdapter(mMyListAdapter);
    }

    /**
     * 收起或展开筛选view
     */
    public void hideOrShowScreenView() {
        // Toggles the filter panel between height 0 and the measured height. If that measurement
        // has not happened yet, the open target is 0.
        hideOrShow(mScrollView, 0, mSelectionViewHeight);
    }

    /**
     * 收起或展开view
     *
     * @param hideOrShowView  需要展开或收起的View
     * @param collapsedHeight View的收起尺寸
     * @param expandedHeight  View的展开尺寸
     */
    private void hideOrShow(View hideOrShowView, float collapsedHeight, float expandedHeight) {
        // Taps during a running slide are dropped, so each slide finishes before the direction can
        // change.
        if (isPlayTheAnimation) return;

        final View showView = hideOrShowView;
        final ViewGroup.LayoutParams layoutParams = showView.getLayoutParams();

        ValueAnimator animator = null;
        // The direction is chosen only from whether the current height is exactly 0: a closed
        // panel slides open, and any other height slides closed.
        if (layoutParams.height == 0)
            animator = ValueAnimator.ofFloat(collapsedHeight, expandedHeight);
        else
            animator = ValueAnimator.ofFloat(expandedHeight, collapsedHeight);

        showView.setVisibility(View.VISIBLE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated float, cut to an int, into the layout height. For
                // example, 0 to 600 over 500 ms passes through about 300 near the middle.
                float h = (float) animation.getAnimatedValue();
                layoutParams.height = (int) h;
                showView.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isPlayTheAnimation = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isPlayTheAnimation = true;
            }
        });
        animator.setDuration(500);
        animator.start();

    }

    /**
     * Loads the expand and collapse view animations. Expand makes the panel visible as it starts,
     * and collapse hides it with GONE once it ends.
     */
    private void initExpandView() {
        mExpandAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        mCollapseAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                mScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * Acts only when the panel is marked expanded. clearAnimation cancels any running animation
     * before the collapse starts.
     */
    private void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            mScrollView.clearAnimation();
            mScrollView.startAnimation(mCollapseAnimation);
        }
    }

    /**
     * The mirror of collapse: it runs only from the collapsed state and restarts cleanly through
     * clearAnimation.
     */
    private void expand() {
        if (!mIsExpand) {
            mIsExpand = true;
            mScrollView.clearAnimation();
            mScrollView.startAnimation(mExpandAnimation);
        }
    }

    private boolean isExpand() {
        return mIsExpand;
    }

    private static final int CANCEL_REASON = 0x149;


    /**
     * Writes the picked start date as zero-padded yyyy-MM-dd text, which createParams later
     * parses, and remembers it as the picker's next starting point.
     */
    private DatePickerDialog.OnDateSetListener mFromdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            String day = dayOfMonth<10 ? "0" + dayOfMonth + "" : dayOfMonth + "";
            // DatePicker months are zero-based, so month 8 is shown as "09", and day 5 is padded
            // to "05".
            String m = (month+1)<10 ? "0" + (month+1) + "" : (month+1) + "";
            tvScreeningFrom.setText(year + "-" + m + "-" + day);

            mFromYear = year;
            mFromMonth = month;
            mFromDay = dayOfMonth;

        }
    };

    /**
     * Same formatting as the start-date listener, applied to the end of the range.
     */
    private DatePickerDialog.OnDateSetListener mTodateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            String day = dayOfMonth<10 ? "0" + dayOfMonth + "" : dayOfMonth + "";
            String m = (month+1)<10 ? "0" + (month+1) + "" : (month+1) + "";
            tvScreeningTo.setText(year + "-" + m + "-" + day);

            mToYear = year;
            mToMonth = month;
            mToDay = dayOfMonth;
        }
    };

    @OnClick({R.id.btn_weight_confirm, R.id.btn_weight_reset,R.id.tvScreeningFrom,R.id.tvScreeningTo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset clears every filter widget but sends no request; the list keeps its current
            // contents until the next load or confirm.
            case R.id.btn_weight_reset:
                initData();
                weight_min.setText("");
                weight_max.setText("");
                rb1.setChecked(false);
                rb2.setChecked(false);
                rb3.setChecked(false);
                break;
            case R.id.btn_weight_confirm:
                sendingData();
                break;
            case R.id.tvScreeningFrom:
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),mFromdateListener, mFromYear, mFromMonth, mFromDay);
                // Both pickers cap the selectable date at the current moment, so no future date
                // can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;
            case R.id.tvScreeningTo:
                DatePickerDialog toDatePickerDialog = new DatePickerDialog(getActivity(),mTodateListener, mToYear, mToMonth, mToDay);
                toDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                toDatePickerDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Applies the filters from the confirm button. It restarts paging at 1, replaces the list, and
     * then closes the panel on success.
     */
    private void sendingData() {

        final Map<String, String> params = new HashMap<String, String>();
        boolean falg = createParams(params);
        if (!falg) {
            // Validation already showed its toast, so the request is skipped and the panel stays
            // open for correction.
            return;
        }

        mCurrentPage = 1;

        params.put("page", "" + mCurrentPage);

        MyOkHttpUtils.post(NetworkConfig.ORDER_SHIPPER_BILL_LIST, params, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ThrowableExtension.printStackTrace(e);
                toast("拉取列表失败");
                dismissLoadingProgress();
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoadingProgress();
                    pull_refresh_list.onRefreshComplete();


                    LogManager.getLogger().e("订单处理：%s", response);

                    if (response != null && response.length() > 0) {
                        JSONObject object = JSON.parseObject(response);
                        if (!"0".equals(object.getString("code"))) {
                            if ("403".equals(object.getString("statusCode"))) {
                                onCookieExpired();
                                return;
                            } else {
                                toast("拉取列表失败");
                            }
                        } else {

                            mBillListEntitys.clear();
                            mMyListAdapter.clear();

                            List<BillListEntity> list = ParseListJson.instance().readBillDataEntity(object).getList();
                            if (list != null && list.size() > 0) {
                                mBillListEntitys.addAll(list);
                                mMyListAdapter.addAll(list);
                                mCurrentPage = 2;
                            }
                            // Confirm is pressed from the open panel, so this toggle slides it
                            // closed once the filtered list has been shown.
                            hideOrShowScreenView();
                        }
                    } else {
                        toast("拉取列表失败");
                    }
                } catch (Throwable e) {
                    mMyListAdapter.notifyDataSetChanged();
                    LogManager.getLogger().e("订单异常：%s", e);
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

    }

    /**
     * Builds the searchData JSON from the status buttons, amount range, date range and bill
     * number. It returns false after showing a toast when a range is reversed, and callers must
     * then not send a request.
     */
    private boolean createParams(Map<String, String> params) {

        SearchData searchData = new SearchData();

        int receiptAndPaymentStatus = -1;
        // The first checked button wins: rb1 sends 0, rb2 sends 1, rb3 sends 2. With none checked
        // the value stays -1 and no status is sent.
        if(rb1.isChecked()){
            receiptAndPaymentStatus = 0;
        }else if(rb2.isChecked()){
            receiptAndPaymentStatus = 1;
        }else if(rb3.isChecked()){
            receiptAndPaymentStatus = 2;
        }

        if(receiptAndPaymentStatus!=-1){
            searchData.setReceiptAndPaymentStatus(receiptAndPaymentStatus);
        }

        //金额下限上限
        String minWeight = weight_min.getText().toString();
        String maxWeight = weight_max.getText().toString();
        // The amount range is sent only when both bounds are filled, so a single bound is ignored.
        if (!TextUtil.isEmpty(minWeight) && !TextUtil.isEmpty(maxWeight)) {

            // The bounds are compared as integers, so "5" to "20" passes even though "5" sorts
            // after "20" as text.
            if (Integer.parseInt(minWeight) > Integer.parseInt(maxWeight)) {
                ToastTools.showToast("最小金额不能比最大金额大。");
                return false;
            }
            RealTotalMoney realTotalMoney = new RealTotalMoney();
            realTotalMoney.setType(0);
            realTotalMoney.setStart(minWeight);
            realTotalMoney.setEnd(maxWeight);

            searchData.setRealTotalMoney(realTotalMoney);
        }

        //时间区间
        String from = tvScreeningFrom.getText().toString();
        String to = tvScreeningTo.getText().toString();

        // As with amounts, the date range is used only when both ends have been picked.
        if (!TextUtil.isEmpty(from) && !TextUtil.isEmpty(to)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmm");
            try{
                List<Long> list = new ArrayList<>();
                // Dashes are removed from the yyyy-MM-dd text and "0000" fills the hour and minute
                // fields, giving the start of the chosen day in milliseconds.
                long fromLong = format.parse(from.replace("-","")+"0000").getTime();
                long toLong = format.parse(to.replace("-","")+"0000").getTime();
                // Equal days pass, so a single-day range is allowed.
                if(fromLong>toLong){
                    ToastTools.showToast("开始时间不能比结束时间晚。");
                    return false;
                }
                list.add(fromLong);
                list.add(toLong);
                searchData.setCreateTime(list);
            }catch (ParseException e){
                ThrowableExtension.printStackTrace(e);
            }
        }
        if(!TextUtil.isEmpty(mBillNo)){
            searchData.setBillNo(mBillNo);
        }
        String searchDataString = ParseListJson.instance().parseSearchData(searchData);
        params.put("searchData", searchDataString);
        return true;
    }

    /**
     * Payment callbacks given to the pay dialog. The Alipay path does nothing, and the WeChat path
     * fetches signed payment fields for the bill and passes them to the WeChat SDK.
     */
    private Pay freightPay = new Pay() {
        @Override
        public void aliPay() {

        }

        @Override
        public void wechatPay(String orderNo) {
            // An empty bill number stops the payment before any request, with an error toast.
            if (TextUtils.isEmpty(orderNo)) {
                ToastTools.showToastError(69, "订单异常", new Exception("orderNo为空"));
                return;
            }
            MyOkHttpUtils.get(NetworkConfig.WECHAT_PAY, "billNo", orderNo,
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogManager.getLogger().e("支付:%s", e);
                            ToastTools.showToastError(70, "支付异常", e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogManager.getLogger().e("支付:%s", response);
                                JSONObject ob = JSON.parseObject(response);
                                String code = ob.getString(
                                        "code");
                                String statusCode = ob.getString("statusCode");
                                // The payment fields are read only when code is "0". A "403"
                                // status sends the hosting activity to its cookie-expired
                                // handling, and anything else shows a failure toast.
                                if ("0".equals(code)) {
                                    JSONObject data = ob.getJSONObject(
                                            "data");
                                    String appid = data.getString("appid");
                                    String noncestr = data.getString("noncestr");
                                    String packageId = data.getString("package");
                                    String partnerid = data.getString("partnerid");
                                    String prepayid = data.getString("prepayid");
                                    String timestamp = data.getString("timestamp");
                                    String sign = data.getString("sign");
                                    // All listed fields must be non-empty; otherwise the payment
                                    // stops with an error toast that includes the whole response.
                                    if (TextUtil.isEmpty(appid,
                                            noncestr,
                                            packageId,
                                            partnerid,
                                            timestamp,
                                            sign)) {
                                        ToastTools.showToastError(72, "支付异常",
                                                new Exception("支付时，有参数为空:" + ob));
                                        return;
                                    }
                                    // Registers the server-supplied app id with the WeChat API,
                                    // then sends a PayReq built from the fields returned for this
                                    // bill.
                                    IWXAPI msgApi = WXAPIFactory.createWXAPI(context,
                                            appid,
                                            false);
                                    msgApi.registerApp(appid);
                                    PayReq request = new PayReq();
                                    request.appId = appid;
                                    request.partnerId = partnerid;
                                    request.prepayId = prepayid;
                                    request.packageValue = packageId;
                                    request.nonceStr = noncestr;
                                    request.timeStamp = timestamp;
                                    request.sign = sign;
                                    msgApi.sendReq(request);

                                } else if ("403".equals(statusCode)) {
                                    ((AppBaseActivity)context).onCookieExpired();
                                } else {
                                    ToastTools.showToast("支付失败");
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                                ToastTools.showToastError(71, "支付异常", e);
                            }
                        }
                    });
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes only while the fragment is started. Pairing this with onStop keeps
        // registration single, since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationWXPayBean notificationWXPayBean) {
        mCurrentPage = 1;
        initListData();
    }
}
