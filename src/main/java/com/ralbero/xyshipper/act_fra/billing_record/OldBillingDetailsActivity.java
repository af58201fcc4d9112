/*
 * Shows one bill's details. It reads a canClick flag and a billNo from the launching Intent,
 * fetches that bill from the server, fills the header TextViews from its general part and lists
 * its fee lines in lv_bill. initVariables sets canClick, initViews binds the views and builds the
 * adapter, and loadData runs the request. The click handlers read mBillDetailDataEntity, which is
 * filled only once a successful response arrives. When canClick is true, the running-account count
 * and each row's accrual-basis number act as links: the count opens BillRunningActivity with the
 * bill number, and each row number opens BillAllActivity.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.billing_record.new_.BillAllActivity;
import com.ralbero.xyshipper.act_fra.billing_record.new_.BillRunningActivity;
import com.ralbero.xyshipper.adapter.BaseAdapterHelper;
import com.ralbero.xyshipper.adapter.QuickAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillDetailDataEntity;
import com.ralbero.xyshipper.entity.BillDetailedEntity;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ParseListJson;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 账单明细
 */
public class OldBillingDetailsActivity extends AppBaseActivity {

    @BindView(R.id.carrier)
    TextView carrier;
    @BindView(R.id.orderNoCnt)
    TextView orderNoCnt;
    @BindView(R.id.accrualBasisCnt)
    TextView accrualBasisCnt;
    @BindView(R.id.billNo)
    TextView billNo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.realTotalMoney)
    TextView realTotalMoney;
    @BindView(R.id.receiptAndPaymentStatus)
    TextView receiptAndPaymentStatus;
    @BindView(R.id.processedMoney_name)
    TextView processedMoney_name;
    @BindView(R.id.processedMoney)
    TextView processedMoney;
    @BindView(R.id.pendingMoney)
    TextView pendingMoney;
    /**
     * Row holding the pending amount; it is hidden when the bill's new status equals 2.
     */
    @BindView(R.id.pendingMoney_layout)
    View pendingMoney_layout;
    @BindView(R.id.processedMoney_layout)
    View processedMoney_layout;
    @BindView(R.id.pendingMoney_name)
    TextView pendingMoney_name;
    @BindView(R.id.runningAccountCnt)
    TextView runningAccountCnt;
    @BindView(R.id.lv_bill)
    ListView lv_bill;

    /**
     * Stays null until loadData parses a successful response; the runningAccountCnt listener
     * checks for null before using it.
     */
    private BillDetailDataEntity mBillDetailDataEntity;
    private QuickAdapter mMyListAdapter;
    /**
     * Set once from the Intent and never reread, so it must be set before initViews and before the
     * adapter converts any row.
     */
    private boolean canClick = false; //能否点击跳转详情

    @Override
    protected void initVariables() {
        // A missing extra yields false, so the links stay off unless the caller asks for them.
        canClick = getIntent().getBooleanExtra("canClick", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_billing_details);
        // Binding must follow setContentView so the ids exist in the inflated layout; initListView
        // uses lv_bill, which is null before this call.
        ButterKnife.bind(this);

        initListView();
        if (canClick) {
            // Green text marks the count as tappable; without canClick it keeps the layout's
            // colour and gets no listener.
            runningAccountCnt.setTextColor(getResources().getColor(R.color.color_0DB789));
            runningAccountCnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap navigates only when the data has loaded, has a general part and has a
                    // non-empty running-account count; taps before loading do nothing.
                    if (mBillDetailDataEntity != null && mBillDetailDataEntity.getGeneral() != null
                            && !TextUtil.isEmpty(mBillDetailDataEntity.getGeneral().getRunningAccountCnt())) {
                        Intent intent = new Intent();
                        intent.putExtra("billNo", mBillDetailDataEntity.getGeneral().getBillNo());
                        intent.setClass(OldBillingDetailsActivity.this, BillRunningActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private void initListView() {
        // Each row of item_bill_fee shows the fee name, the total money and the accrual-basis
        // number of one BillDetailedEntity.
        mMyListAdapter = new QuickAdapter<BillDetailedEntity>(this, R.layout.item_bill_fee) {
            @Override
            protected void convert(BaseAdapterHelper helper, BillDetailedEntity bill) {
                if (bill != null) {
                    helper.setText(R.id.name, bill.getName());
                    helper.setText(R.id.totalMoney, bill.getTotalMoney() + "");
                    helper.setText(R.id.accrualBasisNo, bill.getAccrualBasisNo());

                    // Links are added to rows only when canClick is true; a row whose
                    // accrual-basis number is empty ignores taps.
                    if (canClick) {
                        helper.setTextColorRes(R.id.accrualBasisNo, R.color.color_0DB789);
                        helper.setOnClickListener(R.id.accrualBasisNo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!TextUtil.isEmpty(bill.getAccrualBasisNo())) {
                                    Intent intent = new Intent();
                                    // BillAllActivity receives the bill number from the loaded
                                    // header together with this row's accrual-basis number.
                                    intent.putExtra("billNo", mBillDetailDataEntity.getGeneral().getBillNo());
                                    intent.putExtra("accrualBasisNo", bill.getAccrualBasisNo());
                                    intent.setClass(OldBillingDetailsActivity.this, BillAllActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            protected void convert(BaseAdapterHelper helper, BillDetailedEntity item, int position) {

            }
        };
        lv_bill.setAdapter(mMyListAdapter);
    }

    @Override
    protected void loadData() {
        // The progress indicator is dismissed in onError and at the start of onResponse.
        showLoadingProgress();

        // The bill number comes from the Intent extra "billNo" and is sent as a query parameter of
        // the same name.
        MyOkHttpUtils.get(NetworkConfig.OLD_ORDER_SHIPPER_BILL_DETAIL, "billNo", getIntent().getStringExtra("billNo"),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        toast("拉取列表失败");
                        LogManager.getLogger().e("exception:%s", e);
                        dismissLoadingProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            dismissLoadingProgress();
                            // A null or empty body is treated the same as a failed fetch.
                            if (response != null && response.length() > 0) {
                                JSONObject jsonObject = JSON.parseObject(response);

                                // A code of "0" means success, so the entity is parsed and the
                                // views are filled. Otherwise a statusCode of "403" goes to
                                // onCookieExpired, and anything else shows the failure toast.
                                if ("0".equals(jsonObject.getString("code"))) {
                                    mBillDetailDataEntity = ParseListJson.instance().readBillDetailDataEntity(jsonObject);

                                    if (mBillDetailDataEntity != null) {
                                        carrier.setText(mBillDetailDataEntity.getCarrier());

                                        if (mBillDetailDataEntity.getGeneral() != null) {
                                            // Counts and amounts are turned into text by
                                            // concatenating them with an empty string.
                                            orderNoCnt.setText(mBillDetailDataEntity.getGeneral().getOrderNoCnt() + "");
                                            accrualBasisCnt.setText(mBillDetailDataEntity.getGeneral().getAccrualBasisCnt() + "");
                                            billNo.setText(mBillDetailDataEntity.getGeneral().getBillNo());
                                            // createTime is turned from milliseconds into a date
                                            // string by TimeTools.
                                            time.setText(TimeTools.milliSecondsToDate(mBillDetailDataEntity.getGeneral().getCreateTime()));
                                            realTotalMoney.setText(mBillDetailDataEntity.getGeneral().getRealTotalMoney() + "");
                                            processedMoney.setText(mBillDetailDataEntity.getGeneral().getProcessedMoney() + "");

                                            // The payment type "付" selects the paid label; any
                                            // other value, including null, gives the received
                                            // label.
                                            if ("付".equals(mBillDetailDataEntity.getGeneral().getReceiptAndPaymentType())) {
                                                processedMoney_name.setText("已付金额");
                                            } else {
                                                processedMoney_name.setText("已收金额");
                                            }

                                            runningAccountCnt.setText(mBillDetailDataEntity.getGeneral().getRunningAccountCnt() + "");

                                            receiptAndPaymentStatus.setText(mBillDetailDataEntity.getGeneral().getReceiptAndPaymentStatus());

                                            // When the new status equals 2, the pending row is
                                            // hidden and pendingMoney is left unset. Otherwise the
                                            // pending amount is shown, with a paid or received
                                            // label chosen by the same rule as
                                            // processedMoney_name.
                                            if (mBillDetailDataEntity.getGeneral().getNewReceiptAndPaymentStatus() == 2) {
                                                pendingMoney_layout.setVisibility(View.GONE);
                                            } else {
                                                pendingMoney.setText(mBillDetailDataEntity.getGeneral().getPendingMoney() + "");

                                                if ("付".equals(mBillDetailDataEntity.getGeneral().getReceiptAndPaymentType())) {
                                                    pendingMoney_name.setText("待付金额");
                                                } else {
                                                    pendingMoney_name.setText("待收金额");
                                                }
                                            }
                                        }

                                        if (mBillDetailDataEntity.getDetailed() != null) {
                                            // Rows are appended to the adapter; nothing here
                                            // clears earlier rows before adding.
                                            mMyListAdapter.addAll(mBillDetailDataEntity.getDetailed());
                                        }
                                    }
                                } else if ("403".equals(jsonObject.getString("statusCode"))) {
                                    onCookieExpired();
                                } else {
                                    toast("拉取列表失败");
                                }
                            } else {
                                toast("拉取列表失败");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
