/*
 * Holds the goods category list fetched from the server and maps category names to ids. Creating
 * the singleton starts an asynchronous GET. The list stays empty until the response arrives, then
 * fills with entries built from the data.list array. getId refetches when the list is still empty
 * and no request is in flight, but it searches the current list immediately. So it returns an
 * empty string until a response has arrived.
 */
package com.ralbero.xyshipper.engine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralbero.xyshipper.entity.GoodsCategoryEntity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 货物类别管理
 */

public class GoodsCategroyManager {
    private static GoodsCategroyManager mInstance = null;

    private ArrayList<GoodsCategoryEntity> goodsCategoryEntityList;

    /**
     * True from the start of a request until either callback runs, so getId does not start
     * duplicate requests.
     */
    private boolean mRequesting = false;

    private GoodsCategroyManager() {
        goodsCategoryEntityList = new ArrayList<>();
        initGoodsCategoryDatas();
    }

    public static GoodsCategroyManager sharedInstance() {
        if (mInstance == null) {
            mInstance = new GoodsCategroyManager();
        }
        return mInstance;
    }

    public void setGoodsCategoryEntityList(ArrayList<GoodsCategoryEntity> goodsCategoryEntityList) {
        // Replaces the list reference; a response that arrives later appends to the new list.
        this.goodsCategoryEntityList = goodsCategoryEntityList;
    }

    public ArrayList<GoodsCategoryEntity> getGoodsCategoryEntityList() {
        return goodsCategoryEntityList;
    }

    private void initGoodsCategoryDatas() {
        String url = "http://server.example/shipper/goods/category";
        mRequesting = true;
        MyOkHttpUtils.get(url, null, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                mRequesting = false;
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                mRequesting = false;
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String result = jsonObject.getString("code");
                    // Any code other than "0" leaves the list unchanged.
                    if (result.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                JSONObject object = list.getJSONObject(i);
                                GoodsCategoryEntity categoryEntity = new GoodsCategoryEntity();
                                categoryEntity.set_id(object.getString("_id"));
                                categoryEntity.setName(object.getString("name"));
                                categoryEntity.setUnit(object.getString("unit"));
                                categoryEntity.setLabel(object.getString("label"));
                                // Appends to whatever list is current; the list is not cleared
                                // first.
                                goodsCategoryEntityList.add(categoryEntity);
                            }
                        }
                    } else {
                        String status = jsonObject.getString("statusCode");
                        if (status.equals("403")) {
                        }
                    }
                } catch (Throwable exception) {
                    // Malformed JSON or missing fields end parsing here, and entries added before
                    // the failure stay in the list.
                    exception.printStackTrace();
                }
            }
        });
    }


    public String getId(String s) {
        if (goodsCategoryEntityList.isEmpty() && !mRequesting) {
            initGoodsCategoryDatas();
        }
        for (int i = 0; i < goodsCategoryEntityList.size(); i++) {
            GoodsCategoryEntity entity = goodsCategoryEntityList.get(i);
            // The first entry whose name equals s wins. For example, with names ["steel", "coal"]
            // and s = "coal", it returns the second entry's id.
            if (entity.getName().equals(s)) {
                return entity.get_id();
            }
        }
        return "";
    }


}
