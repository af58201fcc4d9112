/*
 * Shows one shipper order in detail and lets the user act on it according to its status. The order
 * id comes from the launching intent. On every onResume, initData fetches the order JSON and fills
 * the views, the goods list and the status-driven buttons. Fields filled there, mainly orderNo,
 * isContract, the district codes and goodsInfoEntityList, are read later by the click handlers. So
 * the contract, receipt, map and payment actions only work once a detail response has arrived.
 * Each server call follows the same pattern: "code" equal to "0" means success, a "statusCode" of
 * "403" hands off to onCookieExpired, and anything else shows a toast.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.ActivityJumpHelper;
import com.infrastructure.utils.TimeUtils;
import com.infrastructure.utils.Tools;
import com.infrastructure.utils.Utility;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.Pay;
import com.ralbero.xyshipper.act_fra.delivery.Delivery2Activity;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.DeliveryEntity;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ParseListJson;
import com.ralbero.xyshipper.utils.SystemUtils;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.ToastTools;
import com.ralbero.xyshipper.utils.UITools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * Overrides the base class hooks initVariables, initViews and loadData. loadData is left empty:
 * the detail request is issued from onResume instead, so the screen reloads every time it returns
 * to the foreground, including after the refusal, resend and receipt screens close.
 */
public class PersonalOrderDetailsActivity extends AppBaseActivity {

    private ImageView car_tag_image;
    private TextView car_tag_text;
    private ImageView image_view;
    private TextView city_from;
    private TextView city_to;
    private TextView time;
    private TextView goods_weight;
    private TextView goods_count;
    private TextView list_on_off;
    private ListView listview;
    private TextView goods_max_len;
    private TextView goods_max_width;
    private TextView note;
    private TextView order_no;
    private TextView price;
    private TitleBar titleBar;
    private LinearLayout linearLayout_status_200;
    private Button button_confirm;
    private Button button_refuse;
    private Button btnOrderComplete;
    private Button btnSendAgain;
    private TextView controller_phone;
    private TextView tvStatusTime;
    private TextView tvUnitPrice;
    private LinearLayout llCarInfo;
    private TextView tvCarIds;                             /** 用于显示分配车辆的信息 */
    private Boolean mAuthorized_f;
    /**
     * True while the goods list is expanded. Only expand() and collapse() change it, and each one
     * checks it first so that a repeated call does not restart the same animation.
     */
    private boolean mIsExpand;
    /**
     * Loaded in initExpandView. Its start listener makes the list visible so the expand animation
     * can be seen from its first frame.
     */
    private Animation mExpandAnimation;
    /**
     * Loaded in initExpandView. Its end listener sets the list to GONE only after the collapse
     * animation has played.
     */
    private Animation mCollapseAnimation;
    /** 用于存放订单详细资料信息 */
    private JSONObject OrderData;
    /** 订单编号与市区编号，用于跳转地图页面 */
    private String orderNo;
    /**
     * Filled from the detail response. The city codes are turned into display names, and openMap
     * requires both district codes to be non-empty before it opens the map.
     */
    private String cityFromCode, cityToCode, districtFromCode, districtToCode;
    /**
     * Never null or empty after initVariables. It is sent as "id" to the detail, resend, confirm
     * and contract-agree requests, and as "orderId" to the delivered request. It is also compared
     * with the order id carried by the broadcast.
     */
    private String _id;
    private MyListAdapter mMyListAdapter;
    /**
     * Shared by initData (which refills it), MyListAdapter (which renders it) and openMap (which
     * reads its first entry). Any change to its contents must be followed by notifyDataSetChanged.
     */
    private ArrayList<GoodsSubitemInfoEntity> goodsInfoEntityList = new ArrayList<GoodsSubitemInfoEntity>();
    /**
     * Created once in initVariables and reused by both pay buttons, which swap in a different Pay
     * object before each show().
     */
    private PayOrderDialog mPayOrderDialog;
    private PayOrderFinishedDialog mPayOrderFinishedDialog;

    @Override
    protected void initVariables() {
        // Uses a local copy of the extra so the blank check runs before the field is assigned.
        final String _id = this.getIntent().getStringExtra("_id");
        if (_id != null && _id.length() > 0) {
            this._id = _id;
        } else {
            // A fixed fallback text is stored instead of null, so every later request still
            // carries some id value.
            this._id = "没有订单号";
        }
        // Built with the activity as its context, before any view exists; only setPay and show are
        // called on it later.
        mPayOrderDialog = new PayOrderDialog(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind. Otherwise the @BindView fields stay
        // null, and the first detail response would throw when it touches txtAgreement, mIvOpenMap
        // or mTvTraderName.
        setContentView(R.layout.activity_personal_order_details);
        ButterKnife.bind(this);

        // Views not covered by @BindView are looked up by hand; all of them must be found before
        // the listeners below are attached.
        car_tag_image = (ImageView) findViewById(R.id.car_tag_image);
        car_tag_text = (TextView) findViewById(R.id.car_tag_text);
        image_view = (ImageView) findViewById(R.id.image_view);
        city_from = (TextView) findViewById(R.id.city_from);
        city_to = (TextView) findViewById(R.id.city_to);
        time = (TextView) findViewById(R.id.time);
        goods_weight = (TextView) findViewById(R.id.goods_weight);
        goods_count = (TextView) findViewById(R.id.goods_count);
        list_on_off = (TextView) findViewById(R.id.list_on_off);
        listview = (ListView) findViewById(R.id.listview);
        goods_max_len = (TextView) findViewById(R.id.goods_max_len);
        goods_max_width = (TextView) findViewById(R.id.goods_max_width);
        note = (TextView) findViewById(R.id.note);
        order_no = (TextView) findViewById(R.id.order_no);
        price = (TextView) findViewById(R.id.price);
        // 整车 完成订单
        btnOrderComplete = (Button) findViewById(R.id.btnOrderComplete);
        // 显示订单状态对应的时间
        tvStatusTime = (TextView) findViewById(R.id.tvStatusTime);
        tvUnitPrice = (TextView) findViewById(R.id.tvUnitPrice);

        controller_phone = (TextView) findViewById(R.id.controller_phone);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        linearLayout_status_200 = (LinearLayout) findViewById(R.id.linearLayout_status_200);
        button_confirm = (Button) findViewById(R.id.button_confirm);
        button_refuse = (Button) findViewById(R.id.button_refuse);
        // 整车 订单再次发货
        btnSendAgain = (Button) findViewById(R.id.btnSendAgain);

        llCarInfo = (LinearLayout) findViewById(R.id.llCarInfo);
        tvCarIds = (TextView) findViewById(R.id.tvCarIds);

        // The five buttons share one listener, which tells them apart by view identity in
        // mOnClickListener.
        button_confirm.setOnClickListener(mOnClickListener);
        button_refuse.setOnClickListener(mOnClickListener);
        btnSendAgain.setOnClickListener(mOnClickListener);
        list_on_off.setOnClickListener(mOnClickListener);
        btnOrderComplete.setOnClickListener(mOnClickListener);

        // 按屏幕宽度等比计算顶部流程图的高度
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.order_process_two_bg);
        // The bitmap is decoded only to read its natural size, which gives the aspect ratio for
        // the progress image.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int screenWidth = Tools.getScreenWidth(this);
        ImageView display_imageview = (ImageView) findViewById(R.id.image_view);
        ViewGroup.LayoutParams layoutParams = display_imageview.getLayoutParams();
        // The height keeps the image's ratio at full screen width. For a 750x200 bitmap on a
        // 1080-pixel screen, 1080*200/750 = 288; the integer division drops any fraction.
        int trueHeight = (screenWidth * height) / width;
        layoutParams.height = trueHeight;
        display_imageview.setLayoutParams(layoutParams);

        // The adapter is attached while the list is still empty; the rows appear when initData
        // refills goodsInfoEntityList and notifies it.
        mMyListAdapter = new MyListAdapter();
        listview.setAdapter(mMyListAdapter);
        // The list is measured here and measured again after data arrives; it starts hidden until
        // the user expands it.
        Utility.measureListViewHeight(this.context, listview);
        listview.setVisibility(View.GONE);

        // The animations must exist before list_on_off can be tapped, because expand and collapse
        // start them without a null check.
        initExpandView();
    }

    /**
     * Intentionally empty; onResume calls initData instead, so the data is loaded after the
     * receiver is registered.
     */
    @Override
    protected void loadData() {
    }

    /**
     * 初始化界面
     */
    private void initData() {
        // Asks for the order by its id. On success it fills every detail view, rebuilds the goods
        // list and sets the status-dependent buttons. It is also called again after a delivered
        // confirmation and when a broadcast names this same order.
        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_DETAIL, "id", _id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This dismisses a progress indicator that may have been shown by a caller such as
                // confirmDeliveredRequest; initData itself never shows one.
                dismissLoadingProgress();
                e.printStackTrace();
                toast("获取列表失败！");
                LogManager.getLogger().e("onError:%s", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogManager.getLogger().e("订单详情result：%s", response);
                    // A body that is not valid JSON throws here. The catch at the end then reports
                    // the failure, and none of the views are updated.
                    JSONObject data = JSON.parseObject(response);
                    if ("0".equals(data.getString("code"))) {
                        final JSONObject order = data.getJSONObject("data");
                        // The raw order object is kept for later use; it is replaced on every
                        // refresh.
                        OrderData = order;
                        if (order != null) {
                            // Any positive value means the contract has already been agreed. In
                            // that case the agreement link is shown, and the confirm button skips
                            // the contract popup.
                            isContract = order.getLongValue("isContract");
                            if (isContract > 0) {
                                txtAgreement.setVisibility(View.VISIBLE);
                            }
                            // 订单编号与城市编号，用于跳转地图页面
                            cityFromCode = order.getString("cityFrom");
                            cityToCode = order.getString("cityTo");
                            districtFromCode = order.getString("districtFrom");
                            districtToCode = order.getString("districtTo");

                            // These three values are only stored here; the first two keep the raw
                            // fields of the response.
                            mAuthorized_f = order.getBoolean("authorized_f");
                            shipperPayInfo = order.getString("shipperPayInfo");
                            mReceiveMoneyTime = order.getIntValue("receiveMoneyTime");
                            // Runs first so that the buttons and the map icon match the status,
                            // even if a later field throws and cuts the rest short.
                            initStatusView(order.getIntValue("status"));
                            // The city name and district name are joined with no separator between
                            // them.
                            city_from.setText(CityCodeManager.sharedInstance().getName(cityFromCode) + CityCodeManager.sharedInstance().getName(order.getString("districtFrom")));
                            city_to.setText(CityCodeManager.sharedInstance().getName(cityToCode) + CityCodeManager.sharedInstance().getName(order.getString("districtTo")));
                            // The delivery time is shown only when it is positive; a missing or
                            // zero value leaves the view's earlier text in place.
                            if (order.getLongValue("deliverTime") > 0)
                                time.setText(TimeUtils.stampedConvert(order.getLongValue("deliverTime")));

                            // A missing weight gives 0. The float is shown as it stands, so 12.5
                            // becomes "12.5" and 12 becomes "12.0".
                            float realTotalWeight = order.getFloatValue("realTotalWeight");
                            goods_weight.setText("" + realTotalWeight);

                            // A null or empty length is shown as "--"; the width just below
                            // follows the same rule.
                            String goodsLongest = order.getString("goodsLongest");
                            if (goodsLongest != null && !goodsLongest.equals("")) {
                                goods_max_len.setText(goodsLongest);
                            } else {
                                goods_max_len.setText("--");
                            }
                            String goodsMaxWidth = order.getString("goodsMaxWidth");
                            if (goodsMaxWidth != null && !goodsMaxWidth.equals("")) {
                                goods_max_width.setText(goodsMaxWidth);
                            } else {
                                goods_max_width.setText("--");
                            }
                            note.setText(order.getString("note"));
                            orderNo = order.getString("orderNo");
                            order_no.setText(orderNo);
                            // A missing total gives 0.
                            float realTotalMoney = order.getFloatValue("realTotalMoney");
                            String realTotalPrice = "";
                            String pricePerUnit = "";
                            // With a zero total, both the total and the unit price show the
                            // no-quote text.
                            if (realTotalMoney == 0) {
                                realTotalPrice = "暂无报价";
                                pricePerUnit = "暂无报价";
                            } else {
                                // Example: a total of 1500 with a weight of 12 gives "1500.00元"
                                // and 1500/12 = "125.00元/吨". With a zero weight the unit price
                                // stays an empty string, which avoids dividing by zero.
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                realTotalPrice = decimalFormat.format(realTotalMoney) + "元";
                                if (realTotalWeight != 0)
                                    pricePerUnit = decimalFormat.format(realTotalMoney / realTotalWeight) + "元/吨";
                            }
                            price.setText(realTotalPrice);
                            tvUnitPrice.setText(pricePerUnit);

                            // 取最后一条状态记录的时间
                            JSONArray statusRecord = order.getJSONArray("statusRecord");
                            // Each record is itself an array whose element at index 1 is read as a
                            // timestamp, and the last record gives the time shown. An empty outer
                            // array throws at index -1, and the fields after this point are then
                            // left unfilled.
                            if (statusRecord != null) {
                                JSONArray statusArray = statusRecord.getJSONArray(statusRecord.size() - 1);
                                tvStatusTime.setText(TimeUtils.stampedConvert(statusArray.getLong(1)));
                            }

                            JSONArray content;
                            JSONObject contentdata;
                            //拆分多个目的地
                            content = order.getJSONArray("goods");
                            // The list is cleared first, so a refresh replaces the rows instead of
                            // adding to them.
                            if (content != null) {
                                goodsInfoEntityList.clear();
                                for (int i = 0; i < content.size(); i++) {
                                    // Each goods entry must contain a "category" object; if one is
                                    // missing, getJSONObject returns null and the name lookup
                                    // throws.
                                    contentdata = content.getJSONObject(i);
                                    GoodsSubitemInfoEntity entity = new GoodsSubitemInfoEntity();
                                    entity.setAddressFrom(contentdata.getString("addressFrom"));
                                    entity.setAddressTo(contentdata.getString("addressTo"));
                                    float count = contentdata.getFloatValue("count");
                                    entity.setGoodsWeight("" + count);
                                    entity.setGoodsName(contentdata.getJSONObject("category").getString("name"));
                                    entity.setUnit(contentdata.getJSONObject("category").getString("unit"));
                                    entity.setOtherGoodsType(contentdata.getString("goodsType"));

                                    // The city codes come from the order, not from the goods
                                    // entry, so every row shares the same cities.
                                    entity.setCityFrom(order.getString("cityFrom"));
                                    entity.setCityTo(order.getString("cityTo"));
                                    entity.setCityTo(order.getString("cityTo"));
                                    goodsInfoEntityList.add(entity);
                                }
                                // The adapter is notified before the list is measured again, so
                                // the measurement sees the new rows.
                                mMyListAdapter.notifyDataSetChanged();
                                Utility.measureListViewHeight(PersonalOrderDetailsActivity.this.context, listview);
                            }

                            JSONObject scheduler = order.getJSONObject("scheduler");
                            // Without a scheduler object, the name, the phone and the dial button
                            // keep their earlier state.
                            if (scheduler != null) {
                                String schedulerName = scheduler.getString("name");
                                mTvTraderName.setText(schedulerName);
                                final String phone = scheduler.getString("phone");
                                controller_phone.setText(phone);

                                // The title bar's right button is wired only when there is a phone
                                // number. ACTION_DIAL opens the dialer with the number filled in
                                // but does not place the call.
                                if (phone != null && phone.length() > 0) {
                                    titleBar.setRigntOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }


                            JSONArray truckIds = order.getJSONArray("truck");
                            // The plate numbers are joined with a trailing space: two trucks "A1"
                            // and "B2" give "A1 B2 ". Because every entry adds at least a space,
                            // any non-empty array shows the car row, even when plateNo is missing.
                            if (truckIds != null) {
                                String ids = "";
                                for (int i = 0; i < truckIds.size(); i++) {
                                    ids = ids + truckIds.getJSONObject(i).getString("plateNo") + " ";
                                }
                                if (ids != null && ids.length() > 0) {
                                    llCarInfo.setVisibility(View.VISIBLE);
                                    tvCarIds.setText(ids);
                                }
                            }
                            boolean lookReceipt = order.getBooleanValue("look_receipt");
                            // INVISIBLE hides the receipt link but keeps its space in the layout;
                            // a missing flag reads as false.
                            tvViewReceipt.setVisibility(lookReceipt ? View.VISIBLE : View.INVISIBLE);
                             // A missing field reads as 0 and shows "否"; any other number shows
                             // "是".
                             int billing = order.getIntValue("billing");
                            int sbustitude = order.getIntValue("sbustitude");
                            tvIsInvoice.setText(billing == 0 ? "否" : "是");
                            tvIsCashOnDelivery.setText(sbustitude == 0 ? "否" : "是");
                            // getLong gives null when the field is absent, which is shown as "0元";
                            // otherwise the whole number is followed by the yuan suffix.
                            Long daifu = order.getLong("daifu");
                            mTvMoneyHelpPaid.setText(daifu == null ? "0元" : daifu + "元");
                        }
                    } else if ("403".equals(data.getString("statusCode"))) {
                        onCookieExpired();
                    } else {
                        toast("拉取列表失败");
                    }
                    // Reached by each branch that does not throw; the catch block below does not
                    // dismiss the progress indicator.
                    dismissLoadingProgress();
                    if (response == null || response.length() <= 0) {
                        toast("无列表数据！");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogManager.getLogger().e("exception:%s", e);
                    toast("获取列表失败！");
                }
            }
        });
    }

    /**
     * 展开和收起用到的，成员
     */
    private void initExpandView() {
        // The application context is enough to load animation resources. The listeners tie the
        // list's visibility to the animations so it is never shown hidden or hidden mid-animation.
        mExpandAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCollapseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listview.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Starts at 0 and becomes positive either from the detail response or after requestAgree
     * succeeds; it decides whether confirming needs the contract popup first.
     */
    private long isContract = 0;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The label and arrow are swapped after each expand or collapse. setBounds is needed
            // because setCompoundDrawables draws a drawable only within the bounds it already has.
            if (v == list_on_off) {
                if (isExpand()) {
                    collapse();
                    list_on_off.setText("展开明细");
                    Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    list_on_off.setCompoundDrawables(null, null, drawable, null);
                } else {
                    expand();
                    list_on_off.setText("关闭明细");
                    Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    list_on_off.setCompoundDrawables(null, null, drawable, null);
                }
            } else if (v == button_confirm) {
                // Accepting the driver's quote needs a signed contract. If there is none yet, the
                // contract popup opens, and its agree button goes through requestAgree, which
                // sends the same confirmation once the agreement succeeds.
                if (isContract > 0) {
                    sendResult(_id, "1", "");
                } else {
                    showAgreement(orderNo);
                }
            } else if (v == button_refuse) {
                // Request code 1 returns to onActivityResult, which sends the refusal reason with
                // confirm "0".
                ActivityJumpHelper.startActivityForResult(PersonalOrderDetailsActivity.this, RefusalActivity.class, 1);
            } else if (v == btnOrderComplete) {
                // The builder slots are used the other way round from their labels: the positive
                // slot, labelled cancel, only dismisses, and the negative slot, labelled confirm,
                // submits the delivered request.
                new AlertDialog.Builder(PersonalOrderDetailsActivity.this).setTitle("请确认").setMessage("货物已送达,订单完成!").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface _dialog, int _which) {
                        confirmDeliveredRequest();
                    }
                }).create().show();
            } else if (v == btnSendAgain) {
                // Stops with an error toast instead of asking to resend an empty id.
                if (TextUtils.isEmpty(_id)) {
                    ToastTools.showToastError(50, "再次发货失败", new Exception("id为空"));
                    return;
                }
                reDelivery(_id);
            }
        }
    };

    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while this screen is
     * in the foreground. A notice for another order opens a prompt, and a notice for this order
     * reloads the data.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // 其它订单有报价时提示，当前订单则刷新数据
            if ("com.ralbero.xyshipper.OrderService.ACTION_DATA_AVAILABLE".equals(action)) {
                final String str = intent.getStringExtra("com.ralbero.xyshipper.OrderService.EXTRA_DATA");
                if (!(str.equals(_id))) {
                    showDialog(str);
                } else {
                    initData();
                }
            }
        }
    };

    /**
     * The "what" value that tags Alipay results posted to mHandler from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 87;
    /**
     * Created as a field, so it is bound to the main thread's looper. This lets the Alipay worker
     * thread hand its result map back to the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case SDK_PAY_FLAG: {
                    // The message object is the map returned by PayTask.payV2, wrapped here to
                    // read the result text and the status.
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    final String resultInfo = payResult.getResult();
                    final String resultStatus = payResult.getResultStatus();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reads goodsInfoEntityList directly, so the row count always equals the list's current size.
     */
    private class MyListAdapter extends BaseAdapter {
        public MyListAdapter() {
        }

        @Override
        public int getCount() {
            return goodsInfoEntityList.size();
        }

        @Override
        public Object getItem(int pos) {
            // Returns null for a position outside the list instead of throwing.
            Object object = null;
            try {
                object = goodsInfoEntityList.get(pos);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return object;
        }

        @Override
        public long getItemId(int id) {
            // The position itself serves as the row id.
            return id;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            ViewHolder holder;
            // Views are recycled: a new row is inflated only when none is offered, and the
            // holder's lookups are cached in the tag.
            if (view == null) {
                view = View.inflate(PersonalOrderDetailsActivity.this, R.layout.listview_order_details, null);
                holder = new ViewHolder();
                holder.modular_title = (TextView) view.findViewById(R.id.modular_title);
                holder.goods_type = (TextView) view.findViewById(R.id.goods_type);
                holder.goods_count = (TextView) view.findViewById(R.id.goods_count);
                holder.from_address = (TextView) view.findViewById(R.id.from_address);
                holder.to_address = (TextView) view.findViewById(R.id.to_address);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {
                GoodsSubitemInfoEntity goodsSubitemInfoEntity = goodsInfoEntityList.get(pos);
                // The row title is numbered from one, so position 0 shows "1".
                holder.modular_title.setText(pos + 1 + "");
                holder.from_address.setText(goodsSubitemInfoEntity.getAddressFrom(), TextView.BufferType.SPANNABLE);
                holder.to_address.setText(goodsSubitemInfoEntity.getAddressTo(), TextView.BufferType.SPANNABLE);
                // For the generic "其它" category, the free-text goods type is shown in brackets
                // after the name.
                if ("其它".equals(goodsSubitemInfoEntity.getGoodsName())) {
                    holder.goods_type.setText("其它(" + goodsSubitemInfoEntity.getOtherGoodsType() + ")");
                } else {
                    holder.goods_type.setText(goodsSubitemInfoEntity.getGoodsName());
                }
                holder.goods_count.setText(goodsSubitemInfoEntity.getGoodsWeight() + "");
            } catch (Exception e) {
            }
            return view;
        }
    }

    /**
     * Caches the five text views of one goods row so getView does not repeat findViewById on
     * recycled rows.
     */
    private class ViewHolder {
        private TextView modular_title;    // 模块标题
        private TextView goods_type;    // 货物类型
        private TextView goods_count;    // 数量
        private TextView from_address;    // 发货地
        private TextView to_address;    // 收货地
    }

    /**
     * 展开列表详表
     */
    private void expand() {
        // Does nothing when the list is already expanded. clearAnimation stops a collapse that is
        // still running before the expand starts.
        if (!mIsExpand) {
            mIsExpand = true;
            listview.clearAnimation();
            listview.startAnimation(mExpandAnimation);
        }
    }

    /**
     * 收起，关闭列表详表
     */
    private void collapse() {
        // Mirrors expand: it returns early when already collapsed and stops any running animation
        // first.
        if (mIsExpand) {
            mIsExpand = false;
            listview.clearAnimation();
            listview.startAnimation(mCollapseAnimation);
        }
    }

    /**
     * 列表详表是否展开
     */
    private boolean isExpand() {
        return mIsExpand;
    }

    /**
     * 再次发货
     *
     * @param orderId 订单 id
     */
    private void reDelivery(String orderId) {
        // Asks the server for a delivery draft based on this order and opens Delivery2Activity
        // with it, using request code 1.
        MyOkHttpUtils.get(NetworkConfig.RESEND_ORDER_DETAIL, "id", orderId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastTools.showToast("再次发货失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogManager.getLogger().e("response:%s", response);
                    JSONObject result = JSONObject.parseObject(response);
                    String code = result.getString("code");
                    String statusCode = result.getString("statusCode");
                    // A response without "code" makes this call throw; the catch below then shows
                    // the same failure toast.
                    if (code.equals("0")) {
                        DeliveryEntity deliveryEntity = ParseListJson.instance().readDeliveryEntity(result.getString("data"));

                        Intent intent = new Intent(context, Delivery2Activity.class);
                        intent.putExtra("DeliveryEntity", deliveryEntity);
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
     * 确认、审核结果。
     *
     * @param id       订单 id
     * @param confirm  审核结果
     * @param refusal  审核内容
     */
    private void sendResult(String id, String confirm, String refusal) {
        // Shows a progress indicator that every path below dismisses, except when the response
        // handling throws.
        showLoadingProgress();

        HashMap<String, String> params = new HashMap<>();
        // confirm "1" accepts the quote with an empty reason; confirm "0" refuses it with the text
        // entered on RefusalActivity.
        params.put("id", id);
        params.put("confirm", confirm);
        params.put("refusal", refusal);

        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_CONFIRM, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                PersonalOrderDetailsActivity.this.dismissLoadingProgress();
                toast((String) HuApplication.sharedInstance().getResources().getText(R.string.http_send_message_failed));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject data = JSON.parseObject(response);
                    if ("0".equals(data.getString("code"))) {
                        PersonalOrderDetailsActivity.this.toast("已提交!");
                        // After a successful submission the screen closes, so its data is not
                        // reloaded here.
                        PersonalOrderDetailsActivity.this.finish();
                    } else if ("403".equals(data.getString("statusCode"))) {
                        PersonalOrderDetailsActivity.this.onCookieExpired();
                    } else {
                        PersonalOrderDetailsActivity.this.toast((String) HuApplication.sharedInstance().getResources().getText(R.string.http_send_message_failed));
                    }
                    PersonalOrderDetailsActivity.this.dismissLoadingProgress();
                    if (response == null || response.length() <= 0) {
                        toast((String) HuApplication.sharedInstance().getResources().getText(R.string.http_send_message_failed));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initStatusView(int status) {
        // The map icon shows for every status from 400 to 700 inclusive, even values the switch
        // below does not list. For example, 450 shows the map icon but falls into the
        // not-completed branch.
        mIvOpenMap.setVisibility(status >= 400 && status <= 700 ? View.VISIBLE : View.GONE);
        // Only 200 shows the confirm and refuse row, and only 600 shows the complete button. Any
        // unlisted value, including the 0 that getIntValue returns when the field is missing,
        // shows the send-again button.
        switch (status) {
            case 100:
                car_tag_text.setText("等待司机接单");
                image_view.setImageResource(R.drawable.order_process_wait_bg);
                linearLayout_status_200.setVisibility(View.GONE);
                btnOrderComplete.setVisibility(View.GONE);
                btnSendAgain.setVisibility(View.GONE);
                break;
            case 200:
                car_tag_text.setText("请确认司机报价");
                image_view.setImageResource(R.drawable.order_process_one_bg);
                btnOrderComplete.setVisibility(View.GONE);
                linearLayout_status_200.setVisibility(View.VISIBLE);
                btnSendAgain.setVisibility(View.GONE);
                break;
            case 300:
                car_tag_text.setText("已确认,等待司机填写车辆信息");
                image_view.setImageResource(R.drawable.order_process_two_bg);
                linearLayout_status_200.setVisibility(View.GONE);
                btnOrderComplete.setVisibility(View.GONE);
                btnSendAgain.setVisibility(View.GONE);
                break;
            case 400:
                car_tag_text.setText("货车提货中");
                image_view.setImageResource(R.drawable.order_process_three_bg);
                linearLayout_status_200.setVisibility(View.GONE);
                btnOrderComplete.setVisibility(View.GONE);
                btnSendAgain.setVisibility(View.GONE);
                break;
            case 500:
                car_tag_text.setText("货物运输中");
                image_view.setImageResource(R.drawable.order_process_four_bg);
                linearLayout_status_200.setVisibility(View.GONE);
                btnOrderComplete.setVisibility(View.GONE);
                btnSendAgain.setVisibility(View.GONE);
                break;
            case 600:
                car_tag_text.setText("货物已送达");
                image_view.setImageResource(R.drawable.order_process_five_bg);
                linearLayout_status_200.setVisibility(View.GONE);
                btnOrderComplete.setVisibility(View.VISIBLE);
                btnSendAgain.setVisibility(View.GONE);
                break;
            case 700:
                car_tag_text.setText("订单已完成!");
                image_view.setImageResource(R.drawable.order_process_six_bg);
                linearLayout_status_200.setVisibility(View.GONE);
                btnOrderComplete.setVisibility(View.GONE);
                btnSendAgain.setVisibility(View.GONE);
                break;
            default:
                car_tag_text.setText("订单未成交!");
                image_view.setImageResource(R.drawable.order_process_fail_bg);
                // Only this branch changes the car icon, and the other branches never set it back.
                car_tag_image.setImageResource(R.drawable.tab_truck_icon);
                linearLayout_status_200.setVisibility(View.GONE);
                btnOrderComplete.setVisibility(View.GONE);
                btnSendAgain.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 确认送达的异步请求
     */
    private void confirmDeliveredRequest() {
        // Shows progress that initData's response later dismisses again. That reload is how the
        // status after completion reaches the screen.
        showLoadingProgress();
        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_CONFIRM_DELIVERED, "orderId", _id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();

                dismissLoadingProgress();
                toast("提交失败!");
                LogManager.getLogger().e("onError");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject data = JSON.parseObject(response);
                    // On success the whole order is reloaded, so the status, the buttons and the
                    // times reflect the server's new state.
                    if ("0".equals(data.getString("code"))) {
                        toast("提交成功");
                        initData();
                    } else if ("403".equals(data.getString("statusCode"))) {
                        PersonalOrderDetailsActivity.this.onCookieExpired();
                    } else {
                        toast("提交失败!");
                        LogManager.getLogger().e("服务器、参数、有误");
                    }
                    LogManager.getLogger().e("确认送达：result:%s", response);

                    dismissLoadingProgress();
                    if (response == null || response.length() <= 0) {
                        LogManager.getLogger().e("server error or url 、parameter error");
                        toast("提交失败!");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();

                    dismissLoadingProgress();
                    toast("提交失败!");
                    LogManager.getLogger().e("服务器、代码、有误:%s", e.toString());
                }
            }
        });
    }

    /**
     * The parameter hides the _id field. "查看详情" opens a new instance of this activity for the
     * other order, while the current one stays on the back stack.
     */
    private void showDialog(final String _id) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您的订单有司机报价了！").setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface _dialog, int _which) {
                _dialog.dismiss();
            }
        }).setNegativeButton("查看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface _dialog, int _which) {
                com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity.this.startActivity(new Intent().putExtra("_id", _id).setClass(com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity.this, com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity.class));
            }
        }).create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered before the reload, so a quote notice that arrives while the
        // request is in flight is not missed.
        registerReceiver(mBroadcastReceiver, ReceiverBaseActivity.makeBroadcastIntentFilter());
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK must come with an intent whose extras hold "refusal"; that
        // reason is then sent as a refusal of the quote.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            final String refusal = data.getExtras().getString("refusal");
            sendResult(_id, "0", refusal);
        }
    }

    /**
     * Stored from the detail response each time it arrives.
     */
    private String shipperPayInfo;   // 支付信息
    private int mReceiveMoneyTime;   // 回单到账及时间
    /**
     * Pays the freight for this order. Both methods ask the server, keyed by orderNo, for payment
     * parameters that are already prepared, and hand them to the matching payment SDK. The
     * method's parameter hides the shipperPayInfo field.
     */
    private Pay freightPay = new Pay() {
        @Override
        public void wechatPay(String shipperPayInfo) {
            if (TextUtils.isEmpty(orderNo)) {
                ToastTools.showToastError(69, "订单异常", new Exception("orderNo为空"));
                return;
            }
            MyOkHttpUtils.get(NetworkConfig.WECHAT_PAY, "orderNo", orderNo, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogManager.getLogger().e("支付:%s", e);
                    ToastTools.showToastError(70, "支付异常", e);
                }

                @Override
                public void onResponse(String _s, int id) {
                    try {
                        LogManager.getLogger().e("支付:%s", _s);
                        JSONObject result = JSON.parseObject(_s);
                        String code = result.getString("code");
                        String statusCode = result.getString("statusCode");
                        if ("0".equals(code)) {
                            JSONObject json = result.getJSONObject("data");
                            String appId = json.getString("appid");
                            String nonceStr = json.getString("noncestr");
                            String packageName = json.getString("package");
                            String partnerId = json.getString("partnerid");
                            String prepayId = json.getString("prepayid");
                            String timeStamp = json.getString("timestamp");
                            String sign = json.getString("sign");

                            LogManager.getLogger().e("支付appId：%s", appId);
                            LogManager.getLogger().e("支付nonceStr：%s", nonceStr);
                            LogManager.getLogger().e("支付packageValue：%s", packageName);
                            LogManager.getLogger().e("支付partnerid：%s", partnerId);
                            LogManager.getLogger().e("支付prepayid：%s", prepayId);
                            LogManager.getLogger().e("支付timeStamp：%s", timeStamp);
                            LogManager.getLogger().e("支付sign：%s", sign);
                            // Checks the required fields with TextUtil.isEmpty and stops with an
                            // error toast when it reports an empty value.
                            if (TextUtil.isEmpty(appId, nonceStr, packageName, partnerId, timeStamp, sign)) {
                                ToastTools.showToastError(72, "支付异常", new Exception("支付时，有参数为空:" + result));
                                return;
                            }

                            // The app id comes from the server response, and it is registered with
                            // the WeChat SDK before the request is sent.
                            IWXAPI api = WXAPIFactory.createWXAPI(PersonalOrderDetailsActivity.this, appId, false);
                            api.registerApp(appId);

                            // Every PayReq field is copied from the server's data, including the
                            // signature; nothing is signed on the device.
                            PayReq payReq = new PayReq();
                            payReq.appId = appId;
                            payReq.partnerId = partnerId;
                            payReq.prepayId = prepayId;
                            payReq.packageValue = packageName;
                            payReq.nonceStr = nonceStr;
                            payReq.timeStamp = timeStamp;
                            payReq.sign = sign;
                            api.sendReq(payReq);
                        } else if ("403".equals(statusCode)) {
                            PersonalOrderDetailsActivity.this.onCookieExpired();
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
            if (TextUtils.isEmpty(orderNo)) {
                ToastTools.showToastError(68, "订单异常", new Exception("orderNo为空"));
                return;
            }
            // The server returns a ready order string in "data", which is passed unchanged to
            // PayTask.
            MyOkHttpUtils.get(NetworkConfig.ALI_PAY, "orderNo", orderNo, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure is only logged; no toast is shown for the Alipay path.
                    LogManager.getLogger().e("支付宝支付异常:%s", e);
                }

                @Override
                public void onResponse(String s, int id) {
                    LogManager.getLogger().e("支付宝支付:%s", s);
                    try {
                        LogManager.getLogger().e("response:%s", s);
                        JSONObject result = JSONObject.parseObject(s);
                        String code = result.getString("code");
                        String statusCode = result.getString("statusCode");
                        // A missing "code" throws at equals, and the catch below reports the
                        // failure with the raw response attached.
                        if (code.equals("0")) {
                            final String orderInfo = result.getString("data");   // 订单信息

                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends. Its result map is
                                    // posted to mHandler under SDK_PAY_FLAG so it is read on the
                                    // main thread.
                                    PayTask alipay = new PayTask(PersonalOrderDetailsActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    LogManager.getLogger().e("调用支付宝支付回调,result:%s", result);
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            // The thread is started and not kept; its only link back to the screen
                            // is the message it posts.
                            payThread.start();
                        } else if ("403".equals(statusCode)) {
                            PersonalOrderDetailsActivity.this.onCookieExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToastError(69, "调用支付宝支付回调", new Exception(e + s));
                    }
                }
            });
        }
    };

    /**
     * Pays the collect-on-delivery amount. It repeats freightPay but adds type "daifu" to both the
     * WeChat and the Alipay requests, so the server prepares that payment instead of the freight.
     */
    private Pay helpPay = new Pay() {
        @Override
        public void wechatPay(String shipperPayInfo) {
            if (TextUtils.isEmpty(orderNo)) {
                ToastTools.showToastError(73, "订单异常", new Exception("orderNo为空"));
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("orderNo", orderNo);
            params.put("type", "daifu");
            MyOkHttpUtils.get(NetworkConfig.WECHAT_PAY, params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogManager.getLogger().e("支付:%s", e);
                    ToastTools.showToastError(74, "支付异常", e);
                }

                @Override
                public void onResponse(String _s, int id) {
                    try {
                        LogManager.getLogger().e("支付:%s", _s);
                        JSONObject result = JSON.parseObject(_s);
                        String code = result.getString("code");
                        String statusCode = result.getString("statusCode");
                        if ("0".equals(code)) {
                            JSONObject json = result.getJSONObject("data");
                            String appId = json.getString("appid");
                            String nonceStr = json.getString("noncestr");
                            String packageValue = json.getString("package");
                            String partnerId = json.getString("partnerid");
                            String prepayId = json.getString("prepayid");
                            String timeStamp = json.getString("timestamp");
                            String sign = json.getString("sign");

                            LogManager.getLogger().e("支付appId：%s", appId);
                            LogManager.getLogger().e("支付nonceStr：%s", nonceStr);
                            LogManager.getLogger().e("支付packageValue：%s", packageValue);
                            LogManager.getLogger().e("支付partnerid：%s", partnerId);
                            LogManager.getLogger().e("支付prepayid：%s", prepayId);
                            LogManager.getLogger().e("支付timeStamp：%s", timeStamp);
                            LogManager.getLogger().e("支付sign：%s", sign);
                            // The same emptiness check as in freightPay, with its own error
                            // number.
                            if (TextUtil.isEmpty(appId, nonceStr, packageValue, partnerId, timeStamp, sign)) {
                                ToastTools.showToastError(75, "支付异常", new Exception("支付时，有参数为空:" + result));
                                return;
                            }

                            IWXAPI api = WXAPIFactory.createWXAPI(PersonalOrderDetailsActivity.this, appId, false);
                            api.registerApp(appId);

                            PayReq payReq = new PayReq();
                            payReq.appId = appId;
                            payReq.partnerId = partnerId;
                            payReq.prepayId = prepayId;
                            payReq.packageValue = packageValue;
                            payReq.nonceStr = nonceStr;
                            payReq.timeStamp = timeStamp;
                            payReq.sign = sign;
                            api.sendReq(payReq);
                        } else if ("403".equals(statusCode)) {
                            PersonalOrderDetailsActivity.this.onCookieExpired();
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
            if (TextUtils.isEmpty(orderNo)) {
                ToastTools.showToastError(77, "订单异常", new Exception("orderNo为空"));
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("orderNo", orderNo);
            params.put("type", "daifu");
            // The same Alipay endpoint as the freight payment; only the added "daifu" type tells
            // the two payments apart.
            MyOkHttpUtils.get(NetworkConfig.ALI_PAY, params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogManager.getLogger().e("支付宝支付异常:%s", e);
                }

                @Override
                public void onResponse(String s, int id) {
                    LogManager.getLogger().e("支付宝支付:%s", s);
                    try {
                        LogManager.getLogger().e("response:%s", s);
                        JSONObject result = JSONObject.parseObject(s);
                        String code = result.getString("code");
                        String statusCode = result.getString("statusCode");
                        if (code.equals("0")) {
                            final String orderInfo = result.getString("data");   // 订单信息

                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PersonalOrderDetailsActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    LogManager.getLogger().e("调用支付宝支付回调,result:%s", result);
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if ("403".equals(statusCode)) {
                            PersonalOrderDetailsActivity.this.onCookieExpired();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToastError(78, "调用支付宝支付回调", new Exception(e + s));
                    }
                }
            });
        }
    };

    /**
     * The views bound here are filled by ButterKnife.bind in initViews. They are package-private
     * because ButterKnife writes to them from generated code.
     */
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.tv_freight_pay)
    TextView mTvFreightPay;
    @BindView(R.id.tv_help_paid)
    TextView mTvHelpPaid;
    @BindView(R.id.iv_open_map)
    ImageView mIvOpenMap;
    @BindView(R.id.tv_view_receipt)
    TextView tvViewReceipt;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.tv_trader_name)
    TextView mTvTraderName;
    @BindView(R.id.tv_is_invoice)
    TextView tvIsInvoice;
    @BindView(R.id.tv_is_cash_on_delivery)
    TextView tvIsCashOnDelivery;
    @BindView(R.id.tv_is_paid)
    TextView mTvIsPaid;
    @BindView(R.id.tv_money_help_paid)
    TextView mTvMoneyHelpPaid;

    /**
     * Bound by ButterKnife to the five views listed. Both pay links reuse the same dialog, and
     * setPay decides which payment the dialog's choices will start.
     */
    @OnClick({R.id.tv_help_paid, R.id.tv_freight_pay, R.id.tv_view_receipt,R.id.txt_agreement,R.id.iv_open_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_map:
                openMap();
                break;
            case R.id.tv_freight_pay:
                mPayOrderDialog.setPay(freightPay);
                mPayOrderDialog.show();
                break;
            case R.id.tv_help_paid:
                mPayOrderDialog.setPay(helpPay);
                mPayOrderDialog.show();
                break;
            case R.id.tv_view_receipt:
                viewReceipt();
                break;
            case R.id.txt_agreement:
                showAgreement(orderNo);
                break;
            default:
                break;
        }
    }

    /**
     * Needs orderNo from a loaded order; before that it shows an error toast instead of opening
     * the receipt screen.
     */
    private void viewReceipt() {
        if (TextUtil.isEmpty(orderNo)) {
            ToastTools.showToastError(41, "订单号没有得到");
            return;
        }
        Intent intent = new Intent(activity, ReceiptInfoActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }

    /**
     * Opens a popup WebView showing the order contract, with the background dimmed to 0.7 until
     * the popup closes. When the contract is already agreed, the agree and cancel row is hidden,
     * so the popup only shows the contract.
     */
    private void showAgreement(final String orderNo) {
        if (TextUtil.isEmpty(orderNo)) {
            ToastTools.showToastError(41, "订单号没有得到");
            return;
        }
        // The URL carries the order number and the current user's id as query parameters.
        String url = NetworkConfig.ORDER_SHIPPER_SHIPPER_CONTRACT + "?orderNo=" + orderNo + "&shipperId=" + HAccountManager.sharedInstance().getUserId();
        SystemUtils.backgroundAlpha(activity, 0.7);
        // The popup comes from UITools, and the listeners below all act on its static
        // parentpopupWindow field.
        View view = UITools.getParentPopuwindow(activity, R.layout.popu_webview);
        LinearLayout llayoutBtn = (LinearLayout) view.findViewById(R.id.llayoutBtn);
        View view_popuwindow = view.findViewById(R.id.view);
        if (isContract > 0) {
            view_popuwindow.setVisibility(View.GONE);
            llayoutBtn.setVisibility(View.GONE);
        }
        TextView textCancel = (TextView) view.findViewById(R.id.textCancel);
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不同意
                UITools.parentpopupWindow.dismiss();
            }
        });

        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UITools.parentpopupWindow.dismiss();
            }
        });

        TextView textAgree = (TextView) view.findViewById(R.id.textAgree);
        textAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request is sent; the quote is then confirmed
                // by requestAgree when the server accepts.
                UITools.parentpopupWindow.dismiss();

                requestAgree();
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.webview);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        // The session cookies are copied into the WebView before the page loads, so the contract
        // request is sent with the same login as the app's OkHttp calls.
        synCookies(url);
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        // Wide viewport together with overview mode fits the page to the popup's width, and no
        // cache forces a fresh copy each time it opens.
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl(url);
        // 设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL in the same view keeps links inside the popup
            // instead of handing them to a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // The progress bar hides at 100 percent and shows the current value otherwise.
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // Restores full opacity however the popup is closed: by cancel, by the close icon, by
        // agree, or by a touch outside.
        UITools.parentpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.backgroundAlpha(activity, 1);
            }
        });
    }

    private void requestAgree() {
        // Records the shipper's agreement to the contract, keyed by the order id.
        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_AGREE_CONTRACT, "id", _id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogManager.getLogger().e("服务器异常或者代码有误,网络异常");
                ToastTools.showToastErrorForNet();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject result = JSON.parseObject(response);
                    if (result == null)
                        return;
                    String code = result.getString("code");
                    // On success, isContract is set at once so a later confirm skips the popup,
                    // and the quote is confirmed with confirm "1". Other codes end with no
                    // message.
                    if ("0".equals(code)) {
                        isContract = 1;
                        if (isContract > 0) {
                            txtAgreement.setVisibility(View.VISIBLE);
                        }
                        sendResult(_id, "1", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the driver-location map for this order. goodsInfoEntityList must hold at least one
     * entry, because get(0) on an empty list throws IndexOutOfBoundsException before the checks
     * run.
     */
    private void openMap() {
        showLoadingProgress();
        String addressTo = goodsInfoEntityList.get(0).getAddressTo();
        String addressFrom = goodsInfoEntityList.get(0).getAddressFrom();
        // All five values must be non-empty. The addresses come from the first goods row only.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(districtFromCode) || TextUtils.isEmpty(districtToCode) ||
                TextUtils.isEmpty(addressTo) || TextUtils.isEmpty(addressFrom)) {
            dismissLoadingProgress();
            ToastTools.showToastError(34, "打开地图有误");
            return;
        }
        // The progress indicator is shown and dismissed within the same call, since no request is
        // made before the screen switch.
        dismissLoadingProgress();
        Intent intent = new Intent(this, DriverLocationMoveActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }

    /**
     * Runs the same WeChat collect-on-delivery request as helpPay.wechatPay, but sends orderNo as
     * it stands, even before an order has loaded.
     */
    public void daifuPay(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("type", "daifu");
        MyOkHttpUtils.get(NetworkConfig.WECHAT_PAY, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogManager.getLogger().e("支付:%s", e);
                ToastTools.showToastError(70, "支付异常", e);
            }

            @Override
            public void onResponse(String s, int id) {
                try {
                    LogManager.getLogger().e("支付:%s", s);
                    JSONObject result = JSON.parseObject(s);
                    String code = result.getString("code");
                    String statusCode = result.getString("statusCode");
                    if ("0".equals(code)) {
                        JSONObject json = result.getJSONObject("data");
                        String appId = json.getString("appid");
                        String nonceStr = json.getString("noncestr");
                        String packageName = json.getString("package");
                        String partnerId = json.getString("partnerid");
                        String prepayId = json.getString("prepayid");
                        String timeStamp = json.getString("timestamp");
                        String sign = json.getString("sign");

                        LogManager.getLogger().e("支付appId：%s", appId);
                        LogManager.getLogger().e("支付nonceStr：%s", nonceStr);
                        LogManager.getLogger().e("支付packageValue：%s", packageName);
                        LogManager.getLogger().e("支付partnerid：%s", partnerId);
                        LogManager.getLogger().e("支付prepayid：%s", prepayId);
                        LogManager.getLogger().e("支付timeStamp：%s", timeStamp);
                        LogManager.getLogger().e("支付sign：%s", sign);
                        // The same emptiness check as in the Pay objects; on failure the toast
                        // includes the whole response.
                        if (TextUtil.isEmpty(appId, nonceStr, packageName, partnerId, timeStamp, sign)) {
                            ToastTools.showToastError(72, "支付异常", new Exception("支付时，有参数为空:" + result));
                            return;
                        }

                        IWXAPI api = WXAPIFactory.createWXAPI(PersonalOrderDetailsActivity.this, appId, false);
                        api.registerApp(appId);

                        PayReq payReq = new PayReq();
                        payReq.appId = appId;
                        payReq.partnerId = partnerId;
                        payReq.prepayId = prepayId;
                        payReq.packageValue = packageName;
                        payReq.nonceStr = nonceStr;
                        payReq.timeStamp = timeStamp;
                        payReq.sign = sign;
                        api.sendReq(payReq);
                    } else if ("403".equals(statusCode)) {
                        PersonalOrderDetailsActivity.this.onCookieExpired();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToastError(71, "支付异常", e);
                }
            }
        });
    }


    /**
     * Copies into the WebView's CookieManager every cookie that the OkHttp cookie jar would send
     * to NetworkConfig.SERVER. Each cookie's string form is set under the given URL, so the
     * WebView request shares the app's login session.
     */
    public void synCookies(String url) {
        List<Cookie> cookies = OkHttpUtils.getInstance().getOkHttpClient().cookieJar().loadForRequest(HttpUrl.parse(NetworkConfig.SERVER));
        CookieManager cookieManager = CookieManager.getInstance();
        for (Cookie cookie : cookies) {
            cookieManager.setCookie(url, cookie.toString());
        }
    }

}
