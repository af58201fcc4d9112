/*
 * Builds a shipment order from one or more handover records (CreateHandling) plus fee and
 * transport-requirement choices, and posts it to NetworkConfig.ORDER_SHIPPER_CREATE. Each handling
 * is shown as a card with its own nested goods list. Handlings come from the launching intent,
 * from a DeliveryEntity extra, and later from EventBus events for created, edited or deleted
 * handlings. Every change touches mCreateHandlings and mHandlingListAdapter together, so their
 * positions match. Fee and requirement choices come back through onActivityResult and are stored
 * on mDeliveryEntity. delivery() fills in defaults for any missing section, serializes the entity
 * and sends it.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.Tools;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.adapter.BaseAdapterHelper;
import com.ralbero.xyshipper.adapter.QuickAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.CreateFeeInfo;
import com.ralbero.xyshipper.entity.CreateHandling;
import com.ralbero.xyshipper.entity.CreateOther;
import com.ralbero.xyshipper.entity.CreateTransportAsk;
import com.ralbero.xyshipper.entity.DeliveryEntity;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;
import com.ralbero.xyshipper.entity.event.CreateHandlingDone;
import com.ralbero.xyshipper.entity.event.DelHandlingDone;
import com.ralbero.xyshipper.entity.event.DeliverySuccess;
import com.ralbero.xyshipper.entity.event.UpdateHandlingDone;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ParseListJson;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;
import com.ralbero.xyshipper.utils.UITools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class Delivery2Activity extends AppBaseActivity {

    public static final String GOODS_NAME = "goodsName";
    public static final String GOODS_WEIGHT = "result_weight";
    /**
     * Extra key under which the edit intent passes a mode value to CreateHandlingActivity.
     */
    public static final String FLAG = "intent_flag";
    public static final int intent_InquiryActivity = 0x10b;
    public static final int flag_DeliveryActivity = 0x6a;
    public static final String GOODS_TYPE = "goods_type";
    @BindView(R.id.tvTransportAsk)
    TextView tvTransportAsk;
    @BindView(R.id.tvBilling)
    TextView tvBilling;
    @BindView(R.id.tvPayment)
    TextView tvPayment;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.handling_listview)
    ListView goodsListview;

    /**
     * Request codes that let onActivityResult tell the fee screen's result apart from the
     * requirement screen's.
     */
    private static final int To_Fee_Activity = 0x25e;
    private static final int To_Ask_Activity = 0x25f;

    private QuickAdapter<CreateHandling> mHandlingListAdapter;//运输交接单
    /**
     * Mirrors the adapter's contents index for index. delivery() submits this list, and the delete
     * and update events address it by the row position handed to the edit screen.
     */
    private ArrayList<CreateHandling> mCreateHandlings = null;
    private ArrayList<GoodsSubitemInfoEntity> mCreateGoodsDetails = null;//运输货品
    /**
     * Set in initDeliveryEntity, either restored from the intent or created empty. Its fee,
     * requirement and other sections are filled by onActivityResult, or defaulted in delivery()
     * when still null.
     */
    private DeliveryEntity mDeliveryEntity;
    /**
     * Current fee choices. They are sent to FeeInfoActivity to preselect its radio buttons and
     * replaced by its result; they start as invoice on and pay-on-arrival off.
     */
    private boolean isbilling = true;
    private boolean issbustitude = false;

    @Override
    protected void initVariables() {
        mCreateHandlings = new ArrayList<CreateHandling>();
        mCreateGoodsDetails = new ArrayList<GoodsSubitemInfoEntity>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delivery2);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the handling events below reach only a
        // live activity.
        EventBus.getDefault().register(this);
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新建交接单
                Intent intent = new Intent(Delivery2Activity.this, CreateHandlingActivity.class);
                startActivity(intent);
            }
        });

        // The adapter must exist before the intent handling and initDeliveryEntity below add to
        // it; until this call mHandlingListAdapter is still null.
        initListView(goodsListview);
        //新建交接单返回：返回一个已经填写好的交接单
        CreateHandling result = getIntent().getParcelableExtra("handling");
        // A handling passed directly lands at index 0, ahead of any handlings restored by
        // initDeliveryEntity.
        if (result != null) {
            mCreateHandlings.add(result);
            mHandlingListAdapter.add(result);
        }
        initDeliveryEntity();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each event handler runs on the main thread and changes the backing list and the adapter in
     * the same order, keeping their positions aligned for later edits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CreateHandlingDone event) {
        mCreateHandlings.add(event.handling);
        mHandlingListAdapter.add(event.handling);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DelHandlingDone event) {
        // pos is the row position that CreateHandlingActivity received in the edit intent, so it
        // indexes both collections.
        mCreateHandlings.remove(event.pos);
        mHandlingListAdapter.remove(event.pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateHandlingDone event) {
        mCreateHandlings.set(event.pos, event.handling);
        mHandlingListAdapter.set(event.pos, event.handling);
    }

    private void initListView(final ListView goodsListview) {
        // Each row renders one handling: its endpoints, contacts, expected times, a goods total
        // and a nested list of its goods. Tapping the row reopens the handling for editing.
        mHandlingListAdapter = new QuickAdapter<CreateHandling>(this, R.layout.item_handling) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final CreateHandling handling) {
                if (handling != null) {
                    helper.setText(R.id.tvFrom, handling.getStartPoint());

                    // The fill-in prompt appears only when both name and phone are null.
                    if (handling.getStartContactName() == null && handling.getStartContactPhone() == null) {
                        helper.setText(R.id.tvFromPhone, "点击填写发货联系人/电话");
                    } else
                        helper.setText(R.id.tvFromPhone, handling.getStartContactName() + "/" + handling.getStartContactPhone());
                    helper.setText(R.id.tvFromTime, TimeTools.milliSecondsToDate(handling.getExpectDeliveryTime()));
                    helper.setText(R.id.tvTo, handling.getEndPoint());

                    if (handling.getEndContactName() == null && handling.getEndContactPhone() == null) {
                        helper.setText(R.id.tvToPhone, "点击填写到货联系人/电话");
                    } else
                        helper.setText(R.id.tvToPhone, handling.getEndContactName() + "/" + handling.getEndContactPhone());
                    helper.setText(R.id.tvToTime, TimeTools.milliSecondsToDate(handling.getExpectArrivalTime()));
                    // Must come before the goods-total text, because it writes the summed weight
                    // and piece count onto this handling and the next lines read them back. For
                    // example, weights "1.5" and "2" with counts "3" and "" give 货物总计3.5吨3件.
                    Delivery2Activity.this.refreshTotalWeiht(handling);
                    /**-------------------------设置货物列表----------*/
                    if (handling.getGoodsTotalNumber() > 0)
                        helper.setText(R.id.tvGoods, "货物总计" + handling.getGoodsTotalWeight() + "吨" + handling.getGoodsTotalNumber() + "件");
                    else
                        helper.setText(R.id.tvGoods, "货物总计" + handling.getGoodsTotalWeight() + "吨");
                    helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //编辑交接单:返回一个已经编辑好的交接单handling
                            Intent intent = new Intent(Delivery2Activity.this, CreateHandlingActivity.class);
                            // Started without a request code, so onActivityResult never sees this
                            // screen's result; the edited handling is expected back through the
                            // EventBus handlers above.
                            intent.putExtra("handling", handling);
                            intent.putExtra("position", helper.getPosition());
                            intent.putExtra("size", mCreateHandlings.size());
                            intent.putExtra(FLAG, 610);
                            startActivity(intent);
                        }
                    });
                    ListView goodsInfoListView = (ListView) helper.getView(R.id.listGoodsInfo);
                    // A new adapter is built on every bind, so the nested list shows
                    // handling.getGoods() as it is at render time.
                    QuickAdapter<GoodsSubitemInfoEntity> goodsInfoAdapter = new QuickAdapter<GoodsSubitemInfoEntity>(Delivery2Activity.this, R.layout.listview_main_delivery2) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, GoodsSubitemInfoEntity item) {
                            if (item != null) {
                                // Line text is the name, then the weight in tons, then the piece
                                // count only when it is non-empty, e.g. "name 2吨 5件".
                                String goodsInfo = item.getGoodsName() + " " + item.getGoodsWeight() + "吨";
                                if (!TextUtil.isEmpty(item.getGoodsNumber())) goodsInfo += " " + item.getGoodsNumber() + "件";
                                helper.setText(R.id.tvGoodsInfo, goodsInfo);
                            }
                        }

                        protected void convert(BaseAdapterHelper helper, CreateHandling item, int position) {

                        }
                    };
                    goodsInfoAdapter.addAll(handling.getGoods());
                    goodsInfoListView.setAdapter(goodsInfoAdapter);
                    UITools.fitListviewHeight(goodsInfoAdapter, goodsInfoListView);
                }
            }

            @Override
            protected void convert(BaseAdapterHelper helper, CreateHandling item, int position) {

            }
        };
        goodsListview.setAdapter(mHandlingListAdapter);
    }

    /**
     * 统计货物总重量和件数
     */
    private void refreshTotalWeiht(CreateHandling handling) {
        // Sums weight as a float and pieces across the handling's goods, skipping null or empty
        // strings. A non-numeric string makes Float.valueOf throw NumberFormatException during row
        // binding.
        List<GoodsSubitemInfoEntity> goodSubTitleInfo = handling.getGoods();
        String[] addFroms = new String[goodSubTitleInfo.size()];
        String[] addTos = new String[goodSubTitleInfo.size()];
        float total = 0;
        int totalPiece = 0;
        for (int i = 0; i < goodSubTitleInfo.size(); i++) {
            String goodsWeight = goodSubTitleInfo.get(i).getGoodsWeight();
            if (goodsWeight != null && goodsWeight.length() > 0)
                total = total + Float.valueOf(goodsWeight);
            String goodsNumber = goodSubTitleInfo.get(i).getGoodsNumber();
            if (goodsNumber != null && goodsNumber.length() > 0)
                totalPiece += Float.valueOf(goodsNumber);
            // From and to addresses are collected per good and passed to Tools.toDiffArraySize to
            // get inCount and outCount.
            addFroms[i] = goodSubTitleInfo.get(i).getAddressFrom();
            addTos[i] = goodSubTitleInfo.get(i).getAddressTo();
        }
        int inCount = Tools.toDiffArraySize(addFroms);
        int outCount = Tools.toDiffArraySize(addTos);
        if (total >= 0)
            handling.setGoodsTotalWeight(total);
        String goodsNoPiece = "货物总计" + total + "吨," + inCount + "装" + outCount + "卸";
        if (totalPiece >= 0) {
            handling.setGoodsTotalNumber(totalPiece);
            String goodsWisthPiece = "货物总计" + total + "吨," + totalPiece + "件," + inCount + "装" + outCount + "卸";
        }
    }

    /**
     * Bound through Delivery2Activity_ViewBinding to the requirement text, the fee row and the
     * send button.
     */
    @OnClick({R.id.tvTransportAsk, R.id.fee_layout, R.id.btn_deliver_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTransportAsk:
                // Both screens are started for a result, and onActivityResult routes the result by
                // request code.
                startActivityForResult(new Intent(context, AskActivity.class), To_Ask_Activity);
                break;
            case R.id.fee_layout:
                Intent intent = new Intent(context, FeeInfoActivity.class);
                // The current choices go along so FeeInfoActivity can preselect its radio buttons.
                intent.putExtra("isbilling", isbilling);
                intent.putExtra("issbustitude", issbustitude);
                startActivityForResult(intent, To_Fee_Activity);
                break;
            case R.id.btn_deliver_goods:
                delivery();
                break;
            default:
                break;
        }
    }

    /**
     * 检查发货信息并提交订单
     */
    private void delivery() {
        // Validation stops at the first problem and shows a toast. It checks for no handlings
        // first, then for any handling without a delivery or arrival time, in list order.
        if (mCreateHandlings == null || mCreateHandlings.size() == 0) {
            toast("订单发送失败，请重新尝试！");
            return;
        }

        //货物到达时间，发货时间是否为空
        for (CreateHandling item : mCreateHandlings) {
            if (TextUtil.isEmpty(item.getExpectDeliveryTime())) {
                ToastTools.showToast("请补全发货信息，发货时间没有填写");
                return;
            } else if (TextUtil.isEmpty(item.getExpectArrivalTime())) {
                ToastTools.showToast("请补全发货信息，到货时间没有填写");
                return;
            }
        }

        //Fee Info
        if (mDeliveryEntity.getFeeInfo() == null) {
            CreateFeeInfo fee = new CreateFeeInfo();
            fee.setPaymentMethod("1");
            fee.setIsBilling("1");
            mDeliveryEntity.setFeeInfo(fee);
        }

        if (mDeliveryEntity.getTransportAsk() == null) {
            CreateTransportAsk ask = new CreateTransportAsk();
            ask.setIsNeedReceipt("1");
            mDeliveryEntity.setTransportAsk(ask);
        }
        if (mDeliveryEntity.getOther() == null) {
            CreateOther other = new CreateOther();
            mDeliveryEntity.setOther(other);
        }

        // The handling list is attached just before serializing, so the request carries every
        // current handling.
        mDeliveryEntity.setHandling(mCreateHandlings);

        String sendString = ParseListJson.instance().parseCreateRoot(mDeliveryEntity);
        LogManager.getLogger().e("sendString:%s", sendString);

        // The progress indicator is dismissed in both the error callback and the response
        // callback.
        showLoadingProgress();
        MyOkHttpUtils.post(NetworkConfig.ORDER_SHIPPER_CREATE, "entrustOrder", sendString, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingProgress();
                LogManager.getLogger().e("订单：onError:%s", e.toString());
                toast("订单发送失败，请重新尝试！");
            }

            @Override
            public void onResponse(String result, int id) {
                try {
                    dismissLoadingProgress();
                    LogManager.getLogger().e("发送订单result:%s", result);
                    JSONObject res = JSON.parseObject(result);

                    // Response branches: code "0" is success, which posts DeliverySuccess and
                    // closes the screen. statusCode "403" goes to onCookieExpired, and code "1"
                    // shows the server's msg or a fallback. Anything else shows the generic
                    // failure string.
                    if ("0".equals(res.getString("code"))) {
                        toast("发货成功");
                        EventBus.getDefault().post(new DeliverySuccess());
                        finish();
                    } else if ("403".equals(res.getString("statusCode"))) {
                        onCookieExpired();
                    } else if ("1".equals(res.getString("code"))) {
                        String msg = res.getString("msg");
                        ToastTools.showToast(msg == null ? "发货失败" : msg);
                    } else
                        toast((String) HuApplication.sharedInstance().getResources().getText(R.string.http_order_sent_failed));
                    // An empty response body adds the generic failure toast after the branch
                    // above.
                    if (result == null || result.length() <= 0)
                        toast((String) HuApplication.sharedInstance().getResources().getText(R.string.http_order_sent_failed));
                } catch (Throwable e) {
                    // Any parse or UI failure is only logged; no toast is shown for it.
                    e.printStackTrace();
                    LogManager.getLogger().e("发货失败：e:%s", e);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled screens and results without data are ignored, so earlier choices stay in
        // place.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case To_Fee_Activity:
                    isbilling = data.getExtras().getBoolean("isbilling");
                    issbustitude = data.getExtras().getBoolean("issbustitude");
                    if (isbilling) {
                        tvBilling.setText("开发票");
                    } else {
                        tvBilling.setText("不开发票");
                    }
                    if (issbustitude) {
                        tvPayment.setText("到付");
                    } else {
                        tvPayment.setText("回付");
                    }
                    // A new fee object replaces the previous one each time. For example, invoice
                    // on with pay-on-arrival off gives isBilling "1" and paymentMethod "0".
                    CreateFeeInfo fee = new CreateFeeInfo();
                    fee.setPaymentMethod(issbustitude ? "1" : "0");//1：到付，0：回付
                    fee.setIsBilling(isbilling ? "1" : "0");//是否开票（1：开票，0：不开票）
                    mDeliveryEntity.setFeeInfo(fee);
                    break;
                case To_Ask_Activity:
                    CreateTransportAsk ask = data.getParcelableExtra("ask");
                    // The requirement screen must return an "other" extra, because it is
                    // dereferenced below without a null check.
                    CreateOther other = data.getParcelableExtra("other");
                    // Each label is followed by a space, so labels A and B give "A B ".
                    StringBuilder sb = new StringBuilder();
                    if (other.getDefaultOtherLabels() != null) {
                        for (String b : other.getDefaultOtherLabels()) {
                            sb.append(b);
                            sb.append(" ");
                        }
                    }
                    tvTransportAsk.setText(sb.toString());
                    mDeliveryEntity.setTransportAsk(ask);
                    mDeliveryEntity.setOther(other);
                    break;
            }
        }
    }

    private void initDeliveryEntity() {
        // A DeliveryEntity extra restores an earlier order. Its handlings join both the list and
        // the adapter, and its labels and fee choices are written back into the three summary
        // views.
        mDeliveryEntity = getIntent().getParcelableExtra("DeliveryEntity");
        if (mDeliveryEntity == null) {
            mDeliveryEntity = new DeliveryEntity();
        } else {
            // When an entity is passed, getHandling() must be non-null, since ArrayList.addAll
            // throws on null.
            mCreateHandlings.addAll(mDeliveryEntity.getHandling());
            mHandlingListAdapter.addAll(mDeliveryEntity.getHandling());

            StringBuilder sb = new StringBuilder();
            if (mDeliveryEntity.getOther() != null && mDeliveryEntity.getOther().getDefaultOtherLabels() != null) {
                for (String b : mDeliveryEntity.getOther().getDefaultOtherLabels()) {
                    sb.append(b);
                    sb.append(" ");
                }
            }
            tvTransportAsk.setText(sb.toString());
            if (mDeliveryEntity.getFeeInfo() != null) {
                // Only "1" maps to invoicing or pay-on-arrival; any other value, including null,
                // shows the opposite text.
                if ("1".equals(mDeliveryEntity.getFeeInfo().getIsBilling()))
                    tvBilling.setText("开发票");
                else
                    tvBilling.setText("不开发票");

                if ("1".equals(mDeliveryEntity.getFeeInfo().getPaymentMethod()))
                    tvPayment.setText("到付");
                else
                    tvPayment.setText("回付");
            }
        }
    }
}
