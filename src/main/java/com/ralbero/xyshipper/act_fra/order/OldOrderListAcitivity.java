/*
 * Shows a shipper's past orders in a pull-to-refresh list, with a collapsible filter panel for
 * order number, an amount range and a date range. createParams turns the panel's fields into one
 * "searchData" request parameter. loadData and sendingData fetch page 1 and replace the list,
 * while onLoadingMore fetches mCurrentPage and appends to it. Each parsed order goes both into
 * simpleOrderInfoEntities and into the adapter, and the row click handler reads that list to open
 * OldOrderDetailsActivity with the order's _id. The filter panel's natural height is measured once
 * after layout and then animated between zero and that height.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.infrastructure.utils.TimeUtils;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.adapter.BaseAdapterHelper;
import com.ralbero.xyshipper.adapter.QuickAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.RealTotalMoney;
import com.ralbero.xyshipper.entity.SearchData;
import com.ralbero.xyshipper.entity.SimpleOrderInfoEntity;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ParseListJson;
import com.ralbero.xyshipper.utils.TextUtil;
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
 * Screen for browsing and filtering old orders; the shared paging counter and the entity list must
 * stay in step with the adapter across refresh, filter and load-more requests.
 */
public class OldOrderListAcitivity extends AppBaseActivity {
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pull_refresh_list;
    @BindView(R.id.tvScreeningFrom)
    TextView tvScreeningFrom;
    @BindView(R.id.tvScreeningTo)
    TextView tvScreeningTo;
    /**
     * The six date fields hold the last date picked for each end of the range, with a zero-based
     * month as Calendar uses, so each picker reopens on its previous choice; initData sets them to
     * today.
     */
    int mFromYear;
    int mFromMonth;
    int mFromDay;
    int mToYear;
    int mToMonth;
    int mToDay;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.llScreening)
    LinearLayout llScreening;
    private ListView mListView;
    private QuickAdapter mMyListAdapter;
    /**
     * Full height of the filter ScrollView, read once after the first layout and used as the
     * expanded target of hideOrShow.
     */
    private int mSelectionViewHeight;
    /**
     * Set while the height animator runs, so taps on the filter header during those 500 ms are
     * ignored instead of starting a second animator.
     */
    private boolean isPlayTheAnimation;
    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;
    private static final int CANCEL_REASON = 329;
    /**
     * Next page to request on load-more; a page-1 load sets it to 2 and each non-empty appended
     * page adds one, so after a refresh two pulls up fetch pages 2 and then 3.
     */
    private int mCurrentPage = 1;
    private boolean isfirsthttp = true;
    /**
     * Indexed by status / 100 - 1, so the eleven names cover status 100 through 1100 in steps of
     * 100.
     */
    private String[] statusNames = {"待接单", "待确认", "待派车", "提货中",
            "在途中", "已送达", "已完成", "已拒绝",
            "已过期", "已失败", "已取消"};

    String[] menuNames = {"全部", "待接单", "服务中", "已完成"};
    /**
     * Icons for the four status groups chosen in convert: index 0 for 100 and 200, 1 for 201 to
     * 600, 2 for 700, 3 for 800 to 1100.
     */
    int[] drawableId = {
            R.drawable.order_status_wait_icon,
            R.drawable.order_status_running_icon,
            R.drawable.order_status_finash_icon,
            R.drawable.order_status_fail_icon};

    /**
     * Mirrors the adapter's rows in the same order; the item click handler indexes this list, so
     * every add or clear on the adapter is matched here.
     */
    private List<SimpleOrderInfoEntity> simpleOrderInfoEntities = new ArrayList<>();
    @BindView(R.id.order_no)
    EditText order_no;
    /**
     * Although named for weight, these two fields supply the start and end of the RealTotalMoney
     * range in createParams.
     */
    @BindView(R.id.weight_min)
    TextView weight_min;
    @BindView(R.id.weight_max)
    TextView weight_max;
    private int clickPosition;

    /**
     * Binds the views, resets the filter fields, wires the list adapter and listeners, and
     * schedules the panel to collapse once its height is known.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.old_order_list);
        ButterKnife.bind(this);

        llScreening.setOnClickListener(mOnClickListener);
        // The refreshable view is the inner ListView; the adapter, empty view and click listener
        // are attached to it rather than to the wrapper.
        mListView = pull_refresh_list.getRefreshableView();

        // The empty layout is shown by the ListView whenever the adapter has no rows, for example
        // after a refresh returns an empty list.
        RelativeLayout viewEmpty = (RelativeLayout) pull_refresh_list.findViewById(R.id.empty);
        mListView.setEmptyView(viewEmpty);
        // initData runs before any request so createParams starts with empty filter fields and
        // today's date in the pickers.
        initData();
        initListView();

        // BOTH enables pull-down and pull-up; the refresh listener below tells them apart by which
        // loading header is shown.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
        initExpandView();
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the top restarts at page 1 and replaces the list; a pull from the
                // bottom appends the page held in mCurrentPage.
                if (refreshView.isHeaderShown()) {
                    mCurrentPage = 1;
                    loadData();
                } else {
                    onLoadingMore();
                }
            }
        });
        // Posting defers the work until after layout, when getHeight returns the panel's measured
        // height rather than 0.
        mScrollView.post(new Runnable() {
            public void run() {
                mSelectionViewHeight = mScrollView.getHeight();
                ViewGroup.LayoutParams params = mScrollView.getLayoutParams();
                // Height 0 is what hideOrShow checks to decide that the panel is collapsed, so the
                // first tap expands it.
                params.height = 0;
                mScrollView.requestLayout();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Row positions are one ahead of simpleOrderInfoEntities, so position 1 opens the
                // first order; the detail screen receives only the order's _id.
                intent.putExtra("_id", simpleOrderInfoEntities.get(position - 1).get_id());
                intent.setClass(OldOrderListAcitivity.this, OldOrderDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initListView() {
        // Builds the adapter that fills each row of old_listview_order from one
        // SimpleOrderInfoEntity.
        mMyListAdapter = new QuickAdapter<SimpleOrderInfoEntity>(this, R.layout.old_listview_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, SimpleOrderInfoEntity item) {
                if (item != null) {
                    helper.setText(R.id.list_from_city, item.getCityFrom());
                    helper.setText(R.id.list_to_city, item.getCityTo());
                    helper.setText(R.id.list_order_id, item.getOrderNo());
                    // The numeric weight is turned into text by string concatenation, so 12.5
                    // shows as "12.5".
                    helper.setText(R.id.list_weight, "" + item.getTotalWeight());
                    helper.setText(R.id.list_count, "" + item.getPickupDrop());
                    List<String> goodsName = item.getGoodsName();
                    // Only the first goods name is shown; an empty list clears the field so a
                    // recycled row keeps no old text.
                    if (!goodsName.isEmpty()) {
                        helper.setText(R.id.tv_goods_name, goodsName.get(0));
                    } else {
                        helper.setText(R.id.tv_goods_name, "");
                    }
                    SimpleOrderInfoEntity.DistanceBean distance = item.getDistance();
                    if (distance != null) {
                        helper.setText(R.id.list_distance, distance.getDistance());
                    } else {
                        helper.setText(R.id.list_distance, "");
                    }
                    // A deliver time of 0 or below leaves the field blank instead of formatting
                    // it.
                    if (item.getDeliverTime() > 0) {
                        helper.setText(R.id.list_time, TimeUtils.stampedConvert(item.getDeliverTime()));
                    } else {
                        helper.setText(R.id.list_time, "");
                    }

                    int status = item.getStatus();
                    // The tip icon is shown only for status 200 and 600.
                    helper.setVisible(R.id.ivTip, status == 200 || status == 600);
                    // The tag color is reset to the main color on every bind; only statuses 800 to
                    // 1100 switch it to the hint color below.
                    helper.setTextColor(R.id.list_tag, getResources().getColor(R.color.main_color));
                    Drawable drawable;
                    if (status > 0) {
                        // For example, status 300 gives index 2, and status 1100 gives index 10,
                        // the last name.
                        helper.setText(R.id.list_tag, statusNames[status / 100 - 1]);
                        int id = 0;
                        // A positive status that matches none of these ranges keeps index 0 and
                        // the first icon.
                        if (status == 100 || status == 200) {
                            id = 0;
                        } else if (status > 200 && status <= 600) {
                            id = 1;
                        } else if (status == 700) {
                            id = 2;
                        } else if (status >= 800 && status <= 1100) {
                            id = 3;
                            helper.setTextColor(R.id.list_tag, getResources().getColor(R.color.hint_word_color));
                        }
                        // setCompoundDrawables uses the drawable's own bounds, so the bounds are
                        // set to its minimum size first or the icon would not be drawn at the
                        // right size.
                        drawable = getResources().getDrawable(drawableId[id]);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        helper.setCompoundDrawables(R.id.list_tag, null, drawable, null, null);

                    } else {
                        // A status of 0 or below shows a placeholder and no icon.
                        helper.setText(R.id.list_tag, "--");
                    }
                }
            }

            @Override
            protected void convert(BaseAdapterHelper helper, SimpleOrderInfoEntity item, int position) {

            }
        };
        mListView.setAdapter(mMyListAdapter);
    }

    /**
     * Clears every filter field and points both date pickers at today, so the next createParams
     * sends no range or order number.
     */
    private void initData() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        // Calendar.MONTH is zero-based, matching what DatePickerDialog expects for its month
        // argument.
        mToYear = mFromYear = c.get(Calendar.YEAR); // 当前年
        mToMonth = mFromMonth = c.get(Calendar.MONTH); // 当前月
        mToDay = mFromDay = c.get(Calendar.DAY_OF_MONTH); // 当前日
        tvScreeningFrom.setText("");
        tvScreeningTo.setText("");
        weight_min.setText("");
        weight_max.setText("");
        order_no.setText("");
    }

    /**
     * Reloads page 1 with the current filters and replaces the list contents with the response.
     */
    @Override
    protected void loadData() {
        showLoadingProgress();
        final Map<String, String> params = new HashMap<>();
        // If the filters are invalid, this dismisses the loading progress and returns.
        if (!createParams(params)) {
            dismissLoadingProgress();
            pull_refresh_list.onRefreshComplete();
            return;
        }
        // mCurrentPage is 1 on every path that reaches here, the pull-down handler and the reset
        // button both set it first.
        params.put("page", "" + mCurrentPage);
        MyOkHttpUtils.post(NetworkConfig.OLD_ORDER_SHIPPER_LIST, params, new StringCallback() {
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
                    // An empty body counts as a failure and leaves the current rows untouched.
                    if (response == null || response.length() <= 0) {
                        toast("拉取列表失败");
                        return;
                    }
                    JSONObject obj = JSON.parseObject(response);
                    // A "code" of "0" is success; any other value is checked for an expired
                    // session before a generic failure toast.
                    if ("0".equals(obj.getString("code"))) {
                        // Both lists are cleared together so the click handler's indexes keep
                        // matching the adapter's rows.
                        simpleOrderInfoEntities.clear();
                        mMyListAdapter.clear();
                        JSONObject objData = obj.getJSONObject("data");
                        if (objData != null) {
                            // A missing "list" array leaves both lists empty and mCurrentPage
                            // unchanged.
                            JSONArray listsObj = objData.getJSONArray("list");
                            if (listsObj != null) {
                                for (int i = 0; i < listsObj.size(); i++) {
                                    JSONObject jsonObj = listsObj.getJSONObject(i);
                                    SimpleOrderInfoEntity simpleOrderInfoEntity = new SimpleOrderInfoEntity();
                                    simpleOrderInfoEntity.setOrderNo(jsonObj.getString("orderNo"));
                                    simpleOrderInfoEntity.setPublishTime(jsonObj.getLongValue("publishTime"));
                                    simpleOrderInfoEntity.setDeliverTime(jsonObj.getLongValue("deliverTime"));
                                    simpleOrderInfoEntity.setStatus(jsonObj.getIntValue("status"));
                                    simpleOrderInfoEntity.setProvinceFrom(jsonObj.getString("provinceFrom"));
                                    simpleOrderInfoEntity.setProvinceTo(jsonObj.getString("provinceTo"));
                                    simpleOrderInfoEntity.setCityFrom(jsonObj.getString("cityFrom"));
                                    simpleOrderInfoEntity.setCityTo(jsonObj.getString("cityTo"));
                                    simpleOrderInfoEntity.setDistrictFrom(jsonObj.getString("districtFrom"));
                                    simpleOrderInfoEntity.setDistrictTo(jsonObj.getString("districtTo"));
                                    simpleOrderInfoEntity.set_id(jsonObj.getString("_id"));
                                    simpleOrderInfoEntity.setGoodsCnt(jsonObj.getIntValue("goodsCnt"));
                                    // The displayed weight comes from the "realTotalWeight" key,
                                    // not from a key named totalWeight.
                                    simpleOrderInfoEntity.setTotalWeight(jsonObj.getFloatValue("realTotalWeight"));
                                    simpleOrderInfoEntity.setPickupDrop(jsonObj.getString("pickupDrop"));
                                    simpleOrderInfoEntity.setReason(jsonObj.getString("reason"));
                                    JSONArray goodsNameArray = jsonObj.getJSONArray("goodsName");
                                    List<String> goodsNames = new ArrayList<>();
                                    // Every goods name element is cast to String as it is copied
                                    // into a plain list.
                                    for (int k = 0; k < goodsNameArray.size(); k++) {
                                        goodsNames.add((String) goodsNameArray.get(k));
                                    }
                                    simpleOrderInfoEntity.setGoodsName(goodsNames);
                                    JSONObject distanceObject = jsonObj.getJSONObject("distance");
                                    if (distanceObject != null) {
                                        SimpleOrderInfoEntity.DistanceBean distance = new SimpleOrderInfoEntity.DistanceBean();
                                        distance.setDistance(distanceObject.getString("distance"));
                                        distance.setDuration(distanceObject.getString("duration"));
                                        distance.setLat_lng_from(distanceObject.getString("lat_lng_from"));
                                        distance.setLat_lng_to(distanceObject.getString("lat_lng_to"));
                                        simpleOrderInfoEntity.setDistance(distance);
                                    }
                                    simpleOrderInfoEntities.add(simpleOrderInfoEntity);
                                }
                                // All parsed rows are added to the adapter in one call after the
                                // loop, so a failure inside the loop leaves the adapter empty.
                                mMyListAdapter.addAll(simpleOrderInfoEntities);
                                // The next load-more request after a successful page-1 load asks
                                // for page 2.
                                mCurrentPage = 2;
                            }
                        } else {
                            toast("数据为空");
                        }
                    } else {
                        // A "statusCode" of "403" is handed to onCookieExpired instead of showing
                        // the failure toast.
                        if ("403".equals(obj.getString("statusCode"))){
                            onCookieExpired();
                        }else {
                            toast("拉取列表失败");
                        }
                    }
                } catch (Throwable e) {
                    // Redraws the list with whatever the adapter holds when parsing throws.
                    mMyListAdapter.notifyDataSetChanged();
                    LogManager.getLogger().e("订单异常：%s", e);
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    // 上拉加载更多
    private void onLoadingMore() {
        // Load-more path: fetches mCurrentPage with the same filters and appends the rows, unlike
        // loadData which replaces them.
        showLoadingProgress();
        final Map<String, String> params = new HashMap<>();
        if (!createParams(params)) {
            dismissLoadingProgress();
            pull_refresh_list.onRefreshComplete();
            return;
        }
        params.put("page", "" + mCurrentPage);
        MyOkHttpUtils.get(NetworkConfig.OLD_ORDER_SHIPPER_LIST, params, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoadingProgress();
                    pull_refresh_list.onRefreshComplete();
                    JSONObject obj = JSON.parseObject(response);
                    // Success is judged by the same "code" of "0" as the page-1 loaders.
                    if ("0".equals(obj.getString("code"))) {
                        JSONObject objData = obj.getJSONObject("data");
                        JSONArray listsObj = objData.getJSONArray("list");
                        // An empty page adds nothing and leaves mCurrentPage as it is, so the next
                        // pull up asks for the same page again.
                        if (listsObj != null && listsObj.size() > 0) {
                            List<SimpleOrderInfoEntity> simpleOrderInfoEntitiesTem = new ArrayList<>();
                            for (int i = 0; i < listsObj.size(); i++) {
                                JSONObject jsonObj = listsObj.getJSONObject(i);
                                SimpleOrderInfoEntity simpleOrderInfoEntity = new SimpleOrderInfoEntity();
                                simpleOrderInfoEntity.setOrderNo(jsonObj.getString("orderNo"));
                                simpleOrderInfoEntity.setPublishTime(jsonObj.getLongValue("publishTime"));
                                simpleOrderInfoEntity.setDeliverTime(jsonObj.getLongValue("deliverTime"));
                                simpleOrderInfoEntity.setStatus(jsonObj.getIntValue("status"));
                                simpleOrderInfoEntity.setProvinceFrom(jsonObj.getString("provinceFrom"));
                                simpleOrderInfoEntity.setProvinceTo(jsonObj.getString("provinceTo"));
                                simpleOrderInfoEntity.setCityFrom(jsonObj.getString("cityFrom"));
                                simpleOrderInfoEntity.setCityTo(jsonObj.getString("cityTo"));
                                simpleOrderInfoEntity.setDistrictFrom(jsonObj.getString("districtFrom"));
                                simpleOrderInfoEntity.setDistrictTo(jsonObj.getString("districtTo"));
                                simpleOrderInfoEntity.set_id(jsonObj.getString("_id"));
                                simpleOrderInfoEntity.setGoodsCnt(jsonObj.getIntValue("goodsCnt"));
                                simpleOrderInfoEntity.setTotalWeight(jsonObj.getFloatValue("realTotalWeight"));
                                simpleOrderInfoEntity.setPickupDrop(jsonObj.getString("pickupDrop"));
                                JSONArray goodsNameArray = jsonObj.getJSONArray("goodsName");
                                List<String> goodsNames = new ArrayList<>();
                                for (int k = 0; k < goodsNameArray.size(); k++) {
                                    goodsNames.add((String) goodsNameArray.get(k));
                                }
                                JSONObject distanceObject = jsonObj.getJSONObject("distance");
                                if (distanceObject != null) {
                                    SimpleOrderInfoEntity.DistanceBean distance = new SimpleOrderInfoEntity.DistanceBean();
                                    distance.setDistance(distanceObject.getString("distance"));
                                    distance.setDuration(distanceObject.getString("duration"));
                                    distance.setLat_lng_from(distanceObject.getString("lat_lng_from"));
                                    distance.setLat_lng_to(distanceObject.getString("lat_lng_to"));
                                    simpleOrderInfoEntity.setDistance(distance);
                                }
                                simpleOrderInfoEntity.setGoodsName(goodsNames);
                                simpleOrderInfoEntitiesTem.add(simpleOrderInfoEntity);
                            }
                            // The page counter advances only after a non-empty page has been
                            // parsed without error.
                            mCurrentPage++;
                            // The new rows are appended to both lists in the same order, keeping
                            // the click indexes aligned with the adapter.
                            simpleOrderInfoEntities.addAll(simpleOrderInfoEntitiesTem);
                            mMyListAdapter.addAll(simpleOrderInfoEntitiesTem);
                        }
                    } else {
                        if ("403".equals(obj.getString("statusCode"))){
                            onCookieExpired();
                        }else {
                            toast("拉取列表失败");
                        }
                    }
                    if (response == null || response.length() <= 0) {
                        toast("拉取列表失败");
                        return;
                    }
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ThrowableExtension.printStackTrace(e);
                toast("拉取列表失败");
                dismissLoadingProgress();
                pull_refresh_list.onRefreshComplete();
            }

        });
    }

    /**
     * Toggles the filter panel when its header is tapped.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == llScreening) {
                hideOrShowScreenView();
            }
        }
    };

    /**
     * Expands from 0 to the measured height, or collapses back to 0, depending on the panel's
     * current height.
     */
    public void hideOrShowScreenView() {
        hideOrShow(mScrollView, 0, mSelectionViewHeight);
    }

    /**
     * Loads the expand and collapse view animations; their listeners make the panel visible when
     * expanding starts and gone when collapsing ends.
     */
    private void initExpandView() {
        mExpandAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.expand);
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

        mCollapseAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.collapse);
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
     * Animates the view's layout height between start and end; the direction comes from whether
     * the height is currently 0.
     */
    private void hideOrShow(final View view, float start, float end) {
        if (isPlayTheAnimation) return;
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // From 0 the animator runs start to end and expands the panel; from any other height it
        // runs end to start and collapses it.
        ValueAnimator va = (params.height == 0 ? ValueAnimator.ofFloat(start, end) : ValueAnimator.ofFloat(end, start));
        // Visibility is set before animating so an expand starting from GONE shows its growing
        // height.
        view.setVisibility(View.VISIBLE);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float value = (Float) valueAnimator.getAnimatedValue();
                // Each frame writes the animated value into the layout height and reapplies the
                // params so the parent lays the view out again.
                params.height = value.intValue();
                view.setLayoutParams(params);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The flag is set in onAnimationStart and cleared in onAnimationEnd, which
                // hideOrShow checks to ignore taps mid-run.
                isPlayTheAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isPlayTheAnimation = false;
            }
        });
        // Both expand and collapse take 500 ms.
        va.setDuration(500);
        va.start();
    }

    /**
     * Stores the picked start date and shows it as yyyy-MM-dd, the format createParams parses
     * back.
     */
    private DatePickerDialog.OnDateSetListener mFromdateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Single-digit days and months are padded with a zero, for example day 7 becomes "07".
            String strDay = day < 10 ? "0" + day : "" + day; // 日
            // DatePicker months are zero-based, so month 2 is shown as "03" while mFromMonth keeps
            // 2 for the next dialog.
            int mMonth = month + 1;
            String strMonth = mMonth < 10 ? "0" + mMonth : "" + mMonth; // 月份
            tvScreeningFrom.setText(year + "-" + strMonth + "-" + strDay);
            mFromYear = year;
            mFromMonth = month;
            mFromDay = day;
        }
    };

    /**
     * Same formatting as the start listener, but for the end of the date range.
     */
    private DatePickerDialog.OnDateSetListener mTodateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String strDay = day < 10 ? "0" + day : "" + day; // 日
            int mMonth = month + 1;
            String strMonth = mMonth < 10 ? "0" + mMonth : "" + mMonth; // 月份
            tvScreeningTo.setText(year + "-" + strMonth + "-" + strDay);
            mToYear = year;
            mToMonth = month;
            mToDay = day;
        }
    };

    /**
     * Applies the filters from the confirm button. Unlike loadData, it does not show a loading
     * progress.
     */
    private void sendingData() {
        // Nothing is sent and the page counter stays unchanged when createParams refuses the
        // filters.
        final Map<String, String> params = new HashMap<>();
        if (!createParams(params)) return;
        // Filtering always starts again from page 1 and replaces the list.
        mCurrentPage = 1;
        params.put("page", "" + mCurrentPage);
        MyOkHttpUtils.post(NetworkConfig.OLD_ORDER_SHIPPER_LIST, params, new StringCallback() {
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
                    if (response == null || response.length() <= 0) {
                        toast("拉取列表失败");
                        return;
                    }
                    JSONObject obj = JSON.parseObject(response);
                    if ("0".equals(obj.getString("code"))) {
                        simpleOrderInfoEntities.clear();
                        mMyListAdapter.clear();
                        JSONObject objData = obj.getJSONObject("data");
                        // Unlike loadData, a missing "data" object returns right after the lists
                        // are cleared, leaving the screen empty.
                        if (objData == null) {
                            toast("数据为空");
                            return;
                        }
                        JSONArray listsObj = objData.getJSONArray("list");
                        if (listsObj != null) {
                            for (int i = 0; i < listsObj.size(); i++) {
                                JSONObject jsonObj = listsObj.getJSONObject(i);
                                SimpleOrderInfoEntity simpleOrderInfoEntity = new SimpleOrderInfoEntity();
                                simpleOrderInfoEntity.setOrderNo(jsonObj.getString("orderNo"));
                                simpleOrderInfoEntity.setPublishTime(jsonObj.getLongValue("publishTime"));
                                simpleOrderInfoEntity.setDeliverTime(jsonObj.getLongValue("deliverTime"));
                                simpleOrderInfoEntity.setStatus(jsonObj.getIntValue("status"));
                                simpleOrderInfoEntity.setProvinceFrom(jsonObj.getString("provinceFrom"));
                                simpleOrderInfoEntity.setProvinceTo(jsonObj.getString("provinceTo"));
                                simpleOrderInfoEntity.setCityFrom(jsonObj.getString("cityFrom"));
                                simpleOrderInfoEntity.setCityTo(jsonObj.getString("cityTo"));
                                simpleOrderInfoEntity.setDistrictFrom(jsonObj.getString("districtFrom"));
                                simpleOrderInfoEntity.setDistrictTo(jsonObj.getString("districtTo"));
                                simpleOrderInfoEntity.set_id(jsonObj.getString("_id"));
                                simpleOrderInfoEntity.setGoodsCnt(jsonObj.getIntValue("goodsCnt"));
                                simpleOrderInfoEntity.setTotalWeight(jsonObj.getFloatValue("realTotalWeight"));
                                simpleOrderInfoEntity.setPickupDrop(jsonObj.getString("pickupDrop"));
                                simpleOrderInfoEntity.setReason(jsonObj.getString("reason"));
                                JSONArray goodsNameArray = jsonObj.getJSONArray("goodsName");
                                List<String> goodsNames = new ArrayList<>();
                                for (int k = 0; k < goodsNameArray.size(); k++) {
                                    goodsNames.add((String) goodsNameArray.get(k));
                                }
                                simpleOrderInfoEntity.setGoodsName(goodsNames);
                                JSONObject distanceObject = jsonObj.getJSONObject("distance");
                                if (distanceObject != null) {
                                    SimpleOrderInfoEntity.DistanceBean distance = new SimpleOrderInfoEntity.DistanceBean();
                                    distance.setDistance(distanceObject.getString("distance"));
                                    distance.setDuration(distanceObject.getString("duration"));
                                    distance.setLat_lng_from(distanceObject.getString("lat_lng_from"));
                                    distance.setLat_lng_to(distanceObject.getString("lat_lng_to"));
                                    simpleOrderInfoEntity.setDistance(distance);
                                }
                                simpleOrderInfoEntities.add(simpleOrderInfoEntity);
                            }
                            mMyListAdapter.addAll(simpleOrderInfoEntities);
                            // As in loadData, the next load-more after a filtered page-1 load asks
                            // for page 2.
                            mCurrentPage = 2;
                        }
                    } else {
                        if ("403".equals(obj.getString("statusCode"))){
                            onCookieExpired();
                        }else {
                            toast("拉取列表失败");
                        }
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
     * Handles the filter panel's confirm and reset buttons and the two date fields.
     */
    @OnClick({R.id.btn_weight_confirm, R.id.btn_weight_reset, R.id.tvScreeningTo, R.id.tvScreeningFrom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_weight_confirm:
                //确认
                sendingData();
                // The panel is toggled right after the request is sent, without waiting for the
                // response.
                hideOrShowScreenView();
                break;
            case R.id.btn_weight_reset:
                //重置
                initData();
                // Reset clears the filters first, so loadData sends an empty search and lists all
                // old orders from page 1.
                mCurrentPage = 1;
                loadData();
                hideOrShowScreenView();
                break;
            case R.id.tvScreeningFrom:
                //开始时间
                DatePickerDialog dialogf = new DatePickerDialog(this, mFromdateListener, mFromYear, mFromMonth, mFromDay);
                // The picker's upper limit is the current time, so a future day cannot be chosen
                // for either end.
                dialogf.getDatePicker().setMaxDate(new Date().getTime());
                dialogf.show();
                break;
            case R.id.tvScreeningTo:
                //结束时间
                DatePickerDialog dialogt = new DatePickerDialog(this, mTodateListener, mToYear, mToMonth, mToDay);
                dialogt.getDatePicker().setMaxDate(new Date().getTime());
                dialogt.show();
                break;
        }
    }

    /**
     * Fills params with a "searchData" JSON built from the filter fields. It returns false, after
     * showing a toast, when a range is inverted, and the caller then skips the request.
     * A filter is only sent when both ends of the range are filled.
     */
    private boolean createParams(Map<String, String> params) {
        // The empty SearchData is still serialized when no filter is filled, so "searchData" is
        // always sent.
        SearchData sd = new SearchData();
        String orderNo = order_no.getText().toString();
        String weightMin = weight_min.getText().toString();
        String weightMax = weight_max.getText().toString();
        // Amounts are compared as doubles but sent as the original strings, so "5.0" and "5" are
        // both sent as typed.
        if (!TextUtil.isEmpty(weightMin) && !TextUtil.isEmpty(weightMax)) {
            // Input that is not a number is refused with a toast.
            double minAmount;
            double maxAmount;
            try {
                minAmount = Double.parseDouble(weightMin);
                maxAmount = Double.parseDouble(weightMax);
            } catch (NumberFormatException e) {
                ToastTools.showToast("请输入正确的金额。");
                return false;
            }
            // Equal bounds pass; min may not exceed max. For example, 6 and 5 is refused.
            if (minAmount > maxAmount) {
                ToastTools.showToast("最小金额不能比最大金额大。");
                return false;
            }
            RealTotalMoney money = new RealTotalMoney();
            // The amount range is always sent with type 0.
            money.setType(0);
            money.setStart(weightMin);
            money.setEnd(weightMax);
            sd.setRealTotalMoney(money);
        }
        String fromDate = tvScreeningFrom.getText().toString();
        String toDate = tvScreeningTo.getText().toString();
        if (!TextUtil.isEmpty(fromDate) && !TextUtil.isEmpty(toDate)) {
            // The padded text yyyy-MM-dd has its dashes removed and "0000" appended, so both ends
            // parse to the start of the picked day in the device time zone.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddhhmm");
            try {
                List<Long> createTimeList = new ArrayList<>();
                Date dateFrom = format1.parse(fromDate.replace("-", "") + "0000");
                Date dateTo = format1.parse(toDate.replace("-", "") + "0000");
                long formdate = dateFrom.getTime();
                long todate = dateTo.getTime();
                // The start date may not be after the end date; picking the same day for both
                // passes.
                if (formdate > todate) {
                    ToastTools.showToast("开始时间不能比结束时间晚。");
                    return false;
                }
                // The range goes out as two epoch milliseconds, start first; the end value is also
                // the start of its picked day.
                createTimeList.add(formdate);
                createTimeList.add(todate);
                sd.setCreateTime(createTimeList);
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        // The order number is sent as typed, only when the field is not empty.
        if (!TextUtil.isEmpty(orderNo))
            sd.setOrderNo(orderNo);
        // The whole search is serialized by ParseListJson into one string under the "searchData"
        // key, next to the "page" key that the callers add.
        params.put("searchData", ParseListJson.instance().parseSearchData(sd));
        return true;
    }


}
