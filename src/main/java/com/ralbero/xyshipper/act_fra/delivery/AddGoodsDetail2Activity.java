/*
 * Edits a list of goods detail entries in a ListView, where normally one entry is expanded for
 * input and the others are collapsed to their titles. getData fills the shared goods list from the
 * launching intent. It either seeds a single new entry from address and name/weight extras, or
 * appends a passed list. Row edits and category picks write back into the same list objects.
 * Saving or going back checks that entries have a name and a weight. It then either opens the next
 * screen, when a starting-point address was passed in, or returns the list as the activity result;
 * mStartingPointAddress decides which.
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
import com.ralbero.xyshipper.adapter.ListViewAdapterGoodsDetail2;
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

/**
 * 添加货物明细页面2
 */
public class AddGoodsDetail2Activity extends ReceiverBaseActivity implements View.OnClickListener {
    //货物明细列表
    private ListView lv_goods_detail;
    //标题栏
    private TitleBar titleBar;
    //发货页面带来的货物明细数据
    private ArrayList<GoodsSubitemInfoEntity> goods;
    /**
     * Holds the same goods list instance as this activity, so the list must be changed in place
     * and followed by notifyDataSetChanged.
     */
    private ListViewAdapterGoodsDetail2 adapter;
    private ImageView iv_add_goods_detail;
    private Button btnSave;
    private LinearLayout ll_container_add_goods_detail;

    /**
     * Set only in getData's seeding branch; when non-null, back and save start another screen
     * instead of returning a result.
     */
    private CommonUsedAddress mStartingPointAddress;

    //发货页面传递过来的intent flag
    public static final String FLAG = "intent_flag";
    /**
     * An intent whose FLAG equals this value must also carry non-empty goods_name and goods_weight
     * extras, which the seeded entry takes over.
     */
    public static final int flag_DeliveryActivity = 106;
    /**
     * These two keys carry user-typed detail addresses, used when no pair of common addresses is
     * passed.
     */
    public static final String KEY_START_DETAIL_ADDRESS = "key_start_detail_address";
    public static final String KEY_END_DETAIL_ADDRESS = "key_end_detail_address";

    /**
     * The list is created once and never replaced, because the adapter keeps this reference.
     */
    public AddGoodsDetail2Activity() {
        super();
        goods = new ArrayList<>();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_add_goods_detail);
        lv_goods_detail = (ListView) findViewById(R.id.lv_goods_detail);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        btnSave = (Button) findViewById(R.id.btnSave);
        // The footer holds the add icon and its container; both route to addGoodsInfo through
        // onClick.
        View view_footer = View.inflate(this, R.layout.footerview_goods_detail, null);
        iv_add_goods_detail = (ImageView) view_footer.findViewById(R.id.iv_add_goods_detail);
        ll_container_add_goods_detail = (LinearLayout) view_footer.findViewById(R.id.ll_container_add_goods_detail);

        iv_add_goods_detail.setOnClickListener(this);
        ll_container_add_goods_detail.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        //标题栏后退按钮
        titleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent data = new Intent();
                    //页面上有数据但未添加到集合中
                    if (!isDataComplete()) {
                        LogManager.getLogger().e("goods.size():%s", goods.size());
                        if (goods.size() > 0) {
                            goods.remove(goods.size() - 1);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    //判断是否是由发货过来
                    data.putParcelableArrayListExtra("goods", goods);
                    if (mStartingPointAddress != null) {
                        data.setClass(AddGoodsDetail2Activity.this, Delivery2Activity.class);
                        startActivity(data);

                    } else {
                        setResult(RESULT_OK, data);
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The right title button behaves the same as the Save button.
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
        // The footer is added before setAdapter, an order ListView requires on older platform
        // levels.
        lv_goods_detail.addFooterView(view_footer);
        // Both callbacks store the typed text directly on the entry at that index, so saveData
        // later sees the edits without any copying.
        adapter = new ListViewAdapterGoodsDetail2(this, goods, new ListViewAdapterGoodsDetail2.InputDoneListener() {
            @Override
            public void onInputNumberDone(int index, String text) {
                goods.get(index).setGoodsNumber(text);
            }

            @Override
            public void onInputWeightDone(int index, String text) {
                goods.get(index).setGoodsWeight(text);
            }
        }, new ListViewAdapterGoodsDetail2.DeleteLast() {
            @Override
            public void onDeleteLast() {
                // Passing null takes getData's seeding branch and appends a fresh entry built from
                // the current intent. It adds nothing if the intent has flag 106 but lacks a name
                // or weight.
                getData(null);
            }
        });
        lv_goods_detail.setAdapter(adapter);
        // A null or empty "goods" extra seeds one new entry; otherwise the passed entries are
        // loaded.
        getData(getIntent().getParcelableArrayListExtra("goods"));

        findViewById(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.getLogger().e("goods:%s", goods);
                //确认完整性
                if (!isDataComplete()) {
                    ToastTools.showToast("数据不完整！");
                    return;
                }
                Intent intent = new Intent(AddGoodsDetail2Activity.this, AddressManagementActivity.class);
                intent.putExtra("select_address_AddressManagementActivity", true);
                startActivity(intent);
            }
        });

        long t = System.currentTimeMillis();
        // Appends a timestamped line to the "operate" preference string, which grows with each
        // visit; the goods text comes from the list's toString.
        SharedPreferenceHelper.saveString("operate", SharedPreferenceHelper.getString("operate", "") + "\n" + "时间戳：" + t + "时间:" + TimeTools.milliSecondsToDate2(t) + "操作类型：进到添加货物明细页面,货物明细数据：" + goods);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 获取数据，如果参数不为空则直接加载参数中的数据即可
     */
    private void getData(ArrayList<GoodsSubitemInfoEntity> goods_param) {
        Intent intent = getIntent();
        if (goods_param == null || goods_param.size() <= 0) {      //从发货页面进来
            GoodsSubitemInfoEntity goodsitem = new GoodsSubitemInfoEntity();
            String city_from_id = null;
            String city_to_id = null;
            String address_from_user_defined = null;
            String address_to_user_defined = null;
            // Reassigned on every seeding call, so a later intent without this extra resets it to
            // null.
            mStartingPointAddress = (CommonUsedAddress) intent.getSerializableExtra("select_staring_point_address_AddressManagementActivity");
            CommonUsedAddress end_address = (CommonUsedAddress) intent.getSerializableExtra("select_end_address_AddressManagementActivity");
            //两个地址都不为空，详细地址从常用地址中获取
            if (mStartingPointAddress != null && end_address != null) {
                city_from_id = mStartingPointAddress.getAddressCode();
                city_to_id = end_address.getAddressCode();
                goodsitem.setAddressFrom(mStartingPointAddress.getDetailedAddress());
                goodsitem.setAddressTo(end_address.getDetailedAddress());
            } else {          //详细地址需用户定义
                city_from_id = intent.getStringExtra("fromDistrictCodeId");
                city_to_id = intent.getStringExtra("toDistrictCodeId");
                address_from_user_defined = intent.getStringExtra(KEY_START_DETAIL_ADDRESS);
                address_to_user_defined = intent.getStringExtra(KEY_END_DETAIL_ADDRESS);
            }
            int intent_flag = intent.getIntExtra(FLAG, -1);
            if (intent_flag == flag_DeliveryActivity) {
                String goods_name = intent.getStringExtra("goods_name");
                String goods_weight = intent.getStringExtra("goods_weight");
                //名称或重量为空时上报异常
                if (TextUtils.isEmpty(goods_name) || TextUtils.isEmpty(goods_weight)) {
                    // After reporting, it returns before adding an entry or refreshing the
                    // adapter, so the list stays as it was.
                    CrashReport.postCatchedException(new Exception("goodsName或者goodsWeight为空"));
                    return;
                }
                goodsitem.setGoodsName(goods_name);
                goodsitem.setGoodsWeight(goods_weight);
            }

            if (city_from_id != null) {
                goodsitem.setCityFrom(city_from_id);
            } else {
                goodsitem.setCityFrom(null);
            }
            if (city_to_id != null) {
                goodsitem.setCityTo(city_to_id);
            } else {
                goodsitem.setCityTo(null);
            }
            // User-typed addresses apply only when both are non-empty.
            if (!TextUtil.isEmpty(address_from_user_defined) && !TextUtil.isEmpty(address_to_user_defined)) {
                goodsitem.setAddressFrom(address_from_user_defined);
                goodsitem.setAddressTo(address_to_user_defined);
            }
            goods.add(goodsitem);
            // Expands only the newest entry: with 3 entries, indices 0 and 1 show titles only and
            // index 2, the entry just added, shows its content.
            for (int i = 0; i < goods.size(); i++) {
                GoodsSubitemInfoEntity entity = goods.get(i);
                if (goods.size() - 1 == i) {      //展开
                    goodsitem.setTitleViewVisible(false);
                    goodsitem.setContentViewVisible(true);
                } else {
                    entity.setTitleViewVisible(true);
                    entity.setContentViewVisible(false);
                }
            }
        } else {
            // Passed entries are appended and collapsed, and each one's city codes are overwritten
            // from the district extras, becoming null when those extras are absent.
            goods.addAll(goods_param);
            for (int i = 0; i < goods.size(); i++) {
                GoodsSubitemInfoEntity entity = goods.get(i);
                entity.setTitleViewVisible(true);
                entity.setContentViewVisible(false);
                String fromDistrictCodeId = intent.getStringExtra("fromDistrictCodeId");
                String toDistrictCodeId = intent.getStringExtra("toDistrictCodeId");
                entity.setCityFrom(fromDistrictCodeId);
                entity.setCityTo(toDistrictCodeId);
            }
            // Opens the entry at the "position" extra with both title and content shown, or the
            // last entry when it is -1; the position must lie inside the list.
            int positiion = intent.getIntExtra("position", -1);
            if (positiion != -1) {       //之前有内容展开的，上次展开的打开
                GoodsSubitemInfoEntity goodsitem = goods.get(positiion);
                goodsitem.setTitleViewVisible(true);
                goodsitem.setContentViewVisible(true);
            } else {
                GoodsSubitemInfoEntity goodsitem = goods.get(goods.size() - 1);
                goodsitem.setTitleViewVisible(true);
                goodsitem.setContentViewVisible(true);
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls so the last row, normally the expanded one, is visible.
        lv_goods_detail.setSelection(goods.size() - 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned "position" picks the entry to update; without it nothing changes.
        if (resultCode == RESULT_OK && data != null) {
            try {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    GoodsSubitemInfoEntity goodsitem = goods.get(position);
                    // For request code 729 the result carries a GoodsCategoryEntity whose name and
                    // id are copied onto the entry; other codes only refresh the list.
                    if (requestCode == 729) {
                        GoodsCategoryEntity category_entity = data.getParcelableExtra("goodsCategory");
                        goodsitem.setGoodsName(category_entity.getName());
                        goodsitem.setGoodsCategoryid(category_entity.get_id());
                    }
                    goods.set(position, goodsitem);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogManager.getLogger().e("error");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_goods_detail:
            case R.id.ll_container_add_goods_detail:
                addGoodsInfo();
                break;
            case R.id.btnSave:
                saveData();
                break;
            default:
                break;
        }
    }

    /**
     * 添加货物明细
     */
    private void addGoodsInfo() {
        // A new entry may be added only when every existing entry has a name and weight.
        if (!isDataComplete()) {
            ToastTools.showToast("货物明细内容不完整，请填写完整");
            return;
        }
        //收起上一个内容
        if (goods.size() > 0) {
            GoodsSubitemInfoEntity goodsitem = goods.get(goods.size() - 1);
            goodsitem.setTitleViewVisible(true);
            goodsitem.setContentViewVisible(false);
        }
        GoodsSubitemInfoEntity newGoodsInfo = new GoodsSubitemInfoEntity();
        newGoodsInfo.setTitleViewVisible(false);
        newGoodsInfo.setContentViewVisible(true);
        goods.add(newGoodsInfo);
        adapter.notifyDataSetChanged();
        lv_goods_detail.setSelection(goods.size() - 1);
    }

    /**
     * 保存数据
     */
    private void saveData() {
        try {
            //判断页面中的完整性
            for (int i = 0; i < goods.size(); i++) {
                GoodsSubitemInfoEntity goodsitem = goods.get(i);
                //如果点击保存则删除掉最后没数据的空白content
                if (goods.size() > 1 && i == goods.size() - 1 && TextUtils.isEmpty(goodsitem.getGoodsName()) && TextUtils.isEmpty(goodsitem.getGoodsWeight())) {
                    goods.remove(i);
                    LogManager.getLogger().e("删除保存退出");
                } else {
                    if (!TextUtils.isEmpty(goodsitem.getGoodsName()) && !TextUtils.isEmpty(goodsitem.getGoodsWeight())) {
                        continue;
                    } else {  //某条数据不完整
                        ToastTools.showToast("货物信息不完整");
                        return;
                    }
                }
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("goods", goods);
            //有起点地址时跳转到下一步，否则返回结果
            if (mStartingPointAddress != null) {
                intent.setClass(this, CreateHandlingActivity.class);
                startActivity(intent);
            } else {
                setResult(RESULT_OK, intent);
            }
            long t = System.currentTimeMillis();
            SharedPreferenceHelper.saveString("operate", SharedPreferenceHelper.getString("operate", "") + "\n" + "时间戳：" + t + "时间:" + TimeTools.milliSecondsToDate2(t) + "操作类型：保存数据,货物明细数据：" + goods);
            // Both branches close this screen after logging the saved list to the "operate"
            // preference.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.getLogger().e("exception:%s", e.toString());
        }

    }

    /**
     * 判断页面上的数据是否完整
     */
    private boolean isDataComplete() {
        try {
            for (int i = 0; i < goods.size(); i++) {
                GoodsSubitemInfoEntity goodsitem = goods.get(i);
                //信息判断
                if (!TextUtils.isEmpty(goodsitem.getGoodsName()) && !TextUtils.isEmpty(goodsitem.getGoodsWeight())) {
                    continue;
                } else {  //某条数据不完整
                    return false;
                }
            }
        } catch (Exception e) {
            LogManager.getLogger().e("异常");
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogManager.getLogger().e("onNewIntent");
        // The new intent is stored first because getData reads its extras through getIntent.
        // Existing entries are kept and the new ones are appended after them.
        this.setIntent(intent);
        getData(intent.getParcelableArrayListExtra("goods"));
        super.onNewIntent(intent);
    }
}
