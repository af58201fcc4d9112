/*
 * Lets the user describe one goods item for a delivery: a category and weight chosen on another
 * screen, origin and destination districts, and origin and destination address text. Earlier
 * values arrive as intent extras in loadData. The shared click listener launches each picker for a
 * result with its own request code, and onActivityResult folds the answers into the goods entity
 * and the labels. saveGoods checks that the goods and both addresses are present, then hands
 * everything back to the caller as extras with RESULT_OK and closes.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.ActivityJumpHelper;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.SelectProvinceCityDistrictActivity;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.entity.GoodsCategoryEntity;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;

public class AddGoodsDescriptionActivity extends ReceiverBaseActivity {

    private TitleBar titleBar;
    private LinearLayout llCategoryAndWeight;
    private TextView tvCategoryAndWeight;
    private TextView editFromAddress;
    private TextView editToAddress;
    private Button btnSave;
    /**
     * District code chosen for the origin, or empty. Its leading digits also key the province and
     * city names (see loadData).
     */
    private String fromDistrictCodeId = "";
    private String toDistrictCodeId = "";
    private TextView tvFrom;
    private TextView tvTo;
    private LinearLayout llFrom;
    private LinearLayout llTo;

    @Override
    protected void initVariables() {
        // Gives the entity a value before any handler runs. loadData later replaces it with one
        // built from the launching intent.
        goodsSubitemInfoEntity = new GoodsSubitemInfoEntity();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_add_goods_description);
        llCategoryAndWeight = findViewById(R.id.llCategoryAndWeight);
        tvCategoryAndWeight = findViewById(R.id.tvCategoryAndWeight);
        editFromAddress = findViewById(R.id.editFromAddress);
        editToAddress = findViewById(R.id.editToAddress);
        btnSave = findViewById(R.id.btnSave);

        tvFrom = findViewById(R.id.tvFrom);
        tvTo = findViewById(R.id.tvTo);
        llFrom = findViewById(R.id.llFrom);
        llTo = findViewById(R.id.llTo);

        titleBar = findViewById(R.id.titleBar);


        // The title bar's right action and btnSave both lead to saveGoods, so the two save paths
        // behave the same.
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGoods();
            }
        });


        llFrom.setOnClickListener(mOnClickListener);
        llTo.setOnClickListener(mOnClickListener);

        llCategoryAndWeight.setOnClickListener(mOnClickListener);
        btnSave.setOnClickListener(mOnClickListener);
        // The address fields are clicked rather than typed into. Each one opens
        // InputBaiduAddressActivity, and the text comes back through onActivityResult.
        editFromAddress.setOnClickListener(mOnClickListener);
        editToAddress.setOnClickListener(mOnClickListener);
    }


    @Override
    protected void loadData() {
        // Any exception thrown while reading extras or looking up names is caught and dropped, so
        // the steps after it are skipped silently.
        try{

            Intent intent = getIntent();
            String goodsName = intent.getStringExtra("goodsName");
            String goodsCategoryid = intent.getStringExtra("goodsCategoryid");
            String goodsWeight = intent.getStringExtra("goodsWeight");
            String addressFrom = intent.getStringExtra("addressFrom");
            String addressTo = intent.getStringExtra("addressTo");
            // Any extra the caller did not send reads as null, and the setters below store that
            // null as it is.
            String unit = intent.getStringExtra("unit");
            String goodsType = intent.getStringExtra("goodsType");

            goodsSubitemInfoEntity = new GoodsSubitemInfoEntity();
            goodsSubitemInfoEntity.setGoodsName(goodsName);
            goodsSubitemInfoEntity.setGoodsCategoryid(goodsCategoryid);
            goodsSubitemInfoEntity.setGoodsWeight(goodsWeight);
            goodsSubitemInfoEntity.setAddressFrom(addressFrom);
            goodsSubitemInfoEntity.setAddressTo(addressTo);
            goodsSubitemInfoEntity.setUnit(unit);
            goodsSubitemInfoEntity.setOtherGoodsType(goodsType);

            String result = "";
            // The category label and both address fields are filled only when a goods name came
            // in. Otherwise the layout's initial text stays.
            if ((goodsSubitemInfoEntity != null && goodsSubitemInfoEntity.getGoodsName() != null && goodsSubitemInfoEntity.getGoodsName().length() > 0)) {
                tvCategoryAndWeight.setTextColor(getResources().getColor(R.color.main_word_color));
                result = goodsSubitemInfoEntity.getGoodsName() + " " + goodsSubitemInfoEntity.getGoodsWeight() + "吨";
                tvCategoryAndWeight.setText(result);
                editFromAddress.setText(goodsSubitemInfoEntity.getAddressFrom());
                editToAddress.setText(goodsSubitemInfoEntity.getAddressTo());
            }

            // getStringExtra returns null when the caller sent no code, which replaces the empty
            // default. That is why every later use checks for null as well as length.
            fromDistrictCodeId = intent.getStringExtra("fromDistrictCodeId");
            toDistrictCodeId = intent.getStringExtra("toDistrictCodeId");

            // Names are looked up for the district itself, for its province (first two digits plus
            // 0000) and for its city (first four digits plus 00). For a code 320102 the keys are
            // 320102, 320000 and 320100, and the label reads province, city, district.
            if(fromDistrictCodeId!=null&&fromDistrictCodeId.length()>0){
                String bb = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId).getName(); //县
                String cc = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId.substring(0,2)+"0000").getName(); //省
                String dd = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId.substring(0,4)+"00").getName(); //市
                tvFrom.setText(cc+" "+dd+" "+bb);
            }

            if(toDistrictCodeId!=null&&toDistrictCodeId.length()>0){
                String bb = CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId).getName(); //县
                String cc = CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId.substring(0,2)+"0000").getName(); //省
                String dd = CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId.substring(0,4)+"00").getName(); //市
                tvTo.setText(cc+" "+dd+" "+bb);
            }
        }catch (Exception ex){
        }

    }


    /**
     * Validation checks the goods first, then the origin address, then the destination address.
     * The first one that is missing shows a toast and keeps the screen open. getText().toString()
     * does not return null, so only the length decides the address checks.
     */
    private void saveGoods() {
        if (goodsSubitemInfoEntity != null && goodsSubitemInfoEntity.getGoodsName() != null && goodsSubitemInfoEntity.getGoodsName().length() > 0) {
            String addressFrom = editFromAddress.getText().toString();
            if (addressFrom != null && addressFrom.length() > 0) {
                String addressTo = editToAddress.getText().toString();
                if (addressTo != null && addressTo.length() > 0) {
                    goodsSubitemInfoEntity.setAddressFrom(addressFrom);
                    goodsSubitemInfoEntity.setAddressTo(addressTo);

                    Intent intent = new Intent();
                    intent.putExtra("goodsName", goodsSubitemInfoEntity.getGoodsName());
                    intent.putExtra("goodsCategoryid", goodsSubitemInfoEntity.getGoodsCategoryid());
                    intent.putExtra("goodsWeight", goodsSubitemInfoEntity.getGoodsWeight());
                    intent.putExtra("addressFrom", goodsSubitemInfoEntity.getAddressFrom());
                    intent.putExtra("addressTo", goodsSubitemInfoEntity.getAddressTo());
                    intent.putExtra("unit", goodsSubitemInfoEntity.getUnit());
                    intent.putExtra("goods_type", goodsSubitemInfoEntity.getOtherGoodsType());

                    // District codes are attached only when set, so a caller reading them may get
                    // null.
                    if(fromDistrictCodeId!=null&&fromDistrictCodeId.length()>0){
                        intent.putExtra("fromDistrictCodeId",fromDistrictCodeId);
                    }

                    if(toDistrictCodeId!=null&&toDistrictCodeId.length()>0){
                        intent.putExtra("toDistrictCodeId",toDistrictCodeId);
                    }



                    // The caller receives these extras in its own onActivityResult. finish closes
                    // this screen after the result is set.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toast("请输入地址信息");
                }
            } else {
                toast("请输入地址信息");
            }
        } else {
            toast("请输入货物信息");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the launches in mOnClickListener: 1 is category and weight, 2 and 3
        // are the origin and destination districts, and 4 and 5 are the origin and destination
        // address text. A cancelled result matches no branch and changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            GoodsCategoryEntity goodsCategory = data.getParcelableExtra("goodsCategory");
            float inputWeight = data.getExtras().getFloat("result_weight");
            String goodsType = data.getExtras().getString("goods_type");
            String idStr = goodsCategory.get_id();
            // Creates the entity if it is null, before the category answer is stored. Fields
            // already set, such as unit and addresses, are kept.
            if (goodsSubitemInfoEntity == null) {
                goodsSubitemInfoEntity = new GoodsSubitemInfoEntity();
            }
            goodsSubitemInfoEntity.setOtherGoodsType(goodsType);
            goodsSubitemInfoEntity.setGoodsName(goodsCategory.getName());
            goodsSubitemInfoEntity.setGoodsCategoryid(idStr);
            // Appending an empty string turns the float into text, so 2.5 stays 2.5 but a whole 3
            // becomes 3.0, both in the entity and in the label.
            goodsSubitemInfoEntity.setGoodsWeight(inputWeight + "");

            String result = "";
            tvCategoryAndWeight.setTextColor(getResources().getColor(R.color.main_word_color));
            result = goodsSubitemInfoEntity.getGoodsName() + " " + goodsSubitemInfoEntity.getGoodsWeight() + "吨";
            tvCategoryAndWeight.setText(result);
        }else if(requestCode == 2 && resultCode == RESULT_OK){
            // Stores the picked code so saveGoods can return it, then rebuilds the label from the
            // same three lookups as loadData.
            fromDistrictCodeId = data.getExtras().getString("code_id");
            String bb = CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId).getName(); //县
            String cc =CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId.substring(0,2)+"0000").getName(); //省
            String dd =CityCodeManager.sharedInstance().getOriginalCityList().get(fromDistrictCodeId.substring(0,4)+"00").getName(); //市
            tvFrom.setText(cc+" "+dd+" "+bb);
        } else if(requestCode == 3 && resultCode == RESULT_OK){
            // Same steps as the origin branch, for the destination code and label.
            toDistrictCodeId = data.getExtras().getString("code_id");
            String bb = CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId).getName(); //县
            String cc =CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId.substring(0,2)+"0000").getName(); //省
            String dd =CityCodeManager.sharedInstance().getOriginalCityList().get(toDistrictCodeId.substring(0,4)+"00").getName(); //市
            tvTo.setText(cc+" "+dd+" "+bb);
        }else if(requestCode == 4 && resultCode == RESULT_OK){
            // The returned text replaces the field's contents. saveGoods reads the address back
            // from the view, not from the entity.
            String address = data.getExtras().getString("address");
            editFromAddress.setText(address);
        }else if(requestCode == 5 && resultCode == RESULT_OK){
            String address = data.getExtras().getString("address");
            editToAddress.setText(address);
        }
    }


    /**
     * Carries the goods name, category id, weight, unit, type and addresses between the pickers
     * and saveGoods. The addresses are copied in from the views only at save time.
     */
    private GoodsSubitemInfoEntity goodsSubitemInfoEntity;
    /**
     * One listener serves every clickable view and tells them apart by reference. Each picker
     * branch passes the request code that onActivityResult uses to choose its branch.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == llCategoryAndWeight) {
                ActivityJumpHelper.startActivityForResult(AddGoodsDescriptionActivity.this, SelectCategoryActivity.class, 1);
            } else if (v == btnSave) {
                saveGoods();
            }else if(v == llFrom){
                ActivityJumpHelper.startActivityForResult(AddGoodsDescriptionActivity.this, SelectProvinceCityDistrictActivity.class, 2);
            }else if(v == llTo){
                ActivityJumpHelper.startActivityForResult(AddGoodsDescriptionActivity.this, SelectProvinceCityDistrictActivity.class, 3);
            }else if(v == editFromAddress){
                ActivityJumpHelper.startActivityForResult(AddGoodsDescriptionActivity.this, InputBaiduAddressActivity.class, 4);
            }else if(v == editToAddress){
                ActivityJumpHelper.startActivityForResult(AddGoodsDescriptionActivity.this, InputBaiduAddressActivity.class, 5);
            }
        }
    };
}
