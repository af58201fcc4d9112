/*
 * Runs the shipper's order-entry screen. The user fills in start and end points, times, contacts
 * and a list of goods items, each by opening a picker screen for a result. onActivityResult copies
 * each answer into the matching TextView and into the shared CreateHandling model mCreateHandling.
 * Goods items live in goodsSubitemInfoEntitylist, which backs the inner list adapter and is summed
 * by refreshTotalWeiht into the summary line and the model's totals. On submit, createHandling
 * checks the visible fields in a fixed order, may post the addresses as a common-used address,
 * then passes mCreateHandling to Delivery2Activity and finishes.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.utils.AppManager;
import com.infrastructure.utils.Tools;
import com.tencent.bugly.crashreport.CrashReport;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.BindPhoneNumberActivity;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.act_fra.personal.AddressManagementActivity;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.GoodsCategroyManager;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.CommonUsedAddress;
import com.ralbero.xyshipper.entity.CreateHandling;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;
import com.ralbero.xyshipper.entity.event.DelHandlingDone;
import com.ralbero.xyshipper.entity.event.GoodsWeightSelected;
import com.ralbero.xyshipper.model.db.bean.HistoryAddressEntity;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.SharedPreferenceHelper;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;
import com.ralbero.xyshipper.utils.UITools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * initViews binds the views, registers with EventBus and reads the intent data before the adapter
 * is attached; onDestroy unregisters, so the two EventBus calls stay paired over the activity's
 * life.
 */
public class FirstCreateHandlingActivity extends AppBaseActivity {

    /**
     * Intent extra key for an int mode flag. setData reads it into mFlag, and this screen writes
     * it again when it opens the goods editor from the inquiry path.
     */
    public static final String FLAG = "intent_flag";

    /**
     * Value of the FLAG extra that marks entry from the inquiry screen. When mFlag equals it, the
     * goods click forwards the goods name and weight along with flag 106.
     */
    public static final int intent_InquiryActivity = 267;// 询价界面请求码

    /**
     * All request codes are distinct because onActivityResult routes each returned Intent only by
     * requestCode. InputBaiduAddressActivity, GetTimeActivity and StartContactNameActivity are
     * each launched for both ends, and only the code tells start from end.
     */
    private static final int Starting_Point_SelectCityDistrictActivity = 31;//选择出发点

    private static final int End_SelectCityDistrictActivity = 68;//选择目的地

    /**
     * Used by both the goods button and row clicks in the list, so results from adding and from
     * modifying land in the same branch, which replaces the whole list.
     */
    private static final int Goods_Detail_AddGoodsDetailActivity01 = 862;// 添加货物明细

    private static final int From_Time_GetTimeActivity = 602;// 发货时间
    private static final int To_Time_GetTimeActivity = 603;// 收货时间
    private static final int From_Phone_Activity = 604;// 发货人电话
    private static final int To_Phone_Activity = 605;// 收货人电话
    private static final int To_Address_Activity = 608;// 常用地址

    /**
     * Order being built. It is filled field by field from result screens, created empty in setData
     * when no "handling" extra arrives, and passed whole to Delivery2Activity on submit.
     */
    private CreateHandling mCreateHandling;

    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.tvTo)
    TextView tvTo;
    @BindView(R.id.tvFromTime)
    TextView tvFromTime;
    @BindView(R.id.tvToTime)
    TextView tvToTime;
    @BindView(R.id.tvFromPhone)
    TextView tvFromPhone;
    @BindView(R.id.tvToPhone)
    TextView tvToPhone;
    @BindView(R.id.tvGoods)
    TextView tvGoods;

    /**
     * Shows one row per goods item. Its height is set by hand after data changes, in onResume, in
     * the goods result branch and in showDeleteDialog.
     */
    @BindView(R.id.listGoodsInfo)
    ListView listGoodsInfo;
    /**
     * When checked at submit time, the addresses and contacts are also posted as a common-used
     * address through addAddress.
     */
    @BindView(R.id.cb_save)
    CheckBox cb_save;
    private MyListAdapter mMyListAdapter;
    /**
     * Value of the FLAG extra, or -1 when the launching intent has none.
     */
    private int mFlag;

    private String mGoodsName;// 货物名称
    private String mGoodsWeight;// 货物重量

    private ArrayList<GoodsSubitemInfoEntity> mGoods;
    /**
     * 添加货物明细返回货物明细到发货界面后listview的数据
     */
    private ArrayList<GoodsSubitemInfoEntity> goodsSubitemInfoEntitylist = new ArrayList<>();

    private boolean touchAble = true;
    /**
     * 点击修改的货物明细位置
     */
    private int goodsSubitemInfoEntityItem;

    private AlertDialog dialog;
    /**
     * 发送参数
     */
    private String sendString;

    protected String maxLength = "";
    protected String maxWidth = "";
    protected String noteText = "";

    /**
     * Set to true only in setResentData, when resend extras are present.
     */
    private boolean isModifyResend;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views must be bound before setData runs, because setData writes into tvFrom and the
        // other TextViews.
        setContentView(R.layout.activity_create_handling);
        ButterKnife.bind(this);
        // The GoodsWeightSelected subscriber below receives events only between this register call
        // and the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setData();
        mMyListAdapter = new MyListAdapter();
        listGoodsInfo.setAdapter(mMyListAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the goods summary from the event. For example, lable "A", name "B", weight "3" and
     * number "5" give "A B 共计3吨 5件"; with an empty number the "件" part is dropped.
     * refreshTotalWeiht overwrites this text whenever the goods list changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(GoodsWeightSelected goodsWeightSelected) {
        if (TextUtil.isEmpty(goodsWeightSelected.number)) {

            tvGoods.setText(goodsWeightSelected.lable + " " + goodsWeightSelected.name + " 共计" + goodsWeightSelected.weight + "吨");
        } else {
            tvGoods.setText(goodsWeightSelected.lable + " " + goodsWeightSelected.name + " 共计" + goodsWeightSelected.weight + "吨" + " " + goodsWeightSelected.number + "件");
        }
    }

    private void setData() {

        // Resend extras are read before the handling parcel. The two paths touch different state:
        // the first fills the goods list and the size and note fields, the second fills the
        // TextViews and the model.
        setResentData();

        // 从Intent得到传递过来的Extras
        Intent intent = getIntent();
        mFlag = intent.getIntExtra(FLAG, -1);
        // A parcelled order prefills the six TextViews. Times go through
        // TimeTools.milliSecondsToDate for display, and contacts are shown as "name/phone".
        mCreateHandling = intent.getParcelableExtra("handling");
        if (mCreateHandling != null) {
            setTvFTText(tvFrom, mCreateHandling.getStartPoint());
            setTvFTText(tvTo, mCreateHandling.getEndPoint());
            setTvFTText(tvFromTime, TimeTools.milliSecondsToDate(mCreateHandling.getExpectDeliveryTime()));
            setTvFTText(tvToTime, TimeTools.milliSecondsToDate(mCreateHandling.getExpectArrivalTime()));
            setTvFTText(tvFromPhone, mCreateHandling.getStartContactName() + "/" + mCreateHandling.getStartContactPhone());
            setTvFTText(tvToPhone, mCreateHandling.getEndContactName() + "/" + mCreateHandling.getEndContactPhone());

        } else {
            // Without a parcelled order the screen starts from a blank model, so every later
            // setter has an object to write to.
            mCreateHandling = new CreateHandling();
        }
        if (goodsSubitemInfoEntitylist.size() > 0) {
            mCreateHandling.setGoods(goodsSubitemInfoEntitylist);
            refreshTotalWeiht();
        }
        if (mFlag == intent_InquiryActivity) {
            mGoodsName = intent.getStringExtra(InquiryActivity.GOODS_NAME);
            mGoodsWeight = intent.getStringExtra(InquiryActivity.GOODS_WEIGHT);
        }

    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reapplies the list height each time the screen comes back to the foreground, for example
        // after returning from the goods editor.
        UITools.fitListviewHeight(mMyListAdapter, listGoodsInfo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent() calls, such as reading "position" for
        // del_used_address, see the newest extras. setData is not run again here.
        setIntent(intent);
        super.onNewIntent(intent);
    }


    /**
     * 设置重新发货带回来的货物明细等值
     */
    private void setResentData() {
        Intent resentIntent = getIntent();
        // A non-empty fromDistrictCodeId is the only test for resend mode. Without it nothing is
        // read and isModifyResend stays false.
        if (TextUtils.isEmpty(resentIntent.getStringExtra("fromDistrictCodeId"))) {
            return;
        }
        isModifyResend = true;
        String toDistrictCodeId = resentIntent.getStringExtra("toDistrictCodeId");
        String maxLength = resentIntent.getStringExtra("editMaxLength");
        String maxWidth = resentIntent.getStringExtra("editMaxWidth");
        String editNote = resentIntent.getStringExtra("editNote");
        String billing = resentIntent.getStringExtra("billing");
        String sbustitude = resentIntent.getStringExtra("sbustitude");
        ArrayList<GoodsSubitemInfoEntity> goodsSubitemInfoEntities = resentIntent
                .getParcelableArrayListExtra("goodsSubitemInfoEntitylist");
        // Each returned item gets its category id looked up again by goods name through
        // GoodsCategroyManager, so the id comes from the name rather than from the parcelled
        // value.
        if (goodsSubitemInfoEntities != null) {
            goodsSubitemInfoEntitylist.clear();
            goodsSubitemInfoEntitylist.addAll(goodsSubitemInfoEntities);
            for (int i = 0; i < goodsSubitemInfoEntitylist.size(); i++) {
                GoodsSubitemInfoEntity ent = goodsSubitemInfoEntitylist.get(i);
                String id = GoodsCategroyManager.sharedInstance().getId(ent.getGoodsName());
                ent.setGoodsCategoryid(id);
            }
            LogManager.getLogger().e("goodsSubitemInfoEntitylist:%s", goodsSubitemInfoEntitylist);
        }
        this.maxLength = maxLength;
        this.maxWidth = maxWidth;
        this.noteText = editNote;
    }


    @OnClick({R.id.fl_common_used_address, R.id.btn_create_handling, R.id.del_used_address, R.id.tvFrom,
            R.id.tvTo, R.id.tvFromTime, R.id.tvToTime, R.id.tvFromPhone, R.id.tvToPhone, R.id.tvGoods})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_create_handling:// 发货
                // 判断信息是否完善
                createHandling();

                break;
            case R.id.del_used_address: //操作界面返回
                // The position comes from the launching intent. -1 means none was given, and then
                // no DelHandlingDone event is posted.
                int pos = getIntent().getIntExtra("position", -1);
                if (pos != -1) {
                    EventBus.getDefault().post(new DelHandlingDone(pos));
                }

                break;

            case R.id.fl_common_used_address://常用地址
                intent = new Intent(this, AddressManagementActivity.class); //常用地址界面
                // The extra tells the address list it was opened for picking. Its choice comes
                // back under the same key and is handled in the To_Address_Activity branch.
                intent.putExtra("select_address_AddressManagementActivity", true); //发货界面进来的标记
                startActivityForResult(intent, To_Address_Activity);

                break;

            case R.id.tvFrom://发货地

                // Start and end points open the same address screen, and only the request code
                // decides which side the result fills. Times and contacts below follow the same
                // pattern.
                intent = new Intent(context, InputBaiduAddressActivity.class);//发货地
                startActivityForResult(intent, Starting_Point_SelectCityDistrictActivity);


                break;
            case R.id.tvFromTime://发货时间
                intent = new Intent(context, GetTimeActivity.class);
                startActivityForResult(intent, From_Time_GetTimeActivity);
                break;
            case R.id.tvFromPhone://发货电话
                intent = new Intent(context, StartContactNameActivity.class);//发货电话
                startActivityForResult(intent, From_Phone_Activity);
                break;
            case R.id.tvTo://目的地
                intent = new Intent(context, InputBaiduAddressActivity.class);//目的地
                startActivityForResult(intent, End_SelectCityDistrictActivity);
                break;
            case R.id.tvToTime://到货时间
                intent = new Intent(context, GetTimeActivity.class);
                startActivityForResult(intent, To_Time_GetTimeActivity);
                break;
            case R.id.tvToPhone://到货电话
                intent = new Intent(context, StartContactNameActivity.class);//到货电话
                startActivityForResult(intent, To_Phone_Activity);
                break;

            // 货物
            case R.id.tvGoods:
                intent = new Intent();
                // From the inquiry screen the editor also receives flag 106 and the preset goods
                // name and weight.
                if (mFlag == intent_InquiryActivity) {
                    intent.putExtra(FLAG, 106);
                    intent.putExtra("goods_name", mGoodsName).putExtra("goods_weight", mGoodsWeight);
                }

                long operateTime = System.currentTimeMillis();
                // The operate preference is cleared, then seeded with this opening entry. The
                // goods result and createHandling append to it after a newline, so it traces one
                // goods-editing session up to submit.
                SharedPreferenceHelper.saveString("operate", "");//保存操作记录
                SharedPreferenceHelper.saveString("operate", "时间戳：" + operateTime + "时间:" + TimeTools.milliSecondsToDate2(operateTime) + "用户id：" + HAccountManager.sharedInstance().getUserId() + ",操作类型：打开货物明细页面,货物明细数据：" + goodsSubitemInfoEntitylist);
                // The current list is handed over whole; the editor sends back a full list, which
                // replaces this one.
                intent.putParcelableArrayListExtra("goods", goodsSubitemInfoEntitylist);
                intent.setClass(context, AddGoodsDetail2Activity.class);
                startActivityForResult(intent, Goods_Detail_AddGoodsDetailActivity01);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen, or one that returns no Intent, leaves the model and the views
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            String time;
            String phone;
            String name;
            CommonUsedAddress caddr;
            HistoryAddressEntity addr;
            switch (requestCode) {

                case Starting_Point_SelectCityDistrictActivity: //出发地点返回的值
                    // The display text is city, area and street address joined with no separator;
                    // for example "X市", "Y区" and "Z路1号" give "X市Y区Z路1号". That string goes into
                    // both startPoint and startAddress, while province, city, district and
                    // location are kept as separate fields, which addAddress posts.
                    addr = (HistoryAddressEntity) data.getSerializableExtra("AddressEntity");

                    String location = addr.getCity() + addr.getArea() + addr.getAddress();
                    mCreateHandling.setStartPoint(location);
                    mCreateHandling.setStartAddress(location);
                    //保存下拼接前的省市区
                    mCreateHandling.setStartPointProvince(addr.getProvince());
                    mCreateHandling.setStartPointCity(addr.getCity());
                    mCreateHandling.setStartPointDistrict(addr.getArea());
                    mCreateHandling.setStartPointLocation(addr.getLocation());
                    setTvFTText(tvFrom, location);
                    break;
                case End_SelectCityDistrictActivity:
                    addr = (HistoryAddressEntity) data.getSerializableExtra("AddressEntity");
                    // Mirror of the start branch for the destination, filling the end fields of
                    // the model and tvTo.
                    String to = addr.getCity() + addr.getArea() + addr.getAddress();
                    mCreateHandling.setEndPoint(to);
                    mCreateHandling.setEndAddress(to);
                    mCreateHandling.setEndPointProvince(addr.getProvince());
                    mCreateHandling.setEndPointCity(addr.getCity());
                    mCreateHandling.setEndPointDistrict(addr.getArea());
                    mCreateHandling.setEndPointLocation(addr.getLocation());

                    setTvFTText(tvTo, to);
                    break;
                case From_Time_GetTimeActivity:
                    // The time screen returns a display string and a millisecond value. Only the
                    // millisecond value goes into the model, as a string; the display string is
                    // used only for the TextView.
                    time = data.getExtras().getString("time");
                    long milliTime = data.getExtras().getLong("milliTime");
                    mCreateHandling.setExpectDeliveryTime(milliTime + "");
                    setTvFTText(tvFromTime, time);
                    break;
                case To_Time_GetTimeActivity:
                    time = data.getExtras().getString("time");
                    long milliTime1 = data.getExtras().getLong("milliTime");
                    mCreateHandling.setExpectArrivalTime(milliTime1 + "");
                    setTvFTText(tvToTime, time);
                    break;
                case From_Phone_Activity:
                    // Name and phone come back separately. The TextView shows "name/phone", and
                    // createHandling checks only that this text is non-empty.
                    phone = data.getExtras().getString("contactPhone");
                    name = data.getExtras().getString("contactName");
                    setTvFTText(tvFromPhone, name + "/" + phone);
                    mCreateHandling.setStartContactName(name);
                    mCreateHandling.setStartContactPhone(phone);
                    break;
                case To_Phone_Activity:
                    phone = data.getExtras().getString("contactPhone");
                    name = data.getExtras().getString("contactName");
                    setTvFTText(tvToPhone, name + "/" + phone);
                    mCreateHandling.setEndContactName(name);
                    mCreateHandling.setEndContactPhone(phone);
                    break;

                case Goods_Detail_AddGoodsDetailActivity01:
                    // The returned list fully replaces the current one, so an empty result clears
                    // all rows. The result must carry the "goods" extra, because its size is read
                    // directly.
                    ArrayList<GoodsSubitemInfoEntity> curGoods = data.getParcelableArrayListExtra("goods");
                    goodsSubitemInfoEntitylist.clear();
                    int num = curGoods.size();
                    if (num > 0) {
                        goodsSubitemInfoEntitylist.addAll(curGoods);
                    }
                    // After the height is fitted and the adapter notified, the summary text
                    // switches between the hint color and the main color depending on whether any
                    // rows remain.
                    UITools.fitListviewHeight(mMyListAdapter, listGoodsInfo);
                    mMyListAdapter.notifyDataSetChanged();
                    if (goodsSubitemInfoEntitylist.size() == 0) {
                        tvGoods.setTextColor(getResources().getColor(R.color.hint_word_color));
                    } else {
                        tvGoods.setTextColor(getResources().getColor(R.color.main_word_color));
                    }
                    // Recomputes the totals and the summary text, overwriting any text set by the
                    // GoodsWeightSelected event.
                    refreshTotalWeiht();

                    long createTime = System.currentTimeMillis();
                    SharedPreferenceHelper.saveString("operate", SharedPreferenceHelper.getString("operate", "") + "\n" + "，时间戳：" + createTime + "时间:" + TimeTools.milliSecondsToDate2(createTime) + "操作类型：从货物明细页面回到发货页面,货物明细数据：" + goodsSubitemInfoEntitylist);

                    // This branch is the only place that writes the goods into the model; deleting
                    // a row in showDeleteDialog updates the totals through refreshTotalWeiht but
                    // does not call setGoods.
                    mCreateHandling.setGoods(goodsSubitemInfoEntitylist);
                    break;
                case To_Address_Activity:
                    // A common-used address fills both ends and both contacts at once. Unlike the
                    // picker branches, the TextViews show the stored address strings, while
                    // startPoint and endPoint are copied as separate fields.
                    caddr = (CommonUsedAddress) data.getSerializableExtra("select_address_AddressManagementActivity");
                    tvFrom.setText(caddr.getStartAddress());
                    tvTo.setText(caddr.getEndAddress());
                    tvFromPhone.setText(caddr.getStartContactName() + "/" + caddr.getStartContactPhone());
                    tvToPhone.setText(caddr.getEndContactName() + "/" + caddr.getEndContactPhone());
                    mCreateHandling.setStartPoint(caddr.getStartPoint());
                    mCreateHandling.setStartAddress(caddr.getStartAddress());
                    mCreateHandling.setStartPointProvince(caddr.getStartPointProvince());
                    mCreateHandling.setStartPointCity(caddr.getStartPointCity());
                    mCreateHandling.setStartPointDistrict(caddr.getStartPointDistrict());
                    mCreateHandling.setStartPointLocation(caddr.getStartPointLocation());
                    mCreateHandling.setEndPoint(caddr.getEndPoint());
                    mCreateHandling.setEndAddress(caddr.getEndAddress());
                    mCreateHandling.setEndPointProvince(caddr.getEndPointProvince());
                    mCreateHandling.setEndPointCity(caddr.getEndPointCity());
                    mCreateHandling.setEndPointDistrict(caddr.getEndPointDistrict());
                    mCreateHandling.setEndPointLocation(caddr.getEndPointLocation());
                    mCreateHandling.setStartContactName(caddr.getStartContactName());
                    mCreateHandling.setStartContactPhone(caddr.getStartContactPhone());
                    mCreateHandling.setEndContactName(caddr.getEndContactName());
                    mCreateHandling.setEndContactPhone(caddr.getEndContactPhone());
                    break;

                default:
                    break;
            }

        }
    }

    private void setTvFTText(TextView t, String text) {
        t.setText(text);
    }

    /**
     * Recomputes the goods totals from the list. An empty list blanks the summary and returns
     * before the model totals are touched, so the previous totals stay in mCreateHandling.
     */
    private void refreshTotalWeiht() {
        int len = goodsSubitemInfoEntitylist.size();
        if (len <= 0) {
            tvGoods.setText("");
            return;
        }

        String[] tmpf = new String[goodsSubitemInfoEntitylist.size()];
        String[] tmpt = new String[goodsSubitemInfoEntitylist.size()];
        float sum = 0;
        int sumGoodsNumber = 0;

        // Weights are added as floats. Counts are parsed as floats but added into an int, so the
        // running count is cast back to int after each step. For example, weights "1.5" and "2"
        // give 3.5, and counts "3" and "4" give 7. Null or blank entries are skipped; non-numeric
        // text throws NumberFormatException.
        for (int i = 0; i < goodsSubitemInfoEntitylist.size(); i++) {
            String goodsWeight = goodsSubitemInfoEntitylist.get(i).getGoodsWeight();
            if (goodsWeight != null && goodsWeight.length() > 0) {
                sum += Float.valueOf(goodsWeight);
            }
            String goodsNumber = goodsSubitemInfoEntitylist.get(i).getGoodsNumber();
            if (goodsNumber != null && goodsNumber.length() > 0) {
                sumGoodsNumber += Float.valueOf(goodsNumber);
            }
            tmpf[i] = goodsSubitemInfoEntitylist.get(i).getAddressFrom();
            tmpt[i] = goodsSubitemInfoEntitylist.get(i).getAddressTo();
        }

        // Tools.toDiffArraySize is applied to the loading addresses and to the unloading addresses
        // of all items. Its two results fill the "装" and "卸" counts in the summary.
        int ff = Tools.toDiffArraySize(tmpf);
        int tt = Tools.toDiffArraySize(tmpt);

        // A negative sum, which only negative weights can produce, leaves the model's total weight
        // unchanged.
        if (sum >= 0) {
            mCreateHandling.setGoodsTotalWeight(sum);
        }

        // With 3.5 t, 7 pieces, ff of 2 and tt of 1, the line reads "货物总计3.5吨,7件,2装1卸". A count of
        // zero drops the "件" part but still stores 0 in the model.
        String stringA = "货物总计" + sum + "吨," + ff + "装" + tt + "卸";
        if (sumGoodsNumber >= 0) {
            mCreateHandling.setGoodsTotalNumber(sumGoodsNumber);
            if (sumGoodsNumber > 0) {
                stringA = "货物总计" + sum + "吨," + sumGoodsNumber + "件," + ff + "装" + tt + "卸";
            }
        }
        tvGoods.setText(stringA);

    }

    /**
     * Reads goodsSubitemInfoEntitylist directly, so every change to that list must be followed by
     * notifyDataSetChanged, as the goods result and the delete dialog do.
     */
    private class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (goodsSubitemInfoEntitylist != null) {
                return goodsSubitemInfoEntitylist.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return goodsSubitemInfoEntitylist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows reuse convertView through the ViewHolder tag. Click listeners are rebound on every
         * call, so a recycled row always acts on its current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.listview_main_delivery, null);
                viewHolder = new ViewHolder();
                viewHolder.llGoodsInfo = (LinearLayout) convertView.findViewById(R.id.llGoodsInfo);
                viewHolder.tvGoodsInfo = (TextView) convertView.findViewById(R.id.tvGoodsInfo);
                viewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            GoodsSubitemInfoEntity entity = goodsSubitemInfoEntitylist.get(position);

            // Row text is the name and weight in "吨", plus the count in "件" when one exists; for
            // example "钢材 2吨 10件".
            String str = entity.getGoodsName() + " " + entity.getGoodsWeight() + "吨";
            if (!TextUtil.isEmpty(entity.getGoodsNumber())) {
                str += " " + entity.getGoodsNumber() + "件";
            }

            viewHolder.tvGoodsInfo.setText(str);

            viewHolder.ivDelete.setTag(position);

            // Tapping a row reopens the goods editor in modify mode with the whole list and this
            // row's index. It uses the same request code, so the edited list returns to the goods
            // branch of onActivityResult.
            viewHolder.llGoodsInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!touchAble)
                        return;
                    goodsSubitemInfoEntityItem = position;
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("goods", goodsSubitemInfoEntitylist);
                    intent.putExtra("isModify", true);
                    intent.putExtra("position", position);
                    intent.setClass(context, AddGoodsDetail2Activity.class);
                    startActivityForResult(intent, Goods_Detail_AddGoodsDetailActivity01);
                }
            });

            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete asks for confirmation first; the row is removed only when the user
                    // picks "是".
                    showDeleteDialog(position);
                }
            });

            return convertView;
        }

        private class ViewHolder {
            private LinearLayout llGoodsInfo;
            private TextView tvGoodsInfo;
            private ImageView ivDelete;
        }
    }


    /**
     * id is the list index captured when the row was bound in getView.
     */
    private void showDeleteDialog(final int id) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("是否删除")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!touchAble) {
                            return;
                        }

                        // Removes the row by index, then resizes the list by hand. Each remaining
                        // row is built through the adapter with no recycled view and measured
                        // unconstrained; the heights are summed and divider heights are added for
                        // the gaps.
                        goodsSubitemInfoEntitylist.remove(id);

                        int totalHeight = 0;
                        for (int i = 0; i < mMyListAdapter.getCount(); i++) {
                            View listItem = mMyListAdapter.getView(i, null, listGoodsInfo);
                            listItem.measure(0, 0);
                            totalHeight += listItem.getMeasuredHeight();
                        }

                        ViewGroup.LayoutParams params = listGoodsInfo.getLayoutParams();
                        params.height = totalHeight + listGoodsInfo.getDividerHeight() * (mMyListAdapter.getCount() - 1);
                        listGoodsInfo.setLayoutParams(params);

                        // The adapter refresh and the totals recomputation follow the removal, so
                        // the summary line matches the rows that are left.
                        mMyListAdapter.notifyDataSetChanged();
                        refreshTotalWeiht();
                    }
                }).create();
        dialog.show();
    }

    //发货
    private void createHandling() {
        long createTime = System.currentTimeMillis();
        // Appends a submit entry to the operate trace before any check, so failed attempts are
        // recorded too.
        SharedPreferenceHelper.saveString("operate", SharedPreferenceHelper.getString("operate", "") + "\n" + "时间戳：" + createTime + "时间:" + TimeTools.milliSecondsToDate2(createTime) + "操作类型：发货,货物明细数据：" + goodsSubitemInfoEntitylist);

        // Checks run in a fixed order and stop at the first gap with a toast: bound account, start
        // point, end point, start contact, end contact, delivery time, arrival time, then goods.
        // Apart from the goods check, they test the displayed TextView text, not the fields of
        // mCreateHandling.
        if (TextUtils.isEmpty(HAccountManager.sharedInstance().getUser())) {
            ToastTools.showToast("请先绑定手机号。");
            startActivity(new Intent(context, BindPhoneNumberActivity.class));
            return;
        }

        if (TextUtil.isEmpty(tvFrom.getText().toString())) {
            ToastTools.showToast("请补全发货信息，发货点没有填写");
            return;
        }
        if (TextUtil.isEmpty(tvTo.getText().toString())) {
            ToastTools.showToast("请补全发货信息，到货点没有填写");
            return;
        }
        if (TextUtil.isEmpty(tvFromPhone.getText().toString())) {
            ToastTools.showToast("请补全发货信息，发货联系人电话没有填写");
            return;
        }
        String contactPhone = tvToPhone.getText().toString();
        if (contactPhone == null || contactPhone.length() <= 0) {
            ToastTools.showToast("请补全发货信息，到货联系人电话没有填写");
            return;
        }
        String sentTime = tvFromTime.getText().toString();
        if (sentTime == null || sentTime.length() <= 0) {
            ToastTools.showToast("请补全发货信息，发货时间没有填写");
            return;
        }
        String receiveTime = tvToTime.getText().toString();
        if (receiveTime == null || receiveTime.length() <= 0) {
            ToastTools.showToast("请补全发货信息，到货时间没有填写");
            return;
        }

        if (goodsSubitemInfoEntitylist == null || goodsSubitemInfoEntitylist.size() <= 0) {
            ToastTools.showToast("请补全发货信息，货物明细没有填写");
            return;
        }
        // addAddress posts in the background; this method does not wait for its answer before
        // starting the next screen and finishing.
        if (cb_save.isChecked()) {
            addAddress();
        }
        // The completed model travels on as the "handling" extra, and this screen finishes so it
        // leaves the back stack.
        Intent intent = new Intent(this, Delivery2Activity.class);
        intent.putExtra("handling", mCreateHandling);
        startActivity(intent);
        finish();
    }

    /**
     * 添加常用地址
     */
    private void addAddress() {
        // Only non-empty fields go into the form, so the request leaves out any field the user
        // never filled.
        Map<String, String> parting = new HashMap<>();
        if (!TextUtil.isEmpty(mCreateHandling.getStartContactName()))
            parting.put("startContactName", mCreateHandling.getStartContactName());
        if (!TextUtil.isEmpty(mCreateHandling.getStartContactPhone()))
            parting.put("startContactPhone", mCreateHandling.getStartContactPhone());
        if (!TextUtil.isEmpty(mCreateHandling.getEndContactName()))
            parting.put("endContactName", mCreateHandling.getEndContactName());
        if (!TextUtil.isEmpty(mCreateHandling.getEndContactPhone()))
            parting.put("endContactPhone", mCreateHandling.getEndContactPhone());

        if (!TextUtil.isEmpty(mCreateHandling.getStartPoint()))
            parting.put("startPoint", mCreateHandling.getStartPoint());
        if (!TextUtil.isEmpty(mCreateHandling.getEndPoint()))
            parting.put("endPoint", mCreateHandling.getEndPoint());
        if (!TextUtil.isEmpty(mCreateHandling.getStartAddress()))
            parting.put("startAddress", mCreateHandling.getStartAddress());
        if (!TextUtil.isEmpty(mCreateHandling.getEndAddress()))
            parting.put("endAddress", mCreateHandling.getEndAddress());

        if (!TextUtil.isEmpty(mCreateHandling.getStartPointProvince()))
            parting.put("startPointProvince", mCreateHandling.getStartPointProvince());
        if (!TextUtil.isEmpty(mCreateHandling.getStartPointCity()))
            parting.put("startPointCity", mCreateHandling.getStartPointCity());
        if (!TextUtil.isEmpty(mCreateHandling.getStartPointDistrict()))
            parting.put("startPointDistrict", mCreateHandling.getStartPointDistrict());

        if (!TextUtil.isEmpty(mCreateHandling.getEndPointProvince()))
            parting.put("endPointProvince", mCreateHandling.getEndPointProvince());
        if (!TextUtil.isEmpty(mCreateHandling.getEndPointCity()))
            parting.put("endPointCity", mCreateHandling.getEndPointCity());
        if (!TextUtil.isEmpty(mCreateHandling.getEndPointDistrict()))
            parting.put("endPointDistrict", mCreateHandling.getEndPointDistrict());

        if (!TextUtil.isEmpty(mCreateHandling.getStartPointLocation()))
            parting.put("startPointLocation", mCreateHandling.getStartPointLocation());
        if (!TextUtil.isEmpty(mCreateHandling.getEndPointLocation()))
            parting.put("endPointLocation", mCreateHandling.getEndPointLocation());

        MyOkHttpUtils.post(NetworkConfig.ADD_COMMON_USED_ADDRESS, parting, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows an error toast and logs the exception; submission has
                // already moved on by then.
                ToastTools.showToastError(39, "添加失败", e);
                LogManager.getLogger().e("添加常用地址：%s", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    LogManager.getLogger().e("添加常用地址：%s", response);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        LogManager.getLogger().e("添加常用地址成功");
                    } else if (code.equals("403")) {
                        onCookieExpired();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToastError(40, "添加失败");
                    LogManager.getLogger().e("添加常用地址：%s", e);
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    private void sendData() {

        LogManager.getLogger().e("sendString:%s", sendString);

        showLoadingProgress();

        MyOkHttpUtils.post(NetworkConfig.ORDER_SHIPPER_CREATE, "query", sendString, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingProgress();
                LogManager.getLogger().e("订单：onError:%s", e.toString());
                FirstCreateHandlingActivity.this.toast("订单发送失败，请重新尝试！");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    dismissLoadingProgress();

                    LogManager.getLogger().e("发送订单result:%s", response);
                    JSONObject jb = JSON.parseObject(response);
                    String code = jb.getString("code");
                    if (code.equals("0")) {
                        toast("发货成功");
                        setResult(RESULT_OK);

                        if (isModifyResend){
                            Activity activity = AppManager.sharedInstance().getActivity(PersonalOrderDetailsActivity.class);
                            if (activity != null) {
                                activity.setResult(RESULT_OK);
                                activity.finish();
                            }
                        }

                        FirstCreateHandlingActivity.this.finish();
                        initDeliveryData();
                    } else if ("403".equals(jb.getString("statusCode"))) {
                        onCookieExpired();
                    } else if ("1".equals(jb.getString("code"))) {
                        String string = jb.getString("msg");
                        if (string == null) {
                            string = "发货失败";
                        }
                        ToastTools.showToast(string);
                    } else {
                        FirstCreateHandlingActivity.this.toast((String) HuApplication.sharedInstance().getResources().getText(R.string.http_order_sent_failed));
                    }
                    if (response == null || response.length() <= 0) {
                        FirstCreateHandlingActivity.this.toast((String) HuApplication.sharedInstance().getResources().getText(R.string.http_order_sent_failed));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogManager.getLogger().e("发货失败：e:%s", e);
                }
            }
        });
    }

    private void initDeliveryData() {
        tvFromTime.setText("");
        tvGoods.setText("");

        goodsSubitemInfoEntitylist = new ArrayList<>();
        UITools.fitListviewHeight(mMyListAdapter, listGoodsInfo);
        tvFrom.setText("");
        tvTo.setText("");
    }
}
