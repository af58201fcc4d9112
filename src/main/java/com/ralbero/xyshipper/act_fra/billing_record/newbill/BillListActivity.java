/*
 * Lists a shipper's bills in one of six modes chosen by the launching intent's action, and starts
 * a WeChat or Alipay payment for a chosen bill. initVariables turns the action and the month extra
 * into a title, request URL, requestType and isBillCreateOrder flag. initViews, initData and the
 * row holders read those fields, so initVariables has to run first. initData fetches bills into
 * the shared bills list and refreshes the adapter, and onResume fetches again. A row's pay button
 * stores the bill number in billNo and opens PayOrderDialog with freightPay or helpPay, which read
 * billNo to request payment data from the server and pass it to the payment SDK.
 */
package com.ralbero.xyshipper.act_fra.billing_record.newbill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.infrastructure.ui.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.Pay;
import com.ralbero.xyshipper.act_fra.order.PayOrderDialog;
import com.ralbero.xyshipper.adapter.BaseListViewAdapter;
import com.ralbero.xyshipper.adapter.BaseViewHolder;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillListBean;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class BillListActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.lv_bill)
    ListView mLvBill;
    private BillAdapter mAdapter;
    /**
     * The adapter is built over this same list instance. initData clears and refills it in place,
     * and the item click handler indexes it by row position.
     */
    private List<BillListBean> bills = new ArrayList<>();
    /**
     * Sent as the month query parameter and forwarded to OrderListActivity. Its characters from
     * index 4 on supply the month shown in the title.
     */
    private String mYearMonth;
    private String textTitle = "";
    /**
     * Either empty or "daifu". "daifu" selects the daifu row layout and adds type=daifu to the
     * list request. It also swaps the meaning of defrayType 1 and 2 in rows and routes pay taps to
     * helpPay.
     */
    private String requestType = "";
    /**
     * Stays empty for an unrecognised action, which makes initData stop with an error toast before
     * any request.
     */
    private String requestUrl = "";
    private String action = "";
    private PayOrderDialog mPayOrderDialog;
    private Handler handler = new Handler();
    /**
     * Bill number of the row whose pay button was tapped last. freightPay and helpPay read it and
     * refuse to pay while it is empty.
     */
    private String billNo;
    // 判断是否为已付款页面
    private boolean isBillCreateOrder;

    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        mYearMonth = getIntent().getStringExtra("month");
        // Keeps the characters after the first four and drops one leading zero. For example, a
        // value ending in "07" gives "7" and then "7月", while "11" stays "11". A null month, or
        // one of four characters or fewer, throws in these substring calls.
        String month = mYearMonth.substring(4);
        String charAt0 = month.substring(0, 1);
        int index = 0;
        if (charAt0.equals("0")) {
            month = month.substring(1);
        }
        month = month + "月";
        action = intent.getAction();
        // A switch on a String throws NullPointerException when the intent carries no action. Any
        // unrecognised action maps to -1.
        switch (action) {
            // 运费已完成列表
            case "freight_completed":
                index = 0;
                break;
            // 运费已付款列表
            case "freight_paid":
                index = 1;
                break;
            // 累计未付款列表
            case "freight_unpaid":
                index = 2;
                break;
            // 代付费已完成订单列表
            case "help_pay_completed":
                index = 3;
                break;
            //代付费已付款列表
            case "help_pay_paid":
                index = 4;
                break;
            // 代付费累计未付款
            case "help_pay_unpaid":
                index = 5;
                break;
            default:
                index = -1;
                break;
        }
        // Index -1 matches no case, so the title and requestUrl stay empty. The three daifu modes
        // reuse the freight URLs and differ only by requestType. The two accumulated-unpaid titles
        // omit the month, and only the two paid modes set isBillCreateOrder.
        switch (index) {
            // 运费已完成列表
            case 0:
                textTitle = month + "运费已完成列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_FINISH_BILL_LIST;
                break;
            // 运费已付款列表
            case 1:
                textTitle = month + "运费已付款列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_PAYED_BILL_LIST;
                isBillCreateOrder = true;
                break;
            // 累计未付款列表
            case 2:
                textTitle = "累计未付款列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_MONTH_ACCUMULATED_UNPAID;
                break;
            // 代付费已完成订单列表
            case 3:
                textTitle = month + "代付费已完成列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_FINISH_BILL_LIST;
                requestType = "daifu";
                break;
            //代付费已付款列表
            case 4:
                textTitle = month + "代付费已付款列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_PAYED_BILL_LIST;
                isBillCreateOrder = true;
                requestType = "daifu";
                break;
            // 代付费累计未付款
            case 5:
                textTitle = "代付费累计未付款列表";
                requestUrl = NetworkConfig.ORDER_SHIPPER_MONTH_ACCUMULATED_UNPAID;
                requestType = "daifu";
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_list);
        ButterKnife.bind(this);
        mTitleBar.setTitle(textTitle);
        mAdapter = new BillAdapter(bills);
        // ListView.setEmptyView only toggles the visibility of the given view, so it is first
        // added to the ListView's parent to be on screen. It is shown while bills is empty.
        View view = LayoutInflater.from(BillListActivity.this).inflate(R.layout.empty_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mLvBill.getParent()).addView(view);
        mLvBill.setEmptyView(view);
        mLvBill.setAdapter(mAdapter);
        mLvBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderListActivity.class);
                String billId = bills.get(position).get_id();
                if (TextUtils.isEmpty(billId) || TextUtils.isEmpty(mYearMonth)) {
                    ToastTools.showToastError(43, "异常", new Exception("billId或者mYearMonth为空"));
                    return;
                }
                intent.setAction(action).putExtra("id", billId)
                        .putExtra("month", mYearMonth)
                        .putExtra("is_Bill_Create_Order", isBillCreateOrder);
                startActivity(intent);
            }
        });

        initData();
        // mPayOrderDialog is read only inside pay button clicks, so creating it after the request
        // starts is enough.
        mPayOrderDialog = new PayOrderDialog((Activity) context);
    }

    /**
     * Requests the bill list for mYearMonth, adding type=daifu in daifu modes, and sends pageNum
     * as "99999". On code "0" it replaces the contents of bills with the parsed entries and
     * refreshes the list. A statusCode of "403" calls onCookieExpired. A network failure only
     * shows a toast and leaves the previous rows in place.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        if (requestType.equals("daifu")) {
            map.put("type", requestType);
        }
        map.put("month", mYearMonth);
        String url = requestUrl;
        if (TextUtils.isEmpty(url)) {
            ToastTools.showToastError(41, "获取账单信息异常", new Exception("url为空"));
            return;
        }
        map.put("pageNum", "99999");
        MyOkHttpUtils.get(url, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastTools.showToast("获取账单信息异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogManager.getLogger().e("账单明细列表:%s", response);
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String code = jsonObject.getString("code");
                    String defaultValue = jsonObject.getString("statusCode");
                    // A response without code makes code.equals throw. That exception, like any
                    // malformed data, lands in the catch below.
                    if (code.equals("0")) {
                        String data = jsonObject.getString("data");
                        JSONObject dataObj = JSONObject.parseObject(data);
                        // data is read as a string and parsed again. A missing list yields null,
                        // so the loop adds nothing and the cleared list shows the empty view.
                        JSONArray list = JSONArray.parseArray(dataObj.getString("list"));
                        bills.clear();
                        for (int i = 0; list != null && i < list.size(); i++) {
                            JSONObject jsonObject1 = (JSONObject) list.get(i);
                            String billNo = jsonObject1.getString("billNo");
                            // fastjson's getLongValue, getDoubleValue and getIntValue return 0 for
                            // missing keys. A bill without status or defrayType is therefore read
                            // as 0, which setData shows with the pay button visible.
                            long createTime = jsonObject1.getLongValue("createTime");
                            double totalMoney = jsonObject1.getDoubleValue("totalMoney");
                            double daifu = jsonObject1.getDoubleValue("daifu");
                            int orderCnt = jsonObject1.getIntValue("orderCnt");
                            String _id = jsonObject1.getString("_id");
                            String orderMonth = jsonObject1.getString("orderMonth");
                            int status = jsonObject1.getIntValue("status");
                            int defrayType = jsonObject1.getIntValue("defrayType");

                            BillListBean bean = new BillListBean();
                            bean.setBillNo(billNo);
                            bean.setCreateTime(createTime);
                            bean.setTotalMoney(totalMoney);
                            bean.setOrderCnt(orderCnt);
                            bean.setOrderMonth(orderMonth);
                            bean.set_id(_id);
                            bean.setStatus(status);
                            bean.setmMoneyHelpPaid(daifu);
                            bean.setDefrayType(defrayType);
                            bills.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else if (defaultValue.equals("403")) {
                        onCookieExpired();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.getLogger().e("获取账单信息:%s", e);
                    ToastTools.showToastError(42, "获取账单信息异常", e);
                }
            }
        });
    }

    /**
     * Adapter over the bills list. getViewHolder supplies a MyViewHolder, whose initView inflates
     * a row and whose setData fills it from mList at a position.
     */
    public class BillAdapter extends BaseListViewAdapter {

        public BillAdapter(List<BillListBean> list) {
            super(list);
        }

        @Override
        public BaseViewHolder getViewHolder() {
            return new MyViewHolder();
        }

        /**
         * The annotated fields are assigned by the generated
         * BillListActivity$BillAdapter$MyViewHolder_ViewBinding when initView calls
         * ButterKnife.bind.
         */
        public class MyViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_bill_no)
            TextView tvBillNo;
            @BindView(R.id.tv_total_singular)
            TextView tvTotalSingular;
            @BindView(R.id.tv_freight)
            TextView tvFreight;
            @BindView(R.id.llayout_bill)
            LinearLayout llayoutBill;
            @BindView(R.id.tv_order_month)
            TextView tvOrderMonth;
            @BindView(R.id.txt_pay)
            TextView txtPay;
            @BindView(R.id.view_line)
            View viewLine;
            @BindView(R.id.tv_daifu)
            TextView tvDaifu;
            @BindView(R.id.txt_pay_complite)
            TextView txtPayComplite;

            @Override
            protected View initView() {
                // Chooses the daifu row layout when requestType is "daifu". The bindings are
                // required lookups, so both layouts must contain every bound id, including
                // tv_daifu and view_line.
                View view;
                if (!requestType.equals("daifu")) {
                    view = View.inflate(context, R.layout.itemview_bill_details, null);
                } else {
                    view = View.inflate(context, R.layout.itemview_bill_details_daifufei, null);
                }
                ButterKnife.bind(this, view);
                return view;
            }

            @Override
            public void setData(int position) {
                final BillListBean bill = (BillListBean) mList.get(position);
                // createTime is converted to a string, and TimeTools formats it with the
                // "yyyy-M-d" pattern, without zero padding.
                TextUtil.setText(tvTime, TimeTools.secondstampToDate(bill.getCreateTime() + "", "yyyy-M-d"));
                TextUtil.setText(tvBillNo, bill.getBillNo());
                TextUtil.setText(tvTotalSingular, bill.getOrderCnt() + "单", "0");
                TextUtil.setText(tvFreight, "￥" + bill.getTotalMoney(), "0");
                TextUtil.setText(tvDaifu, "￥" + bill.getmMoneyHelpPaid(), "0");
                TextUtil.setText(tvOrderMonth, bill.getOrderMonth() + "", "0");

                // 根据订单状态设置按钮样式
                if (bill.getStatus() == 2) {
                    // Status 2 always shows the completed label. Otherwise defrayType decides: 0
                    // is unpaid and 3 is paid. In freight lists 1 is paid and 2 is unpaid, while
                    // in daifu lists 1 is unpaid and 2 is paid. Any other defrayType leaves both
                    // buttons as they were. Example: a freight-list bill with status 1 and
                    // defrayType 2 goes to setUnPayStatus.
                    setPayStatus();
                } else if (bill.getDefrayType() == 0) {
                    setUnPayStatus(bill);
                } else if (bill.getDefrayType() == 1) {
                    if (!requestType.equals("daifu")) {
                        setPayStatus();
                    } else {
                        setUnPayStatus(bill);
                    }

                } else if (bill.getDefrayType() == 2) {
                    if (!requestType.equals("daifu")) {
                        setUnPayStatus(bill);
                    } else {
                        setPayStatus();
                    }

                } else if (bill.getDefrayType() == 3) {
                    setPayStatus();
                }

            }

            /**
             * Shows the completed label in place of the pay button. viewLine is left unchanged
             * here.
             */
            private void setPayStatus() {
                txtPay.setVisibility(View.GONE);
                txtPayComplite.setVisibility(View.VISIBLE);
            }

            /**
             * Shows the pay button and wires it to the dialog, then decides whether it stays.
             * Status 0, or a daifu bill with defrayType 0 or 1, keeps the button and divider
             * visible; otherwise both are hidden. Example: a freight-list bill with status 1 and
             * defrayType 2 is neither, so the button ends up hidden.
             */
            private void setUnPayStatus(BillListBean bill) {
                txtPay.setVisibility(View.VISIBLE);
                txtPayComplite.setVisibility(View.GONE);
                txtPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // billNo is recorded before the dialog shows because the chosen Pay reads
                        // this field, not the row.
                        billNo = bill.getBillNo();
                        if (!requestType.equals("daifu")) {
                            mPayOrderDialog.setPay(freightPay);
                            mPayOrderDialog.show();
                        } else {
                            mPayOrderDialog.setPay(helpPay);
                            mPayOrderDialog.show();
                        }
                    }
                });

                int defrayType = bill.getDefrayType();
                boolean daifu = requestType.equals("daifu");
                // 状态为0，或代付费账单的付款方式为0或1时，显示付款按钮
                if (bill.getStatus() == 0 || (daifu && (defrayType == 0 || defrayType == 1))) {
                    txtPay.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    // Replaces the listener set above. It records billNo the same way and picks
                    // helpPay or freightPay by requestType.
                    txtPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            billNo = bill.getBillNo();
                            if (requestType.equals("daifu")) {
                                mPayOrderDialog.setPay(helpPay);
                                mPayOrderDialog.show();
                            } else {
                                mPayOrderDialog.setPay(freightPay);
                                mPayOrderDialog.show();
                            }
                        }
                    });
                } else {
                    txtPay.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
            }

            /**
             * Left empty; row taps go through the ListView item click listener set in initViews.
             */
            @Override
            public void setOnClickListener(int position) {

            }
        }
    }

    /**
     * Fetching happens in initData, called from initViews and onResume.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Payment actions for freight bills. Each method checks billNo, requests payment data for that
     * bill with only billNo as a parameter, and hands the result to the WeChat or Alipay SDK.
     */
    private Pay freightPay = new Pay() {

        @Override
        public void wechatPay(String payType) {
            if (TextUtils.isEmpty(billNo)) {
                ToastTools.showToastError(69, "订单异常", new Exception("orderNo为空"));
                return;
            }
            MyOkHttpUtils.get(NetworkConfig.WECHAT_PAY, "billNo", billNo, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogManager.getLogger().e("支付:%s", e);
                    ToastTools.showToastError(70, "支付异常", e);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogManager.getLogger().e("支付:%s", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        String code = jsonObject.getString("code");
                        String defaultValue = jsonObject.getString("statusCode");
                        // Code "0" means data holds the WeChat prepay fields. statusCode "403"
                        // calls onCookieExpired, and any other response does nothing.
                        if ("0".equals(code)) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String appId = data.getString("appid");
                            String nonceStr = data.getString("noncestr");
                            String packageValue = data.getString("package");
                            String partnerId = data.getString("partnerid");
                            String prepayId = data.getString("prepayid");
                            String timeStamp = data.getString("timestamp");
                            String signd = data.getString("sign");
                            LogManager.getLogger().e("支付appId：%s", appId);
                            LogManager.getLogger().e("支付nonceStr：%s", nonceStr);
                            LogManager.getLogger().e("支付packageValue：%s", packageValue);
                            LogManager.getLogger().e("支付partnerid：%s", partnerId);
                            LogManager.getLogger().e("支付prepayid：%s", prepayId);
                            LogManager.getLogger().e("支付timeStamp：%s", timeStamp);
                            LogManager.getLogger().e("支付sign：%s", signd);
                            // If TextUtil.isEmpty reports the listed fields empty, no request is
                            // sent and the toast carries the whole response.
                            if (TextUtil.isEmpty(appId, nonceStr, packageValue, partnerId, timeStamp, signd)) {
                                ToastTools.showToastError(72, "支付异常", new Exception("支付时，有参数为空:" + jsonObject));
                                return;
                            }
                            // The API is created and registered with the app id returned by the
                            // server, then sendReq passes the filled PayReq to WeChat.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
                            api.registerApp(appId);
                            PayReq req = new PayReq();
                            req.appId = appId;
                            req.partnerId = partnerId;
                            req.prepayId = prepayId;
                            req.packageValue = packageValue;
                            req.nonceStr = nonceStr;
                            req.timeStamp = timeStamp;
                            req.sign = signd;
                            api.sendReq(req);
                        } else if ("403".equals(defaultValue)) {
                            ((AppBaseActivity) context).onCookieExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToastError(71, "支付异常", e);
                    }
                }
            });
        }

        @Override
        public void aliPay() {
            if (TextUtils.isEmpty(billNo)) {
                ToastTools.showToastError(68, "订单异常", new Exception("orderNo为空"));
                return;
            }
            MyOkHttpUtils.get(NetworkConfig.ALI_PAY, "billNo", billNo, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogManager.getLogger().e("支付宝支付异常:%s", e);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogManager.getLogger().e("支付宝支付:%s", response);
                    try {
                        LogManager.getLogger().e("response:%s", response);
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        String code = jsonObject.getString("code");
                        String defaultValue = jsonObject.getString("statusCode");
                        // Code "0" means data is the order string for PayTask.payV2. A 403 calls
                        // onCookieExpired, other codes are ignored, and a network error is only
                        // logged.
                        if (code.equals("0")) {
                            final String orderInfo = jsonObject.getString("data");
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread rather than inside this response callback.
                                    PayTask alipay = new PayTask((Activity) context);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (defaultValue.equals("403")) {
                            ((AppBaseActivity) context).onCookieExpired();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToastError(69, "调用支付宝支付回调", new Exception(e + response));
                    }
                }
            });
        }
    };
    /**
     * Same flow as freightPay, for daifu bills. Each request adds type=daifu, and a response with
     * code "1" shows the server's msg as a toast.
     */
    private Pay helpPay = new Pay() {

        @Override
        public void wechatPay(String payType) {
            if (TextUtils.isEmpty(billNo)) {
                ToastTools.showToastError(73, "订单异常", new Exception("orderNo为空"));
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("billNo", billNo);
            map.put("type", "daifu");
            MyOkHttpUtils.get(NetworkConfig.WECHAT_PAY, map, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogManager.getLogger().e("支付:%s", e);
                    ToastTools.showToastError(74, "支付异常", e);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogManager.getLogger().e("支付:%s", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        String code = jsonObject.getString("code");
                        String defaultValue = jsonObject.getString("statusCode");
                        if ("0".equals(code)) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String appId = data.getString("appid");
                            String nonceStr = data.getString("noncestr");
                            String packageValue = data.getString("package");
                            String partnerId = data.getString("partnerid");
                            String prepayId = data.getString("prepayid");
                            String timeStamp = data.getString("timestamp");
                            String signd = data.getString("sign");
                            LogManager.getLogger().e("支付appId：%s", appId);
                            LogManager.getLogger().e("支付nonceStr：%s", nonceStr);
                            LogManager.getLogger().e("支付packageValue：%s", packageValue);
                            LogManager.getLogger().e("支付partnerid：%s", partnerId);
                            LogManager.getLogger().e("支付prepayid：%s", prepayId);
                            LogManager.getLogger().e("支付timeStamp：%s", timeStamp);
                            LogManager.getLogger().e("支付sign：%s", signd);
                            if (TextUtil.isEmpty(appId, nonceStr, packageValue, partnerId, timeStamp, signd)) {
                                ToastTools.showToastError(75, "支付异常", new Exception("支付时，有参数为空:" + jsonObject));
                                return;
                            }
                            IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
                            api.registerApp(appId);
                            PayReq req = new PayReq();
                            req.appId = appId;
                            req.partnerId = partnerId;
                            req.prepayId = prepayId;
                            req.packageValue = packageValue;
                            req.nonceStr = nonceStr;
                            req.timeStamp = timeStamp;
                            req.sign = signd;
                            api.sendReq(req);
                        } else if ("403".equals(defaultValue)) {
                            ((AppBaseActivity) context).onCookieExpired();
                        } else if ("1".equals(code)) {
                            ToastTools.showToast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToastError(76, "支付异常", e);
                    }
                }
            });
        }

        @Override
        public void aliPay() {
            if (TextUtils.isEmpty(billNo)) {
                ToastTools.showToastError(77, "订单异常", new Exception("orderNo为空"));
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("billNo", billNo);
            map.put("type", "daifu");
            MyOkHttpUtils.get(NetworkConfig.ALI_PAY, map, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogManager.getLogger().e("支付宝支付异常:%s", e);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogManager.getLogger().e("支付宝支付:%s", response);
                    try {
                        LogManager.getLogger().e("response:%s", response);
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        String code = jsonObject.getString("code");
                        String defaultValue = jsonObject.getString("statusCode");
                        if (code.equals("0")) {
                            final String orderInfo = jsonObject.getString("data");
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // The Activity context is handed to PayTask, which runs the
                                    // Alipay flow from this worker thread.
                                    PayTask alipay = new PayTask((Activity) context);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (defaultValue.equals("403")) {
                            ((AppBaseActivity) context).onCookieExpired();
                        } else if ("1".equals(code)) {
                            ToastTools.showToast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToastError(78, "调用支付宝支付回调", new Exception(e + response));
                    }
                }
            });
        }
    };

    /**
     * Reloads the bills each time the activity resumes, for example on return from a payment app
     * or OrderListActivity. This keeps row states in line with the server's latest response.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
