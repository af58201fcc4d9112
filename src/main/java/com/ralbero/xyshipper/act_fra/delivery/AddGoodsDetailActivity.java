/*
 * Edits a list of goods entries (name, weight, origin and destination city codes, detailed
 * addresses) in a ListView where one entry is expanded for editing and the rest show only a title.
 * getData seeds the list from the launching intent: either from a passed-in goods list, or as one
 * new entry built from start and end addresses plus an optional name and weight. onNewIntent runs
 * getData again. Per-entry pickers report back through onActivityResult, keyed by the entry's
 * position. Save and back both deliver the list, either as a result or by opening
 * CreateHandlingActivity when a starting-point address arrived, and isDataComplete is the shared
 * rule that every field of every entry is non-empty.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.infrastructure.ui.TitleBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.personal.AddressManagementActivity;
import com.ralbero.xyshipper.adapter.ListViewAdapterGoodsDetail;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.entity.CommonUsedAddress;
import com.ralbero.xyshipper.entity.GoodsCategoryEntity;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.SharedPreferenceHelper;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;

import java.util.ArrayList;

public class AddGoodsDetailActivity extends ReceiverBaseActivity implements View.OnClickListener {

    private ListViewAdapterGoodsDetail adapter;
    /**
     * Backing list passed to the adapter; every change made here is followed by
     * adapter.notifyDataSetChanged so the ListView shows it.
     */
    private ArrayList<GoodsSubitemInfoEntity> goods = new ArrayList<>();
    private Button btnSave;
    private LinearLayout ll_container_add_goods_detail;
    private ImageView iv_add_goods_detail;
    private ListView lv_goods_detail;
    private TitleBar titleBar;

    /**
     * Set only in getData's branch where no goods list was passed; when non-null, save and back
     * open CreateHandlingActivity instead of returning a result to the caller.
     */
    private CommonUsedAddress mStartingPointAddress;

    @Override
    protected void loadData() {

    }

    /**
     * 简单数据
     */
    @Override
    protected void initVariables() {
    }

    /**
     * 初始化视图控件
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_add_goods_detail);
        lv_goods_detail = findViewById(R.id.lv_goods_detail);
        titleBar = findViewById(R.id.titleBar);
        btnSave = findViewById(R.id.btnSave);
        // The footer's plus icon and its container both route to onClick, where either one adds an
        // entry.
        View footerview_goods_detail = View.inflate(this, R.layout.footerview_goods_detail, null);//货物明细+号
        iv_add_goods_detail = footerview_goods_detail.findViewById(R.id.iv_add_goods_detail);
        ll_container_add_goods_detail = footerview_goods_detail.findViewById(R.id.ll_container_add_goods_detail);
        iv_add_goods_detail.setOnClickListener(this);
        ll_container_add_goods_detail.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        //标题栏
        titleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();

                    // When any entry is incomplete, only the last entry is dropped before leaving;
                    // incomplete earlier entries still go out. E.g. three entries, the first
                    // missing a weight: two are returned, one of them incomplete.
                    if (!isDataComplete()) {
                        LogManager.getLogger().e("goods.size():%s",goods.size());
                        if (goods.size() > 0) {
                            goods.remove(goods.size() - 1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    intent.putParcelableArrayListExtra("goods", goods);
                    // The same branch as in saveData: forward the list to CreateHandlingActivity,
                    // or hand it back to the caller.
                    if (mStartingPointAddress != null) {
                        intent.setClass(AddGoodsDetailActivity.this, CreateHandlingActivity.class);
                        startActivity(intent);
                    } else {
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

        // The footer is added before setAdapter, which older ListView versions require.
        lv_goods_detail.addFooterView(footerview_goods_detail);
        adapter = new ListViewAdapterGoodsDetail(this, goods);
        lv_goods_detail.setAdapter(adapter);
        // This must run after the adapter is created, because getData ends with
        // adapter.notifyDataSetChanged.
        getData();//1获取数据

        findViewById(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.getLogger().e("goods:%s",goods);
                // The address list opens only when every entry is complete; otherwise a toast is
                // shown.
                if (isDataComplete()){
                    Intent intent = new Intent(AddGoodsDetailActivity.this, AddressManagementActivity.class);
                    intent.putExtra("select_address_AddressManagementActivity", true);
                    startActivity(intent);
                }else {
                    ToastTools.showToast("数据不完整！");
                }
            }
        });

        //用户操作
        long currentTimeMillis = System.currentTimeMillis();
        // Appends a timestamped line to the "operate" preference string, so the stored text grows
        // with each visit; goods already holds getData's entries here.
        String operate = SharedPreferenceHelper.getString("operate", "");
        SharedPreferenceHelper.saveString("operate", operate + "\n" + "时间戳：" + currentTimeMillis + "时间:" + TimeTools.milliSecondsToDate2(currentTimeMillis) +
                "操作类型：进到添加货物明细页面,货物明细数据：" + goods);
    }


    /**
     * 底部中间+号
     */
    public static final String FLAG = "intent_flag";
    /**
     * When the FLAG extra carries this value, getData also reads goods_name and goods_weight from
     * the intent.
     */
    public static final int flag_DeliveryActivity = 106;
    @Override
    public void onResume() {
        super.onResume();
    }

    //获取数据
    private void getData() {
        // Two paths: a non-empty "goods" list is appended as is, or a single new entry is built
        // from address and flag extras.
        Intent intent = getIntent();
        ArrayList<GoodsSubitemInfoEntity> goodsTemp = intent.getParcelableArrayListExtra("goods");
        if (goodsTemp != null && goodsTemp.size() > 0) {
            String fromDistrictCodeId = intent.getStringExtra("fromDistrictCodeId");
            String toDistrictCodeId = intent.getStringExtra("toDistrictCodeId");

            goods.addAll(goodsTemp);
            for (int j = 0; j < goods.size(); j++) {
                GoodsSubitemInfoEntity info = goods.get(j);
                info.setTitleViewVisible(true);
                info.setContentViewVisible(false);
                info.setCityFrom(fromDistrictCodeId);
                info.setCityTo(toDistrictCodeId);
            }
            // Expands the entry at "position", or the last entry when no position is given; every
            // other entry stays collapsed from the loop above.
            int position = intent.getIntExtra("position", -1);
            if (position != -1){
                GoodsSubitemInfoEntity info = goods.get(position);
                info.setTitleViewVisible(true);
                info.setContentViewVisible(true);
            }else {
                GoodsSubitemInfoEntity info = goods.get(goods.size() - 1);
                info.setTitleViewVisible(true);
                info.setContentViewVisible(true);
            }
        } else {
            GoodsSubitemInfoEntity info = new GoodsSubitemInfoEntity();
            //从货物起始点地址选择界面获取数据
            mStartingPointAddress = (CommonUsedAddress) intent.getSerializableExtra("select_staring_point_address_AddressManagementActivity");
            CommonUsedAddress endAddress = (CommonUsedAddress) intent.getSerializableExtra("select_end_address_AddressManagementActivity");
            String fromDistrictCodeId = null;
            String toDistrictCodeId = null;

            String address_from = null;
            String address_to = null;
            // City codes and detailed addresses come from the address objects only when both are
            // present; otherwise all four come from string extras.
            if (mStartingPointAddress != null && endAddress != null) {
                fromDistrictCodeId = mStartingPointAddress.getAddressCode();
                toDistrictCodeId = endAddress.getAddressCode();

                address_from = mStartingPointAddress.getDetailedAddress();
                address_to = endAddress.getDetailedAddress();
                info.setAddressFrom(address_from);
                info.setAddressTo(address_to);
            } else {
                //从DeliveryActivity的发货，收货的地址获取数据
                fromDistrictCodeId = intent.getStringExtra("fromDistrictCodeId");
                toDistrictCodeId = intent.getStringExtra("toDistrictCodeId");

                address_from = intent.getStringExtra(KEY_START_DETAIL_ADDRESS);
                address_to = intent.getStringExtra(KEY_END_DETAIL_ADDRESS);

            }

            int flag = intent.getIntExtra(FLAG, -1);
            // From the plus button, a missing name or weight is reported to the crash service and
            // getData returns early: no entry is added and no refresh or scroll happens.
            if (flag == flag_DeliveryActivity) {
                //从底部的中间+按钮跳转到此界面，获取数据
                String goodsName = intent.getStringExtra("goods_name");
                String goodsWeight = intent.getStringExtra("goods_weight");

                if (TextUtils.isEmpty(goodsName) || TextUtils.isEmpty(goodsWeight)) {
                    Exception e = new Exception("goodsName或者goodsWeight为空");
                    CrashReport.postCatchedException(e);
                    return;
                } else {
                    info.setGoodsName(goodsName);
                    info.setGoodsWeight(goodsWeight);
                }
            }

            // Null codes are set explicitly, so the entry's city fields are cleared rather than
            // left as they were.
            if (fromDistrictCodeId != null) {
                info.setCityFrom(fromDistrictCodeId);
            } else {
                info.setCityFrom(null);
            }

            if (toDistrictCodeId != null) {
                info.setCityTo(toDistrictCodeId);
            } else {
                info.setCityTo(null);
            }

            // Detailed addresses are applied only when both are non-empty.
            if (!TextUtil.isEmpty(address_from) && !TextUtil.isEmpty(address_to)) {
                info.setAddressFrom(address_from);
                info.setAddressTo(address_to);
            }

            // Appended after any entries already in goods (after onNewIntent, earlier entries
            // remain). Then only the new last entry is expanded with its title hidden, and all
            // others are collapsed.
            goods.add(info);
            for (int j = 0; j < goods.size(); j++) {
                GoodsSubitemInfoEntity _info = goods.get(j);
                if (goods.size() - 1 == j) {
                    info.setTitleViewVisible(false);
                    info.setContentViewVisible(true);
                } else {
                    _info.setTitleViewVisible(true);
                    _info.setContentViewVisible(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last entry; with an empty list this passes -1.
        lv_goods_detail.setSelection(goods.size() - 1);
    }

    /**
     * 处理分组item各选择界面返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The "position" extra picks the entry to update; the request code picks which field the
        // returned data fills.
        if (resultCode == RESULT_OK && data != null) {
            try {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    GoodsSubitemInfoEntity info = goods.get(position);
                    switch (requestCode) {
                        case 918://发货人地址
                            String address_cityCode = data.getStringExtra("code_id");
                            info.setCityFrom(address_cityCode);
                            break;
                        case 810://收货人地址
                            String goods_cityCode = data.getStringExtra("code_id");
                            info.setCityTo(goods_cityCode);
                            break;
                        case 365://收货人详细地址
                            String address = data.getStringExtra("address");
                            info.setAddressTo(address);
                            break;
                        case 335:
                            //发货人详细地址
                            LogManager.getLogger().e("ADDRESS_FROM：%s",data.getStringExtra("address"));
                            info.setAddressFrom(data.getStringExtra("address"));
                            break;
                        // Goods category result: the name is set from the category and then from
                        // the "goodsName" extra, so the extra's value is the one kept. The weight
                        // is the float extra as text, e.g. 12.5 gives "12.5"; if the extra is
                        // missing it is "-1.0".
                        case 729:
                            GoodsCategoryEntity goodsCategory = data.getParcelableExtra("goodsCategory");
                            String goodsType = data.getExtras().getString("goods_type");
                            info.setOtherGoodsType(goodsType);
                            String goodsName = goodsCategory.getName();
                            String id = goodsCategory.get_id();
                            info.setGoodsName(goodsName);
                            //货物类型id
                            info.setGoodsCategoryid(id);

                            info.setGoodsName(data.getStringExtra("goodsName"));

                            LogManager.getLogger().e("goodsName" + data.getStringExtra("goods_type"));
                            info.setGoodsWeight(data.getFloatExtra("result_weight", -1) + "");
                            break;

                    }
                    goods.set(position, info);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                LogManager.getLogger().e("error");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The plus ImageView and its container both add an entry.
        switch (v.getId()) {
            //添加记录
            case R.id.iv_add_goods_detail:
            case R.id.ll_container_add_goods_detail:
                addGoodsInfo();
                break;
            //点击保存按钮
            case R.id.btnSave:
                saveData();
                break;
        }
    }

    /**
     * 一键添加
     */
    private void addGoodsInfo() {
        // A new entry may be added only when every existing entry is complete. The empty check
        // ensures the list is non-empty before get(size-1).
        if (goods.isEmpty() || !isDataComplete()) {
            ToastTools.showToast("货物明细内容不完整，请填写完整");
            return;  //必填
        }
        // The current last entry is collapsed, and the new one inherits its city codes, so only
        // goods and addresses need filling.
        GoodsSubitemInfoEntity lastInfo = goods.get(goods.size() - 1);
        lastInfo.setTitleViewVisible(true);
        lastInfo.setContentViewVisible(false);

        GoodsSubitemInfoEntity info = goods.get(goods.size() - 1);

        GoodsSubitemInfoEntity addInfo = new GoodsSubitemInfoEntity();
        addInfo.setCityFrom(info.getCityFrom() + "");
        addInfo.setCityTo(info.getCityTo() + "");
        addInfo.setTitleViewVisible(false);
        addInfo.setContentViewVisible(true);

        goods.add(addInfo);
        adapter.notifyDataSetChanged();
        lv_goods_detail.setSelection(goods.size() - 1);
    }

    /**
     * Extra keys for the detailed start and end addresses, read in getData's fallback branch.
     */
    public static final String KEY_START_DETAIL_ADDRESS = "key_start_detail_address";
    public static final String KEY_END_DETAIL_ADDRESS = "key_end_detail_address";

    /**
     * 点击保存按钮
     */
    private void saveData() {
        try {
            // With more than one entry, a trailing entry holding only city codes is dropped. Any
            // other entry missing one of the six fields stops the save with a toast. E.g.
            // [complete, cities only] is saved as one entry.
            for (int i = 0; i < goods.size(); i++) {
                GoodsSubitemInfoEntity info = goods.get(i);
                //当多余1条时允许删除最后一条除城市外全空的记录
                if (goods.size() > 1 && i == goods.size() - 1 && TextUtils.isEmpty(info.getGoodsName())
                        && TextUtils.isEmpty(info.getGoodsWeight())
                        && !TextUtils.isEmpty(info.getCityFrom())
                        && !TextUtils.isEmpty(info.getCityTo())
                        && TextUtils.isEmpty(info.getAddressFrom())
                        && TextUtils.isEmpty(info.getAddressTo())
                        ) {
                    goods.remove(i);
                    LogManager.getLogger().e("删除保存退出");
                } else {
                    if (TextUtils.isEmpty(info.getGoodsName()) || TextUtils.isEmpty(info.getGoodsWeight())
                            || TextUtils.isEmpty(info.getCityFrom()) || TextUtils.isEmpty(info.getCityTo())
                            || TextUtils.isEmpty(info.getAddressFrom()) || TextUtils.isEmpty(info.getAddressTo()))
                    {
                        ToastTools.showToast("货物信息不完整");
                        return;
                    }
                }
            }

            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("goods", goods);

            if (mStartingPointAddress != null) {
                intent.setClass(AddGoodsDetailActivity.this, CreateHandlingActivity.class);
                startActivity(intent);
            } else {
                setResult(RESULT_OK, intent);
            }

            //用户操作
            long currentTimeMillis = System.currentTimeMillis();
            String operate = SharedPreferenceHelper.getString("operate", "");
            SharedPreferenceHelper.saveString("operate", operate + "\n" + "时间戳：" + currentTimeMillis + "时间:" + TimeTools.milliSecondsToDate2(currentTimeMillis) +
                    "操作类型：保存数据,货物明细数据：" + goods);

            finish();
        } catch (Exception e) {
            LogManager.getLogger().e("exception:%s",e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 数据是否完整
     */
    private boolean isDataComplete() {
        // Returns false at the first entry missing any field; an empty list returns true. An
        // exception is logged and also returns true.
        try {
            for (int i = 0; i < goods.size(); i++) {
                GoodsSubitemInfoEntity info = goods.get(i);
                if (TextUtils.isEmpty(info.getGoodsName()) || TextUtils.isEmpty(info.getGoodsWeight())
                        || TextUtils.isEmpty(info.getCityFrom()) || TextUtils.isEmpty(info.getCityTo())
                        || TextUtils.isEmpty(info.getAddressFrom()) || TextUtils.isEmpty(info.getAddressTo())) {
                    return false;
                }
            }
        }catch (Exception e){
            LogManager.getLogger().e("异常");
            e.printStackTrace();
        }
        return true;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        LogManager.getLogger().e("onNewIntent");
        // setIntent comes first so getData reads the new extras; goods is not cleared, so the new
        // data is added to the existing entries.
        setIntent(intent);
        getData();//1获取数据
        super.onNewIntent(intent);
    }
}
