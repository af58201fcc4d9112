/*
 * Collects one shipment leg: start and end address, both contacts, expected pickup and arrival
 * times and a list of goods, keeping each picked value both on a TextView and in the shared
 * CreateHandling object mCreateHandling. setData runs from initViews and either fills the screen
 * from a "handling" parcelable (edit mode) or starts an empty CreateHandling. Each field is picked
 * in a child activity started with startActivityForResult, and onActivityResult dispatches on the
 * request code to write the result back. On submit, createHandling validates the TextViews, then
 * posts CreateHandlingDone or UpdateHandlingDone on EventBus, chosen by the "position" extra, and
 * finishes. The delete link posts DelHandlingDone instead.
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
import android.widget.Button;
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
import com.ralbero.xyshipper.entity.event.CreateHandlingDone;
import com.ralbero.xyshipper.entity.event.DelHandlingDone;
import com.ralbero.xyshipper.entity.event.GoodsWeightSelected;
import com.ralbero.xyshipper.entity.event.UpdateHandlingDone;
import com.ralbero.xyshipper.model.db.bean.HistoryAddressEntity;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.SharedPreferenceHelper;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;
import com.ralbero.xyshipper.utils.UITools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 发货
 */

public class CreateHandlingActivity extends AppBaseActivity {
    /**
     * Intent extra key that setData reads into mFlag; of its values, only intent_InquiryActivity
     * changes behaviour, in the goods click branch of onClick.
     */
    public static final String FLAG = "intent_flag";
    /**
     * 选择发货点
     */
    private static final int Starting_Point_SelectCityDistrictActivity = 31;
    /**
     * 选择卸货点
     */
    private static final int End_SelectCityDistrictActivity = 68;
    /**
     * 第一次操作添加
     */
    public static final int From_First_Create_Activity = 611;
    /**
     * 第二次操作
     */
    public static final int From_Delivery2_Itemclick_Activity = 610;

    /**
     * 预计提货时间
     */
    private static final int From_Time_GetTimeActivity = 602;
    /**
     * 预计到货时间
     */
    private static final int To_Time_GetTimeActivity = 603;
    /**
     * 取货联系人信息
     */
    private static final int From_Phone_Activity = 604;
    /**
     * 送货联系人信息
     */
    private static final int To_Phone_Activity = 605;
    /**
     * 选择常用地址
     */
    private static final int To_Address_Activity = 608;

    /**
     * 添加货物
     */
    private static final int Goods_Detail_AddGoodsDetailActivity01 = 862;

    //从询价界面进入的标记
    public static final int intent_InquiryActivity = 267;
    /**
     * The one goods list behind the adapter, refreshTotalWeiht and the goods screen.
     * onActivityResult and setData refill it with clear plus addAll rather than replacing it, so
     * the adapter and mCreateHandling keep pointing at the same list object.
     */
    private ArrayList<GoodsSubitemInfoEntity> goodsSubitemInfoEntitylist = new ArrayList<>();
    /**
     * Stays -1 when the launching intent carries no FLAG extra.
     */
    private int mFlag;
    @BindView(R.id.listGoodsInfo)
    ListView listGoodsInfo;
    @BindView(R.id.btn_create_handling)
    Button btn_create_handling;
    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.tvTo)
    TextView tvTo;
    @BindView(R.id.tvFromPhone)
    TextView tvFromPhone;
    @BindView(R.id.tvToPhone)
    TextView tvToPhone;
    @BindView(R.id.tvFromTime)
    TextView tvFromTime;
    @BindView(R.id.tvToTime)
    TextView tvToTime;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    /**
     * When checked at submit, createHandling also calls addAddress to store this route as a common
     * address on the server.
     */
    @BindView(R.id.cb_save)
    CheckBox cb_save;
    /**
     * Hidden by default. setData shows it only in edit mode when the "size" extra is above 1.
     */
    @BindView(R.id.del_used_address)
    TextView del_used_address;

    /**
     * Built in initVariables; it must exist before initViews attaches it to the list and before
     * setData calls notifyDataSetChanged on it.
     */
    private MyListAdapter mMyListAdapter;
    private ArrayList<GoodsSubitemInfoEntity> mGoods;
    /**
     * Records which goods row was tapped before that row is opened for editing.
     */
    private int goodsSubitemInfoEntityItem;
    /**
     * Never null once setData has run, because it is either read from the intent or newly created.
     * Every picker result is written into it, and it is the payload of the create and update
     * events.
     */
    private CreateHandling mCreateHandling;
    /**
     * Checked before a goods row is edited or deleted. It starts as true and no code in this class
     * sets it to false.
     */
    private boolean touchAble = true;
    /**
     * In inquiry mode these two values are forwarded to the goods screen as "goods_name" and
     * "goods_weight".
     */
    private String mGoodsName;
    private String mGoodsWeight;
    private String sendString;
    private AlertDialog dialog;
    /**
     * Read only in sendData. When true, a successful send also closes
     * PersonalOrderDetailsActivity.
     */
    private boolean isModifyResend;    //是否是修改重发。


    /**
     * Runs before initViews, which relies on the adapter already existing.
     */
    @Override
    protected void initVariables() {

        mMyListAdapter = new MyListAdapter();
    }

    /**
     * Order matters: binding comes before EventBus registration, so onMessageEvent can write to
     * tvGoods. The adapter is attached before setData, which resizes and refreshes the list.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_handling);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without it the bus would keep a reference to a
        // finished activity.
        EventBus.getDefault().register(this);
        listGoodsInfo.setAdapter(mMyListAdapter);
        setData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Runs on the main thread because it writes to a TextView. An empty number leaves off the
     * piece count. For example, label "A", name "steel", weight "3" and number "5" give "A steel
     * 共计3吨 5件"; with an empty number the text ends at "3吨".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoodsWeightSelected goodsWeightSelected) {
        if (TextUtil.isEmpty(goodsWeightSelected.number)) {

            tvGoods.setText(goodsWeightSelected.lable + " " + goodsWeightSelected.name + " 共计" + goodsWeightSelected.weight + "吨");
        } else {

            tvGoods.setText(goodsWeightSelected.lable + " " + goodsWeightSelected.name + " 共计" + goodsWeightSelected.weight + "吨 " + goodsWeightSelected.number + "件");
        }
    }

    /**
     * Chooses between edit mode and create mode from the "handling" parcelable. In edit mode it
     * copies the addresses, times, contacts and goods onto the screen, relabels the button and
     * recomputes totals.
     */
    private void setData() {
        Intent intent = getIntent();
        // -1 when the extra is missing, which matches no special case.
        mFlag = intent.getIntExtra(FLAG, -1);
        mCreateHandling = intent.getParcelableExtra("handling");
        if (null != mCreateHandling) {
            setTvFTText(tvFrom, mCreateHandling.getStartPoint());
            setTvFTText(tvTo, mCreateHandling.getEndPoint());
            // Times are kept as millisecond strings, the form onActivityResult writes with
            // milliTime + "", and are turned back into text for display.
            setTvFTText(tvFromTime, TimeTools.milliSecondsToDate(mCreateHandling.getExpectDeliveryTime()));
            setTvFTText(tvToTime, TimeTools.milliSecondsToDate(mCreateHandling.getExpectArrivalTime()));
            // The hint text is shown only when both name and phone are null. Otherwise both are
            // joined with "/".
            if (mCreateHandling.getStartContactName() == null && mCreateHandling.getStartContactPhone() == null) {
                setTvFTText(tvFromPhone, "点击填写发货联系人/电话");
            } else {

                setTvFTText(tvFromPhone, mCreateHandling.getStartContactName() + "/" + mCreateHandling.getStartContactPhone());
            }
            if (mCreateHandling.getEndContactName() == null && mCreateHandling.getEndContactPhone() == null) {
                setTvFTText(tvToPhone, "点击填写到货联系人/电话");
            } else {
                setTvFTText(tvToPhone, mCreateHandling.getEndContactName() + "/" + mCreateHandling.getEndContactPhone());
            }
            // "size" comes from the launching screen; the delete link appears only when it is
            // greater than 1.
            if (intent.getIntExtra("size", 0) > 1) {
                del_used_address.setVisibility(View.VISIBLE);
            }
            // Only the label changes here. createHandling still decides between create and update
            // from the "position" extra.
            btn_create_handling.setText("更新");
            // Goods are loaded only when the parcelable carries a non-empty list; otherwise the
            // goods area stays empty.
            if (null != mCreateHandling.getGoods() && mCreateHandling.getGoods().size() > 0) {
                goodsSubitemInfoEntitylist.clear();
                goodsSubitemInfoEntitylist.addAll(mCreateHandling.getGoods());
                mCreateHandling.setGoods(goodsSubitemInfoEntitylist);

                // Recomputes each row's category id from its goods name through
                // GoodsCategroyManager, so the ids match the current category table rather than
                // whatever came in the parcel.
                for (int i = 0; i < goodsSubitemInfoEntitylist.size(); i++) {
                    GoodsSubitemInfoEntity goodsSubitemInfoEntity = goodsSubitemInfoEntitylist.get(i);
                    goodsSubitemInfoEntity.setGoodsCategoryid(
                            GoodsCategroyManager.sharedInstance().getId(goodsSubitemInfoEntity.getGoodsName()));
                }
                // The height is fitted to the new row count before the adapter is told the data
                // changed.
                UITools.fitListviewHeight(mMyListAdapter, listGoodsInfo);
                mMyListAdapter.notifyDataSetChanged();
                if (goodsSubitemInfoEntitylist.size() == 0) {
                    tvGoods.setTextColor(getResources().getColor(R.color.hint_word_color));
                } else {
                    tvGoods.setTextColor(getResources().getColor(R.color.main_word_color));
                }
                // Also writes the total weight and piece count into mCreateHandling, not just the
                // label.
                refreshTotalWeiht();
            }
        } else {
            // Create mode: the empty object is filled field by field as the pickers return.
            mCreateHandling = new CreateHandling();

        }
    }

    /**
     * Re-fits the ListView height whenever the screen comes back, because a child activity may
     * have changed the number of goods rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UITools.fitListviewHeight(mMyListAdapter, listGoodsInfo);


    }

    /**
     * setIntent makes later getIntent() calls, such as the "position" lookups in onClick and
     * createHandling, see the new extras. setData is not run again, so the fields already shown
     * stay as they were.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * One handler for every tappable field. Each picker branch uses its own request code so
     * onActivityResult can tell the results apart.
     */
    @OnClick({R.id.btn_create_handling, R.id.tvFrom, R.id.tvTo, R.id.tvFromPhone, R.id.tvToPhone,
            R.id.tvFromTime, R.id.tvToTime, R.id.tvGoods, R.id.del_used_address, R.id.fl_common_used_address})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_create_handling:
                createHandling();
                break;
            // Opens the address list in selection mode. The chosen entry comes back under
            // To_Address_Activity and fills both ends and both contacts at once.
            case R.id.fl_common_used_address:
                intent = new Intent(this, AddressManagementActivity.class);
                intent.putExtra("select_address_AddressManagementActivity", true);
                startActivityForResult(intent, To_Address_Activity);
                break;
            // Only acts when the launching intent carried a "position". Without it the tap does
            // nothing and the screen stays open.
            case R.id.del_used_address:
                int position = getIntent().getIntExtra("position", -1);
                if (position != -1) {
                    EventBus.getDefault().post(new DelHandlingDone(position));
                    finish();
                }
                break;
            // Both address fields open the same picker; only the request code marks the result as
            // start or end.
            case R.id.tvFrom:
                startActivityForResult(new Intent(context, InputBaiduAddressActivity.class), Starting_Point_SelectCityDistrictActivity);
                break;
            case R.id.tvTo:
                startActivityForResult(new Intent(context, InputBaiduAddressActivity.class), End_SelectCityDistrictActivity);
                break;
            case R.id.tvFromTime:
                startActivityForResult(new Intent(context, GetTimeActivity.class), From_Time_GetTimeActivity);
                break;
            case R.id.tvToTime:
                startActivityForResult(new Intent(context, GetTimeActivity.class), To_Time_GetTimeActivity);
                break;
            // In inquiry mode the goods screen also gets flag 106 and the preset name and weight.
            // In every other mode it gets only the current list.
            case R.id.tvGoods:
                intent = new Intent();
                switch (mFlag) {
                    case intent_InquiryActivity:
                        intent.putExtra("intent_flag", 106);
                        intent.putExtra("goods_name", mGoodsName).putExtra("goods_weight", mGoodsWeight);
                        break;
                }
                long curMilliTime20 = System.currentTimeMillis();
                // Resets the "operate" trace string before writing a new first entry. The goods
                // result in onActivityResult and the submit in createHandling then append to it,
                // so it records one session: open goods, return, submit.
                SharedPreferenceHelper.saveString("operate", "");
                SharedPreferenceHelper.saveString("operate", "时间戳：" + curMilliTime20 + "时间:" +
                        TimeTools.milliSecondsToDate2(curMilliTime20) + "用户id：" + HAccountManager.sharedInstance().getUserId() + ",操作类型：打开货物明细页面" + ",货物明细数据：" + goodsSubitemInfoEntitylist);

                // Hands over the current list. The result replaces the whole list rather than
                // merging with it.
                intent.putParcelableArrayListExtra("goods", goodsSubitemInfoEntitylist);
                intent.setClass(context, AddGoodsDetail2Activity.class);
                startActivityForResult(intent, Goods_Detail_AddGoodsDetailActivity01);
                break;
            // Both contact fields share one activity; the request code decides whether the result
            // fills the start or the end contact.
            case R.id.tvFromPhone:
                startActivityForResult(new Intent(context, StartContactNameActivity.class), From_Phone_Activity);
                break;
            case R.id.tvToPhone:
                startActivityForResult(new Intent(context, StartContactNameActivity.class), To_Phone_Activity);
                break;
        }
    }


    /**
     * Cancelled pickers and results without data are ignored, so backing out of a picker leaves
     * the earlier value on screen and in mCreateHandling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            HistoryAddressEntity serializableExtra;
            String addr;
            Bundle extras;
            switch (requestCode) {
                case Starting_Point_SelectCityDistrictActivity :
                    serializableExtra = (HistoryAddressEntity) data.getSerializableExtra("AddressEntity");
                    // The address text joins city, area and street with no separator and no
                    // province. The same string becomes both point and address, while province,
                    // city, district and location are stored separately.
                    addr = serializableExtra.getCity() + serializableExtra.getArea() + serializableExtra.getAddress();
                    mCreateHandling.setStartPoint(addr);
                    mCreateHandling.setStartAddress(addr);
                    mCreateHandling.setStartPointProvince(serializableExtra.getProvince());
                    mCreateHandling.setStartPointCity(serializableExtra.getCity());
                    mCreateHandling.setStartPointDistrict(serializableExtra.getArea());
                    mCreateHandling.setStartPointLocation(serializableExtra.getLocation());
                    setTvFTText(tvFrom, addr);
                    break;
                // A saved common address sets the four TextViews directly and copies every start,
                // end and contact field into mCreateHandling. The screen shows the start and end
                // addresses, while the points are stored from their own fields.
                case To_Address_Activity:
                    CommonUsedAddress address = (CommonUsedAddress) data.getSerializableExtra("select_address_AddressManagementActivity");
                    tvFrom.setText(address.getStartAddress());
                    tvTo.setText(address.getEndAddress());
                    tvFromPhone.setText(address.getStartContactName() + "/" + address.getStartContactPhone());
                    tvToPhone.setText(address.getEndContactName() + "/" + address.getEndContactPhone());
                    mCreateHandling.setStartPoint(address.getStartPoint());
                    mCreateHandling.setStartAddress(address.getStartAddress());
                    mCreateHandling.setStartPointProvince(address.getStartPointProvince());
                    mCreateHandling.setStartPointCity(address.getStartPointCity());
                    mCreateHandling.setStartPointDistrict(address.getStartPointDistrict());
                    mCreateHandling.setStartPointLocation(address.getStartPointLocation());
                    mCreateHandling.setEndPoint(address.getEndPoint());
                    mCreateHandling.setEndAddress(address.getEndAddress());
                    mCreateHandling.setEndPointProvince(address.getEndPointProvince());
                    mCreateHandling.setEndPointCity(address.getEndPointCity());
                    mCreateHandling.setEndPointDistrict(address.getEndPointDistrict());
                    mCreateHandling.setEndPointLocation(address.getEndPointLocation());
                    mCreateHandling.setStartContactName(address.getStartContactName());
                    mCreateHandling.setStartContactPhone(address.getStartContactPhone());
                    mCreateHandling.setEndContactName(address.getEndContactName());
                    mCreateHandling.setEndContactPhone(address.getEndContactPhone());
                    break;
                case End_SelectCityDistrictActivity :
                    serializableExtra = (HistoryAddressEntity) data.getSerializableExtra("AddressEntity");
                    addr = serializableExtra.getCity() + serializableExtra.getArea() + serializableExtra.getAddress();
                    mCreateHandling.setEndPoint(addr);
                    mCreateHandling.setEndAddress(addr);
                    mCreateHandling.setEndPointProvince(serializableExtra.getProvince());
                    mCreateHandling.setEndPointCity(serializableExtra.getCity());
                    mCreateHandling.setEndPointDistrict(serializableExtra.getArea());
                    mCreateHandling.setEndPointLocation(serializableExtra.getLocation());
                    setTvFTText(tvTo, addr);
                    break;
                // The picker returns both a display string and milliseconds. The string is what
                // checkTime later parses, so it has to use the yyyy-MM-dd HH:mm form; the
                // milliseconds are what mCreateHandling stores.
                case From_Time_GetTimeActivity :
                    extras = data.getExtras();
                    String time = extras.getString("time");
                    long milliTime = extras.getLong("milliTime");
                    // Stored as a decimal string of milliseconds, the same form setData converts
                    // back for display.
                    mCreateHandling.setExpectDeliveryTime(milliTime + "");
                    setTvFTText(tvFromTime, time);
                    break;
                case To_Time_GetTimeActivity :
                    extras = data.getExtras();
                    time = extras.getString("time");
                    milliTime = extras.getLong("milliTime");
                    mCreateHandling.setExpectArrivalTime(milliTime + "");
                    setTvFTText(tvToTime, time);
                    break;
                case From_Phone_Activity:
                    String phone = data.getExtras().getString("contactPhone");
                    String contactName = data.getExtras().getString("contactName");
                    setTvFTText(tvFromPhone, contactName + "/" + phone);
                    mCreateHandling.setStartContactName(contactName);
                    mCreateHandling.setStartContactPhone(phone);
                    break;
                case To_Phone_Activity:
                    String etToPhone = data.getExtras().getString("contactPhone");
                    String etToContactName = data.getExtras().getString("contactName");
                    setTvFTText(tvToPhone, etToContactName + "/" + etToPhone);
                    mCreateHandling.setEndContactName(etToContactName);
                    mCreateHandling.setEndContactPhone(etToPhone);
                    break;
                // The goods screen returns the full list, whether after adding or after editing a
                // row. Clearing first keeps entries from piling up across visits, and refilling
                // the same list object keeps the adapter bound to it.
                case Goods_Detail_AddGoodsDetailActivity01:
                    ArrayList<GoodsSubitemInfoEntity> goodsSubitemInfoEntities = data.getParcelableArrayListExtra("goods");
                    goodsSubitemInfoEntitylist.clear();
                    if (goodsSubitemInfoEntities.size() > 0)
                        goodsSubitemInfoEntitylist.addAll(goodsSubitemInfoEntities);
                    UITools.fitListviewHeight(mMyListAdapter, listGoodsInfo);
                    mMyListAdapter.notifyDataSetChanged();
                    // The goods label uses the hint colour when the list is empty and the main
                    // colour otherwise.
                    if (goodsSubitemInfoEntitylist.size() == 0) {
                        tvGoods.setTextColor(getResources().getColor(R.color.hint_word_color));
                    } else {
                        tvGoods.setTextColor(getResources().getColor(R.color.main_word_color));
                    }
                    // Totals are refreshed before the trace line is written, so it logs the list
                    // as now shown.
                    refreshTotalWeiht();
                    long curMilliTime20 = System.currentTimeMillis();
                    SharedPreferenceHelper.saveString("operate", SharedPreferenceHelper.getString("operate", "") + "\n，时间戳：" + curMilliTime20 + "时间:" +
                            TimeTools.milliSecondsToDate2(curMilliTime20) + "操作类型：从货物明细页面回到发货页面" + ",货物明细数据：" + goodsSubitemInfoEntitylist);
                    // Hands mCreateHandling the activity's list object, the one the adapter and
                    // delete dialog change in place.
                    mCreateHandling.setGoods(goodsSubitemInfoEntitylist);
                    break;
            }
        }
    }


    /**
     * Wrapper used for every field label.
     */
    private void setTvFTText(TextView textView, String data) {
        textView.setText(data);
    }


    /**
     * Builds the goods summary from the list: the sum of weights in tonnes, the sum of piece
     * counts, and the loading and unloading counts that Tools.toDiffArraySize returns for the
     * pickup and drop-off addresses. An empty list clears the label and leaves the totals in
     * mCreateHandling unchanged. For example, weights "1.5" and "2" with numbers "3" and "" give
     * total 3.5 and totalNumber 3.
     */
    private void refreshTotalWeiht() {
        if (goodsSubitemInfoEntitylist.size() <= 0) {
            tvGoods.setText("");
            return;
        }

        String[] addressFroms = new String[goodsSubitemInfoEntitylist.size()];
        String[] addressTos = new String[goodsSubitemInfoEntitylist.size()];
        float total = 0;
        int totalNumber = 0;
        for (int i = 0; i < goodsSubitemInfoEntitylist.size(); i++) {
            String goodsWeight = goodsSubitemInfoEntitylist.get(i).getGoodsWeight();
            // Null or empty weights are skipped. Float.valueOf throws NumberFormatException on any
            // other non-numeric text.
            if (goodsWeight != null && goodsWeight.length() > 0) {
                total += Float.valueOf(goodsWeight);
            }
            String goodsNumber = goodsSubitemInfoEntitylist.get(i).getGoodsNumber();
            if (goodsNumber != null && goodsNumber.length() > 0) {
                // totalNumber is an int, so the compound assignment truncates the running sum
                // after each add. For example, 0 + 2.7 becomes 2, then 2 + 1.6 = 3.6 becomes 3.
                totalNumber += Float.valueOf(goodsNumber);
            }
            addressFroms[i] = goodsSubitemInfoEntitylist.get(i).getAddressFrom();
            addressTos[i] = goodsSubitemInfoEntitylist.get(i).getAddressTo();
        }
        int loadingNum = Tools.toDiffArraySize(addressFroms);
        int offloadNum = Tools.toDiffArraySize(addressTos);
        // Both totals are stored only when they are non-negative. For counts of zero or more, the
        // longer label with the piece count is the one shown.
        if (total >= 0)
            mCreateHandling.setGoodsTotalWeight(total);
        String textGoods = "货物总计" + total + "吨," + loadingNum + "装" + offloadNum + "卸";
        if (totalNumber >= 0) {
            mCreateHandling.setGoodsTotalNumber(totalNumber);
            textGoods = "货物总计" + total + "吨," + totalNumber + "件," + loadingNum + "装" + offloadNum + "卸";
        }
        tvGoods.setText(textGoods);
    }

    /**
     * Shows one row per goods entry. Tapping the row reopens that entry for editing, and the
     * delete icon asks for confirmation before removing it.
     */
    private class MyListAdapter extends BaseAdapter {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View holder pattern: a recycled row reuses its cached child views instead of looking
            // them up again.
            ViewHolder viewHolder = null;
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

            GoodsSubitemInfoEntity goodsSubitemInfoEntity = goodsSubitemInfoEntitylist.get(position);
            // The row text is name, weight in tonnes and, when present, the piece count. For
            // example, "steel 3吨 5件".
            String textLoadingUnload = goodsSubitemInfoEntity.getGoodsName() + " " + goodsSubitemInfoEntity.getGoodsWeight() + "吨";
            if (!TextUtil.isEmpty(goodsSubitemInfoEntity.getGoodsNumber())) {
                textLoadingUnload = textLoadingUnload + " " + goodsSubitemInfoEntity.getGoodsNumber() + "件";
            }
            viewHolder.tvGoodsInfo.setText(textLoadingUnload);
            viewHolder.ivDelete.setTag(position);
            // The listener captures this row's position. Editing sends the whole list plus
            // "isModify" and "position", and the result comes back under the same request code as
            // adding, replacing the list.
            viewHolder.llGoodsInfo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!touchAble) {
                        return;
                    }

                    goodsSubitemInfoEntityItem = position;
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("goods", goodsSubitemInfoEntitylist);
                    intent.putExtra("isModify", true);
                    intent.putExtra("position", position);
                    intent.setClass(context, AddGoodsDetail2Activity.class);
                    startActivityForResult(intent, Goods_Detail_AddGoodsDetailActivity01);

                }
            });
            // The position captured here is the row's index when it was bound.
            // notifyDataSetChanged after a delete rebinds the rows, so later taps get current
            // indices.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(position);
                }
            });
            return convertView;
        }

        /**
         * Reads the outer field on every call, so the count follows whichever list the field
         * currently holds.
         */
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
            // Rows have no stable ids, so the index is used.
            return position;
        }

        private class ViewHolder {
            private LinearLayout llGoodsInfo;
            private TextView tvGoodsInfo;
            private ImageView ivDelete;
        }
    }


    protected String maxLength = "";
    protected String maxWidth = "";
    protected String noteText = "";

    /**
     * Removes one goods row after confirmation, then resizes the ListView by hand and refreshes
     * totals.
     */
    private void showDeleteDialog(final int pos) {


        dialog = new AlertDialog.Builder(context)
                .setTitle("是否删除")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Checked after the dialog is dismissed, so a "yes" can still end up
                        // removing nothing.
                        if (!touchAble) {
                            return;
                        }

                        goodsSubitemInfoEntitylist.remove(pos);
                        // Measures a freshly inflated view for every remaining row and adds the
                        // divider heights. For example, three rows of 40 px with 1 px dividers
                        // give 120 + 1 * 2 = 122. The removal happens first and both counts come
                        // from the adapter, so they are already the new size.
                        int totalHeight = 0;
                        for (int i = 0; i < mMyListAdapter.getCount(); i++) {
                            View listItem = mMyListAdapter.getView(i, null, listGoodsInfo);
                            listItem.measure(0, 0);
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = listGoodsInfo.getLayoutParams();
                        params.height = totalHeight + (listGoodsInfo.getDividerHeight() * (mMyListAdapter.getCount() - 1));

                        listGoodsInfo.setLayoutParams(params);

                        // Resizing comes before the redraw, and refreshTotalWeiht then updates
                        // both the label and the totals stored in mCreateHandling.
                        mMyListAdapter.notifyDataSetChanged();
                        refreshTotalWeiht();
                    }
                }).create();
        dialog.show();

    }

    /**
     * Validates the form in a fixed order and shows the first problem as a toast. It optionally
     * saves the route as a common address, then reports the leg to the listening screen and
     * closes. Checks read the visible TextViews, not mCreateHandling.
     */
    private void createHandling() {
        //记录输入的数据
        long curMilliTime21 = System.currentTimeMillis();
        SharedPreferenceHelper.saveString("operate", SharedPreferenceHelper.getString("operate", "") + "\n时间戳：" + curMilliTime21 + "时间:" +
                TimeTools.milliSecondsToDate2(curMilliTime21) + "操作类型：发货,货物明细数据：" + goodsSubitemInfoEntitylist);


        // A user without a bound phone number is sent to the binding screen, and nothing else is
        // checked or sent.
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
        String tvToPhoneText = tvToPhone.getText().toString();
        if (tvToPhoneText == null || tvToPhoneText.length() <= 0) {
            ToastTools.showToast("请补全发货信息，到货联系人电话没有填写");
            return;
        }
        String tvFromTimeText = tvFromTime.getText().toString();
        if (tvFromTimeText == null || tvFromTimeText.length() <= 0) {
            ToastTools.showToast("请补全发货信息，发货时间没有填写");
            return;
        }
        String tvToTimeText = tvToTime.getText().toString();
        if (tvToTimeText == null || tvToTimeText.length() <= 0) {
            ToastTools.showToast("请补全发货信息，到货时间没有填写");
            return;
        }
        // checkTime parses the two displayed time strings. Equal times pass.
        boolean equal = checkTime(tvFromTimeText, tvToTimeText);
        if (!equal) {
            ToastTools.showToast("提货时间不能早于发货时间");
            return;
        }
        // At least one goods row is required.
        if (goodsSubitemInfoEntitylist == null || goodsSubitemInfoEntitylist.size() <= 0) {
            ToastTools.showToast("请补全发货信息，货物明细没有填写");
            return;
        }
        // addAddress only starts an HTTP request; this method does not wait for it, and the
        // activity finishes right after.
        if (cb_save.isChecked()) {
            addAddress();
        }

        // The "position" extra marks edit mode. -1, the default, means a new leg posted as
        // CreateHandlingDone; any other value updates that index through UpdateHandlingDone.
        int position = getIntent().getIntExtra("position", -1);
        if (position == -1) {
            EventBus.getDefault().post(new CreateHandlingDone(mCreateHandling));
            finish();
        } else {
            EventBus.getDefault().post(new UpdateHandlingDone(position, mCreateHandling));
            finish();
        }
    }

    /**
     * Returns true only when both strings parse as yyyy-MM-dd HH:mm and the start is not later
     * than the end. A pickup at 08:30 and an arrival at 08:15 on the same day gives false. An
     * unparseable string also gives false, so the submit stops with the time message.
     */
    private boolean checkTime(String t1, String t2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = format.parse(t1);
            Date date2 = format.parse(t2);
            long startTime = date1.getTime();
            long endTime = date2.getTime();
            return startTime <= endTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends only the contact and location fields of mCreateHandling that are non-empty, so the
     * request body holds whatever subset the user has filled in.
     */
    private void addAddress() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtil.isEmpty(mCreateHandling.getStartContactName()))
            map.put("startContactName", mCreateHandling.getStartContactName());
        if (!TextUtil.isEmpty(mCreateHandling.getStartContactPhone()))
            map.put("startContactPhone", mCreateHandling.getStartContactPhone());
        if (!TextUtil.isEmpty(mCreateHandling.getEndContactName()))
            map.put("endContactName", mCreateHandling.getEndContactName());
        if (!TextUtil.isEmpty(mCreateHandling.getEndContactPhone()))
            map.put("endContactPhone", mCreateHandling.getEndContactPhone());
        if (!TextUtil.isEmpty(mCreateHandling.getStartPoint()))
            map.put("startPoint", mCreateHandling.getStartPoint());
        if (!TextUtil.isEmpty(mCreateHandling.getEndPoint()))
            map.put("endPoint", mCreateHandling.getEndPoint());
        if (!TextUtil.isEmpty(mCreateHandling.getStartAddress()))
            map.put("startAddress", mCreateHandling.getStartAddress());
        if (!TextUtil.isEmpty(mCreateHandling.getEndAddress()))
            map.put("endAddress", mCreateHandling.getEndAddress());
        if (!TextUtil.isEmpty(mCreateHandling.getStartPointProvince()))
            map.put("startPointProvince", mCreateHandling.getStartPointProvince());
        if (!TextUtil.isEmpty(mCreateHandling.getStartPointCity()))
            map.put("startPointCity", mCreateHandling.getStartPointCity());
        if (!TextUtil.isEmpty(mCreateHandling.getStartPointDistrict()))
            map.put("startPointDistrict", mCreateHandling.getStartPointDistrict());
        if (!TextUtil.isEmpty(mCreateHandling.getEndPointProvince()))
            map.put("endPointProvince", mCreateHandling.getEndPointProvince());
        if (!TextUtil.isEmpty(mCreateHandling.getEndPointCity()))
            map.put("endPointCity", mCreateHandling.getEndPointCity());
        if (!TextUtil.isEmpty(mCreateHandling.getEndPointDistrict()))
            map.put("endPointDistrict", mCreateHandling.getEndPointDistrict());
        if (!TextUtil.isEmpty(mCreateHandling.getStartPointLocation()))
            map.put("startPointLocation", mCreateHandling.getStartPointLocation());
        if (!TextUtil.isEmpty(mCreateHandling.getEndPointLocation()))
            map.put("endPointLocation", mCreateHandling.getEndPointLocation());

        // Runs asynchronously. Failure paths only toast and log, and never block the submit that
        // triggered them.
        MyOkHttpUtils.post(NetworkConfig.ADD_COMMON_USED_ADDRESS, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastTools.showToastError(39, "添加失败", e);
                LogManager.getLogger().e("添加常用地址：%s", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    LogManager.getLogger().e("添加常用地址：%s", response);
                    String code = jsonObject.getString("code");
                    // Code "0" is only logged and "403" calls onCookieExpired. Any other code is
                    // ignored. A missing "code" makes getString return null, so equals throws and
                    // the catch below shows the failure toast and reports the exception.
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
                toast("订单发送失败，请重新尝试！");
            }

            @Override
            public void onResponse(String response, int id) {


                try {
                    dismissLoadingProgress();
                    LogManager.getLogger().e("发送订单result:%s", response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    if ("0".equals(jsonObject.getString("code"))) {
                        toast("发货成功");
                        setResult(RESULT_OK);
                        if (isModifyResend) {//如果是修改重发则关闭详情界面
                            Activity activity = AppManager.sharedInstance().getActivity(PersonalOrderDetailsActivity.class);
                            if (activity != null) {
                                activity.setResult(RESULT_OK);
                                activity.finish();
                            }
                        }
                        finish();
                        initDeliveryData();
                    } else if ("403".equals(jsonObject.getString("statusCode"))) {
                        onCookieExpired();
                    } else if ("1".equals(jsonObject.getString("code"))) {
                        String msg = jsonObject.getString("msg");
                        ToastTools.showToast(msg == null ? "发货失败" : msg);
                    } else {//服务异常处理
                        toast((String) HuApplication.sharedInstance().getResources().getText(R.string.http_order_sent_failed));
                    }
                    if (response == null || response.length() <= 0) {//如果服务返回为空处理
                        toast((String) HuApplication.sharedInstance().getResources().getText(R.string.http_order_sent_failed));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogManager.getLogger().e("发货失败：e:%s", e);
                }



            }
        });
    }

    /**
     * 发货数据清除
     */
    private void initDeliveryData() {
        tvFromTime.setText("");
        tvGoods.setText("");
        goodsSubitemInfoEntitylist = new ArrayList<>();
        UITools.fitListviewHeight(mMyListAdapter, listGoodsInfo);
        tvFrom.setText("");
        tvTo.setText("");
    }


}
