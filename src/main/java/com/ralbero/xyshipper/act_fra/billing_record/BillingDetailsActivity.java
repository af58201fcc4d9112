/*
 * Shows one bill's summary and its fee lines, fetched using the "billNo" intent extra. initViews
 * binds the views with ButterKnife and sets up the fee list adapter. When the "canClick" extra is
 * true, it also colours and wires the links. loadData fetches the detail and fills the views. The
 * response handler stores mBillDetailDataEntity, and the click listeners read it to open the
 * running-account screen for the bill or the full-detail screen for one fee line. The
 * receipt-and-payment type chooses between paid and received wording, and a new status of 2 hides
 * the pending amount.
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

public class BillingDetailsActivity extends AppBaseActivity {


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
     * Declared raw, but the instance is a QuickAdapter<BillDetailedEntity> built in initListView
     * and filled from each successful response.
     */
    private QuickAdapter mMyListAdapter;

    /**
     * Read from the intent in initVariables. initViews and each row's convert check it to decide
     * whether to colour and wire the links.
     */
    private boolean canClick = false;//是否可点击跳转到流水和明细

    /**
     * Null until the first successful response. Both click listeners dereference it, so they
     * depend on the data having loaded.
     */
    private BillDetailDataEntity mBillDetailDataEntity;

    @Override
    protected void initVariables() {
        canClick = getIntent().getBooleanExtra("canClick",false);

    }

    @Override
    protected void initViews(Bundle bundle) {

        setContentView(R.layout.activity_billing_details);
        // Binding has to come after setContentView so the @BindView ids resolve in the inflated
        // layout, and before initListView, which uses lv_bill.
        ButterKnife.bind(this);
        initListView();

        if (canClick){
            // The colour marks the running-account count as a link.
            runningAccountCnt.setTextColor(getResources().getColor(R.color.color_0DB789));

            runningAccountCnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates only when the running-account count is non-empty. The bill number
                    // it passes comes from the loaded entity, not from the intent.
                    if(mBillDetailDataEntity != null && mBillDetailDataEntity.getGeneral() != null && !TextUtil.isEmpty(mBillDetailDataEntity.getGeneral().getRunningAccountCnt())){
                        Intent intent = new Intent();
                        intent.putExtra("billNo",mBillDetailDataEntity.getGeneral().getBillNo());
                        intent.setClass(BillingDetailsActivity.this, BillRunningActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }


    }

    private void initListView() {//账单费用

        // Each row shows the fee name, total money and accrual basis number. A null item sets
        // nothing.
        mMyListAdapter = new QuickAdapter<BillDetailedEntity>(this, R.layout.item_bill_fee) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BillDetailedEntity bill) {
                if (bill != null) {
                    helper.setText(R.id.name, bill.getName());
                    helper.setText(R.id.totalMoney, bill.getTotalMoney() + "");
                    helper.setText(R.id.accrualBasisNo, bill.getAccrualBasisNo());
                    // Only when canClick is true does the accrual basis number become a coloured
                    // link to BillAllActivity. The link carries the bill number and this row's
                    // accrual basis number.
                    if (canClick){
                        helper.setTextColorRes(R.id.accrualBasisNo,R.color.color_0DB789);

                        helper.setOnClickListener(R.id.accrualBasisNo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the accrual basis number is empty, the click does nothing.
                                if(!TextUtil.isEmpty(bill.getAccrualBasisNo())){
                                    Intent intent = new Intent();
                                    intent.putExtra("billNo",mBillDetailDataEntity.getGeneral().getBillNo());
                                    intent.putExtra("accrualBasisNo",bill.getAccrualBasisNo());
                                    intent.setClass(BillingDetailsActivity.this, BillAllActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                }
            }

            // This overload has an empty body.
            @Override
            protected void convert(BaseAdapterHelper helper, BillDetailedEntity item, int layoutId) {

            }


        };
        lv_bill.setAdapter(mMyListAdapter);


    }

    @Override
    protected void loadData() {

        showLoadingProgress();
        // The bill number is taken straight from the launching intent and sent as the single query
        // parameter.
        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_BILL_DETAIL, "billNo", getIntent().getStringExtra("billNo"), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure logs the exception, shows a toast and closes the progress dialog. The
                // views keep their layout defaults.
                e.printStackTrace();
                toast("拉取列表失败");
                LogManager.getLogger().e("exception:%s", e);

                dismissLoadingProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    dismissLoadingProgress();
                    // A null or empty body is handled the same way as a failed request.
                    if (response != null && response.length() > 0) {
                        JSONObject responseObj = JSON.parseObject(response);//json数据转换成对象
                        // A code of "0" means success. A failure with statusCode "403" goes to
                        // onCookieExpired, and any other failure shows a toast.
                        if ("0".equals(responseObj.getString("code"))) {
                            // Parsing is handed to ParseListJson, and the result is kept in the
                            // field for the click listeners.
                            mBillDetailDataEntity = ParseListJson.instance().readBillDetailDataEntity(responseObj);
                            if (mBillDetailDataEntity != null) {

                                carrier.setText(mBillDetailDataEntity.getCarrier());
                                // If general is missing, the summary fields are skipped, but the
                                // fee lines below are still added.
                                if (mBillDetailDataEntity.getGeneral() != null) {

                                    orderNoCnt.setText(mBillDetailDataEntity.getGeneral().getOrderNoCnt() + "");
                                    accrualBasisCnt.setText(mBillDetailDataEntity.getGeneral().getAccrualBasisCnt() + "");
                                    billNo.setText(mBillDetailDataEntity.getGeneral().getBillNo());
                                    // createTime is formatted by TimeTools.milliSecondsToDate.
                                    time.setText(TimeTools.milliSecondsToDate(mBillDetailDataEntity.getGeneral().getCreateTime()));
                                    realTotalMoney.setText(mBillDetailDataEntity.getGeneral().getRealTotalMoney() + "");
                                    processedMoney.setText(mBillDetailDataEntity.getGeneral().getProcessedMoney() + "");
                                    // A type of "付" labels the processed amount as paid. Any other
                                    // value, including null, labels it as received.
                                    if ("付".equals(mBillDetailDataEntity.getGeneral().getReceiptAndPaymentType())){
                                        processedMoney_name.setText("已付金额");
                                    }else{
                                        processedMoney_name.setText("已收金额");
                                    }
                                    runningAccountCnt.setText(mBillDetailDataEntity.getGeneral().getRunningAccountCnt() + "");
                                    receiptAndPaymentStatus.setText(mBillDetailDataEntity.getGeneral().getReceiptAndPaymentStatus());

                                    // A new status of 2 hides the whole pending-amount row. Any
                                    // other value shows the pending amount, with its paid or
                                    // received label chosen by the same type test as above.
                                    if (mBillDetailDataEntity.getGeneral().getNewReceiptAndPaymentStatus() == 2){
                                        pendingMoney_layout.setVisibility(View.GONE);
                                    }else{
                                        pendingMoney.setText(mBillDetailDataEntity.getGeneral().getPendingMoney() + "");
                                        if ("付".equals(mBillDetailDataEntity.getGeneral().getReceiptAndPaymentType())){
                                            pendingMoney_name.setText("待付金额");
                                        }else{
                                            pendingMoney_name.setText("待收金额");
                                        }
                                    }
                                }
                                if (mBillDetailDataEntity.getDetailed() != null) {
                                    // All fee lines are handed to the adapter in one call, only
                                    // when the detailed list is present.
                                    mMyListAdapter.addAll(mBillDetailDataEntity.getDetailed());
                                }
                            }
                        } else {//请求不成功的情况
                            if ("403".equals(responseObj.getString("statusCode"))) {
                                onCookieExpired();
                            }
                            else {
                                toast("拉取列表失败");
                            }

                        }
                    } else {
                        toast("拉取列表失败");
                    }
                } catch (Throwable e) {
                    // Parse and binding errors, such as a missing code field, are printed and
                    // reported with a toast. The progress dialog was already closed at the start of
                    // onResponse.
                    e.printStackTrace();
                    toast("拉取列表失败");
                }
            }
        });


    }
}
