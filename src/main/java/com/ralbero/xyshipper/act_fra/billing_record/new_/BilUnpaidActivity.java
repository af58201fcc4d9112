/*
 * Shows unpaid bills of one kind, freight or help-pay ("daifu") as chosen by an intent flag, in a
 * RecyclerView inside a pull-to-refresh scroll view. requestOrderData fetches pages from
 * BILL_UNPAID and flattens each month group, followed by its bills, into the shared list
 * mBillList, which the adapter reads by position and by element type. Tapping pay on a row stores
 * that bill's number in billNo and opens PayOrderDialog with freightPay or helpPay. Those Pay
 * objects request WeChat or Alipay parameters for billNo from the server and pass them to the
 * matching SDK. Tapping view-order opens OrderListActivity for the bill.
 */
package com.ralbero.xyshipper.act_fra.billing_record.new_;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.MyCallback;
import com.ralbero.xyshipper.act_fra.common.Pay;
import com.ralbero.xyshipper.act_fra.billing_record.newbill.OrderListActivity;
import com.ralbero.xyshipper.act_fra.order.PayOrderDialog;
import com.ralbero.xyshipper.adapter.recyclerview.RecyclerViewHolder;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillUnpaidBean;
import com.ralbero.xyshipper.ui.RecyclerViewForEmpty;
import com.ralbero.xyshipper.utils.DensityUtil;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.NumberTool;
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

public class BilUnpaidActivity extends AppBaseActivity {
    /**
     * Intent extra key, read in initVariables and forwarded to OrderListActivity; when the extra
     * is absent the screen treats the bills as freight.
     */
    public static final String KEY_IS_FREIGHT = "key_is_freight";
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.recyclerview)
    RecyclerViewForEmpty recyclerview;
    @BindView(R.id.refreshLayout)
    PullToRefreshScrollView refreshLayout;
    /**
     * Untyped list mixing ListBeanX group headers with their ListBean bills, in display order, for
     * example [groupA, a1, a2, groupB, b1]. getItemViewType and both holders tell rows apart only
     * by instanceof, so each header must directly precede its own bills.
     */
    private List mBillList = new ArrayList();
    /**
     * 1-based number of the last page requested: reset to 1 on refresh and raised by one on
     * load-more.
     */
    private int page = 1;
    /**
     * View-type ids returned by getItemViewType and compared in onCreateViewHolder; only
     * TYPE_TITLE is tested there, and any other value yields a bill row.
     */
    private int TYPE_TITLE = 0;
    private int TYPE_CONTENT = 1;
    public RecyclerView.Adapter adapter = new RecyclerView.Adapter<RecyclerViewHolder>() {

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header rows use item_unpaid_bill_info; every other view type falls through to the
            // item_bill_unpaid bill row.
            if (viewType == TYPE_TITLE) {
                return new TitleHolder(LayoutInflater.from(activity).inflate(R.layout.item_unpaid_bill_info, parent,
                        false));
            }
            return new MyHolder(LayoutInflater.from(activity).inflate(R.layout.item_bill_unpaid, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            // Listeners are set before data. Any exception from either step is caught and logged
            // so one bad row does not crash the list; when setClickListener throws, setData is
            // skipped for that row.
            try {

                holder.setClickListener(position);
                holder.setData(position);
            } catch (Exception e) {
                e.printStackTrace();

                LogManager.getLogger().e("Exception:\n%s", e);
            }
        }

        @Override
        public int getItemCount() {
            return mBillList.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Group objects become headers; everything else, including the ListBean bills, is
            // shown as content.
            if (mBillList.get(position) instanceof BillUnpaidBean.DataBean.ListBeanX) {
                return TYPE_TITLE;
            }
            return TYPE_CONTENT;
        }
    };
    @BindView(R.id.emptyView)
    TextView emptyView;
    private boolean isFreight;
    private PayOrderDialog mPayOrderDialog;


    @Override
    protected void initVariables() {
        // The default of true means an intent without the extra shows freight bills.
        isFreight = getIntent().getBooleanExtra(KEY_IS_FREIGHT, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_bill_unpaid);
        ButterKnife.bind(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setEmptyView(emptyView);

        // The decoration only adds a 14dp gap below each item, converted to pixels; the empty
        // onDraw means no divider line is painted.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DensityUtil.dip2px(activity, 14));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        };
        // 设置分割线

        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(adapter);

        // BOTH allows pull-down, which reloads page 1, and pull-up, which loads the next page.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestOrderData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestOrderData(false);
            }
        });
        // A single dialog is created here and reused; its Pay is replaced on each pay-button tap.
        mPayOrderDialog = new PayOrderDialog(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, for example after returning from the payment apps or
        // the order list, so pages loaded earlier by pull-up are dropped.
        requestOrderData(true);
    }

    /**
     * With isRefresh true, page 1 is fetched and on success replaces the list and the summary
     * line. With false, the next page is fetched and its rows are appended after the existing
     * ones.
     */
    private void requestOrderData(final boolean isRefresh) {

        Map<String, String> map = new HashMap<>();

        // Help-pay bills are requested with type=daifu; freight requests carry no type parameter.
        if(!isFreight){
            map.put("type","daifu");
        }
        if (isRefresh) {
            page = 1;
        } else {
            // The page is raised before the request is sent; onError rolls it back after a failed
            // load-more so the next pull-up asks for the same page again.
            page += 1;
        }
        // The page number is sent as a decimal string, e.g. page 2 becomes "2".
        map.put("page", page + "");
        MyOkHttpUtils.get(NetworkConfig.BILL_UNPAID, map, new MyCallback<BillUnpaidBean>(activity) {
            @Override
            public void onSuccess(BillUnpaidBean response) {
                BillUnpaidBean.DataBean data = response.getData();
                // The summary above the list is rewritten only on refresh, so load-more keeps the
                // totals from the first page's response.
                if (isRefresh) {
                    mBillList.clear();
                    // Freight totals come from totalPayed and help-pay totals from totalDaifu,
                    // each formatted by getNumberKeepTwo; with totalCnt 3 the text reads "共3单，合计",
                    // then the amount, then "元".
                    if (isFreight) {
                        tvInfo.setText("共" + data.getTotalCnt() + "单，合计" + (NumberTool.getNumberKeepTwo(data
                                .getTotalPayed())) +
                                "元");
                    } else {
                        tvInfo.setText("共" + data.getTotalCnt() + "单，合计" + NumberTool.getNumberKeepTwo(data
                                .getTotalDaifu()) + "元");

                    }
                }
                List<BillUnpaidBean.DataBean.ListBeanX> list = data.getList();
                // Each group is appended and then its bills, so a group holding two bills adds
                // three rows: header, bill, bill.
                for (int i = 0; i < list.size(); i++) {
                    BillUnpaidBean.DataBean.ListBeanX billGroup = list.get(i);

                    mBillList.add(billGroup);
                    List<BillUnpaidBean.DataBean.ListBeanX.ListBean> itemList = billGroup.getList();
                    mBillList.addAll(itemList);
                }
                // A full data-set change is signalled because a refresh can replace every row, not
                // just append some.
                adapter.notifyDataSetChanged();
                // Stops the pull indicator only after the list is updated; on failure onError
                // stops it instead.
                refreshLayout.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (!isRefresh) {
                    page -= 1;
                }
                refreshLayout.onRefreshComplete();
            }
        });
    }

    // 年月-总计多少单，合计多少元
    public class TitleHolder extends RecyclerViewHolder {

        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_bill_info)
        TextView tvBillInfo;

        /**
         * Binding fills tvMonth and tvBillInfo from itemView through the generated binding class.
         */
        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position) {
            Object obj = mBillList.get(position);
            // Only a group object fills the row; any other element leaves the views as they were.
            if (obj instanceof BillUnpaidBean.DataBean.ListBeanX) {
                BillUnpaidBean.DataBean.ListBeanX billGroup = (BillUnpaidBean.DataBean.ListBeanX) obj;
                TextUtil.setText(tvMonth, billGroup.getMonth());
                // Builds "共N单，合计X元" from the group's bill count N and its total X formatted by
                // getNumberKeepTwo, mirroring the page summary but for one month.
                TextUtil.setText(tvBillInfo, "共" + billGroup.getBillCnt() + "单，合计" + NumberTool
                        .getNumberKeepTwo(billGroup.getTotalMoney()) + "元");
            }
        }
    }

    /**
     * Row for a single unpaid bill, with a pay button and a view-order button.
     */
    class MyHolder extends RecyclerViewHolder {
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_order_arrive_at_month)
        TextView tvOrderArriveAtMonth;
        @BindView(R.id.tv_freight)
        TextView tvFreight;
        @BindView(R.id.tv_bill_count)
        TextView tvBillCount;
        @BindView(R.id.tv_bill_number)
        TextView tvBillNumber;
        @BindView(R.id.tv_bill_create_time)
        TextView tvBillCreateTime;
        @BindView(R.id.tv_pay_status)
        TextView tvPayStatus;
        @BindView(R.id.tv_view_order)
        TextView tvViewOrder;
        @BindView(R.id.tv_pay_now)
        TextView tvPayNow;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final int position) {
            Object obj = mBillList.get(position);

            if (obj instanceof BillUnpaidBean.DataBean.ListBeanX.ListBean) {
                BillUnpaidBean.DataBean.ListBeanX.ListBean didInfo = (BillUnpaidBean.DataBean.ListBeanX.ListBean) obj;
                TextUtil.setText(tvOrderArriveAtMonth, didInfo.getOrderMonth());

                TextUtil.setText(tvBillNumber, didInfo.getBillNo());
                // The order count is followed by the R.string.dan suffix.
                TextUtil.setText(tvBillCount, didInfo.getOrderCnt() + getString(R.string.dan));
                // Formatted with the pattern yyyy-M-d HH:mm, so month and day have no leading zero
                // while the 24-hour hour and the minutes are two digits.
                TextUtil.setText(tvBillCreateTime, TimeTools.secondstampToDate(didInfo.getCreateTime(),
                        "yyyy-M-d HH:mm"));
                // Freight rows show totalMoney under the freight label; help-pay rows show the
                // daifu amount under the help_money label. Both amounts are prefixed with
                // symbol_rmb and kept to two decimals.
                if (isFreight) {
                    tvPayType.setText(getString(R.string.freight));
                    TextUtil.setText(tvFreight, getString(R.string.symbol_rmb) + NumberTool
                            .getNumberKeepTwo(didInfo.getTotalMoney()));
                } else {
                    tvPayType.setText(getString(R.string.help_money));
                    TextUtil.setText(tvFreight, getString(R.string.symbol_rmb) + NumberTool
                            .getNumberKeepTwo(didInfo.getDaifu()));
                }
            }


        }

        @Override
        public void setClickListener(int position) {
            // The element at position is cast to ListBean without a type check; at a header
            // position the cast throws ClassCastException, which onBindViewHolder catches.
            final BillUnpaidBean.DataBean.ListBeanX.ListBean billBean =
                    (BillUnpaidBean.DataBean.ListBeanX.ListBean) mBillList.get(position);
            tvPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // billNo is an activity field that the Pay objects read once a payment method
                    // is chosen in the dialog, so it must be set before show. When several rows
                    // are tapped, the last one wins.
                    billNo = billBean.getBillNo();
                    if (isFreight) {
                        // Picks the Pay implementation that matches the kind of bills on this
                        // screen.
                        mPayOrderDialog.setPay(freightPay);
                        mPayOrderDialog.show();
                    } else {
                        mPayOrderDialog.setPay(helpPay);
                        mPayOrderDialog.show();
                    }

                }
            });
            tvViewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String id = billBean.get_id();
                    // A bill without an id shows an error toast and does not navigate.
                    if (TextUtil.isEmpty(id)) {
                        ToastTools.showToastError(44, "账单id为空");
                        return;
                    }
                    Intent intent = new Intent(activity, OrderListActivity.class);
                    // The action string tells OrderListActivity which unpaid list it shows; the
                    // bill id, its order month and the freight flag travel as extras.
                    intent.setAction(isFreight ? "freight_unpaid" : "help_pay_unpaid");
                    intent.putExtra("id", id);
                    intent.putExtra("month", billBean.getOrderMonth());
                    intent.putExtra(KEY_IS_FREIGHT, isFreight);
                    startActivity(intent);

                }
            });
        }
    }


    /**
     * Bill number of the row whose pay button was tapped last; it stays null until the first tap
     * and is checked by each Pay method before any request.
     */
    private String billNo;


    /**
     * Freight payment: both methods send only billNo to the payment endpoints.
     */
    private Pay freightPay = new Pay() {
        @Override
        public void wechatPay(String payType) {
            // A null or empty billNo gives an error toast and no request is sent.
            if (TextUtils.isEmpty(billNo)) {
                ToastTools.showToastError(69, "订单异常", new Exception("orderNo为空"));
                return;
            }
            MyOkHttpUtils.get(NetworkConfig.WECHAT_PAY, "billNo", billNo, new
                    StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            LogManager.getLogger().e("支付:%s", e);
                            ToastTools.showToastError(70, "支付异常", e);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogManager.getLogger().e("支付:%s", response);

                                JSONObject json = JSON.parseObject(response);
                                String code = json.getString("code");
                                String statusCode = json.getString("statusCode");

                                // The service reports success with code "0". A statusCode of "403"
                                // hands off to the activity's cookie-expired handling, and any
                                // other reply gets no feedback here.
                                if ("0".equals(code)) {
                                    // 调用微信支付

                                    JSONObject data = json.getJSONObject("data");
                                    String appId = data.getString("appid");
                                    String noncestr = data.getString("noncestr");
                                    String packageValue = data.getString("package");
                                    String partnerid = data.getString("partnerid");
                                    String prepayid = data.getString("prepayid");
                                    String timeStamp = data.getString("timestamp");
                                    String sign = data.getString("sign");

                                    // If any listed field is empty, the payment stops with a toast
                                    // that includes the whole response.
                                    if (TextUtil.isEmpty(appId, noncestr, packageValue, partnerid, timeStamp, sign)) {
                                        ToastTools.showToastError(72, "支付异常", new Exception("支付时，有参数为空:" + json));
                                        return;
                                    }
                                    // The WeChat API object is created for the appId from the
                                    // response and registered before the pay request is sent.
                                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId, false);
                                    iwxapi.registerApp(appId);
                                    PayReq request = new PayReq();
                                    request.appId = appId;
                                    request.partnerId = partnerid;
                                    request.prepayId = prepayid;
                                    request.packageValue = packageValue;
                                    request.nonceStr = noncestr;
                                    request.timeStamp = timeStamp;
                                    request.sign = sign;
                                    // sendReq hands the filled PayReq to the WeChat app; the
                                    // payment result is not handled in this method.
                                    iwxapi.sendReq(request);
                                } else if ("403".equals(statusCode)) {
                                    ((AppBaseActivity) context).onCookieExpired();
                                }
                            } catch (Exception e) {
                                // Parse failures, a missing data object or a context that is not
                                // an AppBaseActivity end here as an error toast.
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
            MyOkHttpUtils.get(NetworkConfig.ALI_PAY, "billNo", billNo, new
                    StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                    // Request failures for Alipay are only logged, with no toast, unlike the
                    // WeChat path.
                    LogManager.getLogger().e("支付宝支付异常:%s", e);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogManager.getLogger().e("支付宝支付:%s", response);
                    try {
                        LogManager.getLogger().e("response:%s", response);
                        JSONObject json = JSONObject.parseObject(response);
                        String code = json.getString("code");
                        String statusCode = json.getString("statusCode");
                        // If the reply has no code, code is null and equals throws; the catch
                        // below then reports it together with the raw response.
                        if (code.equals("0")) {
                            // For Alipay, data holds the order string itself and is passed as is
                            // to payV2.
                            final String orderInfo = json.getString("data");
                            // 支付宝支付须在子线程中调起
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // PayTask needs an Activity, so context is cast; payV2 blocks
                                    // until the user finishes in Alipay, and its returned result
                                    // is not used here.
                                    PayTask alipay = new PayTask((Activity) context);

                                    alipay.payV2(orderInfo, true);

                                }
                            };

                            // A new thread is started for each payment, so the blocking payV2 call
                            // stays off the UI thread.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else if ("403".equals(statusCode)) {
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
     * Help-pay payment: the same flow as freightPay, but each request adds type=daifu, and a reply
     * with code "1" shows the server's msg.
     */
    private Pay helpPay = new Pay() {
        @Override
        public void wechatPay(String payType) {
            if (TextUtils.isEmpty(billNo)) {
                ToastTools.showToastError(73, "订单异常", new Exception("orderNo为空"));
                return;
            }
            // The billNo and type parameters travel together in one query map.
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
                        JSONObject json = JSON.parseObject(response);
                        String code = json.getString("code");
                        String statusCode = json.getString("statusCode");
                        if ("0".equals(code)) {
                            // 调用微信支付
                            JSONObject data = json.getJSONObject("data");
                            String appId = data.getString("appid");
                            String noncestr = data.getString("noncestr");
                            String packageValue = data.getString("package");
                            String partnerid = data.getString("partnerid");
                            String prepayid = data.getString("prepayid");
                            String timeStamp = data.getString("timestamp");
                            String sign = data.getString("sign");
                            // Each received payment field is logged before the empty check, so a
                            // failed check can be traced to the field that was empty.
                            LogManager.getLogger().e("支付appId：%s", appId);
                            LogManager.getLogger().e("支付nonceStr：%s", noncestr);
                            LogManager.getLogger().e("支付packageValue：%s", packageValue);
                            LogManager.getLogger().e("支付partnerid：%s", partnerid);
                            LogManager.getLogger().e("支付prepayid：%s", prepayid);
                            LogManager.getLogger().e("支付timeStamp：%s", timeStamp);
                            LogManager.getLogger().e("支付sign：%s", sign);

                            if (TextUtil.isEmpty(appId, noncestr, packageValue, partnerid, timeStamp, sign)) {
                                ToastTools.showToastError(75, "支付异常", new Exception("支付时，有参数为空:" + json));
                                return;
                            }
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId, false);
                            iwxapi.registerApp(appId);
                            PayReq request = new PayReq();
                            request.appId = appId;
                            request.partnerId = partnerid;
                            request.prepayId = prepayid;
                            request.packageValue = packageValue;
                            request.nonceStr = noncestr;
                            request.timeStamp = timeStamp;
                            request.sign = sign;
                            iwxapi.sendReq(request);

                        } else if ("403".equals(statusCode)) {
                            ((AppBaseActivity) context).onCookieExpired();
                        } else if ("1".equals(code)) {
                            ToastTools.showToast(json.getString("msg"));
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
            // The same ALI_PAY endpoint as freight, distinguished only by type=daifu.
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
                        JSONObject json = JSONObject.parseObject(response);
                        String code = json.getString("code");
                        String statusCode = json.getString("statusCode");
                        // Same success test as in freightPay: a missing code throws and is caught
                        // below.
                        if (code.equals("0")) {
                            final String orderInfo = json.getString("data");
                            // 支付宝支付须在子线程中调起
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask((Activity) context);

                                    alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                }
                            };

                            // The blocking payV2 call runs on a fresh thread, as in freightPay.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else if ("403".equals(statusCode)) {
                            ((AppBaseActivity) context).onCookieExpired();
                        } else if ("1".equals(code)) {
                            ToastTools.showToast(json.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        ToastTools.showToastError(78, "调用支付宝支付回调", new Exception(e + response));
                    }
                }
            });
        }
    };
}
