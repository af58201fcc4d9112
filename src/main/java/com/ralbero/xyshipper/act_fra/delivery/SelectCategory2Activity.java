/*
 * Shows goods categories as a list of label and name rows and returns the tapped category to the
 * calling screen. loadData fills goodsCategoryEntityList in one of two ways. When the
 * GoodsCategroyManager cache is non-empty it uses that cache; otherwise it sends the
 * GOODS_CATEGORY request, which also stores the parsed list in the cache. Both paths then append
 * rows through getData and refresh sim_adapter. Rows follow the entity list order, so a tap at
 * position n returns entity n, and pressing back returns RESULT_CANCELED with no extras.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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
public class SelectCategory2Activity extends ReceiverBaseActivity {
	public static final String GOODS_NAME = "goodsName";
	public static final String GOODS_WEIGHT = "result_weight";
	public static final String GOODS_TYPE = "goods_type";
	public static final String GOODS_ID = "goods_id";

	private TitleBar title_bar;
	private GoodsCategoryEntity currentGoodsCategoryEntity;
	/**
	 * Starts empty, so the getData call in initViews adds no rows; rows appear only after loadData
	 * fills this list.
	 */
	private ArrayList<GoodsCategoryEntity> goodsCategoryEntityList = new ArrayList<>();
	private ListView gview;
	// 构建适配器
	private SimpleAdapter sim_adapter;
	// 选项列表
	private List<Map<String, String>> data_list;
	private String goodsType = "";

	@Override
	protected void initVariables() {
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.act_select_category2);
		title_bar = findViewById(R.id.title_bar);
		title_bar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });
		gview = findViewById(R.id.goods);
		// 新建List
		data_list = new ArrayList<Map<String, String>>();
		// 获取数据
		getData();
		// 新建适配器
		String[] from = { "lable", "text" };
		int[] to = { R.id.lable, R.id.text };
		sim_adapter = new SimpleAdapter(this, data_list, R.layout.select_category_item, from, to);
		// 配置适配器
		gview.setAdapter(sim_adapter);
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This index is valid because getData adds rows in the same order as this list,
                // one per entity.
                currentGoodsCategoryEntity = goodsCategoryEntityList.get(position);
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("goodsCategory", currentGoodsCategoryEntity);
                data.putExtras(bundle);
                // 货物类型
                data.putExtra(GOODS_TYPE, goodsType);
                // GOODS_ID carries the category's label, not its _id.
                data.putExtra(GOODS_ID, currentGoodsCategoryEntity.getLabel());
                // Echoes the caller's "position" extra, or -1 if it is absent, so the caller can
                // tell which of its entries this result belongs to.
                data.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, data);
                finish();
            }
        });
	}

	@Override
	protected void loadData() {
		// A non-empty cache skips both the network request and the loading animation.
		if (GoodsCategroyManager.sharedInstance().getGoodsCategoryEntityList().size() > 0) {
			goodsCategoryEntityList = GoodsCategroyManager.sharedInstance().getGoodsCategoryEntityList();
			getData();
			sim_adapter.notifyDataSetChanged();
		} else {
			// The loading state started here is ended by dismissLoadingProgress, both in the error
			// callback and in every outcome of onResponse.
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
					// A missing "code" field makes getString return null and the equals call
					// throws; the catch below dismisses the loading progress and shows a failure toast.
					if ("0".equals(jsonObj.getString("code"))) {
						JSONObject dataObj = jsonObj.getJSONObject("data");
						if (dataObj != null) {
							// This endpoint nests the array under data.list.
							JSONArray array = dataObj.getJSONArray("list");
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
							// Caching the list lets later openings of either category screen take
							// the cached branch of loadData.
							GoodsCategroyManager.sharedInstance().setGoodsCategoryEntityList(goodsCategoryEntityList);
							getData();
							sim_adapter.notifyDataSetChanged();
						}
					} else {
						// A 403 statusCode in a non-zero reply is handed to onCookieExpired
						// instead of showing the failure toast.
						if ("403".equals(jsonObj.getString("statusCode"))) {
							onCookieExpired();
						} else {
							toast("获取货物类别失败");
						}
					}

					// Runs after both success and server-error replies; anything thrown above goes
					// to the catch block instead.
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
		// Appends without clearing data_list. With three entities it adds three maps, taking the
		// list from zero to three rows.
		for (int i = 0; i < goodsCategoryEntityList.size(); i++) {
			// 新建Map
			Map<String, String> map = new HashMap<String, String>();
			map.put("lable", goodsCategoryEntityList.get(i).getLabel());
			map.put("text", goodsCategoryEntityList.get(i).getName());
			data_list.add(map);
		}
	}
}
