/*
 * A fragment that lists the user's orders from the server under four tabs (all, waiting, in
 * service, finished), with pull-down refresh, pull-up paging and a collapsible filter panel for a
 * date range, a numeric range and an order number. Every list request passes through createParams,
 * which turns the panel's current text into a JSON "searchData" parameter, and the results land in
 * simpleOrderInfoEntities, the single list that MyListAdapter renders and that the row actions
 * (cancel, delete, track, resend) read and update. The fields orderStatu and listpage record which
 * tab and which next page the paging calls use. The touchAble flag blocks row clicks while a list
 * request is in flight. Tab badges are refreshed both by a broadcast receiver registered while
 * resumed and by a statistics request made after each successful refresh.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.TimeUtils;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.billing_record.CancelReasonActivity;
import com.ralbero.xyshipper.act_fra.common.Share;
import com.ralbero.xyshipper.act_fra.delivery.Delivery2Activity;
import com.ralbero.xyshipper.base.AppBaseFragment;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.DeliveryEntity;
import com.ralbero.xyshipper.entity.RealTotalMoney;
import com.ralbero.xyshipper.entity.SearchData;
import com.ralbero.xyshipper.entity.SimpleOrderInfoEntity;
import com.ralbero.xyshipper.ui.horizontalscrollmenu.HSBaseAdapter;
import com.ralbero.xyshipper.ui.horizontalscrollmenu.HorizontalScrollMenu;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.NumberTool;
import com.ralbero.xyshipper.utils.ParseListJson;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class OrderFragment extends AppBaseFragment {

    private LinearLayout llScreening;
    private TextView tvScreeningFrom, tvScreeningTo;
    private TitleBar titleBar;
    private ListView mListView;
    private MyListAdapter mMyListAdapter;
    private PullToRefreshListView pull_refresh_list;
    /**
     * Year, zero-based month and day last chosen in each date picker; they only preset the pickers
     * when reopened, while createParams reads the date from the text views instead.
     */
    int mFromYear, mFromMonth, mFromDay;
    int mToYear, mToMonth, mToDay;
    /**
     * True from the start to the end of hideOrShow's animator; while set, further panel toggles
     * are ignored so two animations never fight over the panel height.
     */
    private boolean isPlayTheAnimation;
    private HorizontalScrollMenu hsm_container;

    private ScrollView mScrollView;
    /**
     * Full height of the filter panel, measured once after the first layout; hideOrShow animates
     * between 0 and this value.
     */
    private int mSelectionViewHeight;
    /**
     * Set to true here and not read or changed anywhere in this class.
     */
    private boolean mIsExpand = true;
    private Animation mExpandAnimation, mCollapseAnimation;
    private TextView weight_min, weight_max;
    private EditText order_no;
    /**
     * Page number the next pull-up load requests; a refresh always fetches page 1 and resets this
     * to 2, and each non-empty extra page raises it by one.
     */
    private int listpage = 2;

    /**
     * Indexed by status / 100 - 1, so status codes 100 through 1100 in steps of 100 map to the
     * eleven entries in order; 300 gives index 2 and 1100 gives index 10.
     */
    private String[] statusNames = new String[]{"待接单", "待确认", "待派车", "提货中", "在途中", "已送达", "已完成", "已拒绝", "异常", "已失败", "已取消"};
    /**
     * Tab position doubles as the status filter passed to initListData: 0 all, 1 waiting list, 2
     * in-service list, 3 finished (status 700).
     */
    String[] menuNames = {"全部", "待接单", "服务中", "已完成"};
    /**
     * Row tag icons, picked in getView by an index of 0 to 3 that groups status codes into
     * waiting, running, finished and failed.
     */
    int[] drawableId = {R.drawable.order_status_wait_icon, R.drawable.order_status_running_icon, R.drawable.order_status_finash_icon, R.drawable.order_status_fail_icon};
    String[] drawableNames = {"待接单", "服务中", "已完成", "已失败"};

    /**
     * Backing list shared by the adapter, the refresh and paging callbacks and the row actions; it
     * is only touched on the main thread through the HTTP callbacks and click handlers.
     */
    private List<SimpleOrderInfoEntity> simpleOrderInfoEntities = new ArrayList<>();

    /**
     * Tab currently shown; refresh, paging, filter confirm and return from detail screens all
     * reload with this value.
     */
    private int orderStatu = 0;
    /**
     * Cleared when a list request starts and set again when it ends, so row clicks during loading
     * are dropped instead of indexing a list that is about to be cleared.
     */
    private boolean touchAble = true;
    /**
     * Stays true until the fragment first becomes visible; until then tab changes from MenuAdapter
     * do not start requests.
     */
    private boolean isfirsthttp = true;

    /**
     * Updates the waiting and in-service tab badges (menu positions 1 and 2) from counts pushed by
     * broadcast; an absent extra defaults to 0 and shows "0".
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果ACTION_DATA_AVAILABLE时，进行相关处理。
            if ("com.ralbero.xyshipper.StatisticsService.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
                int extraDataWait = intent.getIntExtra("com.ralbero.xyshipper.StatisticsService.EXTRA_DATA_WAIT", 0);
                int extraDataService = intent.getIntExtra("com.ralbero.xyshipper.StatisticsService.EXTRA_DATA_SERVICE", 0);
                // A negative count blanks the badge instead of showing a number.
                if (extraDataWait >= 0) {
                    hsm_container.setBadgeView(1, extraDataWait + "");
                } else {
                    hsm_container.setBadgeView(1, "");
                }
                if (extraDataService >= 0) {
                    hsm_container.setBadgeView(2, extraDataService + "");
                } else {
                    hsm_container.setBadgeView(2, "");
                }


            }
        }
    };

    /**
     * Input box of the dialog built by showDialogCancleReason; its positive button reads the text
     * from here.
     */
    private EditText et_cancle_reason;
    /**
     * Request code that tells onActivityResult the result came from the cancel-reason screen
     * rather than from a detail screen (code 1).
     */
    private static final int CANCEL_REASON = 329;
    /**
     * Row position whose cancel button was tapped, kept across the cancel-reason activity so
     * onActivityResult knows which order to cancel.
     */
    private int clickPosition;
    private AlertDialog alertDialog;

    /**
     * Builds the view, wires the tab menu, filter panel, list and title bar, then leaves the
     * filter panel collapsed. Data is not loaded here; the first load happens when
     * setUserVisibleHint reports the fragment visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_order, container, false);

        hsm_container = v.findViewById(R.id.hsm_container);
        hsm_container.setSwiped(false);
        OrderFragment.MenuAdapter mMenuAdapter = new OrderFragment.MenuAdapter();
        hsm_container.setAdapter(mMenuAdapter);
        llScreening = v.findViewById(R.id.llScreening);
        llScreening.setOnClickListener(mOnClickListener);

        weight_min = v.findViewById(R.id.weight_min);
        weight_max = v.findViewById(R.id.weight_max);
        tvScreeningFrom = v.findViewById(R.id.tvScreeningFrom);
        tvScreeningTo = v.findViewById(R.id.tvScreeningTo);
        order_no = v.findViewById(R.id.order_no);

        mScrollView = v.findViewById(R.id.scroll_view);

        Button btn_weight_reset = v.findViewById(R.id.btn_weight_reset);
        Button btn_weight_confirm = v.findViewById(R.id.btn_weight_confirm);
        tvScreeningFrom.setOnClickListener(mOnClickListener);
        tvScreeningTo.setOnClickListener(mOnClickListener);
        tvScreeningFrom.setOnClickListener(mOnClickListener);
        btn_weight_reset.setOnClickListener(mOnClickListener);
        btn_weight_confirm.setOnClickListener(mOnClickListener);


        // The pull-to-refresh wrapper owns the real ListView; the adapter and empty view are set
        // on the inner list.
        pull_refresh_list = (PullToRefreshListView) v.findViewById(R.id.pull_refresh_list);
        mListView = pull_refresh_list.getRefreshableView();
        RelativeLayout empty = (RelativeLayout) v.findViewById(R.id.empty);
        mListView.setEmptyView(empty);
        mMyListAdapter = new MyListAdapter();
        mListView.setAdapter(mMyListAdapter);
        // BOTH enables pulling from the top and the bottom; the refresh listener below tells the
        // two apart.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);

        // initData writes to the filter text views, so it must run after they are looked up above.
        initData();
        initExpandView();
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Header shown means a pull from the top, which reloads page 1 of the current tab;
                // otherwise the footer was pulled and the next page is appended.
                if (refreshView.isHeaderShown()) {
                    initListData(orderStatu);
                } else {
                    onLoadingMore();
                }

            }
        });


        // Runs after the first layout pass so getHeight returns the panel's real height; the
        // height is saved for later expansion and the panel is then forced to 0, so it starts
        // hidden.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignore taps while a list request is running.
                if (!touchAble) {
                    return;
                }
                Intent intent = new Intent();
                // The clicked position is one greater than the data index, so subtracting one maps
                // it back to the entity; tapping the first data row (position 1) reads index 0.
                intent.putExtra("_id", simpleOrderInfoEntities.get(position - 1).get_id());
                intent.setClass(getActivity(), PersonalOrderDetailsActivity.class);
                // Request code 1 makes onActivityResult reload the list when the detail screen
                // closes.
                startActivityForResult(intent, 1);
            }
        });


        titleBar = v.findViewById(R.id.title_bar);
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OldOrderListAcitivity.class);
                startActivity(intent);
            }
        });

        return v;
    }

    /**
     * Shared handler for the filter panel: the header toggles it, confirm reloads with the current
     * filter, reset clears the filter and reloads, and the two date fields open pickers.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llScreening:
                    hideOrShowScreenView();
                    break;
                case R.id.btn_weight_confirm:
                    // Filter values are read by createParams inside initListData, so confirm only
                    // needs to reload the current tab.
                    initListData(orderStatu);
                    hideOrShowScreenView();
                    break;

                case R.id.btn_weight_reset:
                    // Clear the filter fields before reloading so createParams sends an empty
                    // search.
                    initData();
                    hideOrShowScreenView();
                    initListData(orderStatu);
                    break;
                case R.id.tvScreeningTo:
                    DatePickerDialog dialogTo = new DatePickerDialog(getActivity(), mTodateListener, mToYear, mToMonth, mToDay);
                    // Dates after today cannot be picked.
                    dialogTo.getDatePicker().setMaxDate(new Date().getTime());
                    dialogTo.show();
                    break;
                case R.id.tvScreeningFrom:
                    DatePickerDialog dialogFrom = new DatePickerDialog(getActivity(), mFromdateListener, mFromYear, mFromMonth, mFromDay);
                    dialogFrom.getDatePicker().setMaxDate(new Date().getTime());
                    dialogFrom.show();
                    break;
            }
        }
    };

    /**
     * Loads page 1 for the given tab and replaces the whole list. The loading indicator, the
     * refresh spinner and touchAble are all reset on every exit path: invalid filter, network
     * error or response.
     */
    private void initListData(int status) {
        showLoadingProgress();
        touchAble = false;
        orderStatu = status;
        Map<String, String> map = new HashMap<>();
        // createParams returns false when the filter ranges are reversed; in that case no request
        // is sent and the UI is released immediately.
        if (!createParams(map)) {
            dismissLoadingProgress();
            touchAble = true;
            pull_refresh_list.onRefreshComplete();
            return;
        }
        String url = NetworkConfig.ORDER_SHIPPER_LIST;
        // Tabs 1 and 2 use their own endpoints; tab 3 uses the general list with status 700, and
        // tab 0 the general list with no status.
        if (orderStatu == 1) {
            url = NetworkConfig.ORDER_SHIPPER_WAIT_LIST;
            map.put("page", "1");
        } else if (orderStatu == 2) {
            url = NetworkConfig.ORDER_SHIPPER_IN_SERVICE_LIST;
            map.put("page", "1");
        } else if (orderStatu == 3) {
            map.put("page", "1");
            map.put("status", "700");
        } else {

            map.put("page", "1");
        }
        MyOkHttpUtils.get(url, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                toast("拉取列表失败");
                dismissLoadingProgress();
                touchAble = true;
                pull_refresh_list.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoadingProgress();
                    pull_refresh_list.onRefreshComplete();
                    // Each successful response also refreshes the tab badge counts.
                    getStatisticsData();
                    LogManager.getLogger().e("订单处理：%s", response);
                    touchAble = true;
                    if (response != null && response.length() > 0) {
                        JSONObject json = JSON.parseObject(response);
                        String code = json.getString("code");
                        // Only code "0" replaces the list; other codes leave the current rows in
                        // place.
                        if (code.equals("0")) {
                            // Cleared before filling, so a page 1 reply always replaces the rows
                            // rather than adding to them.
                            simpleOrderInfoEntities.clear();
                            JSONObject dataObj = json.getJSONObject("data");
                            JSONArray array = dataObj.getJSONArray("list");
                            // A missing "list" leaves the list empty and listpage unchanged.
                            if (array != null) {
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject element = array.getJSONObject(i);
                                    SimpleOrderInfoEntity entity = new SimpleOrderInfoEntity();
                                    entity.setOrderNo(element.getString("orderNo"));
                                    entity.setPublishTime(element.getLongValue("publishTime"));
                                    entity.setDeliverTime(element.getLongValue("deliverTime"));
                                    entity.setStatus(element.getIntValue("status"));
                                    entity.setProvinceFrom(element.getString("provinceFrom"));
                                    entity.setProvinceTo(element.getString("provinceTo"));
                                    entity.setCityFrom(element.getString("cityFrom"));
                                    entity.setCityTo(element.getString("cityTo"));
                                    entity.setDistrictFrom(element.getString("districtFrom"));
                                    entity.setDistrictTo(element.getString("districtTo"));
                                    entity.set_id(element.getString("_id"));
                                    entity.setGoodsCnt(element.getIntValue("goodsCnt"));
                                    entity.setTotalWeight(element.getFloatValue("realTotalWeight"));
                                    entity.setPickupDrop(element.getString("pickupDrop"));
                                    entity.setReason(element.getString("reason"));
                                    entity.setReceiptAndPaymentStatus(element.getIntValue("receiptAndPaymentStatus"));

                                    // If an element has no goodsName array, this loop throws; the
                                    // catch below then shows the rows added so far.
                                    JSONArray nameArray = element.getJSONArray("goodsName");
                                    List<String> s = new ArrayList<>();
                                    for (int j = 0; j < nameArray.size(); j++) {
                                        s.add((String) nameArray.get(j));
                                    }
                                    entity.setGoodsName(s);
                                    JSONObject distanceObject = element.getJSONObject("distance");
                                    if (distanceObject != null) {
                                        SimpleOrderInfoEntity.DistanceBean distance = new SimpleOrderInfoEntity.DistanceBean();
                                        distance.setDistance(distanceObject.getString("distance"));
                                        distance.setDuration(distanceObject.getString("duration"));
                                        distance.setLat_lng_from(distanceObject.getString("lat_lng_from"));
                                        distance.setLat_lng_to(distanceObject.getString("lat_lng_to"));
                                        entity.setDistance(distance);
                                    }
                                    simpleOrderInfoEntities.add(entity);
                                }
                                // Page 1 is loaded, so the next pull-up asks for page 2.
                                listpage = 2;
                            }
                            mMyListAdapter.notifyDataSetChanged();

                        } else {
                            // A 403 statusCode is handed to onCookieExpired rather than shown as a
                            // load failure.
                            if ("403".equals(json.getString("statusCode"))) {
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
     * Appends the page numbered listpage for the current tab, using the same filter and URL rules
     * as initListData but without clearing the list.
     */
    private void onLoadingMore() {
        touchAble = false;
        showLoadingProgress();
        Map<String, String> map = new HashMap<>();
        if (!createParams(map)) {
            dismissLoadingProgress();
            touchAble = true;
            pull_refresh_list.onRefreshComplete();
            return;
        }
        String url = NetworkConfig.ORDER_SHIPPER_LIST;
        if (orderStatu == 1) {
            url = NetworkConfig.ORDER_SHIPPER_WAIT_LIST;
            map.put("page", listpage + "");
        } else if (orderStatu == 2) {
            url = NetworkConfig.ORDER_SHIPPER_IN_SERVICE_LIST;
            map.put("page", listpage + "");
        } else if (orderStatu == 3) {
            map.put("page", listpage + "");
            map.put("status", "700");
        } else {
            map.put("page", listpage + "");
        }
        MyOkHttpUtils.get(url, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                toast("拉取列表失败");
                dismissLoadingProgress();
                touchAble = true;
                pull_refresh_list.onRefreshComplete();
            }


            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoadingProgress();
                    pull_refresh_list.onRefreshComplete();
                    JSONObject json = JSON.parseObject(response);
                    String code = json.getString("code");
                    if (code.equals("0")) {
                        JSONObject dataObj = json.getJSONObject("data");
                        JSONArray array = dataObj.getJSONArray("list");
                        // An empty page adds nothing and leaves listpage as it is, so the next
                        // pull-up asks for the same page again.
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                JSONObject element = array.getJSONObject(i);
                                SimpleOrderInfoEntity entity = new SimpleOrderInfoEntity();
                                entity.setOrderNo(element.getString("orderNo"));
                                entity.setPublishTime(element.getLongValue("publishTime"));
                                entity.setDeliverTime(element.getLongValue("deliverTime"));
                                entity.setStatus(element.getIntValue("status"));
                                entity.setProvinceFrom(element.getString("provinceFrom"));
                                entity.setProvinceTo(element.getString("provinceTo"));
                                entity.setCityFrom(element.getString("cityFrom"));
                                entity.setCityTo(element.getString("cityTo"));
                                entity.setDistrictFrom(element.getString("districtFrom"));
                                entity.setDistrictTo(element.getString("districtTo"));
                                entity.set_id(element.getString("_id"));
                                entity.setGoodsCnt(element.getIntValue("goodsCnt"));
                                entity.setTotalWeight(element.getFloatValue("realTotalWeight"));
                                entity.setPickupDrop(element.getString("pickupDrop"));
                                entity.setReceiptAndPaymentStatus(element.getIntValue("receiptAndPaymentStatus"));
                                JSONArray nameArray = element.getJSONArray("goodsName");
                                List<String> s = new ArrayList<>();
                                for (int j = 0; j < nameArray.size(); j++) {
                                    s.add((String) nameArray.get(j));
                                }
                                JSONObject distanceObject = element.getJSONObject("distance");
                                if (distanceObject != null) {
                                    SimpleOrderInfoEntity.DistanceBean distance = new SimpleOrderInfoEntity.DistanceBean();
                                    distance.setDistance(distanceObject.getString("distance"));
                                    distance.setDuration(distanceObject.getString("duration"));
                                    distance.setLat_lng_from(distanceObject.getString("lat_lng_from"));
                                    distance.setLat_lng_to(distanceObject.getString("lat_lng_to"));
                                    entity.setDistance(distance);
                                }
                                entity.setGoodsName(s);
                                simpleOrderInfoEntities.add(entity);

                            }
                            // Advance only after rows were appended; after pages 1 and 2, listpage
                            // is 3.
                            listpage++;
                            mMyListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if ("403".equals(json.getString("statusCode"))) {
                            onCookieExpired();
                        } else {
                            toast("拉取列表失败");
                        }
                    }
                    // touchAble is restored only on this path and in onError; an exception thrown
                    // before this line skips it.
                    touchAble = true;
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
     * Shows a non-cancelable dialog asking for a cancel reason; a blank reason shows a toast and
     * returns without cancelling, and a filled one dismisses the dialog and calls cancelOrder.
     */
    private void showDialogCancleReason(final String orderId) {
        et_cancle_reason = new EditText(getActivity());

        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("填写取消原因")
                .setView(et_cancle_reason)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String s = et_cancle_reason.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            ToastTools.showToast("原因不能为空");
                            return;
                        }
                        LogManager.getLogger().e("取消原因：%s", s);
                        alertDialog.dismiss();
                        cancelOrder(s, orderId);

                    }
                })
                .create();

        // hack
        try {
            // Through reflection, replaces the internal "mHandler" field of the dialog's "mAlert"
            // controller with a ButtonHandler built for this dialog; any failure is swallowed and
            // the dialog shows with its default handler.
            Field mAlert = alertDialog.getClass().getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object alertController = mAlert.get(alertDialog);
            Field mHandler = alertController.getClass().getDeclaredField("mHandler");
            mHandler.setAccessible(true);
            mHandler.set(alertController, new ButtonHandler(alertDialog));
        } catch (Exception e) {
        }

        // show dialog
        alertDialog.show();


    }

    /**
     * Sends the cancel request and, on code "0", marks the order as cancelled in the local list
     * instead of reloading it.
     */
    private void cancelOrder(String s, final String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // The reason is sent under the key "centent".
        map.put("centent", s);
        MyOkHttpUtils.get(NetworkConfig.CANCLE_ORDER, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogManager.getLogger().e("网络、服务器、url");
                ToastTools.showToastErrorForNet();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    String string = JSON.parseObject(response).getString("code");
                    if ("0".equals(string)) {
                        LogManager.getLogger().e("success!!!");
                        // Status 1100 is the last statusNames entry; getView turns the row's
                        // button into the delete action for this status.
                        for (SimpleOrderInfoEntity entity : simpleOrderInfoEntities) {
                            if (TextUtils.equals(orderId, entity.get_id())) {
                                entity.setStatus(1100);
                            }
                        }
                        mMyListAdapter.notifyDataSetChanged();
                    } else if ("403".equals(JSON.parseObject(response).getString("statusCode"))) {
                        onCookieExpired();
                    } else {
                        ToastTools.showToastErrorForNet();
                        LogManager.getLogger().e("服务器、url");
                    }
                    LogManager.getLogger().e("查询发票抬头response:%s", response);
                    if (response != null && response.length() > 0) {
                    } else {
                        ToastTools.showToastErrorForNet();
                        LogManager.getLogger().e("服务器、url");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToastErrorForNet();
                    LogManager.getLogger().e("服务器、url、代码");
                }
            }
        });
    }

    /**
     * Renders simpleOrderInfoEntities rows and hosts the per-row actions: cancel, delete, open the
     * driver's location and resend, each found by position in the shared list.
     */
    private class MyListAdapter extends BaseAdapter {
        /**
         * Points at the resend button of the row bound most recently; each row's listener is set
         * on its own button at bind time.
         */
        private TextView mTvReDelivery;

        /**
         * Each call inflates a new row and binds it from the entity at this position; any
         * exception during binding is logged and the partly bound row is still returned.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getActivity(), R.layout.listview_order, null);
            TextView list_from_city = (TextView) view.findViewById(R.id.list_from_city);
            TextView list_to_city = (TextView) view.findViewById(R.id.list_to_city);
            TextView list_tag = (TextView) view.findViewById(R.id.list_tag);
            TextView list_weight = (TextView) view.findViewById(R.id.list_weight);
            TextView list_count = (TextView) view.findViewById(R.id.list_count);
            TextView list_time = (TextView) view.findViewById(R.id.list_time);
            TextView list_order_id = (TextView) view.findViewById(R.id.list_order_id);
            final LinearLayout ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
            ImageView ivTip = (ImageView) view.findViewById(R.id.ivTip);
            final TextView tv_cancel_order = (TextView) view.findViewById(R.id.tv_cancel_order);
            mTvReDelivery = (TextView) view.findViewById(R.id.tv_re_delivery);
            TextView list_distance = (TextView) view.findViewById(R.id.list_distance);
            TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView receiptAndPaymentStatus = (TextView) view.findViewById(R.id.receiptAndPaymentStatus);
            View receiptAndPaymentStatus_layout = view.findViewById(R.id.receiptAndPaymentStatus_layout);

            try {
                final SimpleOrderInfoEntity simpleOrderInfoEntity = simpleOrderInfoEntities.get(position);
                list_from_city.setText(simpleOrderInfoEntity.getCityFrom());
                list_to_city.setText(simpleOrderInfoEntity.getCityTo());
                List<String> goodsName = simpleOrderInfoEntity.getGoodsName();
                // Only the first goods name is shown.
                if (!goodsName.isEmpty()) {
                    String s = goodsName.get(0);
                    TextUtil.setText(tv_goods_name, s);
                }
                LogManager.getLogger().e("simpleOrderInfoEntity.getStatus():%s",simpleOrderInfoEntity.getStatus());
                // Statuses 100 to 300 offer cancel, 1100 offers delete, and every other status
                // hides the button.
                if (simpleOrderInfoEntity.getStatus() >= 100 && simpleOrderInfoEntity.getStatus() <= 300) {
                    tv_cancel_order.setText("取消订单");
                } else if (simpleOrderInfoEntity.getStatus() == 1100) {
                    tv_cancel_order.setText("删除订单");
                } else {
                    tv_cancel_order.setVisibility(View.GONE);
                }
                // The location link shows for statuses 300 through 600 only.
                ll_location.setVisibility((simpleOrderInfoEntity.getStatus() >= 300 && simpleOrderInfoEntity.getStatus() <= 600) ? View.VISIBLE : View.GONE);

                int receipt = simpleOrderInfoEntity.getReceiptAndPaymentStatus();
                // The payment-state line appears only for finished orders (700), although its text
                // is also set for status 900.
                receiptAndPaymentStatus_layout.setVisibility(simpleOrderInfoEntity.getStatus() == 700 ? View.VISIBLE : View.GONE);

                // The action is chosen by the label set above: the cancel label opens the reason
                // screen, any other visible label asks to delete.
                tv_cancel_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tv_cancel_order.getText().equals("取消订单")) {
                            // Saves the position first, because onActivityResult looks up the
                            // order by clickPosition once the reason comes back.
                            if (simpleOrderInfoEntity.getStatus() <= 300) {
                                clickPosition = position;
                                startActivityForResult(new Intent(getActivity(), CancelReasonActivity.class), CANCEL_REASON);
                            }
                        } else {
                            showDialogdeleteCancelledOrder(position);
                        }


                    }
                });


                ll_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMap(position);
                    }
                });


                SimpleOrderInfoEntity.DistanceBean distance = simpleOrderInfoEntity.getDistance();
                if (distance != null) {
                    list_distance.setText(distance.getDistance());
                }

                // A deliver time of 0 or less leaves the time view as inflated.
                if (simpleOrderInfoEntity.getDeliverTime() > 0) {
                    list_time.setText(TimeUtils.stampedConvert(simpleOrderInfoEntity.getDeliverTime()));
                }

                list_order_id.setText(simpleOrderInfoEntity.getOrderNo());
                list_weight.setText(NumberTool.subZeroAndDot(simpleOrderInfoEntity.getTotalWeight()));
                TextUtil.setText(list_count, simpleOrderInfoEntity.getPickupDrop());
                int status = simpleOrderInfoEntity.getStatus();

                // The tip icon shows only for statuses 200 and 600.
                ivTip.setVisibility(status == 200 || status == 600 ? View.VISIBLE : View.GONE);
                // For status 600 the tag reads statusNames[600 / 100 - 1] = statusNames[5]; a
                // status of 0 or below shows "--".
                if (status > 0) {
                    list_tag.setText(statusNames[status / 100 - 1]);
                    int index = 0;
                    // Icon group: 100 and 200 are waiting (0), 201 to 600 running (1), 700
                    // finished (2), 800 to 1100 failed (3); any other positive value keeps 0.
                    if (status == 100 || status == 200) {
                        index = 0;
                    } else if (status > 200 && status <= 600) {
                        index = 1;
                    } else if (status == 700) {    // 已完成
                        // Receipt values 0, 1 and 2 get labels; any other value leaves the text as
                        // inflated.
                        if (receipt == 0) {
                            receiptAndPaymentStatus.setText("未付款");
                        } else if (receipt == 1) {
                            receiptAndPaymentStatus.setText("付款中");
                        } else if (receipt == 2) {
                            receiptAndPaymentStatus.setText("已付款");
                        }
                        index = 2;
                    } else if (status >= 800 && status <= 1100) {         // 已拒绝、异常、已失败、已取消
                        // Failed-group statuses get the hint text color for their tag.
                        list_tag.setTextColor(getResources().getColor(R.color.hint_word_color));

                        if (status == 900) {
                            if (receipt == 0) {
                                receiptAndPaymentStatus.setText("未付款");
                            } else if (receipt == 1) {
                                receiptAndPaymentStatus.setText("付款中");
                            } else if (receipt == 2) {
                                receiptAndPaymentStatus.setText("已付款");
                            }
                        }
                        index = 3;
                    }
                    Drawable drawable = getResources().getDrawable(drawableId[index]);
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's own minimum size before it is placed above the tag text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    list_tag.setCompoundDrawables(null, drawable, null, null);

                } else {
                    list_tag.setText("--");
                }

                // 再次发货，可编辑详情页
                mTvReDelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reDelivery(position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * Asks for confirmation and then deletes the order at the given position.
         */
        private void showDialogdeleteCancelledOrder(final int index) {
            new AlertDialog.Builder(getActivity()).setTitle("确认删除订单吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCancelledOrder(index);


                        }
                    }).show();
        }

        /**
         * Opens the live driver location screen for the order at this position, passing its
         * orderNo; it stops with an error toast if the entity or its orderNo is missing.
         */
        public void openMap(int index) {
            SimpleOrderInfoEntity simOrder = simpleOrderInfoEntities.get(index);
            if (simOrder == null) {
                ToastTools.showToastError(63, "查看订单异常", new Exception("订单信息为空"));
                return;
            }
            String orderNo = simOrder.getOrderNo();
            if (TextUtils.isEmpty(orderNo)) {
                ToastTools.showToastError(64, "查看订单异常", new Exception("订单orderNo为空"));
                return;
            }
            Intent intent = new Intent(getContext(), DriverLocationMoveActivity.class );
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        }

        /**
         * Deletes the order on the server by orderNo and, on code "0", removes the same index from
         * the local list without a reload.
         */
        private void deleteCancelledOrder(final int index) {
            SimpleOrderInfoEntity simOrder = simpleOrderInfoEntities.get(index);
            if (simOrder == null) {
                ToastTools.showToastError(59, "删除订单异常", new Exception("订单信息为空"));
                return;
            }
            String orderNo = simOrder.getOrderNo();
            if (TextUtils.isEmpty(orderNo)) {
                ToastTools.showToastError(60, "删除订单异常", new Exception("订单号为空"));
                return;
            }

            MyOkHttpUtils.get(NetworkConfig.DELETE_ORDER, "orderNo",
                    orderNo, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastTools.showToastError(61, "删除订单异常", e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogManager.getLogger().e("response:%s", response);
                                JSONObject object = JSONObject.parseObject(response);
                                String code = object.getString("code");
                                String statusCode = object.getString("statusCode");
                                if (code.equals("0")) {
                                    // 已删除，可以直接更新，不用再发请求获取数据
                                    simpleOrderInfoEntities.remove(index);
                                    mMyListAdapter.notifyDataSetChanged();
                                } else if ("403".equals(statusCode)) {
                                    // Other non-zero codes without a 403 produce no message.
                                    onCookieExpired();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                                ToastTools.showToastError(62, "删除订单异常", new Exception(e + "" + response));
                            }
                        }
                    });
        }

        // 再次发货，可编辑详情页
        private void reDelivery(final int index) {
            // Loads the full details of an earlier order by its _id and opens the delivery form
            // prefilled with them, so the user can edit and send it again.
            if (simpleOrderInfoEntities == null || simpleOrderInfoEntities.size() == 0
                    || index >= simpleOrderInfoEntities.size()) {

                ToastTools.showToastError(49, "再次发货失败", new Exception("simpleOrderInfoEntities == null || simpleOrderInfoEntities.size() == 0" +
                        "|| index >= simpleOrderInfoEntities.size()为true"));
                return;
            }

            SimpleOrderInfoEntity simOrder = simpleOrderInfoEntities.get(index);


            String id = simOrder.get_id();

            if (TextUtils.isEmpty(id)) {
                ToastTools.showToastError(50, "再次发货失败", new Exception("id为空"));
                return;
            }

            // The response's "data" string is parsed into a DeliveryEntity that the form receives
            // as an Intent extra.
            MyOkHttpUtils.get(NetworkConfig.RESEND_ORDER_DETAIL, "id", id, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastTools.showToast("再次发货失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogManager.getLogger().e("response:%s", response);
                        JSONObject object = JSONObject.parseObject(response);
                        String code = object.getString("code");
                        String statusCode = object.getString("statusCode");
                        if (code.equals("0")) {
                            String data = object.getString("data");
                            DeliveryEntity deliveryEntity = ParseListJson.instance().readDeliveryEntity(data);
                            Intent intent = new Intent(context, Delivery2Activity.class);
                            intent.putExtra("DeliveryEntity", deliveryEntity);
                            // Request code 1 reuses the detail-screen path in onActivityResult:
                            // the list reloads, and RESULT_OK also opens the share dialog.
                            startActivityForResult(intent, 1);
                        } else if ("403".equals(statusCode)) {
                            onCookieExpired();
                        } else {
                            ToastTools.showToastError(52, "再次发货失败");
                        }
                    } catch (Exception e) {
                        ToastTools.showToastError(52, "再次发货失败");
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The row count follows the shared list directly, so every change to it must be followed
         * by notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return simpleOrderInfoEntities.size();
        }

        /**
         * An out-of-range position is caught and yields null instead of throwing.
         */
        @Override
        public Object getItem(int position) {
            try {
                return simpleOrderInfoEntities.get(position);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; the position is used as the id.
            return position;
        }
    }

    /**
     * Writes the picked start date into its field as yyyy-MM-dd and keeps the parts for the next
     * time the picker opens.
     */
    private DatePickerDialog.OnDateSetListener mFromdateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            String sDay = "";
            // Day 5 becomes "05" and day 15 stays "15", so createParams can strip the dashes and
            // get a fixed-width date string.
            if (dayOfMonth < 10) {
                sDay = "0" + dayOfMonth;
            } else {
                sDay = "" + dayOfMonth;
            }
            String sMonth = "";
            // DatePicker months are zero-based, so index 2 is shown as "03".
            int tempMonth = monthOfYear + 1;
            if (tempMonth < 10) {
                sMonth = "0" + tempMonth;
            } else {
                sMonth = tempMonth + "";
            }
            tvScreeningFrom.setText(year + "-" + sMonth + "-" + sDay);

            mFromYear = year;
            mFromMonth = monthOfYear;
            mFromDay = dayOfMonth;
        }
    };

    /**
     * Same formatting as the start-date listener, applied to the end-date field and the end-date
     * fields.
     */
    private DatePickerDialog.OnDateSetListener mTodateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            String sDay = "";
            if (dayOfMonth < 10) {
                sDay = "0" + dayOfMonth;
            } else {
                sDay = "" + dayOfMonth;
            }
            String sMonth = "";
            int tempMonth = monthOfYear + 1;
            if (tempMonth < 10) {
                sMonth = "0" + tempMonth;
            } else {
                sMonth = tempMonth + "";
            }
            tvScreeningTo.setText(year + "-" + sMonth + "-" + sDay);

            mToYear = year;
            mToMonth = monthOfYear;
            mToDay = dayOfMonth;
        }
    };

    /**
     * Pairs with the registration in onResume so the receiver is registered only while resumed and
     * is never unregistered twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badge broadcasts are received only while the fragment is resumed; counts missed in
        // between are restored by the next getStatisticsData call.
        getActivity().registerReceiver(mBroadcastReceiver, makeBroadcastIntentFilter());
    }

    /**
     * Each time the fragment becomes visible it reloads the current tab; the first time also
     * clears isfirsthttp, which lets later tab changes trigger loads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isfirsthttp) {
                isfirsthttp = false;
            }
            initListData(orderStatu);
        }
    }

    /**
     * Code 1 (order detail or resend form) reloads the current tab and, on RESULT_OK, offers
     * sharing; CANCEL_REASON sends the returned reason for the order at clickPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            initListData(orderStatu);
            // The cast requires the fragment to be hosted in MainActivity, otherwise it throws
            // ClassCastException.
            MainActivity context = (MainActivity) this.context;

            if (resultCode == Activity.RESULT_OK) {
                //进入分享界面
                Share share = new Share();
                share.showDialogShare(context);
            }
        }
        if (requestCode == CANCEL_REASON) {

            if (getActivity() != null) ;
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with no data Intent is ignored.
                if (data == null) return;
                String reason = data.getStringExtra("reason");
                // clickPosition was saved when the cancel button was tapped; a missing "reason"
                // extra is passed on as null.
                cancelOrder(reason, simpleOrderInfoEntities.get(clickPosition).get_id());
                mListView.setSelection(clickPosition);
                mMyListAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * The one action matched here is the one that mBroadcastReceiver checks for.
     */
    public static IntentFilter makeBroadcastIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralbero.xyshipper.StatisticsService.ACTION_DATA_AVAILABLE");

        return intentFilter;
    }

    /**
     * Requests the per-tab counts and updates badges 1 and 2 the same way the broadcast receiver
     * does; errors are only logged.
     */
    private void getStatisticsData() {
        // No query parameters are sent for this request.
        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_STATISTICS, null, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    String code = json.getString("code");
                    if (code.equals("0")) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        int mNew = jsonObject.getIntValue("new");
                        int wait = jsonObject.getIntValue("wait");
                        int service = jsonObject.getIntValue("service");
                        // A negative count blanks the badge; a missing field reads as 0 and shows
                        // "0".
                        if (wait >= 0) {
                            hsm_container.setBadgeView(1, wait + "");
                        } else {
                            hsm_container.setBadgeView(1, "");
                        }

                        if (service >= 0) {
                            hsm_container.setBadgeView(2, service + "");
                        } else {
                            hsm_container.setBadgeView(2, "");
                        }

                    }
                    if (response != null && response.length() > 0) {
                    } else {
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Supplies the tab titles to the horizontal menu and turns each tab change into a filtered
     * reload.
     */
    class MenuAdapter extends HSBaseAdapter {

        @Override
        public List<String> getMenuItems() {
            return Arrays.asList(menuNames);
        }

        @Override
        public List<View> getContentViews() {
            List<View> contents = new ArrayList<>();
            for (String ignored : menuNames) {
                LayoutInflater.from(getActivity()).inflate(R.layout.content_view, null);
            }
            return contents;
        }


        /**
         * pageIndex is used directly as the status filter (0 to 3), and the filter panel is reset
         * first, so switching tabs always starts from an unfiltered list.
         */
        @Override
        public void onPageChanged(int pageIndex, boolean isBack) {
            if (!isfirsthttp) {
                initData();
                initListData(pageIndex);
            }
        }
    }

    //订单筛选
    private void initData() {
        // The pickers are preset to today, while the date, range and order-number texts are
        // emptied; createParams sends no filter for empty texts.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        mFromYear = c.get(Calendar.YEAR);
        mFromMonth = c.get(Calendar.MONTH);
        mFromDay = c.get(Calendar.DAY_OF_MONTH);

        mToYear = c.get(Calendar.YEAR);
        mToMonth = c.get(Calendar.MONTH);
        mToDay = c.get(Calendar.DAY_OF_MONTH);

        tvScreeningFrom.setText("");
        tvScreeningTo.setText("");
        weight_min.setText("");
        weight_max.setText("");
        order_no.setText("");
    }


    /**
     * Expands the filter panel from 0 to its measured height, or collapses it back to 0, depending
     * on its current height.
     */
    public void hideOrShowScreenView() {


        hideOrShow(mScrollView, 0, mSelectionViewHeight);
    }

    /**
     * The direction is chosen from the current height: at 0 the animator runs start to end (open),
     * otherwise end to start (close). For a panel measured at 400 px, opening animates the height
     * from 0 to 400 over 500 ms.
     */
    private void hideOrShow(final View view, float start, float end) {
        if (isPlayTheAnimation)
            return;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ValueAnimator valueAnimator = null;
        if (layoutParams.height == 0)
            valueAnimator = ValueAnimator.ofFloat(start, end);
        else
            valueAnimator = ValueAnimator.ofFloat(end, start);
        // The panel is made visible before either direction, because a collapsed panel only has
        // height 0 and is still laid out.
        view.setVisibility(View.VISIBLE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a boxed Float, so it is unboxed to float before the int
                // cast; each frame writes the new height back through setLayoutParams.
                layoutParams.height = (int) (float) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isPlayTheAnimation = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isPlayTheAnimation = true;
            }
        });

        valueAnimator.setDuration(500);
        valueAnimator.start();
    }


    /**
     * Loads the expand and collapse view animations and ties the panel's visibility to them:
     * expand makes it visible as it starts, collapse hides it when it ends.
     */
    private void initExpandView() {
        mExpandAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.expand);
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

        mCollapseAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mScrollView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    //生成json串
    private boolean createParams(Map<String, String> map) {


        // Builds the "searchData" JSON from the filter panel and puts it into map; returns false,
        // with a toast, only when a range's lower bound is above its upper bound, and otherwise
        // always returns true.
        SearchData searchData = new SearchData();
        String s = order_no.getText().toString();
        String weightMin = weight_min.getText().toString();
        String weightMax = weight_max.getText().toString();
        // The numeric range is sent only when both bounds are filled in, and is wrapped as a
        // RealTotalMoney with type 0.
        if (!TextUtil.isEmpty(weightMin) && !TextUtil.isEmpty(weightMax)) {
            // Bounds are compared as integers, so 50 and 100 pass while 200 and 100 are refused.
            if (Integer.parseInt(weightMin) > Integer.parseInt(weightMax)) {
                ToastTools.showToast("最小金额不能比最大金额大。");
                return false;
            }
            RealTotalMoney realTotalMoney = new RealTotalMoney();
            realTotalMoney.setType(0);
            realTotalMoney.setStart(weightMin);
            realTotalMoney.setEnd(weightMax);
            searchData.setRealTotalMoney(realTotalMoney);
        }

        String start = tvScreeningFrom.getText().toString();
        String end = tvScreeningTo.getText().toString();
        // Like the numeric range, the date range is sent only when both dates are set.
        if (!TextUtil.isEmpty(start) && !TextUtil.isEmpty(end)) {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmm");
            try {
                List<Long> createTime = new ArrayList<>();
                // "yyyy-MM-dd" text loses its dashes and gains "0000", so "...-03-05" becomes
                // "...03050000", which is parsed as the start of that day in local time.
                long startTime = simpleDateFormat.parse(start.replace("-", "") + "0000").getTime();
                long endTime = simpleDateFormat.parse(end.replace("-", "") + "0000").getTime();
                // Equal dates pass, so a single day can be chosen as both start and end.
                if (startTime > endTime) {
                    ToastTools.showToast("开始时间不能比结束时间晚。");
                    return false;
                }
                createTime.add(startTime);
                createTime.add(endTime);
                searchData.setCreateTime(createTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        if (!TextUtil.isEmpty(s))
            searchData.setOrderNo(s);

        // The SearchData is always serialized and sent, even when no filter field is set.
        String searchDataJson = ParseListJson.instance().parseSearchData(searchData);

        map.put("searchData", searchDataJson);

        return true;
    }
}
