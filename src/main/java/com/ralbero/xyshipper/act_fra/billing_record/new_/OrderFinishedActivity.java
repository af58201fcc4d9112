/*
 * Shows a paged list of finished orders for one chosen month, filtered by a tab and shown as
 * freight or as `daifu` amounts. `initViews` builds the tabs, the list, the month popup and
 * pull-to-refresh, then calls `getMonthData`. That call fills the shared `monthList` and loads
 * month 0. Every later load goes through `requestOrderData`, which reads the selected tab and
 * page. That load is triggered by a month pick, a tab click, a pull down (page 1) or a pull up
 * (next page). Its results land in `mOrderList`, which the adapter counts and `MyHolder.setData`
 * reads by position.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.ralbero.xyshipper.act_fra.common.MyCallback;
import com.ralbero.xyshipper.act_fra.common.YearMonthPopwindow;
import com.ralbero.xyshipper.adapter.recyclerview.RecyclerViewAdapter;
import com.ralbero.xyshipper.adapter.recyclerview.RecyclerViewHolder;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillMonthListBean;
import com.ralbero.xyshipper.entity.OrderFinishedBean;
import com.ralbero.xyshipper.ui.RecyclerViewForEmpty;
import com.ralbero.xyshipper.utils.DensityUtil;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.NumberTool;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class OrderFinishedActivity extends AppBaseActivity {

    @BindView(R.id.tv_month)
    TextView tvMonth;

    /**
     * Intent extra read in `initVariables`; when absent, the screen defaults to freight mode.
     */
    public static final String KEY_IS_FREIGHT = "key_is_freight";

    private YearMonthPopwindow yearMonthPopwindow;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Month strings from the server, such as six-digit year plus month; the same list object is
     * handed to the popup and later refilled in place.
     */
    private List<String> monthList = new ArrayList<>();
    private List<OrderFinishedBean.DataBean.ListBean> mOrderList = new ArrayList<>();
    private String[] itemNames;
    /**
     * Index of the clicked tab; `requestOrderData` turns it into the `status` request parameter.
     */
    private int mSelectedTabIndex = 0;
    /**
     * Last page requested; reset to 1 on refresh, raised by one on load-more and lowered again if
     * that load fails.
     */
    private int page = 1;
    private boolean isFreight;
    @BindView(R.id.refreshLayout)
    PullToRefreshScrollView refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerViewForEmpty recyclerview;
    @BindView(R.id.emptyView)
    TextView emptyView;
    @BindView(R.id.ll_time)
    LinearLayout llTime;


    @Override
    protected void initVariables() {
        // `false` means the list shows `daifu` amounts and the request carries `type=daifu`.
        isFreight = getIntent().getBooleanExtra(KEY_IS_FREIGHT, true);
        itemNames = getResources().getStringArray(R.array.order_finished_array);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_finished);
        ButterKnife.bind(this);
        // The tab click handlers read `yearMonthPopwindow` when clicked, not when they are built,
        // so they work even though the popup is created further down.
        setTabView();

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setEmptyView(emptyView);
        // Subclassed only for spacing: each row gets a 14 dp bottom gap, and the empty `onDraw`
        // stops any divider line from being drawn.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DensityUtil.dip2px(activity, 14));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        };
        recyclerview.addItemDecoration(itemDecoration);
        // The adapter is attached before any data arrives; it reads `mOrderList` live, so later
        // `notifyDataSetChanged` calls are enough.
        recyclerview.setAdapter(adapter);


        yearMonthPopwindow = new YearMonthPopwindow(monthList, activity);
        yearMonthPopwindow.setmOnItemSelectionListener(new YearMonthPopwindow.OnItemSelectionListener() {
            @Override
            public void onItemSelected(int position) {
                String time = monthList.get(position);
                requestOrderData(position, true);
                if (time != null && time.length() == 6) {
                    // For a month like "201803", this shows "2018", the year string, "03" and then
                    // the month string. Values not exactly six characters long leave the label as
                    // it was.
                    tvMonth.setText(time.substring(0, 4) + getString(R.string.year) + time.substring(4) + getString(R.string.month));
                }
            }
        });

        // `BOTH` enables the pull down to reload page 1 and the pull up to fetch the next page,
        // each for the month selected in the popup.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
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

        // Runs last because its callback uses the popup and adapter set up above.
        getMonthData();
    }

    private void getMonthData() {
        LogManager.getLogger().e("getMonthData，start:%s", System.currentTimeMillis());
        //获取年月列表
        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_MOTH_LIST, null, new MyCallback<BillMonthListBean>(activity) {
            @Override
            public void onSuccess(BillMonthListBean object) {
                LogManager.getLogger().e("getMonthData，end:%s", System.currentTimeMillis());
                // The list is cleared and refilled rather than replaced, so `monthList` stays the
                // same object that was given to the popup.
                List<String> date = object.getData();
                monthList.clear();
                monthList.addAll(date);
                yearMonthPopwindow.notifyDataChanged();
                // The newest fetch always loads the first month. With an empty month list, nothing
                // is requested and the label stays unchanged.
                if (!monthList.isEmpty()) {
                    String time = monthList.get(0);
                    requestOrderData(0, true);
                    if (time != null && time.length() == 6) {
                        tvMonth.setText(time.substring(0, 4) + getString(R.string.year) + time.substring(4) + getString(R.string.month));
                    }
                }
            }


        });
    }

    /**
     * 请求列表数据
     *
     * @param currentMonth 当前选中月份
     * @param isRefresh    是否是刷新，否则是加载
     */
    private void requestOrderData(int currentMonth, boolean isRefresh) {
        // Also covers an empty `monthList`: with size 0, index 0 is greater than -1, so the user
        // sees a toast and the refresh spinner is stopped.
        if (currentMonth > monthList.size() - 1) {
            ToastTools.showToast(getString(R.string.dont_get_month_info));
            refreshLayout.onRefreshComplete();
            return;
        }
        String month = monthList.get(currentMonth);
        Map<String, String> params = new HashMap<>();
        params.put("month", month);
        if (!isFreight) {
            params.put("type", "daifu");
        }
        // Tab 0 sends status -1, tab 1 sends 1 and tab 2 sends 0; any other index would keep -1.
        int status = -1;
        if (mSelectedTabIndex == 0) {
            status = -1;
        } else if (mSelectedTabIndex == 1) {
            status = 1;
        } else if (mSelectedTabIndex == 2) {
            status = 0;
        }
        // Example: after a refresh to page 1 and two pull-ups, `page` is 3. If the third request
        // fails, `onError` sets it back to 2, so the next pull-up asks for 3 again.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        params.put("page", page + "");
        params.put("status", status + "");
        LogManager.getLogger().e("requestOrderData，start:%s", System.currentTimeMillis());
        MyOkHttpUtils.get(NetworkConfig.ORDER_FINISHED, params, new MyCallback<OrderFinishedBean>(activity) {
            @Override
            public void onSuccess(OrderFinishedBean object) {
                LogManager.getLogger().e("requestOrderData，end:%s", System.currentTimeMillis());
                List<OrderFinishedBean.DataBean.ListBean> orderList = object.getData().getList();
                // A refresh replaces the list, while a load-more appends to it, so rows from
                // earlier pages stay in place.
                if (isRefresh) {
                    mOrderList.clear();
                }
                mOrderList.addAll(orderList);
                adapter.notifyDataSetChanged();
                // Stops the spinner in both directions; without it the pull view stays in its
                // loading state.
                refreshLayout.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback's error handling runs first, then only the local page count
                // and spinner are restored.
                super.onError(call, e, id);
                if (!isRefresh) {
                    page--;
                }
                refreshLayout.onRefreshComplete();
            }
        });
    }

    private void setTabView() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // `itemNames` comes from `initVariables`, so it must be loaded before the
                // navigator asks for its count.
                return itemNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setTextSize(16);
                titleView.setNormalColor(ContextCompat.getColor(activity, R.color.auxiliary_word_color));
                titleView.setSelectedColor(ContextCompat.getColor(activity, R.color.main_color));
                titleView.setText(itemNames[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved by hand with offset 0, because no pager drives it
                        // here.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0f, 0);
                        mSelectedTabIndex = index;
                        int currentMonth = yearMonthPopwindow.getSelectPositon();
                        // A tab change always reloads from page 1 for the month currently selected
                        // in the popup.
                        requestOrderData(currentMonth, true);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(activity, R.color.main_color));
                indicator.setRoundRadius(DensityUtil.dip2px(activity, 27));
                indicator.setLineWidth(DensityUtil.dip2px(activity, 18));
                // `MODE_EXACTLY` draws the underline at the fixed 18 dp width with rounded ends,
                // not the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Creates rows from `item_order` and sizes the list from `mOrderList`; the row's contents are
     * filled by `MyHolder.setData`.
     */
    public RecyclerViewAdapter adapter = new RecyclerViewAdapter() {
        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(activity).inflate(R.layout.item_order, parent, false));
        }

        @Override
        public int getItemCount() {
            return mOrderList.size();
        }
    };

    /**
     * Inner class, so `setData` reads the activity's `mOrderList`, `isFreight` and string
     * resources directly.
     */
    class MyHolder extends RecyclerViewHolder {
        @BindView(R.id.tv_goodes_name)
        TextView tvGoodesName;
        @BindView(R.id.tv_weight)
        TextView tvWeight;
        @BindView(R.id.tv_pick_up)
        TextView tvPickUp;
        @BindView(R.id.tv_city_from)
        TextView tvCityFrom;
        @BindView(R.id.tv_district_from)
        TextView tvDistrictFrom;
        @BindView(R.id.tv_city_to)
        TextView tvCityTo;
        @BindView(R.id.tv_district_to)
        TextView tvDistrictTo;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_freight)
        TextView tvFreight;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_money_type)
        TextView mTvMoneyType;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position) {
            OrderFinishedBean.DataBean.ListBean bean = mOrderList.get(position);
            List<String> goodsType = bean.getGoodsType();
            // Only the first goods type is shown; a null or empty list skips the name update.
            if (goodsType != null && !goodsType.isEmpty()) {
                TextUtil.setText(tvGoodesName, goodsType.get(0));
            }
            TextUtil.setText(tvWeight, bean.getRealTotalWeight() + getString(R.string.ton));
            TextUtil.setText(tvPickUp, bean.getPickupDrop());

            CityCodeManager.sharedInstance();
            TextUtil.setText(tvCityFrom, bean.getCityFrom());
            TextUtil.setText(tvDistrictFrom, bean.getDistrictFrom());
            TextUtil.setText(tvCityTo, bean.getCityTo());
            TextUtil.setText(tvDistrictTo, bean.getDistrictTo());
            // The same row switches both its label and its amount by mode. Freight uses
            // `getRealTotalMoney`, otherwise `getDaifu`, each passed through `getNumberKeepTwo`
            // after the currency symbol.
            if (isFreight) {
                mTvMoneyType.setText(getString(R.string.freight));
                TextUtil.setText(tvFreight, getString(R.string.symbol_rmb) + NumberTool.getNumberKeepTwo(bean.getRealTotalMoney()));
            } else {
                mTvMoneyType.setText(getString(R.string.help_money));
                TextUtil.setText(tvFreight, getString(R.string.symbol_rmb) + NumberTool.getNumberKeepTwo(bean.getDaifu()));
            }

            TextUtil.setText(tvOrderNumber, bean.getOrderNo());
            // The finish time is formatted with the pattern "yyyy-M-d HH:mm", so month and day
            // carry no leading zero.
            TextUtil.setText(tvTime, TimeTools.secondstampToDate(bean.getFinishTime(), "yyyy-M-d HH:mm"));
            // Any non-empty bill shipper number marks the row with the `out_of_account` string; an
            // empty one gets `dont_out_of_account`.
            if (!TextUtil.isEmpty(bean.getBillShipperNumber())) {
                TextUtil.setText(tvStatus, getString(R.string.out_of_account));
            } else {
                TextUtil.setText(tvStatus, getString(R.string.dont_out_of_account));
            }
        }
    }

    /**
     * Tapping the month row opens the month popup anchored to that row; picking a month triggers
     * the reload set up in `initViews`.
     */
    @OnClick(R.id.ll_time)
    public void onViewClicked() {
        yearMonthPopwindow.show(llTime);
    }
}
