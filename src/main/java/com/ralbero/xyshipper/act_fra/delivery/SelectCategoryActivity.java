/*
 * Lets the user pick a goods category from a grid, enter a weight, and return both to the calling
 * screen. The grid is filled the same way as in SelectCategory2Activity: from the
 * GoodsCategroyManager cache when it is non-empty, otherwise from the GOODS_CATEGORY request, with
 * getData turning entities into rows. Tapping a cell records currentGoodsCategoryEntity and shows
 * the weight panel. For the "其它" category it first asks for a custom type in a dialog. The confirm
 * button checks the name, the weight and the custom type before returning RESULT_OK; back returns
 * RESULT_CANCELED.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.GoodsCategroyManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.GoodsCategoryEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 选择货物类型
 */
public class SelectCategoryActivity extends ReceiverBaseActivity {

	public static final String GOODS_NAME = "goodsName";
	public static final String GOODS_WEIGHT = "result_weight";
	public static final String GOODS_TYPE = "goods_type";

	private TitleBar title_bar;
	private TextView select_name;
	private EditText select_weight;
	private Button btn_confirm;
	private GoodsCategoryEntity currentGoodsCategoryEntity;
	private ArrayList<GoodsCategoryEntity> goodsCategoryEntityList = new ArrayList<>();
	private GridView gview;
	// 构建适配器
	private SimpleAdapter sim_adapter;
	// 选项列表
	private List<Map<String, String>> data_list;
	/**
	 * Holds the name and weight inputs; it becomes visible only after a category is chosen.
	 */
	private LinearLayout linearLayout;
	/**
	 * Custom type typed for "其它". It is reset to empty whenever another category is tapped, so it
	 * only travels with "其它".
	 */
	private String goodsType = "";

	@Override
	protected void initVariables() {
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.act_select_category);
		linearLayout = findViewById(R.id.linearLayout);
		select_name = findViewById(R.id.select_name);
		select_weight = findViewById(R.id.select_weight);
		title_bar = findViewById(R.id.title_bar);
		title_bar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });
		btn_confirm = findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields must hold text. select_name is filled only by a grid tap or by the
				// "其它" dialog, and the weight comes from the user.
				if (select_name.getText() == null || select_name.getText().length() <= 0
						|| select_weight.getText() == null || select_weight.getText().length() <= 0) {
					toast("请输入重量信息");
				} else {
					// Float.valueOf throws NumberFormatException on text such as "." or "1..2",
					// which is caught here and reported as missing weight input.
					Float weight;
					try {
						weight = Float.valueOf(select_weight.getText().toString().trim());
					} catch (NumberFormatException e) {
						toast("请输入重量信息");
						return;
					}
					// The checks run in order. A weight of 0 gives the zero message. Any other
					// value up to 0.0001, including negatives such as -3 or tiny values such as
					// 0.00005, gives the too-small message. A weight such as 2.5 passes on.
					if (weight == 0) {
						toast("重量不能为0");
					} else if (weight <= 0.0001){
						toast("发货重量太小");
					} else if(currentGoodsCategoryEntity.getName()!=null&&currentGoodsCategoryEntity.getName().equals("其它")&&(goodsType == null||goodsType.length()<=0)){
						toast("请输入重量信息");
					}else{
						// Hides the keyboard before the activity finishes.
						InputMethodManager imm = (InputMethodManager) SelectCategoryActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(select_weight.getWindowToken(), 0);
						Intent data = new Intent();
						Bundle bundle = new Bundle();
						bundle.putParcelable("goodsCategory", currentGoodsCategoryEntity);
						data.putExtras(bundle);
						// Parses the weight text a second time; the same text already parsed
						// successfully above.
						data.putExtra(GOODS_WEIGHT, Float.parseFloat(String.valueOf(select_weight.getText())));
						// 货物类型
						data.putExtra(GOODS_TYPE, goodsType);
						// Echoes the caller's "position" extra, or -1 when it was not given.
						data.putExtra("position", getIntent().getIntExtra("position", -1));
						// Uses the literal key "goodsName", which is the same string as
						// GOODS_NAME.
						data.putExtra("goodsName",currentGoodsCategoryEntity.getName());
						setResult(RESULT_OK, data);
						finish();
					}
				}
			}
		});
		gview = findViewById(R.id.gview);
		// 新建List
		data_list = new ArrayList<Map<String, String>>();
		// 获取数据
		getData();
		// 新建适配器
		String[] from = { "text" };
		// "text" must match the key written by getData.
		int[] to = { R.id.text };
		sim_adapter = new SimpleAdapter(this, data_list, R.layout.select_gridview_item, from, to);
		// 配置适配器
		gview.setAdapter(sim_adapter);
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions match list indices because getData adds one row per entity, in
                // list order.
                currentGoodsCategoryEntity = goodsCategoryEntityList.get(position);
                if(currentGoodsCategoryEntity.getName().equals("其它")){
                	final EditText et = new EditText(SelectCategoryActivity.this);
                	new AlertDialog.Builder(SelectCategoryActivity.this).setTitle("请输入货物类型")
            		.setIcon(android.R.drawable.ic_dialog_info)
            		.setView(et)
            		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            			@Override
            			public void onClick(DialogInterface dialog, int which) {
            				String input = et.getText().toString();
            				// An empty entry only shows a toast. The dialog still closes, and
            				// goodsType keeps whatever it held before.
            				if (input.equals("")) {
            					Toast.makeText(getApplicationContext(), "货物类型不能为空！" + input, Toast.LENGTH_LONG).show();
            				}
            				else {
            					goodsType = input;
            					// For "其它" the panel shows the typed type rather than the category
            					// name, while the returned goodsName is still "其它".
            					select_name.setText(goodsType);
                                linearLayout.setVisibility(View.VISIBLE);
                                select_weight.requestFocus();
            				}
            			}
            		}).setNegativeButton("取消", null).show();
                	// Focuses the dialog's text field right after the dialog is shown.
                	et.requestFocus();//获取焦点

            	}else{
            		goodsType = "";
            		select_name.setText(currentGoodsCategoryEntity.getName());
                    linearLayout.setVisibility(View.VISIBLE);
                    select_weight.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard so the user can type the weight into the focused
                    // field.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            	}
            }
        });
	}

	@Override
	protected void loadData() {
		if (GoodsCategroyManager.sharedInstance().getGoodsCategoryEntityList().size() > 0) {
			goodsCategoryEntityList = GoodsCategroyManager.sharedInstance().getGoodsCategoryEntityList();
			getData();
			sim_adapter.notifyDataSetChanged();
		} else {
			setRunAnimAtFirst();
			initGoodsCategory();
		}
	}
	
	private void initGoodsCategory() {
		MyOkHttpUtils.get(NetworkConfig.GOODS_CATEGORY, null, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				toast("获取货物类别失败");
				dismissLoadingProgress();
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObj = JSON.parseObject(response);
					if ("0".equals(jsonObj.getString("code"))) {
						// The array is nested under data.list, as in SelectCategory2Activity.
						JSONArray array = jsonObj.getJSONObject("data").getJSONArray("list");
						// A missing "data" object throws before this check, so that reply ends in
						// the catch block with the failure toast.
						if (array != null) {
							JSONObject jsObj;
							for (int i = 0; i < array.size(); i++) {
								jsObj = array.getJSONObject(i);
								GoodsCategoryEntity entity = new GoodsCategoryEntity();
								entity.set_id(jsObj.getString("_id"));
								entity.setName(jsObj.getString("name"));
								entity.setUnit(jsObj.getString("unit"));
								entity.setLabel(jsObj.getString("label"));
								goodsCategoryEntityList.add(entity);
							}
							GoodsCategroyManager.sharedInstance().setGoodsCategoryEntityList(goodsCategoryEntityList);
							getData();
							sim_adapter.notifyDataSetChanged();
						}
					} else {
						if ("403".equals(jsonObj.getString("statusCode"))) {
							onCookieExpired();
						} else {
							toast("获取货物类别失败");
						}
					}

					// Reached after both the success branch and the server-error branch;
					// exceptions go to the catch, which also dismisses the progress.
					dismissLoadingProgress();
					if (response == null || response.length() <= 0) {
						toast("获取货物类别失败");
					}
				} catch (Throwable throwable) {
					throwable.printStackTrace();
					dismissLoadingProgress();
					toast("获取货物类别失败");
				}
			}
		});
	}

	/**
	 * 获取数据
	 */
	public void getData() {
		// Appends one {"text": name} map per entity and never clears data_list, so each call adds
		// a full set of rows.
		for (int i = 0; i < goodsCategoryEntityList.size(); i++) {
			// 新建Map
			Map<String, String> map = new HashMap<String, String>();
			map.put("text", goodsCategoryEntityList.get(i).getName());
			data_list.add(map);
		}
	}
}
