/*
 * Converts server JSON to entity objects and entities back to JSON strings through fastjson. The
 * readers take the value under the data key, using getString from JsonPacket, and parse it into
 * the target class. Every method catches any exception, returns null in its place and calls
 * System.gc() in finally, whether it succeeds or fails.
 */
package com.ralbero.xyshipper.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbero.xyshipper.entity.BillDataEntity;
import com.ralbero.xyshipper.entity.BillDetailDataEntity;
import com.ralbero.xyshipper.entity.BillFeeDataEntity;
import com.ralbero.xyshipper.entity.DeliveryEntity;
import com.ralbero.xyshipper.entity.SearchData;
import com.ralbero.xyshipper.entity.VersionModel;

/**
 * 对json数据进行解析的实体类
 *
 */
public class ParseListJson extends JsonPacket {

    /**
     * Created on first use by instance() without locking, and as a public field it can also be
     * replaced from outside.
     */
    public static ParseListJson newListJson;

    public static ParseListJson instance() {
        if (newListJson == null) {
            newListJson = new ParseListJson();
        }
        return newListJson;
    }

    /**
     * 解析版本更新数据
     *
     * @param jsonStr
     * @return
     */
    public VersionModel readVersionData(String jsonStr) {
        try {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            // A missing data key gives an empty string, which is then handed to the parser.
            String accountInfo = getString("data", jsonObject);
            return JSONObject.parseObject(accountInfo, VersionModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // System.gc() only asks the VM to collect and runs after both success and failure.
            System.gc();
        }
    }

    /**
     * 解析deliveryEntity的子实体-》创建运单
     * @param deliveryEntity
     * @return
     */
    public String parseCreateRoot(DeliveryEntity deliveryEntity){
        try {
            // Serialization failures come back as null, not as an exception.
            return JSON.toJSONString(deliveryEntity);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            System.gc();
        }
    }

    /**
     * 解析deliveryEntity的子实体-》根据运单id查询运单信息
     * @param searchData
     * @return
     */
    public String parseSearchData(SearchData searchData){
        try {
            return JSON.toJSONString(searchData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            System.gc();
        }
    }

    /**
     * 解析返回的查询运单信息
     * @param jsonStr
     * @return
     */
    public DeliveryEntity readDeliveryEntity(String jsonStr){
            try {
                // Unlike the other readers this one parses the whole string, not a data field
                // inside it.
                return JSONObject.parseObject(jsonStr, DeliveryEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                System.gc();
            }
    }

    /**
     * 解析账单实体类
     * @param data
     * @return
     */
    public BillDataEntity readBillDataEntity(JSONObject data){
        try {
            // Any failure, from malformed JSON to a null data object, is caught and turned into
            // null.
            String accountInfo = getString("data", data);
            return JSONObject.parseObject(accountInfo, BillDataEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            System.gc();
        }
    }

    /**
     * 解析账单实体类
     * @param data
     * @return
     */
    public BillFeeDataEntity readBillFeeDataEntity(JSONObject data){
        try {
            String accountInfo = getString("data", data);
            return JSONObject.parseObject(accountInfo, BillFeeDataEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            System.gc();
        }
    }

    /**
     * 解析账单实体类
     * @param data
     * @return
     */
    public BillDetailDataEntity readBillDetailDataEntity(JSONObject data){
        try {
            String accountInfo = getString("data", data);
            return JSONObject.parseObject(accountInfo, BillDetailDataEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            System.gc();
        }
    }

}
