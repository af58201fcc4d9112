/*
 * Shows a paged, pull-to-refresh list of unpaid orders for one month, taken from the "month" and
 * "isHelpPaid" intent extras. isHelpPaid selects one of two server endpoints. It also decides
 * whether each row's amount comes from the "daifu" field or from "realTotalMoney". initViews hands
 * the shared orders list to MyListAdapter, and loadData then makes the first requestData(false)
 * call. A pull-down resets page to 1 and replaces the rows, while a pull-up advances page and
 * appends to them. Each response is parsed into SimpleOrderInfo objects in a temporary list, which
 * is merged into orders before the adapter is notified or the empty view is shown.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.adapter.MyListAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.engine.SimpleOrderInfo;
import com.ralbero.xyshipper.utils.LogManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * @ClassName AccumulatedUnpaidActivity
 * @Description 累计未付款账单
 */

public class AccumulatedUnpaidActivity extends AppBaseActivity {

    /**
     * Given to MyListAdapter at construction. requestData never reassigns this field; it only
     * clears it and appends to the same instance, then calls notifyDataSetChanged.
     */
    private List<SimpleOrderInfo> orders = new ArrayList<>();
    private RelativeLayout empty;
    private PullToRefreshListView pull_refresh_list;
    private MyListAdapter adapter;
    /**
     * One-based page number sent with every request. A pull-down sets it to 1, and a pull-up
     * increments it before requesting, so the first load-more after the initial load asks for page
     * 2. onError steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Sent unchanged as the "month" query parameter. If the extra is missing it is null.
     */
    private String month;
    /**
     * Read once in initViews. It picks the endpoint, adds type=daifu, chooses the amount field,
     * and its negation is stored as freightOrder on every row.
     */
    private boolean isHelpPaid;//是否为代付

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle bundle) {
         month = getIntent().getStringExtra("month");
         isHelpPaid = getIntent().getBooleanExtra("isHelpPaid",false);
         setContentView(R.layout.activity_accumulated_unpaid);
         pull_refresh_list=findViewById(R.id.pull_refresh_list);
         empty=findViewById(R.id.empty);
         // BOTH enables both gestures: a pull-down calls onPullDownToRefresh and a pull-up calls
         // onPullUpToRefresh below.
         pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
         // orders is still empty here, so the list starts blank until the first response from
         // loadData arrives.
         adapter=new MyListAdapter(AccumulatedUnpaidActivity.this,orders);
         pull_refresh_list.setAdapter(adapter);
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the request so the refresh fetches the first page.
                // requestData(false) then clears orders before adding the new rows.
                page=1;
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the call because requestData reads this field when it builds
                // the params. For example, after the initial page 1 load, a pull-up requests page
                // 2 and appends it.
                page++;
                requestData(true);
            }
        });
    }

    @Override
    protected void loadData() {
        // The initial load uses the current page, which is 1 on a fresh activity, and replaces
        // rows rather than appending them.
        requestData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    // 获取页面数据
    public void requestData(boolean isLoadMore) {
        showLoadingProgress();//加载对话框
        // Holds the query parameters. "type" is only added in help-paid mode.
        final Map<String,String> params = new HashMap<String,String>();
        String uri = "";
        // Help-paid mode calls one endpoint with an extra type=daifu parameter. Freight mode calls
        // a different endpoint and sends no type.
        if (isHelpPaid){
            uri = NetworkConfig.MONTHLY_BILLING_STATISTICS_UNPAID_COUNT_HELP_PAID;
            params.put("type", "daifu");
            LogManager.getLogger().e("代付费");
        }else {
            LogManager.getLogger().e("运费");
            uri = NetworkConfig.ORDER_SHIPPER_MONTH_ACCUMULATED_UNPAID;
        }

        params.put("month", month);
        params.put("page", page + "");
        MyOkHttpUtils.get(uri, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the pull-to-refresh animation and the loading dialog; orders and the empty
                // view stay as they were.
                LogManager.getLogger().e("请求累计未付款账单数据失败");
                dismissLoadingProgress();
                if (isLoadMore) {
                    page--;
                }
                pull_refresh_list.onRefreshComplete();
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoadingProgress();//隐藏加载对话框
                    LogManager.getLogger().e("累计未付款response:%s", response);
                    // The refresh state is cleared before parsing, so the spinner stops even if
                    // parsing throws further down.
                    pull_refresh_list.onRefreshComplete();//取消刷新状态
                    JSONObject responseObj = JSON.parseObject(response);//json数据转换成对象
                    // Success means code equals the string "0". Otherwise a statusCode of "403" is
                    // treated as an expired session, and any other value shows a network-error
                    // toast.
                    if (!"0".equals(responseObj.getString("code"))) {
                        if ("403".equals(responseObj.getString("statusCode"))) {
                            onCookieExpired();
                            return;
                        }
                        LogManager.getLogger().e("请求服务器错误");
                        toast("网络错误！");
                        return;
                    }
                    // Orders are read from data.list. data is taken as text and parsed as an
                    // object, and its list field is then parsed as an array of order objects.
                    String itemString = responseObj.getString("data");
                    JSONObject objectBean = JSON.parseObject(itemString);
                    String dataBean = objectBean.getString("list");
                    JSONArray results = JSON.parseArray(dataBean);
                    LogManager.getLogger().e("results:%s",results.toString());
                    // Rows are built in a separate list, so orders is only cleared and refilled
                    // after the whole page has parsed. An exception partway through leaves the
                    // previous rows in place.
                    List<SimpleOrderInfo> orders_temp = new ArrayList<>();
                    if (results != null) {
                        for (int i = 0; i < results.size(); i++) {
                            final JSONObject result = results.getJSONObject(i);
                            SimpleOrderInfo info = new SimpleOrderInfo();
                            info.setOrderNo(result.getString("orderNo"));
                            info.setPublishTime(result.getLongValue("publishTime"));
                            info.setDeliverTime(result.getLongValue("deliverTime"));
                            // goodsType is a JSON array and only its first element becomes the
                            // goods name; for example, ["steel","pipe"] gives steel.
                            String goodsType = result.getString("goodsType");
                            JSONArray array = JSON.parseArray(goodsType);
                            info.setGoodsName(array.getString(0));
                            info.setStatus(result.getIntValue("status"));
                            info.setProvinceFrom(result.getString("provinceFrom"));
                            info.setProvinceTo(result.getString("provinceTo"));
                            info.setCityFrom(result.getString("cityFrom"));
                            info.setCityTo(result.getString("cityTo"));
                            info.setDistrictFrom(result.getString("districtFrom"));
                            info.setDistrictTo(result.getString("districtTo"));
                            info.set_id(result.getString("_id"));
                            info.setGoodsCnt(result.getIntValue("goodsCnt"));
                            // The weight comes from realTotalWeight.
                            info.setTotalWeight(result.getFloatValue("realTotalWeight"));
                            info.setPickupDrop(result.getString("pickupDrop"));
                            // Always stored as 0 here. The server's receiveMoneyTime is read
                            // further down, but only to decide showPay.
                            info.setReceiveMoneyTime(0);
                            String finishTime = result.getString("finishTime");//完成时间
                            info.setFinishTime(finishTime);
                            String prmTime = result.getString("prmTime");
                            info.setPrmTime(prmTime);

                            // A help-paid row takes its amount from daifu, and any other row from
                            // realTotalMoney. fastjson's getDoubleValue and getFloatValue return 0
                            // when the key is absent.
                            Double realTotalMoney = 0.0;
                            realTotalMoney = result.getDoubleValue("realTotalMoney");
                            if (isHelpPaid){
                                info.setRealTotalMoney(result.getFloatValue("daifu"));
                            }else{
                                if (realTotalMoney != null){
                                    info.setRealTotalMoney(realTotalMoney);
                                }
                            }
                            // The row is added before its receipt and pay flags are set, but those
                            // flags are still written to this same object afterwards.
                            orders_temp.add(info);
                            //是否有收条


                            String receipt = result.getString("authorized_f");
                            LogManager.getLogger().e("authorized_f:%s", receipt);

                            // Only the exact string "true" counts as a received receipt. Null,
                            // empty or any other text gives false.
                            if (!TextUtils.isEmpty(receipt) && receipt.equals("true")) {
                                info.setReceivedReceipt(true);
                            }else{
                                info.setReceivedReceipt(false);

                            }
                            String shipperPayInfo = result.getString("shipperPayInfo");
                            int receiveMoneyTime = result.getIntValue("receiveMoneyTime");

                            String timeEnd = null;
                            String dfTimeEnd = null;

                            // shipperPayInfo is first tested as a string for emptiness, then
                            // fetched again as an object to read timeEnd and dfTimeEnd.
                            if (!TextUtils.isEmpty(shipperPayInfo)){
                                JSONObject jsonObject = result.getJSONObject("shipperPayInfo");
                                timeEnd = jsonObject.getString("timeEnd");
                                dfTimeEnd = jsonObject.getString("dfTimeEnd");
                            }
                            info.setFreightOrder(!isHelpPaid);//设置是否是运费订单

                            // Checks run in this order. receiveMoneyTime 2 always hides pay, and a
                            // missing shipperPayInfo always shows it. Otherwise pay shows only
                            // while the mode's end time is empty: timeEnd for freight, dfTimeEnd
                            // for help-paid. For example, a freight row with receiveMoneyTime 1
                            // and timeEnd set gets showPay false.
                            if (receiveMoneyTime == 2){
                                info.setShowPay(false);
                            }else if(TextUtils.isEmpty(shipperPayInfo)){
                                info.setShowPay(true);
                            }else if (!isHelpPaid){
                                info.setShowPay(TextUtils.isEmpty(timeEnd));
                            }else{
                                info.setShowPay(TextUtils.isEmpty(dfTimeEnd));
                            }

                        }
                        // Only a load-more keeps the existing rows; refresh and the initial load
                        // replace them. This merge runs only when results is non-null.
                        if (!isLoadMore) {
                            orders.clear();
                        }
                        orders.addAll(orders_temp);
                        LogManager.getLogger().e("orders的size：%s",orders.size());
                        for (SimpleOrderInfo info:orders){
                            LogManager.getLogger().e("info"+info);
                        }

                        // The empty view depends on the merged list size, so a load-more that
                        // returns nothing leaves it hidden.
                        if (orders.size()==0){
                            LogManager.getLogger().e("没有数据");
                            empty.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }else{
                            empty.setVisibility(View.INVISIBLE);
                            adapter.notifyDataSetChanged();//通知listView进行刷新
                            pull_refresh_list.onRefreshComplete();//刷新完成
                        }

                    }
                } catch (Exception e) {
                    // Any parse or field error stops here after the stack trace is printed, and
                    // the list keeps its previous contents.
                    e.printStackTrace();
                }



            }
        });
    }
}
