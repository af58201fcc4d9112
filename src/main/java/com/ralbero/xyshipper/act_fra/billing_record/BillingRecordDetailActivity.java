/*
 * Shows one billing record fetched by id: the id arrives in the launching intent, loadData
 * requests the bill detail with it as "billId", and the JSON response fills billRecordDetailEntity
 * and the text views. The entity's order list is the only data the inner adapter reads, so the
 * list rows, the row count and the click handler all index that same list. Tapping a row opens
 * PersonalOrderDetailsActivity with that order's "_id". The response callback writes to views
 * found in initViews, so those views must exist before a response is handled.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.ui.ReboundScrollView;
import com.infrastructure.utils.Utility;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillRecordDetailEntity;
import com.ralbero.xyshipper.entity.SimpleOrderInfoEntity;
import com.ralbero.xyshipper.utils.LogManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * Holds the bill shown on screen; every field below is filled either in initViews or from the
 * network response.
 */
public class BillingRecordDetailActivity extends ReceiverBaseActivity {

    private TextView tvMoney;
    private TextView tvOrderCnt;
    private TextView tvTitle;
    private TextView tvTfn;
    private TextView tvAddress;
    private TextView tvTel;
    private TextView tvBank;
    private TextView tvBankId;
    private TextView tvMailAddress;
    private TextView tvMailTel;
    private ListView listOrder;

    private ReboundScrollView reboundScrollView;

    private ListOrderAdapter listOrderAdapter;

    /**
     * Shared between the response handler, which replaces its order list, and the adapter and
     * click listener, which read it by position.
     */
    private BillRecordDetailEntity billRecordDetailEntity = new BillRecordDetailEntity();

    /**
     * Bill id sent as the "billId" query value; never null after initVariables.
     */
    private String _id;


    @Override
    protected void initVariables() {
        // A missing or zero-length extra becomes "", so the request is still sent, with an empty
        // bill id.
        String id = getIntent().getStringExtra("_id");
        if (id != null && id.length() > 0) {
            _id = id;
        } else {
            _id = "";
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_billing_record_detail);

        tvMoney = findViewById(R.id.tvMoney);
        tvOrderCnt = findViewById(R.id.tvOrderCnt);
        tvTitle = findViewById(R.id.tvTitle);
        tvTfn = findViewById(R.id.tvTfn);
        tvAddress = findViewById(R.id.tvAddress);
        tvTel = findViewById(R.id.tvTel);
        tvBank = findViewById(R.id.tvBank);
        tvBankId = findViewById(R.id.tvBankId);
        tvMailAddress = findViewById(R.id.tvMailAddress);
        tvMailTel = findViewById(R.id.tvMailTel);
        reboundScrollView = findViewById(R.id.reboundScrollView);
        listOrder = findViewById(R.id.listOrder);
        listOrderAdapter = new ListOrderAdapter();
        listOrder.setAdapter(listOrderAdapter);
        // The row position is used directly as an index into the order list, which matches because
        // getCount and getView use the same list in the same order.
        listOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                // Uses the same "_id" extra key that this activity reads in initVariables, so the
                // details screen receives the order's id the same way this screen receives the
                // bill's id.
                i.putExtra("_id", billRecordDetailEntity.getOrderList().get(position).get_id());
                i.setClass(context, PersonalOrderDetailsActivity.class);
                BillingRecordDetailActivity.this.startActivity(i);
            }
        });


    }

    @Override
    protected void loadData() {
        // The progress indicator is dismissed in onError, and as the first step of onResponse, so
        // it closes on every reply, including ones that later fail to parse.
        showLoadingProgress();

        String url = NetworkConfig.ORDER_SHIPPER_BILL_DETAIL;
        MyOkHttpUtils.get(url, "billId", _id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A transport failure only toasts and logs; the fields and list keep their
                // previous contents.
                toast("拉取列表失败");
                LogManager.getLogger().e("exception:%s", e);
                dismissLoadingProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Dismissing before any parsing means a thrown exception below cannot leave
                    // the indicator showing.
                    dismissLoadingProgress();
                    if (response == null || response.length() <= 0) {
                        toast("拉取列表失败");
                        return;
                    }
                    JSONObject jobj = JSON.parseObject(response);
                    String code = jobj.getString("code");
                    // If "code" is absent, getString returns null, the equals call throws, and the
                    // catch at the end swallows it, so nothing is shown and no toast appears.
                    if (code.equals("0")) {
                        JSONObject jdata = jobj.getJSONObject("data");
                        // A success reply without "data" returns silently, with no toast and no
                        // view updates.
                        if (jdata == null) {
                            return;
                        }

                        billRecordDetailEntity.setBillNo(jdata.getString("billNo"));
                        billRecordDetailEntity.setStatus(jdata.getIntValue("status"));
                        billRecordDetailEntity.setBillTime(jdata.getLongValue("billTime"));
                        // The displayed total comes from "realTotalMoney", not from a "totalMoney"
                        // key.
                        billRecordDetailEntity.setTotalMoney(jdata.getString("realTotalMoney"));
                        billRecordDetailEntity.setOrderCnt(jdata.getString("orderCnt"));
                        billRecordDetailEntity.setTitle(jdata.getString("title"));
                        billRecordDetailEntity.setTfn(jdata.getString("tfn"));
                        billRecordDetailEntity.setAddress(jdata.getString("address"));
                        billRecordDetailEntity.setTel(jdata.getString("tel"));
                        billRecordDetailEntity.setBank(jdata.getString("bank"));
                        billRecordDetailEntity.setBankId(jdata.getString("bankId"));
                        billRecordDetailEntity.setMailAddress(jdata.getString("mailAddress"));
                        billRecordDetailEntity.setMailTel(jdata.getString("mailTel"));

                        JSONArray jList = jdata.getJSONArray("orderList");
                        ArrayList<SimpleOrderInfoEntity> orderList = new ArrayList<>();
                        // If "orderList" is missing, jList is null and the loop throws after the
                        // bill fields were already set; the catch swallows it, so the views and
                        // list are never refreshed.
                        for (int i = 0; i < jList.size(); ++i) {
                            JSONObject jo = jList.getJSONObject(i);
                            SimpleOrderInfoEntity order = new SimpleOrderInfoEntity();
                            order.setOrderNo(jo.getString("orderNo"));
                            order.setPublishTime(jo.getLongValue("publishTime"));
                            order.setDeliverTime(jo.getLongValue("deliverTime"));
                            order.setStatus(jo.getIntValue("status"));
                            order.setProvinceFrom(jo.getString("provinceFrom"));
                            order.setProvinceTo(jo.getString("provinceTo"));
                            order.setCityFrom(jo.getString("cityFrom"));
                            order.setCityTo(jo.getString("cityTo"));
                            order.setDistrictFrom(jo.getString("districtFrom"));
                            order.setDistrictTo(jo.getString("districtTo"));
                            order.set_id(jo.getString("_id"));
                            order.setGoodsCnt(jo.getIntValue("goodsCnt"));
                            // Weight is read from "realTotalWeight"; the float is later shown via
                            // string concatenation, so 12.5 prints "12.5" and 3 prints "3.0".
                            order.setTotalWeight(jo.getFloatValue("realTotalWeight"));
                            order.setRealTotalMoney(jo.getFloatValue("realTotalMoney"));
                            order.setPickupDrop(jo.getString("pickupDrop"));
                            orderList.add(order);
                        }
                        // The list is replaced rather than appended to, so reloading shows only
                        // the latest response's orders.
                        billRecordDetailEntity.setOrderList(orderList);

                        tvMoney.setText(billRecordDetailEntity.getTotalMoney());
                        tvOrderCnt.setText(billRecordDetailEntity.getOrderCnt());
                        tvTitle.setText(billRecordDetailEntity.getTitle());
                        tvTfn.setText(billRecordDetailEntity.getTfn());
                        tvAddress.setText(billRecordDetailEntity.getAddress());
                        tvTel.setText(billRecordDetailEntity.getTel());
                        tvBank.setText(billRecordDetailEntity.getBank());
                        tvBankId.setText(billRecordDetailEntity.getBankId());
                        tvMailAddress.setText(billRecordDetailEntity.getMailAddress());
                        tvMailTel.setText(billRecordDetailEntity.getMailTel());

                        // Called before measureListViewHeight, so the adapter already reports the
                        // new row count when the list is measured; the scroll then returns to the
                        // top.
                        listOrderAdapter.notifyDataSetChanged();
                        Utility.measureListViewHeight(context, listOrder);
                        reboundScrollView.smoothScrollTo(0, 0);
                    } else if ("403".equals(jobj.getString("statusCode"))) {
                        onCookieExpired();
                    } else {
                        toast("拉取列表失败");
                        return;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }


    private class ViewHolder {
        private TextView from_address;
        private TextView to_address;
        private TextView goods_type;
        private TextView modular_title;
        private TextView goods_count;
    }

    /**
     * Rows come straight from billRecordDetailEntity's order list, so the adapter holds no copy
     * and reflects whatever list the response handler last set.
     */
    private class ListOrderAdapter extends BaseAdapter {
        public ListOrderAdapter() {

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row layout is inflated on every call; convertView is not reused.
            View v = View.inflate(BillingRecordDetailActivity.this,
                    R.layout.list_personal_wallet_order,
                    null);

            TextView from_city = v.findViewById(R.id.list_from_city);
            TextView to_city = (TextView) v.findViewById(R.id.list_to_city);
            TextView weight = v.findViewById(R.id.list_weight);
            TextView money = v.findViewById(R.id.tvMoney);
            TextView id = v.findViewById(R.id.tv_id);

            try {
                SimpleOrderInfoEntity td = billRecordDetailEntity.getOrderList().get(position);
                // City codes from the order are turned into display names through
                // CityCodeManager's shared instance.
                from_city.setText(CityCodeManager.sharedInstance().getName(td.getCityFrom()));
                to_city.setText(CityCodeManager.sharedInstance().getName(td.getCityTo()));
                weight.setText(td.getTotalWeight() + "");
                money.setText(td.getRealTotalMoney() + "");
                // Any exception while filling the row is ignored and the inflated row is still
                // returned with whatever text was already set.
                id.setText(td.getOrderNo());
            } catch (Exception e) {
            }


            return v;
        }

        @Override
        public int getCount() {
            int ret = 0;
            // Unlike getItem, this call has no try block, so it depends on getOrderList returning
            // a list.
            ret = billRecordDetailEntity.getOrderList().size();
            return ret;
        }

        @Override
        public Object getItem(int position) {
            Object ret = null;
            try {
                // An out-of-range position is caught here and yields null instead of throwing.
                ret = billRecordDetailEntity.getOrderList().get(position);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return ret;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, not order ids, so they change when the list is replaced.
            return position;
        }
    }
}
