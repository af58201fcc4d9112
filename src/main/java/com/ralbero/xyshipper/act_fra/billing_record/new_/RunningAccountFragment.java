/*
 * Shows the shipper's billing turnover as a paged, pull-to-refresh list, which the user can narrow
 * with an amount range and a date range in a collapsible filter panel. Every request goes through
 * createParams, which reads the filter inputs into a SearchData, serialises it under "searchData"
 * and can stop the request when a pair of bounds is out of order. initListData and sendingData
 * replace the list with the page they fetch, while onLoadingMore requests the page held in
 * mCurrentPage and appends it. mBillListEntitys and the adapter are filled together, so a tapped
 * row can be looked up by position, copied into a BillListEntity2 and opened on the detail screen.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.billing_record.BillingRunningDetailsActivity;
import com.ralbero.xyshipper.adapter.BaseAdapterHelper;
import com.ralbero.xyshipper.adapter.QuickAdapter;
import com.ralbero.xyshipper.base.AppBaseFragment;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillListEntity;
import com.ralbero.xyshipper.entity.BillListEntity2;
import com.ralbero.xyshipper.entity.SearchData;
import com.ralbero.xyshipper.entity.TotalMoney;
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
 * Relies on AppBaseFragment for the loading indicator, toasts and the expired-session handler that
 * the request callbacks call.
 */
public class RunningAccountFragment extends AppBaseFragment {
    private LinearLayout llScreening;
    private ScrollView mScrollView;
    private PullToRefreshListView pull_refresh_list;
    private ListView mListView;
    private QuickAdapter mMyListAdapter;
    /**
     * Next page to request, starting at 1. A successful replacing load that returns rows sets it
     * to 2, and each non-empty load-more raises it by one, so it goes from 2 to 3 once page 2 has
     * arrived.
     */
    private int mCurrentPage = 1;
    /**
     * Holds the rows in the same order as the adapter. The item click handler indexes this list,
     * so every clear and addAll here is paired with the same call on mMyListAdapter.
     */
    private List<BillListEntity> mBillListEntitys = new ArrayList<>();
    private TextView tvScreeningFrom;
    private TextView tvScreeningTo;
    private boolean isfirsthttp = true;
    /**
     * The last picked date for each bound, or today, with 0-based months as Calendar uses them.
     * These only decide where the pickers open; requests read the text views instead.
     */
    int mFromYear, mToYear;
    int mFromMonth, mToMonth;
    int mFromDay, mToDay;
    @BindView(R.id.receiptAndPayment_layout)
    View receiptAndPayment_layout;
    @BindView(R.id.weight_min)
    TextView weight_min;
    @BindView(R.id.weight_max)
    TextView weight_max;

    private boolean mIsExpand = true;
    private Animation mCollapseAnimation;
    private Animation mExpandAnimation;
    /**
     * Set while the height animator in hideOrShow runs, so that further toggles are ignored until
     * it ends.
     */
    private boolean isPlayTheAnimation;
    /**
     * Natural height of the filter panel, measured once after the first layout; hideOrShow uses it
     * as the open height.
     */
    private int mSelectionViewHeight;
    private static final int CANCEL_REASON = 329;
    private int clickPosition;
    Unbinder unbinder;
    /**
     * When non-empty, createParams puts it into searchData, and initListData and onLoadingMore
     * also send it as a separate billNo parameter.
     */
    private String mBillNo;   //查询订单项目

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_bill_child, container, false);
        // ButterKnife fills the @BindView fields and wires onViewClicked, so it has to run before
        // receiptAndPayment_layout is touched below.
        unbinder = ButterKnife.bind(this, layout);
        pull_refresh_list = (PullToRefreshListView) layout.findViewById(R.id.pull_refresh_list);
        mScrollView = layout.findViewById(R.id.scroll_view);
        llScreening = layout.findViewById(R.id.llScreening);
        tvScreeningFrom = layout.findViewById(R.id.tvScreeningFrom);
        tvScreeningTo = layout.findViewById(R.id.tvScreeningTo);
        // The receipt-and-payment section of the layout is hidden, so this screen offers only the
        // amount and date filters.
        receiptAndPayment_layout.setVisibility(View.GONE);
        llScreening.setOnClickListener(mOnClickListener);
        mListView = pull_refresh_list.getRefreshableView();
        RelativeLayout emptyV = (RelativeLayout) layout.findViewById(R.id.empty);
        // The empty view is shown whenever the adapter holds no rows, including after a successful
        // empty page.
        mListView.setEmptyView(emptyV);
        // initData blanks the date texts before the first request, so that request carries no date
        // range.
        initData();
        // The adapter has to exist before the first request, because its callback calls
        // mMyListAdapter.clear and addAll.
        initListView(mListView);
        // BOTH enables pull-down and pull-up; the listener below tells them apart by which end of
        // the list is showing.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
        initListData();

        initExpandView();
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                if (refreshView.isHeaderShown()) {
                    // A pull-down restarts from page 1 and replaces the list; a pull-up, with the
                    // footer showing, appends the next page instead.
                    mCurrentPage = 1;
                    initListData();
                } else {
                    onLoadingMore();
                }
            }
        });
        // Posted so that it runs after the first layout pass, when the panel's natural height is
        // known. The height is saved and then set to 0, so the panel starts closed, and hideOrShow
        // reads a zero height as closed.
        mScrollView.post(new Runnable() {

            @Override
            public void run() {
                mSelectionViewHeight = mScrollView.getHeight();
                mScrollView.getLayoutParams().height = 0;
                mScrollView.requestLayout();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent();
                // Row positions count the list's header row, so position 1 maps to entry 0. This
                // works only while mBillListEntitys matches the adapter's order.
                BillListEntity entity = mBillListEntitys.get(arg2 - 1);
                // Only these eight fields are copied, and the copy is passed to
                // BillingRunningDetailsActivity under the key BillListEntity2.
                BillListEntity2 billListEntity2 = new BillListEntity2();
                billListEntity2.setBillNo(entity.getBillNo());   //订单号
                billListEntity2.setCarrier(entity.getCarrier());  //承运商
                billListEntity2.setCreateTime(entity.getCreateTime());   //创建时间
                billListEntity2.setMethod(entity.getMethod());  //支付方式
                billListEntity2.setReceiptAndPaymentType(entity.getReceiptAndPaymentType()); //收支类型
                billListEntity2.setTotalMoney(entity.getTotalMoney());  //总金额
                billListEntity2.setRunningNo(entity.getRunningNo());  //流水号
                billListEntity2.setContactPhone(entity.getContactPhone()); //联系电话
                intent.putExtra("BillListEntity2", billListEntity2);
                intent.setClass(getActivity(), BillingRunningDetailsActivity.class);
                startActivity(intent);

            }
        });

        return layout;
    }


    /**
     * Resets both date bounds to today and blanks their texts. The blank texts are what make
     * createParams leave the date range out; the reset button calls this as well.
     */
    private void initData() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(new Date().getTime());
        mToYear = mFromYear = now.get(Calendar.YEAR);
        mToMonth = mFromMonth = now.get(Calendar.MONTH);
        mToDay = mFromDay = now.get(Calendar.DAY_OF_MONTH);
        tvScreeningFrom.setText("");
        tvScreeningTo.setText("");

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    /**
     * Fetches page mCurrentPage by POST and replaces the whole list with it. If createParams
     * rejects the filters, the spinner and the refresh indicator are stopped and nothing is sent.
     */
    private void initListData() {
        showLoadingProgress();
        final Map<String, String> params = new HashMap<>();
        if (!createParams(params)) {
            dismissLoadingProgress();
            pull_refresh_list.onRefreshComplete();
            return;
        }
        if (!TextUtil.isEmpty(this.mBillNo)) {
            params.put("billNo", this.mBillNo);
        }
        // The page number goes as a separate parameter, outside searchData.
        params.put("page", mCurrentPage + "");
        MyOkHttpUtils.post(NetworkConfig.ORDER_SHIPPER_BILL_TURNOVER_LIST, params, new StringCallback() {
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
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A code of "0" means success. The list is cleared before the new rows are
                        // read, so a successful but empty page leaves the list empty and the empty
                        // view appears.
                        if ("0".equals(jsonObject.getString("code"))) {
                            mBillListEntitys.clear();
                            mMyListAdapter.clear();
                            List<BillListEntity> billList = ParseListJson.instance().readBillDataEntity(jsonObject).getList();  //将实体中的数据放入list
                            if (billList != null && billList.size() > 0) {
                                mBillListEntitys.addAll(billList);  //将实体放入全局变量list
                                mMyListAdapter.addAll(billList);  //给listView赋值
                                // The next pull-up asks for page 2. After an empty page the
                                // counter keeps its old value.
                                mCurrentPage = 2;

                            }
                        } else {
                            // A failure whose statusCode is "403" goes to onCookieExpired instead
                            // of showing the failure toast.
                            if ("403".equals(jsonObject.getString("statusCode"))) {
                                onCookieExpired();
                            } else {
                                toast("拉取列表失败");
                            }
                        }
                    } else {
                        toast("拉取列表失败");
                    }
                } catch (Throwable e) {
                    // Any error while parsing or updating is logged, and the adapter is told to
                    // redraw whatever it holds at that point.
                    mMyListAdapter.notifyDataSetChanged();
                    LogManager.getLogger().e("订单异常：%s", e);
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Fetches page mCurrentPage with GET and appends it. Unlike initListData it never clears the
     * list, so a failed or empty page keeps the rows already shown.
     */
    private void onLoadingMore() {
        showLoadingProgress();
        final Map<String, String> params = new HashMap<>();
        if (!createParams(params)) {
            dismissLoadingProgress();
            pull_refresh_list.onRefreshComplete();
            return;
        }
        if (!TextUtil.isEmpty(this.mBillNo)) {
            params.put("billNo", this.mBillNo);
        }
        params.put("page", mCurrentPage + "");
        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_BILL_TURNOVER_LIST, params, new StringCallback() {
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
                    if (response == null || response.length() == 0) {
                        toast("拉取列表失败");
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(response);
                    if ("0".equals(jsonObject.getString("code"))) {
                        List<BillListEntity> billList = ParseListJson.instance().readBillDataEntity(jsonObject).getList();  //将实体中的数据放入list
                        if (billList != null && billList.size() > 0) {
                            mBillListEntitys.addAll(billList);  //将实体放入全局变量list
                            mMyListAdapter.addAll(billList);  //给listView赋值
                            // The counter advances only when rows came back, so after an empty
                            // page the next pull-up asks for the same page again.
                            mCurrentPage++;
                        }
                    } else {
                        if ("403".equals(jsonObject.getString("statusCode"))) {
                            onCookieExpired();
                        } else {
                            toast("拉取列表失败");
                        }
                    }
                    if (response != null && response.length() > 0) {

                    } else {
                        toast("拉取列表失败");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the row adapter. Its two-argument convert fills each row's views from one
     * BillListEntity.
     */
    private void initListView(ListView list) {
        mMyListAdapter = new QuickAdapter<BillListEntity>(getActivity(), R.layout.list_item_bill_running) {
            @Override
            protected void convert(BaseAdapterHelper helper, BillListEntity item) {
                if (item != null) {
                    helper.setText(R.id.running_no, item.getRunningNo()); //流水号
                    // The amount is turned into text by appending it to an empty string.
                    helper.setText(R.id.bill_fee, item.getTotalMoney() + "");  //金额
                    //时间转化
                    helper.setText(R.id.bill_time, TimeTools.milliSecondsToDate(item.getCreateTime()));
                    helper.setText(R.id.bill_type, item.getReceiptAndPaymentType());  //收支类型
                    // Method codes 1 to 6 each map to a fixed payment label; any other code leaves
                    // bill_pay as it is.
                    if (item.getMethod() == 1) {
                        helper.setText(R.id.bill_pay, "油卡");  //支付方式
                    } else if (item.getMethod() == 2) {
                        helper.setText(R.id.bill_pay, "网银");  //支付方式
                    } else if (item.getMethod() == 3) {
                        helper.setText(R.id.bill_pay, "现金");  //支付方式
                    } else if (item.getMethod() == 4) {
                        helper.setText(R.id.bill_pay, "支付宝");  //支付方式
                    } else if (item.getMethod() == 5) {
                        helper.setText(R.id.bill_pay, "微信");  //支付方式
                    } else if (item.getMethod() == 6) {
                        helper.setText(R.id.bill_pay, "冲账");  //支付方式
                    }
                }
            }

            @Override
            protected void convert(BaseAdapterHelper helper, BillListEntity item, int position) {

            }


        };
        list.setAdapter(mMyListAdapter);
    }


    /**
     * Toggles the filter panel between height 0 and its measured height. Both a tap on llScreening
     * and a successful filter search call it.
     */
    public void hideOrShowScreenView() {
        hideOrShow(mScrollView, 0, mSelectionViewHeight);
    }

    /**
     * Animates the view's height over 500 ms. A current height of zero means the panel is closed,
     * so it opens from st to end; otherwise it closes from end to st. For example, with a measured
     * height of 600 the panel grows from 0 to 600 on one tap and shrinks from 600 to 0 on the
     * next.
     */
    private void hideOrShow(final View view, float st, float end) {
        // A toggle made while an animation is running is dropped, so two animators never set the
        // height at once.
        if (isPlayTheAnimation) {
            return;
        }
        final ValueAnimator va;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.height == 0) {
            va = ValueAnimator.ofFloat(st, end);
        } else {
            va = ValueAnimator.ofFloat(end, st);
        }
        // Made visible first, in case the collapse animation's end handler left the panel GONE.
        view.setVisibility(View.VISIBLE);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated float is cut to an int for each frame, and setLayoutParams applies
                // the new height.
                layoutParams.height = (int) ((Float) animator.getAnimatedValue())
                        .floatValue();
                view.setLayoutParams(layoutParams);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isPlayTheAnimation = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isPlayTheAnimation = true;
            }
        });

        va.setDuration(500);
        va.start();
    }

    /**
     * Loads the view animations that expand and collapse play. The expand animation makes the
     * panel visible when it starts, and the collapse animation sets it GONE when it ends.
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
     * Plays the collapse animation only when mIsExpand says the panel is open. The flag is flipped
     * first, so repeated calls do nothing.
     */
    private void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            mScrollView.clearAnimation();
            mScrollView.startAnimation(mCollapseAnimation);
        }
    }

    /**
     * Mirror of collapse: it runs only when the panel is marked closed, and marks it open before
     * starting.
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

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the llScreening header reacts; it opens or closes the filter panel.
            if (v == llScreening) {
                hideOrShowScreenView();
            }
        }
    };

    private android.app.DatePickerDialog.OnDateSetListener mFromdateListener =
            new android.app.DatePickerDialog.OnDateSetListener() {

                /**
                 * @param view  The view associated with this listener.
                 * @param year  The year that was set.
                 * @param month The month that was set (0-11) for compatibility
                 *              with {@link Calendar}.
                 * @param day   The day of the month that was set.
                 */
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int month, int day) {
                    // Pads the day and the 1-based month to two digits, so month 0 and day 7
                    // become 01 and 07. The result is the dash-separated text that createParams
                    // later parses.
                    String by = day < 10 ? "0" + day : day + "";
                    String bm = month + 1 < 10 ? "0" + (month + 1)
                            : (month + 1) + "";
                    tvScreeningFrom.setText(year + "-" + bm + "-" + by);
                    // Stored so that the picker opens on this date next time.
                    mFromYear = year;
                    mFromMonth = month;
                    mFromDay = day;
                }

            };
    private android.app.DatePickerDialog.OnDateSetListener mTodateListener =
            new android.app.DatePickerDialog.OnDateSetListener() {

                /**
                 * @param view  The view associated with this listener.
                 * @param year  The year that was set.
                 * @param month The month that was set (0-11) for compatibility
                 *              with {@link Calendar}.
                 * @param day   The day of the month that was set.
                 */
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int month, int day) {
                    // Formats the end bound the same way as the start bound; createParams reads
                    // this text, not the int fields.
                    String by = day < 10 ? "0" + day : day + "";
                    String bm = month + 1 < 10 ? "0" + (month + 1)
                            : (month + 1) + "";
                    tvScreeningTo.setText(year + "-" + bm + "-" + by);
                    mToYear = year;
                    mToMonth = month;
                    mToDay = day;
                }

            };


    @OnClick({R.id.btn_weight_confirm, R.id.btn_weight_reset, R.id.tvScreeningFrom, R.id.tvScreeningTo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_weight_confirm:
                // Confirm runs the filtered search for the first page.
                sendingData();
                break;
            case R.id.btn_weight_reset:
                // Reset blanks the dates and amounts but sends no request, so the list keeps its
                // rows until the next refresh or confirm.
                initData();
                weight_min.setText("");
                weight_max.setText("");
                break;
            case R.id.tvScreeningFrom:
                DatePickerDialog dpg1 = new android.app.DatePickerDialog(getActivity(),
                        mFromdateListener, mFromYear, mFromMonth, mFromDay);
                // Today is the latest day either picker allows, so no future day can be chosen for
                // a bound.
                dpg1.getDatePicker().setMaxDate(new Date().getTime());
                dpg1.show();
                break;
            case R.id.tvScreeningTo:
                DatePickerDialog dpg2 = new android.app.DatePickerDialog(getActivity(),
                        mTodateListener, mToYear, mToMonth, mToDay);
                dpg2.getDatePicker().setMaxDate(new Date().getTime());
                dpg2.show();
                break;

        }
    }

    /**
     * Sends the filter search for page 1; on success it replaces the list and toggles the panel.
     * Rejected filters return before anything is sent, and mCurrentPage is left untouched in that
     * case.
     */
    private void sendingData() {
        final Map<String, String> params = new HashMap<>();

        if (!createParams(params)) {
            return;
        }
        // The pager restarts at 1 before the request. If the search returns no rows, the next
        // pull-up asks for page 1 again.
        mCurrentPage = 1;
        params.put("page", mCurrentPage + "");
        MyOkHttpUtils.post(NetworkConfig.ORDER_SHIPPER_BILL_TURNOVER_LIST, params, new StringCallback() {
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
                        JSONObject jsonObject = JSON.parseObject(response);
                        if ("0".equals(jsonObject.getString("code"))) {
                            mBillListEntitys.clear();
                            mMyListAdapter.clear();
                            List<BillListEntity> billList = ParseListJson.instance().readBillDataEntity(jsonObject).getList();  //将实体中的数据放入list
                            if (billList != null && billList.size() > 0) {
                                mBillListEntitys.addAll(billList);  //将实体放入全局变量list
                                mMyListAdapter.addAll(billList);  //给listView赋值
                                mCurrentPage = 2;

                            }
                            // Runs only after a successful search. With the panel open this closes
                            // it, but a toggle made while an animation is running is ignored.
                            hideOrShowScreenView();   //收缩筛选框
                        } else {
                            if ("403".equals(jsonObject.getString("statusCode"))) {
                                onCookieExpired();
                            } else {
                                toast("拉取列表失败");
                            }
                        }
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
     * 创建查询参数
     *
     * @return 参数编制结果标识
     */
    private boolean createParams(Map<String, String> params) {
        // Reads the filter inputs into sd. Each range is added only when both of its bounds are
        // filled, and a false return tells every caller to send nothing.
        SearchData sd = new SearchData();
        String minAmountStr = weight_min.getText().toString();
        String maxAmountStr = weight_max.getText().toString();

        if (!TextUtil.isEmpty(minAmountStr) && !TextUtil.isEmpty(maxAmountStr)) {
            // The minimum may not exceed the maximum; equal values pass. For example, min 200
            // with max 100 shows the toast and no request is sent.
            // The amount range is only added when both boxes are filled.
            if (Double.parseDouble(minAmountStr) > Double.parseDouble(maxAmountStr)) {
                ToastTools.showToast("最小金额不能比最大金额大。");
                return false;
            }
            TotalMoney totalMoney = new TotalMoney();
            totalMoney.setType(0);
            totalMoney.setStart(minAmountStr);
            totalMoney.setEnd(maxAmountStr);
            sd.setTotalMoney(totalMoney);
        }

        // These texts hold either dash-separated dates set by the picker listeners or blanks set
        // by initData.
        String fromDateStr = tvScreeningFrom.getText().toString();
        String toDateStr = tvScreeningTo.getText().toString();
        if (!TextUtil.isEmpty(fromDateStr) && !TextUtil.isEmpty(toDateStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmm");
            try {
                List<Long> createTime = new ArrayList<>();
                // The dashes are stripped and "0000" is appended to fit yyyyMMddhhmm, so each
                // bound parses to the start of its day in the device's default time zone.
                long fromTime = sdf.parse(fromDateStr.replace("-", "") + "0000").getTime();
                long toTime = sdf.parse(toDateStr.replace("-", "") + "0000").getTime();
                // Two equal dates pass and select that one day.
                if (fromTime > toTime) {
                    ToastTools.showToast("开始时间不能比结束时间晚。");
                    return false;
                }
                createTime.add(fromTime);
                createTime.add(toTime);
                sd.setCreateTime(createTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtil.isEmpty(this.mBillNo)) {
            sd.setBillNo(this.mBillNo);
        }
        // The whole filter is sent as one serialised string under searchData. With nothing filled
        // in, sd is still sent, though none of its setters were called.
        params.put("searchData", ParseListJson.instance().parseSearchData(sd));
        return true;
    }
}
