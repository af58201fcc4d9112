/*
 * Shows a paged list of bill fee records from the BILL_COST_INFO endpoint, filtered by the status
 * type and cost type passed in the launching intent. Optional filters are an accrual basis number
 * and bill number from the intent, plus an amount range and creation date range typed into a
 * collapsible screening panel. initViews binds views, sets the title, builds the adapter, clears
 * the date fields and loads page 1. Pull-down reloads page 1 through initListData, pull-up appends
 * the next page through onLoadingMore, and the panel's confirm button reloads through sendingData.
 * All three build their filter with createParams, which can cancel the request.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.billing_record.BillingDetailsActivity;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.adapter.BaseAdapterHelper;
import com.ralbero.xyshipper.adapter.QuickAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillFeeGoods;
import com.ralbero.xyshipper.entity.BillFeeDataEntity;
import com.ralbero.xyshipper.entity.BillFeeListEntity;
import com.ralbero.xyshipper.entity.BillListEntity;
import com.ralbero.xyshipper.entity.SearchData;
import com.ralbero.xyshipper.entity.TotalMoney;
import com.ralbero.xyshipper.ui.AnimationListLoadProgress;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ParseListJson;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;
import com.ralbero.xyshipper.utils.UITools;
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
import com.ralbero.xyshipper.engine.NetworkConfig;

public class BillAllActivity extends AppBaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pull_refresh_list;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    /**
     * Created in initViews and used only by the show and dismiss overrides below, which check its
     * showing state before acting.
     */
    public AnimationListLoadProgress loadingProgress;
    @BindView(R.id.llScreening)
    LinearLayout llScreening;
    /**
     * Natural height of the screening panel, captured once after the first layout. It stays 0
     * until then, so a toggle before that point animates from 0 to 0.
     */
    private int mSelectionViewHeight;
    private ListView mListView;
    private QuickAdapter mMyListAdapter;
    /**
     * Next page to request. A fresh load that returns rows sets it to 2, and each non-empty append
     * adds 1. An empty result leaves it unchanged.
     */
    private int mCurrentPage = 1;// 当前页数
    /**
     * Kept in step with the adapter: it is cleared and appended at the same points as
     * mMyListAdapter.
     */
    private List<BillFeeListEntity> mBillListEntitys = new ArrayList<>();
    /**
     * Both types default to -1 when the intent lacks the extra. That value matches no case in
     * initTitle but is still sent to the server as the string "-1".
     */
    private int mStatusType;
    private int mCostType;
    private int clickPosition;

    @Override
    protected void initVariables() {
        mStatusType = getIntent().getIntExtra("statusType", -1);
        mCostType = getIntent().getIntExtra("costType", -1);
        mAccrualBasisNo = getIntent().getStringExtra("accrualBasisNo");
        mBillNo = getIntent().getStringExtra("billNo");
        // Defaults to false, so order and bill numbers in the rows become tappable links only when
        // the caller opts in.
        canClick = getIntent().getBooleanExtra("canClick", false);
    }

    /**
     * These two values are added to the search filter only when non-empty. They are fixed for the
     * life of the screen because only initVariables sets them.
     */
    private String mAccrualBasisNo;
    private String mBillNo;
    private boolean canClick;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so every @BindView field resolves.
        // initData later writes to tvScreeningFrom and tvScreeningTo, so binding must come first.
        setContentView(R.layout.activity_bill_all);
        ButterKnife.bind(this);
        loadingProgress = new AnimationListLoadProgress(context);
        // The pull-to-refresh widget wraps a plain ListView. The adapter and the empty view are
        // attached to that inner list.
        mListView = pull_refresh_list.getRefreshableView();
        RelativeLayout mEmptyView = (RelativeLayout) findViewById(R.id.empty);
        llScreening.setOnClickListener(mOnClickListener);
        // 空数据的提示内容的View组件
        mListView.setEmptyView(mEmptyView);
        initTitle();
        // 初始化列表
        initListView(mListView);
        // BOTH enables pull-down and pull-up. The listener below tells them apart with
        // isHeaderShown.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
        // initData runs before the first load so both date fields are empty. createParams then
        // skips the date filter for the initial request.
        initData();
        initListData();
        pull_refresh_list
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Header shown means pull-down, so paging restarts at 1 and the list is
                        // replaced. Otherwise the footer was pulled and the next page is appended.
                        if (refreshView.isHeaderShown()) {
                            mCurrentPage = 1;
                            initListData();
                        } else {
                            onLoadingMore();
                        }
                    }

                });
        // The posted runnable runs after the first layout pass, so getHeight returns the panel's
        // full measured height. The code saves that height as the expand target, then sets the
        // height to 0 so the panel starts hidden.
        mScrollView.post(new Runnable() {

            @Override
            public void run() {
                mSelectionViewHeight = mScrollView.getHeight();
                mScrollView.getLayoutParams().height = 0;
                mScrollView.requestLayout();
            }
        });
    }

    /**
     * The title depends on both types. Cost type 1 knows statuses 1 to 4, while cost type 2 has no
     * case for status 1. Any unmatched pair, for example cost 2 with status 1, leaves the layout's
     * default title in place.
     */
    private void initTitle() {
        switch (mCostType) {
            case 1:
                switch (mStatusType) {
                    case 1:
                        titleBar.setTitle(R.string.bill_unpaid);
                        break;
                    case 2:
                        titleBar.setTitle(R.string.order_finished);
                        break;
                    case 3:
                        titleBar.setTitle(R.string.bill_paiding);
                        break;
                    case 4:
                        titleBar.setTitle(R.string.bill_paid);
                        break;
                }
                break;
            case 2:
                switch (mStatusType) {
                    case 2:
                        titleBar.setTitle(R.string.order_finished);
                        break;
                    case 3:
                        titleBar.setTitle(R.string.bill_paiding);
                        break;
                    case 4:
                        titleBar.setTitle(R.string.bill_paid);
                        break;
                }
                break;
        }

    }

    /**
     * Replaces the list with the page in mCurrentPage using a POST. Callers set that page to 1
     * before a pull-down, and it is still at its initial 1 on the first load.
     */
    private void initListData() {
        Map<String, String> stringMap = new HashMap<>();
        // createParams returns false after showing a toast when a range is invalid. The request is
        // then never sent and the list is left as it was.
        if (!createParams(stringMap)) {
            return;
        }
        stringMap.put("page", mCurrentPage + "");
        stringMap.put("statusType", mStatusType + "");
        stringMap.put("costType", mCostType + "");
        MyOkHttpUtils.post(NetworkConfig.BILL_COST_INFO, stringMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                toast("拉取列表失败");
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    // The refresh indicator is stopped first so the spinner ends even if the
                    // method returns early or throws below.
                    pull_refresh_list.onRefreshComplete();
                    LogManager.getLogger().e("订单处理：%s", s);
                    if (s == null || s.length() <= 0) {
                        toast("拉取列表失败");
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(s);
                    String code = jsonObject.getString("code");
                    // Success is signalled by a "code" of "0". A response without a code field
                    // leaves code null, so equals throws and the catch block below takes over.
                    if (code.equals("0")) {
                        // Both the adapter and the mirror list are cleared before adding, so the
                        // new page 1 replaces the old rows instead of following them.
                        mBillListEntitys.clear();
                        mMyListAdapter.clear();
                        BillFeeDataEntity detailEntity = ParseListJson
                                .instance().readBillFeeDataEntity(jsonObject);
                        List<BillFeeListEntity> carriersList = detailEntity
                                .getList();
                        if (carriersList != null && carriersList.size() > 0) {
                            mBillListEntitys.addAll(carriersList);
                            mMyListAdapter.addAll(carriersList);
                            // Page 1 is now shown, so the next pull-up asks for page 2. An empty
                            // result keeps the current value.
                            mCurrentPage = 2;
                        }
                    } else if ("403".equals(jsonObject.getString("statusCode"))) {
                        onCookieExpired();
                    } else {
                        toast("拉取列表失败");
                    }
                } catch (Throwable e) {
                    mMyListAdapter.notifyDataSetChanged();
                    LogManager.getLogger().e("订单异常：%s", e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends the page in mCurrentPage using a GET with the same filter parameters as a reload.
     * The counter moves only when rows arrive: after page 1 it is 2, ten rows from page 2 make it
     * 3, and an empty reply leaves it at 3 so the next pull-up asks again.
     */
    private void onLoadingMore() {
        Map<String, String> params = new HashMap<>();
        if (!createParams(params)) {
            return;
        }
        params.put("page", mCurrentPage + "");
        params.put("statusType", mStatusType + "");
        params.put("costType", mCostType + "");
        MyOkHttpUtils.get(NetworkConfig.BILL_COST_INFO, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                toast("拉取列表失败");
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    // Stops the footer spinner before parsing so it clears on every outcome,
                    // including the exception path.
                    pull_refresh_list.onRefreshComplete();
                    JSONObject jsonObject = JSON.parseObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        BillFeeDataEntity listEntity = ParseListJson.instance()
                                .readBillFeeDataEntity(jsonObject);
                        List<BillFeeListEntity> carriersList = listEntity
                                .getList();
                        if (carriersList != null && carriersList.size() > 0) {
                            mBillListEntitys.addAll(carriersList);
                            // The counter is raised before the rows are added to the adapter. Both
                            // happen only inside the non-empty branch.
                            mCurrentPage++;
                            mMyListAdapter.addAll(carriersList);
                        }
                    } else if ("403".equals(jsonObject.getString("statusCode"))) {
                        onCookieExpired();
                    } else {
                        toast("拉取列表失败");
                    }
                    if (s == null || s.length() <= 0) {
                        toast("拉取列表失败");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the row adapter. Each row shows the bill's text fields, optional links and a nested
     * list of goods.
     */
    private void initListView(ListView mListView) {
        mMyListAdapter = new QuickAdapter<BillFeeListEntity>(this,
                R.layout.item_bill_all) {

            @Override
            protected void convert(BaseAdapterHelper helper, BillFeeListEntity item) {
                final BillFeeListEntity bill = item;
                if (bill != null) {
                    helper.setText(R.id.carrier, item.getCarrier());
                    helper.setText(R.id.accrualBasisNo, item.getAccrualBasisNo());
                    helper.setText(R.id.orderNo, item.getOrderNo());
                    helper.setText(R.id.billNo, item.getBillNo());
                    helper.setText(R.id.totalMoney, item.getTotalMoney() + "");
                    // createTime is converted through TimeTools.milliSecondsToDate before display.
                    helper.setText(R.id.time, TimeTools.milliSecondsToDate(item.getCreateTime()));
                    helper.setText(R.id.list_loader, item.getPickupDrop());
                    helper.setText(R.id.list_from_city, item.getCityFrom());
                    helper.setText(R.id.list_from_district, item.getDistrictFrom());
                    helper.setText(R.id.list_to_district, item.getDistrictTo());
                    helper.setText(R.id.list_to_city, item.getCityTo());
                    helper.setText(R.id.subject, item.getSubject());
                    // Links are wired only when the intent allowed clicks and the number is
                    // non-empty. Each link gets the highlight colour and a click that opens the
                    // matching detail screen.
                    if (canClick) {
                        if (!TextUtil.isEmpty(item.getOrderNo())) {
                            helper.setTextColorRes(R.id.orderNo, R.color.color_0DB789);
                            helper.setOnClickListener(R.id.orderNo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    // The order number travels under the "_id" extra, which is the
                                    // key PersonalOrderDetailsActivity receives here.
                                    intent.putExtra("_id", item.getOrderNo());
                                    intent.setClass(context, PersonalOrderDetailsActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (!TextUtil.isEmpty(item.getBillNo())) {
                            helper.setTextColorRes(R.id.billNo, R.color.color_0DB789);
                            helper.setOnClickListener(R.id.billNo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    // The bill number is passed under "billNo" to
                                    // BillingDetailsActivity.
                                    intent.putExtra("billNo", item.getBillNo());
                                    intent.setClass(context, BillingDetailsActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    helper.setText(R.id.receiptAndPaymentStatus, item.getReceiptAndPaymentStatus() + "");
                    // Each bind creates a fresh goods adapter for this row's inner list. The inner
                    // adapter's item shows a goods name and its info text.
                    ListView listView = (ListView) helper.getView(R.id.listGoodsInfo);
                    QuickAdapter<BillFeeGoods> arrayAdapter = new QuickAdapter<BillFeeGoods>(BillAllActivity.this,
                            R.layout.item_bill_goods) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, BillFeeGoods item) {
                            BillFeeGoods feeGoods = item;
                            if (feeGoods != null) {
                                helper.setText(R.id.tv_goods_name, feeGoods.getGoodsName());
                                helper.setText(R.id.list_weight, feeGoods.getInfo());
                            }
                        }

                        protected void convert(BaseAdapterHelper helper, BillListEntity entity, int position) {
                        }
                    };
                    List<BillFeeGoods> feeGoods = item.getGoods();
                    arrayAdapter.addAll(feeGoods);
                    listView.setAdapter(arrayAdapter);
                    // Called after the inner adapter is filled and attached, so it works on the
                    // row's final goods list.
                    UITools.fitListviewHeight(arrayAdapter, listView);
                }
            }

            protected void convert(BaseAdapterHelper helper, BillListEntity entity, int position) {
            }
        };
        mListView.setAdapter(mMyListAdapter);
    }

    @Override
    public void showLoadingProgress() {
        // Shows the dialog only if it is not already visible and the activity is not finishing.
        // This avoids a second show and a show on a closing window.
        if (!loadingProgress.isShowing() && !isFinishing()) {
            loadingProgress.show();
        }
    }

    @Override
    public void dismissLoadingProgress() {
        // Dismisses only a visible dialog on a live activity, so calling it when nothing is shown
        // does nothing.
        if (loadingProgress.isShowing() && !isFinishing()) {
            loadingProgress.dismiss();
        }
    }

    /**
     * Only llScreening is given this listener in initViews, so the single branch covers every
     * click it receives.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == llScreening) {
                hideOrShowScreenView();
            }
        }
    };

    public void hideOrShowScreenView() {
        // Toggles the panel between zero and its measured height. hideOrShow picks the direction
        // from the panel's current height.
        hideOrShow(mScrollView, 0, mSelectionViewHeight);
    }

    /**
     * Set when a height animation starts and cleared when it ends. While it is set, further toggle
     * requests are ignored, so a toggle always begins from fully open or fully closed.
     */
    private boolean isPlayTheAnimation;

    private void hideOrShow(final View view, float startValue, float endValue) { // 直接改变高度的值
        if (isPlayTheAnimation) {// 如果在播放则结束
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        ValueAnimator anim;
        // A height of 0 means collapsed, so the animation runs from startValue to endValue to
        // open. Otherwise it runs in reverse. With a measured height of 600 this is 0 to 600 when
        // closed and 600 to 0 when open.
        if (params.height == 0) {
            anim = ValueAnimator.ofFloat(startValue, endValue);
        } else {
            anim = ValueAnimator.ofFloat(endValue, startValue);
        }
        // The panel is made visible before animating so it appears while it grows.
        view.setVisibility(View.VISIBLE);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                // 动态给view设置布局
                params.height = (int) value;
                view.setLayoutParams(params);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isPlayTheAnimation = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isPlayTheAnimation = true;
            }
        });
        // Each open or close takes 500 milliseconds.
        anim.setDuration(500);
        anim.start();
    }

    private Animation mExpandAnimation;// 展开赛选
    private Animation mCollapseAnimation;// 收起赛选
    private boolean mIsExpand = true;// 默认展开搜索框

    private void initExpandView() {
        //展开赛选
        mExpandAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 收起赛选
        mCollapseAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.collapse);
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
     * 收起
     **/
    private void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            mScrollView.clearAnimation();
            mScrollView.startAnimation(mCollapseAnimation);
        }
    }

    /**
     * 展开
     **/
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

    /**
     * Resets both date pickers' starting point to today, using the zero-based Calendar.MONTH that
     * DatePickerDialog also expects. Clearing the two date fields is what turns the date filter
     * off in createParams.
     */
    private void initData() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        mFromYear = mToYear = c.get(Calendar.YEAR);
        mFromMonth = mToMonth = c.get(Calendar.MONTH);
        mFromDay = mToDay = c.get(Calendar.DAY_OF_MONTH);
        tvScreeningFrom.setText("");
        tvScreeningTo.setText("");
    }

    @BindView(R.id.tvScreeningFrom)
    TextView tvScreeningFrom;
    @BindView(R.id.tvScreeningTo)
    TextView tvScreeningTo;
    @BindView(R.id.weight_min)
    TextView weight_min;
    @BindView(R.id.weight_max)
    TextView weight_max;

    /**
     * Confirm runs a filtered reload. Reset clears the dates and amounts but sends no request. The
     * two date fields open pickers that start at the last chosen date.
     */
    @OnClick({R.id.btn_weight_confirm, R.id.btn_weight_reset, R.id.tvScreeningFrom, R.id.tvScreeningTo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_weight_confirm:
                sendingData();
                break;
            case R.id.btn_weight_reset:
                initData();
                weight_min.setText("");
                weight_max.setText("");
                break;
            case R.id.tvScreeningFrom:
                DatePickerDialog fromDateDialog = new DatePickerDialog(this,
                        mFromdateListener, mFromYear, mFromMonth, mFromDay);
                // The picker's latest date is set to the current time, so days after today cannot
                // be chosen as a range start.
                fromDateDialog.getDatePicker().setMaxDate(new Date().getTime());
                fromDateDialog.show();
                break;
            case R.id.tvScreeningTo:
                DatePickerDialog fromToDialog = new DatePickerDialog(this,
                        mTodateListener, mToYear, mToMonth, mToDay);
                // The same limit applies to the range end, so neither end of the range can be in
                // the future.
                fromToDialog.getDatePicker().setMaxDate(new Date().getTime());
                fromToDialog.show();
                break;
        }
    }

    /**
     * Last picked start date, with the month zero-based as the picker returns it. It seeds the
     * next start picker and is reset to today by initData.
     */
    int mFromYear, mFromMonth, mFromDay;
    private DatePickerDialog.OnDateSetListener mFromdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The day and month are zero-padded to two digits, and the month is shifted from
            // zero-based to one-based. Picking the third month and fifth day shows "03" and "05",
            // giving the yyyy-MM-dd text that createParams parses.
            String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
            int month = monthOfYear + 1;
            String detectMonth = month < 10 ? "0" + month : "" + month;
            tvScreeningFrom.setText(year + "-" + detectMonth + "-" + day);
            mFromYear = year;
            // The raw zero-based month is stored, not the shifted one, because it feeds straight
            // back into DatePickerDialog.
            mFromMonth = monthOfYear;
            mFromDay = dayOfMonth;
        }
    };

    /**
     * Last picked end date, kept the same way as the start fields and used to seed the end picker.
     */
    int mToYear, mToMonth, mToDay;
    private DatePickerDialog.OnDateSetListener mTodateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
            int month = monthOfYear + 1;
            String detectMonth = month < 10 ? "0" + month : "" + month;
            tvScreeningTo.setText(year + "-" + detectMonth + "-" + day);
            mToYear = year;
            mToMonth = monthOfYear;
            mToDay = dayOfMonth;
        }
    };

    /**
     * Runs when the panel's confirm button is pressed. Like initListData it replaces the list with
     * page 1, but it also dismisses the loading dialog and closes the panel after a successful
     * reply.
     */
    private void sendingData() {
        Map<String, String> stringMap = new HashMap<>();
        if (!createParams(stringMap)) {
            return;
        }
        // The page is reset only after createParams succeeds, so a rejected range leaves paging
        // where it was.
        mCurrentPage = 1;
        stringMap.put("page", mCurrentPage + "");
        stringMap.put("statusType", mStatusType + "");
        stringMap.put("costType", mCostType + "");
        MyOkHttpUtils.post(NetworkConfig.BILL_COST_INFO, stringMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                toast("拉取列表失败");
                dismissLoadingProgress();
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    dismissLoadingProgress();
                    pull_refresh_list.onRefreshComplete();
                    LogManager.getLogger().e("订单处理：%s", s);
                    if (s == null || s.length() <= 0) {
                        toast("拉取列表失败");
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        mBillListEntitys.clear();
                        mMyListAdapter.clear();
                        BillFeeDataEntity detailEntity = ParseListJson
                                .instance().readBillFeeDataEntity(jsonObject);
                        List<BillFeeListEntity> carriersList = detailEntity
                                .getList();
                        if (carriersList != null && carriersList.size() > 0) {
                            mBillListEntitys.addAll(carriersList);
                            mMyListAdapter.addAll(carriersList);
                            mCurrentPage = 2;
                        }
                        // The confirm button sits inside the open panel, so this toggle closes it.
                        // It runs only on a "0" code, which keeps the panel open when the request
                        // fails.
                        hideOrShowScreenView();
                    } else if ("403".equals(jsonObject.getString("statusCode"))) {
                        onCookieExpired();
                    } else {
                        toast("拉取列表失败");
                    }
                } catch (Throwable e) {
                    mMyListAdapter.notifyDataSetChanged();
                    LogManager.getLogger().e("订单异常：%s", e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a SearchData from the panel inputs and intent values, then stores its serialised form
     * under "searchData". Returns false after a toast when a range is reversed, and the caller
     * then sends nothing.
     */
    private boolean createParams(Map<String, String> params) {
        SearchData data = new SearchData();
        String minPrice = weight_min.getText().toString();
        String maxPrice = weight_max.getText().toString();
        // The amount filter applies only when both fields are filled; a single bound is ignored.
        // Integer.parseInt requires both texts to be whole numbers.
        if (!TextUtil.isEmpty(minPrice) && !TextUtil.isEmpty(maxPrice)) {
            // Both bounds must be present and the minimum may not exceed the maximum; equal
            // values such as 100 and 100 pass.
            if (Integer.parseInt(minPrice) > Integer.parseInt(maxPrice)) {
                ToastTools.showToast("最小金额不能比最大金额大。");
                return false;
            }
            // The amount bounds are stored as the original strings, with type 0.
            TotalMoney totalMoney = new TotalMoney();
            totalMoney.setType(0);
            totalMoney.setStart(minPrice);
            totalMoney.setEnd(maxPrice);
            data.setTotalMoney(totalMoney);
        }
        String screeningFrom = tvScreeningFrom.getText().toString();
        String screeningTo = tvScreeningTo.getText().toString();
        if (!TextUtil.isEmpty(screeningFrom) && !TextUtil.isEmpty(screeningTo)) {
            // The text "yyyy-MM-dd" has its hyphens removed and "0000" appended, giving a date
            // followed by hour and minute zero. Both ends therefore resolve to the start of their
            // day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmm");
            try {
                List<Long> temp = new ArrayList<>();
                long startTime = sdf.parse(screeningFrom.replace("-", "") + "0000").getTime();
                long endTime = sdf.parse(screeningTo.replace("-", "") + "0000").getTime();
                // Both ends resolve to the start of their day, so picking the same day for both
                // gives equal times, which pass.
                if (startTime > endTime) {
                    ToastTools.showToast("开始时间不能比结束时间晚。");
                    return false;
                }
                temp.add(startTime);
                temp.add(endTime);
                data.setCreateTime(temp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtil.isEmpty(mAccrualBasisNo)) {
            data.setAccrualBasisNo(mAccrualBasisNo);
        }
        if (!TextUtil.isEmpty(mBillNo)) {
            data.setBillNo(mBillNo);
        }
        // Serialising happens after every optional field is set, so an empty panel with no intent
        // values yields a SearchData with no filters set.
        String json = ParseListJson.instance().parseSearchData(data);
        params.put("searchData", json);
        return true;
    }
}
