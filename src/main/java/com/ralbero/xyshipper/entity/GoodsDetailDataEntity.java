/*
 * A plain holder for one goods entry with category id, name, weight, warehouse name and address,
 * all stored as strings. checkData reports which four of these fields are filled. It is neither
 * Parcelable nor derived from another class here.
 */
package com.ralbero.xyshipper.entity;

public class GoodsDetailDataEntity {

    /**
     * checkData does not look at goodsCategoryid, so a filled category id never changes its
     * result.
     */
    private String goodsCategoryid; //货物类别

    public String getGoodsCategoryid() {
        return goodsCategoryid;
    }

    public void setGoodsCategoryid(String goodsCategoryid) {
        this.goodsCategoryid = goodsCategoryid;
    }

    private String goods_name; //货物名称

    private String goods_weight; //货物重量

    private String warehouse_address; //装货地址

    private String warehouse_name; //仓库名称

    public String getGoods_name() {
        return goods_name;
    }
    public String getGoods_weight() {
        return goods_weight;
    }
    public String getWarehouse_address() {
        return warehouse_address;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }
    public void setWarehouse_address(String warehouse_address) {
        this.warehouse_address = warehouse_address;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    // Each filled field adds one decimal digit: name 1, weight 10, warehouse name 100, address 1000
    public  int checkData()
    {
        // A field counts only if it is non-null and non-empty, so a string of spaces still counts.
        // For example, with name and address filled, weight null and warehouse name empty, the
        // result is 1 + 1000 = 1001. Results range from 0 to 1111.
        int nResult = 0 ;
        if(null != goods_name && goods_name.length() > 0)
        {
            nResult += 1;
        }

        if(null != goods_weight && goods_weight.length() > 0)
        {
            nResult += 10;
        }

        if(null != warehouse_name && warehouse_name.length() > 0)
        {
            nResult += 100;
        }

        if(null != warehouse_address && warehouse_address.length() > 0)
        {
            nResult += 1000;
        }
        return  nResult ;
    }
}
