/*
 * Shows the orders of one shipper bill for one month as a pull-to-refresh list. initVariables
 * reads the month, bill id and receipt-permission flag from the intent, and maps the intent action
 * to a title, a request URL and whether the orders are help-paid (daifu). initViews and
 * requestData depend on those fields. requestData sends one GET, turns each returned JSON item
 * into a SimpleOrderInfo, and then either replaces or extends the shared orders list that the
 * adapter draws, updating the empty view. Tapping a row opens PersonalOrderDetailsActivity with
 * that order's _id.
 */
package com.ralbero.xyshipper.act_fra.billing_record.newbill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.adapter.MyListAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.engine.SimpleOrderInfo;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 使用方法
 * 1、设置intent.action
 * 2、设置intent.putExtra("month",mYearMonthStr);
 */
public class OrderListActivity extends AppBaseActivity {
    private PullToRefreshListView pull_refresh_list;
    private MyListAdapter adapter;
    private RelativeLayout empty;
    /**
     * Shared with the adapter: requestData changes this same list instance and then notifies the
     * adapter, so it must never be reassigned.
     */
    private List<SimpleOrderInfo> orders = new ArrayList<>();
    private TitleBar mTitleBar;
    private int mFlag;
    private String mYearMonth;
    private int page = 1;
    private boolean isFreight;
    private boolean mIsHelpPaid;
    private String textTitle = "";
    /**
     * Either empty or "daifu"; only "daifu" is sent as the type parameter.
     */
    private String requestType = "";
    /**
     * Stays empty when the action matches no case, and requestData then shows an error toast and
     * sends nothing.
     */
    private String requestUrl = "";
    private String action = "";
    private String billId = "";
    /**
     * 保存 账单生成的订单，账单生成 有权限查看
     */
    private boolean isBillCreateOrder;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化变量
     */
    @Override
    protected void initVariables() {
        Intent intent = getIntent();


        // The month extra is required: substring(4) below throws if it is null or has fewer than
        // five characters.
        mYearMonth = getIntent().getStringExtra("month");
        billId = getIntent().getStringExtra("id");

        isBillCreateOrder = intent.getBooleanExtra("is_Bill_Create_Order", false);

        // Keeps the characters after the first four and drops one leading zero, so a tail of "06"
        // becomes "6" and the title starts with "6月", while "11" stays "11".
        String tempYearMonth = mYearMonth.substring(4);
        if (tempYearMonth.substring(0, 1).equals("0")) {
            tempYearMonth = tempYearMonth.substring(1);
        }
        // 如：6月
        String yearMonthStr = tempYearMonth + "月";
        action = intent.getAction();
        // Each action selects one of three endpoints (finished, paid, unpaid). The help-pay
        // variants reuse the same endpoints and add requestType "daifu" and mIsHelpPaid, which
        // later decides which money field is shown.
        switch (action) {
            case "freight_completed"://货款已完成
                textTitle = yearMonthStr + "已完成订单列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_FINISH_BILL_DETAILS;
                mIsHelpPaid = false;
                break;
            case "freight_paid"://已付款
                textTitle = yearMonthStr + "已付款订单列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_PAYED_BILL_DETAILS;
                mIsHelpPaid = false;
                break;
            case "freight_unpaid"://未付款
                // The unpaid titles carry no month prefix, unlike the completed and paid ones.
                textTitle = "未付款订单列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_UNPAYED_BILL_DETAILS;
                mIsHelpPaid = false;
                break;
            case "help_pay_completed"://代付货款---已完成
                textTitle = yearMonthStr + "代付费已完成订单列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_FINISH_BILL_DETAILS;
                requestType = "daifu";
                mIsHelpPaid = true;
                break;
            case "help_pay_paid"://代付货款----已付款
                textTitle = yearMonthStr + "代付费已付款订单列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_PAYED_BILL_DETAILS;
                requestType = "daifu";
                mIsHelpPaid = true;
                break;
            case "help_pay_unpaid"://代付货款----未付款
                textTitle = "代付费未付款订单列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_UNPAYED_BILL_DETAILS;
                requestType = "daifu";
                mIsHelpPaid = true;
                break;

        }

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list);


        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(textTitle);
        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        empty = (RelativeLayout) findViewById(R.id.empty);
        adapter = new MyListAdapter(this, orders);
        pull_refresh_list.setAdapter(adapter);
        pull_refresh_list.setEmptyView(empty);
        pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The click position is one ahead of the orders index, so position 1 maps to
                // orders.get(0).
                intent.putExtra("_id", orders.get(position - 1).get_id());
                intent.setClass(context, PersonalOrderDetailsActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void loadData() {
        requestData(false);
    }

    /**
     * isLoadMore only decides whether existing orders are cleared before the new page is appended.
     * Every call currently asks for the whole list in one request.
     */
    public void requestData(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        if (requestType.equals("daifu")) {
            map.put("type", requestType);
        }

        map.put("month", mYearMonth);

        // Both checks return before any request, leaving the list and refresh indicator unchanged.
        if (TextUtils.isEmpty(requestUrl)) {
            ToastTools.showToastError(41, "获取账单信息异常", new Exception("url为空"));
            return;
        }


        if (TextUtils.isEmpty(billId)) {
            ToastTools.showToastError(41, "获取账单信息异常", new Exception("url为空"));
            return;
        }
        // billId is added only after it is known to be non-empty. month is sent as read from the
        // intent.
        map.put("billId", billId);
        map.put("pageNum", "99999");

        MyOkHttpUtils.get(requestUrl, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogManager.getLogger().e("请求累计未付款账单数据失败");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pull_refresh_list.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    // Refresh is ended before parsing, so the indicator stops even if the JSON
                    // handling below throws and is caught.
                    pull_refresh_list.onRefreshComplete();
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Only code "0" is treated as success. Anything else falls to the status-code
                    // check.
                    if ("0".equals(jsonObject.getString("code"))) {

                        JSONObject entityJson = JSON.parseObject(jsonObject.getString("data"));
                        JSONArray results = JSON.parseArray(entityJson.getString("list"));
                        // A missing or null list becomes an empty array, so a successful reply
                        // without orders still clears the list and shows the empty view.
                        if (results == null) {
                            results = new JSONArray();
                        }
                        LogManager.getLogger().e("results:%s", results.toString());
                        List<SimpleOrderInfo> infos = new ArrayList<>();
                        if (results != null) {
                            for (int i = 0; i < results.size(); i++) {
                                JSONObject json = results.getJSONObject(i);
                                SimpleOrderInfo info = new SimpleOrderInfo();
                                info.setOrderNo(json.getString("orderNo"));
                                info.setPublishTime(json.getLongValue("publishTime"));
                                info.setDeliverTime(json.getLongValue("deliverTime"));
                                String goodsTypes = json.getString("goodsType");
                                JSONArray goodsTypeArray = JSON.parseArray(goodsTypes);
                                // Only the first goods type is shown. A missing or empty array
                                // gives an empty name.
                                goodsTypes = goodsTypeArray == null || goodsTypeArray.isEmpty() ? "" : goodsTypeArray.getString(0);
                                info.setGoodsName(goodsTypes);
                                info.setStatus(json.getIntValue("status"));
                                info.setProvinceFrom(json.getString("provinceFrom"));
                                info.setProvinceTo(json.getString("provinceTo"));
                                info.setCityFrom(json.getString("cityFrom"));
                                info.setCityTo(json.getString("cityTo"));
                                info.setDistrictFrom(json.getString("districtFrom"));
                                info.setDistrictTo(json.getString("districtTo"));
                                info.set_id(json.getString("_id"));
                                info.setGoodsCnt(json.getIntValue("goodsCnt"));
                                info.setTotalWeight(json.getFloatValue("realTotalWeight"));
                                info.setPickupDrop(json.getString("pickupDrop"));
                                info.setReceiveMoneyTime(0);
                                info.setFinishTime(json.getString("finishTime"));
                                info.setPrmTime(json.getString("prmTime"));
                                // getDoubleValue yields 0 for a missing field and is boxed here,
                                // so the null check below always passes and missing money shows as
                                // 0.
                                Double realTotalMoney = json.getDoubleValue("realTotalMoney");

                                //代付订单
                                if (mIsHelpPaid) {

                                    // Help-paid orders show the daifu amount instead of
                                    // realTotalMoney.
                                    info.setRealTotalMoney(json.getFloatValue("daifu"));
                                } else {
                                    if (realTotalMoney != null) {

                                        info.setRealTotalMoney(realTotalMoney);
                                    }
                                }

                                infos.add(info);
                                String authorized_f = json.getString("authorized_f");
                                LogManager.getLogger().e("authorized_f:%s", authorized_f);
                                //判断是否已经收到回单
                                if (isBillCreateOrder) {
                                    //如果是账单生成的订单 直接就有查看权限
                                    info.setReceivedReceipt(true);
                                } else {
                                    // Permission is granted only for the exact string "true".
                                    // Missing, empty, "TRUE" or any other value means no access.
                                    if (TextUtils.isEmpty(authorized_f) || !authorized_f.equals("true")) {
                                        //没有权限查看
                                        info.setReceivedReceipt(false);
                                    } else {
                                        info.setReceivedReceipt(true);
                                    }
                                }

                                //添加收款时间
                                String shipperPayInfo = json.getString("shipperPayInfo");
                                // The earlier setReceiveMoneyTime(0) is overwritten here with the
                                // server value, which is itself 0 when the field is missing.
                                info.setReceiveMoneyTime(json.getIntValue("receiveMoneyTime"));
                                if (!TextUtils.isEmpty(shipperPayInfo)) {
                                    JSONObject shipperPayInfoObject = json.getJSONObject("shipperPayInfo");
                                    shipperPayInfoObject.getString("timeEnd");
                                    shipperPayInfoObject.getString("dfTimeEnd");

                                }

                                // Marks each order as freight unless this list was opened through
                                // a help-pay action.
                                info.setFreightOrder(!mIsHelpPaid);

                            }


                            // A fresh load replaces the list. A load-more appends, so repeated
                            // load-more calls would duplicate rows if the server returned the same
                            // items.
                            if (!isLoadMore) {
                                orders.clear();
                            }
                            orders.addAll(infos);
                            LogManager.getLogger().e("orders的size：%s", orders.size());
                            for (SimpleOrderInfo info : orders) {
                                LogManager.getLogger().e("info" + info);
                            }

                            // The adapter is notified in both branches so rows cleared above are
                            // not left drawn.
                            if (orders.size() == 0) {
                                LogManager.getLogger().e("没有数据");
                                empty.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();

                            } else {
                                empty.setVisibility(View.INVISIBLE);
                                adapter.notifyDataSetChanged();
                                pull_refresh_list.onRefreshComplete();
                            }

                        }

                    } else {
                        //判断cookie是否过期
                        String statusCode = jsonObject.getString("statusCode");
                        // A missing statusCode is treated as a server error and shows the toast.
                        if ("403".equals(statusCode)) {
                            onCookieExpired();

                        } else {
                            LogManager.getLogger().e("请求服务器错误");
                            toast("网络错误！");

                        }

                    }


                } catch (Exception e) {
                    // Any parse or view error is printed and swallowed: the list keeps its
                    // previous rows and no toast is shown.
                    e.printStackTrace();

                }

            }
        });
    }
}
