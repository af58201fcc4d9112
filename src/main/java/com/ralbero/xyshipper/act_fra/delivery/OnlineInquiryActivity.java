/*
 * Collects a freight inquiry (origin, destination, goods with weight, pickup time, notes, and two
 * yes/no options) and posts it to the server. Each clickable field opens a child screen for a
 * result. onActivityResult copies the returned values into fields and refreshes the labels.
 * inquiry() reads those fields, checks them, and builds the request. On a success code it saves a
 * local history row through the DAO, returns RESULT_OK and finishes. The pickup time and the notes
 * are shown on screen but are never added to the request or the history row.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.SelectProvinceCityDistrictActivity;
import com.ralbero.xyshipper.adapter.MyListAdapter;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;
import com.ralbero.xyshipper.model.db.bean.HistoricalInquiry;
import com.ralbero.xyshipper.model.db.greendao.HistoricalInquiryDao;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class OnlineInquiryActivity extends AppBaseActivity {
    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.tvTo)
    TextView tvTo;
    @BindView(R.id.tvFromTime)
    TextView tvFromTime;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.rb_yes_to_pay)
    RadioButton rbYesToPay;
    @BindView(R.id.rb_yes_invoice)
    RadioButton rbYesInvoice;
    @BindView(R.id.btn_inquiry)
    Button btnInquiry;


    /**
     * These request codes only need to differ from each other, so onActivityResult can tell which
     * child screen returned. Their values are compared and carry no other meaning here.
     */
    private static final int Starting_Point_SelectCityDistrictActivity = 31;
    private static final int End_SelectCityDistrictActivity = 68;

    private static final int Delivery_Time_GetTimeActivity = 602;
    private static final int Remarks_NoteActivity = 442;
    private static final int Request_Code_SelectCategoryActivity=332;
    private static final int Goods_Detail_AddGoodsDetailActivity01=862;

    /**
     * fromDistrictCodeId starts as "" and toDistrictCodeId starts as null. inquiry() treats null
     * and empty the same, so either start value blocks sending until a district has been picked.
     */
    private String fromDistrictCodeId = "";
    private String toDistrictCodeId;
    private String mCurrentDistrictName;
    private String mCurrentCityName;
    private String mCurrentProviceName;
    private MyListAdapter mMyListAdapter;
    /**
     * mGoodeName, mGoodsType and mGoodeweight are set only by the category result. A non-empty
     * mGoodsType takes priority over mGoodeName in the label, the request and the saved history
     * row.
     */
    private String mGoodeName;
    private int goodsSubitemInfoEntityItem;
    private Float mGoodeweight;
    private String mGoodsType;
    private String sendString;
    private HistoricalInquiryDao historicalInquiryDao;
    private ArrayList<GoodsSubitemInfoEntity> goodsSubitemInfoEntitylist = new ArrayList<>();
    private boolean touchAble = true;

    @Override
    protected void initVariables() {
        // The DAO is fetched once here and used only after the server accepts an inquiry.
        historicalInquiryDao = HuApplication.sharedInstance().getDaoSession().getHistoricalInquiryDao();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_online_inquiry);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Every field except the button opens its child screen with its own request code, so the
     * result is routed back by that code. The note screen is given the last returned length, width
     * and text, so it reopens prefilled.
     */
    @OnClick({R.id.tvFrom, R.id.tvTo, R.id.tvFromTime, R.id.tvGoods, R.id.tvNote, R.id.btn_inquiry})
    public void onClick(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.btn_inquiry:
                inquiry();
                break;
            case R.id.tvFrom:
                intent=new Intent(context, SelectProvinceCityDistrictActivity.class);
                startActivityForResult(intent,Starting_Point_SelectCityDistrictActivity);

                break;
            case R.id.tvFromTime:
                intent=new Intent(context, GetTimeActivity.class);
                startActivityForResult(intent,Delivery_Time_GetTimeActivity);
                break;
            case R.id.tvGoods:
                intent=new Intent(this, SelectCategoryActivity.class);
                startActivityForResult(intent, Request_Code_SelectCategoryActivity);
                break;
            case R.id.tvNote:
                intent = new Intent();
                intent.putExtra("maxLength",maxLength);
                intent.putExtra("maxWidth", maxWidth);
                intent.putExtra("noteText", noteText);
                intent.setClass(context,NoteActivity.class);
                startActivityForResult(intent,Remarks_NoteActivity);
                break;
            case R.id.tvTo:
                intent=new Intent(context, SelectProvinceCityDistrictActivity.class);
                startActivityForResult(intent,End_SelectCityDistrictActivity);
                break;
        }
    }

    private void inquiry() {

        // Origin, destination and goods are checked in that order. The first failure shows a toast
        // and returns before any request is built or sent.
        if (fromDistrictCodeId == null || fromDistrictCodeId.length() <= 0) {
            ToastTools.showToast((String) HuApplication.sharedInstance().getResources().getText(R.string.complete_the_delivery_of_information));
            return;
        }
        if (toDistrictCodeId == null || toDistrictCodeId.length() <= 0) {
            ToastTools.showToast((String) HuApplication.sharedInstance().getResources().getText(R.string.complete_the_delivery_of_information));
            return;
        }
        // A category result with no weight extra arrives as 0 through getFloatExtra's default.
        // That value fails this check, so the goods must be chosen again before sending.
        if (TextUtils.isEmpty(mGoodeName) || mGoodeweight == null || mGoodeweight <= 0) {
            ToastTools.showToast("你还没填写货物类型和重量");
            return;
        }
        Map<String, String> params = new HashMap<>();

        // Each six-character district code is expanded into three lookups: the code itself, the
        // first two characters plus "0000" for the province, and the first four plus "00" for the
        // city. For example, "123456" gives "120000" and "123400". A code shorter than four
        // characters would make substring throw.
        String districtFrom = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId).getCodeId();
        String provinceFrom = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId.substring(0, 2) + "0000").getCodeId();
        String cityFrom = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId.substring(0, 4) + "00").getCodeId();
        String districtTo = CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId).getCodeId();
        String provinceTo = CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId.substring(0, 2) + "0000").getCodeId();
        String cityTo = CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId.substring(0, 4) + "00").getCodeId();

        params.put("provinceFrom", provinceFrom);
        params.put("cityFrom", cityFrom);
        params.put("districtFrom", districtFrom);
        params.put("provinceTo", provinceTo);
        params.put("cityTo", cityTo);
        params.put("districtTo", districtTo);
        // The same goods-type-over-name choice is used for the label in onActivityResult and for
        // the history row.
        if (TextUtils.isEmpty(mGoodsType)) {
            params.put("goodsName", mGoodeName);
        } else {
            params.put("goodsName", mGoodsType);
        }
        // The weight is sent as the Float's string form, so 2.5f becomes "2.5". The unit is always
        // tonnes.
        params.put("goodsCount", "" + mGoodeweight);
        params.put("unit", "吨");
        // Each radio button becomes a "1"/"0" flag. When it is unchecked, "0" is sent, so both
        // keys are always present in the request.
        if (rbYesToPay.isChecked()) {
            params.put("sbustitude", "1");
        } else {
            params.put("sbustitude", "0");
        }
        if (rbYesInvoice.isChecked()) {
            params.put("billing", "1");
        } else {
            params.put("billing", "0");
        }
        LogManager.getLogger().e("params:%s", params);
        MyOkHttpUtils.post(NetworkConfig.ONLINE_INQUIRY, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastTools.showToastError(22,"询价失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogManager.getLogger().e("询价response:%s", response);
                    if (response != null && response.length() > 0) {
                        // The body is parsed again for each check. A "code" of "0" means success.
                        // If not, a "statusCode" of "403" triggers onCookieExpired. If not, a code
                        // of "1" and then any other response each get a different error toast. A
                        // body that cannot be parsed lands in the catch below.
                        if ("0".equals(JSON.parseObject(response).getString("code"))) {
                            ToastTools.showToast("请稍后，交易员将会为你报价");
                            //保存询价记录
                            saveOnlineInquiryRecord();
                            setResult(RESULT_OK);
                            finish();
                        } else if("403".equals(JSON.parseObject(response).getString("statusCode"))){
                            onCookieExpired();
                        }else if("1".equals(JSON.parseObject(response).getString("code"))){
                            ToastTools.showToastError(23);
                        }else{
                            ToastTools.showToastError(24);
                        }
                    } else {
                        ToastTools.showToastError(25);
                    }
                } catch (Exception e) {
                    ToastTools.showToastError(26);
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds one history row from the same fields the request used. It stamps the current time and
     * the account's user id. For each end it stores the district code plus the names looked up for
     * that code and for its city code (first four characters + "00"). loadAll reads the whole
     * table only to log it.
     */
    private void saveOnlineInquiryRecord() {
        HistoricalInquiry mHistoricalInquiry = new HistoricalInquiry();
        mHistoricalInquiry.setInquiryTime(System.currentTimeMillis());
        mHistoricalInquiry.setStartPointCode(fromDistrictCodeId);
        String province = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId).getName();
        String city = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId.substring(0, 4) + "00").getName();
        mHistoricalInquiry.setStartPointCity(city);
        mHistoricalInquiry.setStartPointDistrict(province);
        mHistoricalInquiry.setEndCode(toDistrictCodeId);
        String toProvince = CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId).getName();
        String toCity = CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId.substring(0, 4) + "00").getName();
        mHistoricalInquiry.setEndCity(toCity);
        mHistoricalInquiry.setEndDistrict(toProvince);
        if (TextUtils.isEmpty(mGoodsType)) {
            mHistoricalInquiry.setGoodsName(mGoodeName);
        } else {
            mHistoricalInquiry.setGoodsName(mGoodsType);
        }
        mHistoricalInquiry.setWeight("" + mGoodeweight);
        mHistoricalInquiry.setType(447);
        mHistoricalInquiry.setUserId(HAccountManager.sharedInstance().getUserId());
        historicalInquiryDao.insert(mHistoricalInquiry);
        List<HistoricalInquiry> historicalInquiries = historicalInquiryDao.loadAll();
        LogManager.getLogger().e("historicalInquiries：%s", historicalInquiries);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens return early, so the previous selections and labels
        // stay as they were. Results without data are also ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(data!=null){
            switch (requestCode) {
                case Request_Code_SelectCategoryActivity:
                    mGoodeName = data.getStringExtra("goodsName");
                    mGoodsType=data.getStringExtra("goods_type");
                    mGoodeweight=data.getFloatExtra("result_weight",0);
                    LogManager.getLogger().e("goodeName:%s",mGoodeName);
                    LogManager.getLogger().e("GoodsType:%s",mGoodsType);
                    LogManager.getLogger().e("goodeweight:%s",mGoodeweight);
                    if(TextUtils.isEmpty(mGoodsType)){
                        tvGoods.setText(mGoodeName+" "+mGoodeweight+"吨");
                    }else{
                        tvGoods.setText(mGoodsType+" "+mGoodeweight+"吨");
                    }
                    break;
                case Remarks_NoteActivity:
                    // The summary adds length, width and free text only when each is non-empty,
                    // and each part ends with a space. For example, length "5", empty width and
                    // note "x" give "货最长5米 x ".
                    noteText = data.getExtras().getString("note");
                    maxLength = data.getExtras().getString("length");
                    maxWidth = data.getExtras().getString("width");
                    String noteStr = "";
                    if(maxLength!=null&&maxLength.length()>0){
                        noteStr=noteStr+"货最长"+maxLength+"米 ";
                    }
                    if(maxWidth!=null&&maxWidth.length()>0){
                        noteStr=noteStr+"货最宽"+maxWidth+"米 ";
                    }
                    if(noteText!=null&&noteText.length()>0){
                        noteStr=noteStr+noteText+" ";
                    }
                    tvNote.setText(noteStr);
                    break;
                case End_SelectCityDistrictActivity:
                    // The code is stored before the label is refreshed. inquiry() later re-derives
                    // the province and city from this stored code, not from the label.
                    toDistrictCodeId = data.getExtras().getString("code_id");
                    setTvFTText(tvTo, toDistrictCodeId);
                    break;
                case Delivery_Time_GetTimeActivity:
                    String time = data.getExtras().getString("time");
                    tvFromTime.setText(time);
                    break;
                case Starting_Point_SelectCityDistrictActivity:
                    fromDistrictCodeId = data.getExtras().getString("code_id");
                    setTvFTText(tvFrom, fromDistrictCodeId);
                    break;
            }
        }

    }

    /**
     * Looks up the district, province and city names from the code and shows them as "province
     * city district". The names are written into shared fields, which are overwritten on every
     * call, so they always hold the point picked last.
     */
    private void setTvFTText(TextView tv, String CodeId) {
        mCurrentDistrictName = CityCodeManager.sharedInstance().getOriginalCityList().get(CodeId).getName();
        mCurrentProviceName = CityCodeManager.sharedInstance().getOriginalCityList().get(CodeId.substring(0, 2) + "0000").getName();
        mCurrentCityName = CityCodeManager.sharedInstance().getOriginalCityList().get(CodeId.substring(0, 4) + "00").getName();
        tv.setText(mCurrentProviceName + " " + mCurrentCityName + " " + mCurrentDistrictName);
    }

    /**
     * These start empty, so the first time the note screen opens it gets empty strings. Each note
     * result replaces all three values, even with null.
     */
    protected String maxLength = "";
    protected String maxWidth = "";
    protected String noteText = "";
}
