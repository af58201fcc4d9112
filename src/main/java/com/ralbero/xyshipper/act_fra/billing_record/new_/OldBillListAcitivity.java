/*
 * Shows a paged list of old billing records, with a filter panel that slides open and closed above
 * the list. Pulling down sets the page to 1 and loadData replaces the list. Pulling up runs
 * onLoadingMore, which appends the next page. The filter's confirm button runs sendingData, which
 * reloads page 1 and then toggles the panel. All three requests go to the same endpoint, and each
 * builds its "searchData" parameter through createParams, which can cancel the request when a
 * range is invalid. mCurrentPage is the next page to request, and mBillListEntitys mirrors the
 * adapter's rows so that a tapped row can be mapped back to its bill number.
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
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.billing_record.OldBillingDetailsActivity;
import com.ralbero.xyshipper.adapter.BaseAdapterHelper;
import com.ralbero.xyshipper.adapter.QuickAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillListEntity;
import com.ralbero.xyshipper.entity.RealTotalMoney;
import com.ralbero.xyshipper.entity.SearchData;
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
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * Activity that shows the bill list. The base class calls initViews to set it up and loadData to
 * fetch the first page.
 */
public class OldBillListAcitivity extends AppBaseActivity {
    private final static int CANCEL_REASON = 329;
    /**
     * The filter panel's full height, read once after the first layout and before the panel is
     * shrunk to 0. hideOrShow uses it as the open height.
     */
    private int mSelectionViewHeight;
    private ListView mListView;
    private QuickAdapter mMyListAdapter;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pull_refresh_list;
    /**
     * Next page to request. A first-page load sets it to 2 when rows come back, and each non-empty
     * "load more" result increments it.
     */
    private int mCurrentPage = 1;
    /**
     * Kept in step with the adapter: both are cleared and filled together, so an index into this
     * list matches a row in the adapter.
     */
    private List<BillListEntity> mBillListEntitys = new ArrayList<>();
    private boolean isfirsthttp = true;
    private int clickPosition;
    private boolean mIsExpand = true;
    /**
     * Set while the panel's height animation runs, so taps during those 500 ms are ignored instead
     * of starting a second, competing animation.
     */
    private boolean isPlayTheAnimation;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.llScreening)
    LinearLayout llScreening;
    @BindView(R.id.tvScreeningFrom)
    TextView tvScreeningFrom;
    @BindView(R.id.tvScreeningTo)
    TextView tvScreeningTo;
    @BindView(R.id.bill_no)
    EditText bill_no;
    @BindView(R.id.weight_min)
    TextView weight_min;
    @BindView(R.id.weight_max)
    TextView weight_max;
    private Animation mExpandAnimation, mCollapseAnimation;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only taps on the filter bar toggle the panel; any other view that shares this
            // listener does nothing.
            if (v == llScreening) {
                hideOrShowScreenView();
            }
        }
    };

    /**
     * Date the "from" picker opens on. Month is 0-based, as Calendar and DatePicker use it.
     */
    int mFromYear;
    int mFromMonth;
    int mFromDay;
    private DatePickerDialog.OnDateSetListener mFromdateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker picker, int year, int month, int day) {
            // Zero-pads day and month and adds 1 to the 0-based month, so month 2 and day 7 become
            // "-03-07". This yyyy-MM-dd text is what createParams later parses.
            String mfromDay = day < 10 ? "0" + day : day + "";
            String mfromMonth = (month + 1) < 10 ? "0" + (month + 1) : month + 1 + "";
            tvScreeningFrom.setText(year + "-" + mfromMonth + "-" + mfromDay);
            mFromYear = year;
            mFromMonth = month;
            mFromDay = day;
        }
    };
    /**
     * Date the "to" picker opens on. Month is 0-based, as Calendar and DatePicker use it.
     */
    int mToYear;
    int mToMonth;
    int mToDay;
    private DatePickerDialog.OnDateSetListener mTodateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker picker, int year, int month, int day) {
            // Same padding as the "from" listener. The text shown is the only thing the filter
            // reads; the int fields only preset the picker.
            String mtoDay = day < 10 ? "0" + day : day + "";
            String mtoMonth = (month + 1) < 10 ? "0" + (month + 1) : month + 1 + "";
            tvScreeningTo.setText(year + "-" + mtoMonth + "-" + mtoDay);
            mToYear = year;
            mToMonth = month;
            mToDay = day;
        }
    };


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the @BindView fields stay null.
        setContentView(R.layout.old_bill_list);
        ButterKnife.bind(this);
        llScreening.setOnClickListener(mOnClickListener);
        mListView = pull_refresh_list.getRefreshableView();
        RelativeLayout mContentView = (RelativeLayout) pull_refresh_list.findViewById(R.id.empty);
        // With no rows, the layout's "empty" view is shown in place of the list.
        mListView.setEmptyView(mContentView);
        initData();
        initListView(mListView);
        // BOTH enables pull-down to refresh and pull-up to load more; the refresh listener below
        // tells the two apart.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
        initExpandView();
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                               @Override
                               public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                                   // The header is shown on a pull-down. That restarts at page 1,
                                   // while a pull-up fetches the next page.
                                   if (refreshView.isHeaderShown()) {
                                       mCurrentPage = 1;
                                       loadData();
                                   } else {
                                       onLoadingMore();
                                   }
                               }
                           }
        );

        // Posted so it runs after layout, when getHeight returns the panel's measured size.
        // Setting the height to 0 afterwards starts the panel closed, and hideOrShow reads a 0
        // height as "closed".
        mScrollView.post(new Runnable() {

            @Override
            public void run() {
                // 获取下拉框的高
                mSelectionViewHeight = mScrollView.getHeight();
                // 设置筛选条高度为0
                mScrollView.getLayoutParams().height = 0;
                mScrollView.requestLayout();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                // Position 0 is taken by the pull-to-refresh header row, so list position 1 maps
                // to entity 0.
                intent.putExtra("billNo",mBillListEntitys.get(position - 1).getBillNo());
                intent.setClass(OldBillListAcitivity.this, OldBillingDetailsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Presets both pickers to today and clears both date texts. With empty texts, createParams
     * adds no date filter.
     */
    private void initData() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(new Date().getTime());
        mFromYear = mToYear = now.get(Calendar.YEAR);
        mFromMonth = mToMonth = now.get(Calendar.MONTH);
        mFromDay = mToDay = now.get(Calendar.DAY_OF_MONTH);
        tvScreeningFrom.setText("");
        tvScreeningTo.setText("");
    }

    @Override
    protected void loadData() {
        showLoadingProgress();
        Map<String, String> params = new HashMap();
        // A false return means a range check failed and a toast was already shown. The spinner and
        // refresh indicator must still be stopped here, or they stay on screen.
        if (!createParams(params)) {
            dismissLoadingProgress();
            pull_refresh_list.onRefreshComplete();
            return;
        }
        params.put("page", "" + mCurrentPage);
        MyOkHttpUtils.post(NetworkConfig.OLD_ORDER_SHIPPER_BILL_LIST, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                e.printStackTrace();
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
                        JSONObject responseObject = null;
                        responseObject = JSON.parseObject(response);
                        // Success is signalled by "code" being "0". A "403" in "statusCode" is
                        // handled as an expired login, and anything else gets the failure toast.
                        if ("0".equals(responseObject.getString("code"))) {
                            // Clearing before adding makes this a replace rather than an append.
                            // An empty result therefore leaves the list empty, and the page
                            // counter unchanged.
                            mBillListEntitys.clear();
                            mMyListAdapter.clear();
                            List<BillListEntity> list = ParseListJson.instance().readBillDataEntity(responseObject).getList();
                            if (list != null && list.size() > 0) {
                                mBillListEntitys.addAll(list);
                                mMyListAdapter.addAll(list);
                                // Page 1 is now on screen, so the next "load more" asks for page
                                // 2.
                                mCurrentPage = 2;
                            }
                        } else if ("403".equals(responseObject.getString("statusCode"))) {
                            onCookieExpired();
                        } else {
                            toast("拉取列表失败");
                        }
                    } else {
                        toast("拉取列表失败");
                    }
                } catch (Throwable throwable) {
                    // Any parse or adapter error lands here. Notifying the adapter keeps it
                    // drawing whatever state the clear and add steps left behind.
                    mMyListAdapter.notifyDataSetChanged();
                    LogManager.getLogger().e("订单异常：%s", throwable);
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches page mCurrentPage with the current filter and appends it to the list.
     */
    private void onLoadingMore() {
        showLoadingProgress();
        Map<String, String> params = new HashMap();
        if (!createParams(params)) {
            dismissLoadingProgress();
            pull_refresh_list.onRefreshComplete();
            return;
        }
        params.put("page", mCurrentPage + "");
        MyOkHttpUtils.get(NetworkConfig.OLD_ORDER_SHIPPER_BILL_LIST, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                toast("拉取列表失败");
                dismissLoadingProgress();
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoadingProgress();
                    pull_refresh_list.onRefreshComplete();
                    JSONObject responseObject = null;
                    responseObject = JSON.parseObject(response);
                    // responseObject is checked for null here because the response string is not
                    // checked for emptiness before it is parsed.
                    if (responseObject != null && "0".equals(responseObject.getString("code"))) {
                        List<BillListEntity> list = ParseListJson.instance().readBillDataEntity(responseObject).getList();
                        if (list != null && list.size() > 0) {
                            mBillListEntitys.addAll(list);
                            mMyListAdapter.addAll(list);
                            // Advances only when the page had rows. After an empty page, the next
                            // pull asks for the same page again.
                            mCurrentPage++;
                        }
                    } else if (responseObject != null && "403".equals(responseObject.getString("statusCode"))) {
                        onCookieExpired();
                    } else {
                        toast("拉取列表失败");
                    }
                    if (response == null || response.length() <= 0) {
                        toast("拉取列表失败");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    private void initListView(ListView listView) {
        // Each row shows the bill number, total amount, creation time and receipt/payment status,
        // with the "pay now" button always hidden.
        mMyListAdapter = new QuickAdapter<BillListEntity>(this, R.layout.list_item_bill) {

            @Override
            protected void convert(BaseAdapterHelper helper, BillListEntity item) {
                if (item != null) {

                    helper.setText(R.id.bill_no, item.getBillNo());
                    // Concatenating with "" turns the value into text. A null boxed value would
                    // appear as "null".
                    helper.setText(R.id.bill_fee, item.getRealTotalMoney() + "");
                    // The creation time is in milliseconds and is formatted by TimeTools.
                    helper.setText(R.id.bill_time, TimeTools.milliSecondsToDate(item.getCreateTime()));
                    helper.setText(R.id.bill_status, item.getReceiptAndPaymentStatus() + "");
                    helper.setVisible(R.id.tv_pay_now, false);
                }
            }

            @Override
            protected void convert(BaseAdapterHelper helper, BillListEntity item, int position) {

            }
        };
        listView.setAdapter(mMyListAdapter);
    }

    /**
     * Toggles the panel between height 0 and the height measured in initViews.
     */
    public void hideOrShowScreenView() {
        hideOrShow(mScrollView, 0, mSelectionViewHeight);
    }

    /**
     * Chooses the direction from the view's current height. At height 0 with an open height of
     * 400, it animates 0→400; the next call sees 400 and animates 400→0. A closed panel stays
     * VISIBLE at height 0.
     */
    private void hideOrShow(final View view, float starSize, float endSize) {
        // Ignores the call while an animation is still running, so a double tap cannot start two
        // animators that fight over the height.
        if (isPlayTheAnimation) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ValueAnimator roatationAnimator;
        if (layoutParams.height == 0) {
            roatationAnimator = ValueAnimator.ofFloat(starSize, endSize); // 打开：高度从0到筛选条高度
        } else {
            roatationAnimator = ValueAnimator.ofFloat(endSize, starSize); // 关闭：高度从筛选条高度到0
        }
        // The view must be visible before it grows, or the opening animation would not be seen.
        view.setVisibility(View.VISIBLE);
        roatationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = (float) animation.getAnimatedValue();
                // Each frame truncates the animated float to whole pixels and reapplies the params
                // to trigger a new layout.
                layoutParams.height = (int) height; // 赋值给layoutParams.height

                view.setLayoutParams(layoutParams); // 重新设置布局参数
            }
        });

        // 添加动画监听事件
        roatationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isPlayTheAnimation = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isPlayTheAnimation = true;
            }
        });
        roatationAnimator.setDuration(500); // 动画时间
        roatationAnimator.start();
    }

    /**
     * Loads the expand and collapse view animations. The expand animation makes the panel visible
     * when it starts, and the collapse animation hides it with GONE when it ends.
     */
    private void initExpandView() {
        mExpandAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand);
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

        mCollapseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mScrollView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Runs only when marked expanded. The flag flips before the animation starts, so repeated
     * calls do nothing, and clearAnimation stops any animation still running.
     */
    private void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            mScrollView.clearAnimation();
            mScrollView.startAnimation(mCollapseAnimation);
        }
    }

    /**
     * The mirror of collapse: it acts only when marked collapsed.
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

    @OnClick({R.id.btn_weight_confirm, R.id.btn_weight_reset, R.id.tvScreeningFrom, R.id.tvScreeningTo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvScreeningFrom:
                // Opens on the last date picked, or on today after initData.
                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(OldBillListAcitivity.this, mFromdateListener, mFromYear, mFromMonth, mFromDay);
                DatePicker frompicker = fromDatePickerDialog.getDatePicker();
                // Dates after now cannot be picked.
                frompicker.setMaxDate(new Date().getTime());
                fromDatePickerDialog.show();
                break;
            case R.id.tvScreeningTo:
                DatePickerDialog toDatePickerDialog = new DatePickerDialog(OldBillListAcitivity.this, mTodateListener, mToYear, mToMonth, mToDay);
                DatePicker topicker = toDatePickerDialog.getDatePicker();
                // The "to" date is capped at now in the same way.
                topicker.setMaxDate(new Date().getTime());
                toDatePickerDialog.show();
                break;
            // Clears every filter field but does not reload the list; the next request simply
            // carries no filters.
            case R.id.btn_weight_reset:
                initData();
                weight_min.setText("");
                weight_max.setText("");
                bill_no.setText("");
                break;
            case R.id.btn_weight_confirm:
                sendingData();
                break;
            default:
                break;
        }
    }

    /**
     * Applies the filter. Like loadData, it requests page 1 and replaces the list, and on success
     * it also toggles the panel.
     */
    private void sendingData() {
        Map<String, String> params = new HashMap();
        if (!createParams(params)) return;
        mCurrentPage = 1;
        params.put("page", "" + mCurrentPage);
        MyOkHttpUtils.post(NetworkConfig.OLD_ORDER_SHIPPER_BILL_LIST, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                e.printStackTrace();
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
                        JSONObject responseObject = null;
                        responseObject = JSON.parseObject(response);
                        if ("0".equals(responseObject.getString("code"))) {
                            mBillListEntitys.clear();
                            mMyListAdapter.clear();
                            List<BillListEntity> list = ParseListJson.instance().readBillDataEntity(responseObject).getList();
                            if (list != null && list.size() > 0) {
                                mBillListEntitys.addAll(list);
                                mMyListAdapter.addAll(list);
                                mCurrentPage = 2;
                            }
                            // hideOrShow picks its direction from the current height, so a panel
                            // that is open when confirm is tapped closes here.
                            hideOrShowScreenView();
                        } else if ("403".equals(responseObject.getString("statusCode"))) {
                            onCookieExpired();
                        } else {
                            toast("拉取列表失败");
                        }
                    } else {
                        toast("拉取列表失败");
                    }
                } catch (Throwable throwable) {
                    mMyListAdapter.notifyDataSetChanged();
                    LogManager.getLogger().e("订单异常：%s", throwable);
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Serializes the filter into params under "searchData". Each range is added only when both
     * ends are filled in, so a range with one end filled is ignored. Returns false only when a
     * range is reversed.
     */
    private boolean createParams(Map<String, String> params) {
        SearchData data = new SearchData();
        String no = bill_no.getText().toString();
        String min = weight_min.getText().toString();
        String max = weight_max.getText().toString();
        if (!TextUtil.isEmpty(min) && !TextUtil.isEmpty(max)) {
            int intMin = Integer.parseInt(min);
            int intMax = Integer.parseInt(max);
            // A minimum above the maximum, such as 500 and 100, is rejected with a toast. Equal
            // values pass.
            if (intMin > intMax) {
                ToastTools.showToast("最小金额不能比最大金额大。");
                return false;
            }
            RealTotalMoney realTotalMoney = new RealTotalMoney();
            realTotalMoney.setType(0);
            realTotalMoney.setStart(min);
            realTotalMoney.setEnd(max);
            data.setRealTotalMoney(realTotalMoney);
        }

        String from = tvScreeningFrom.getText().toString();
        String to = tvScreeningTo.getText().toString();
        if (!TextUtil.isEmpty(from) && !TextUtil.isEmpty(to)) {
            // "yyyy-MM-dd" text has its dashes removed and "0000" appended, giving the
            // yyyyMMddhhmm pattern. This parses to midnight at the start of that day in the
            // device's time zone.
            SimpleDateFormat ft = new SimpleDateFormat("yyyyMMddhhmm");
            long fromStart = 0;
            long fromEnd = 0;
            try {
                List<Long> createTime = new ArrayList<>();
                fromStart = ft.parse(from.replace("-", "") + "0000").getTime();
                fromEnd = ft.parse(to.replace("-", "") + "0000").getTime();
                // Picking the same day for both ends gives equal times, which is allowed. The
                // range ends at the start of the "to" day, not at its end.
                if (fromStart > fromEnd) {
                    ToastTools.showToast("开始时间不能比结束时间晚。");
                    return false;
                }
                createTime.add(fromStart);
                createTime.add(fromEnd);
                data.setCreateTime(createTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The bill number is sent only when the field is not empty.
        if (!TextUtil.isEmpty(no)) {
            data.setBillNo(no);
        }

        // The filter object travels as one serialized string. The caller adds "page" to the same
        // map.
        String searchData = ParseListJson.instance().parseSearchData(data);
        params.put("searchData", searchData);
        return true;
    }
}
