/*
 * Holds one past inquiry record as plain mutable properties: a Long id and a Long inquiry time,
 * two int fields for type and duration, and strings for the path, the start and end code, city and
 * district, the goods name, the weight and the user id. Values go in either through the full
 * constructor or through the no-arg constructor followed by setters, and come out through getters
 * or toString. No setter validates its argument.
 */
package com.ralbero.xyshipper.model.db.bean;

public class HistoricalInquiry {
    /*
      主键
     */
    private Long id;

    /*
      查询的时间
     */
    private Long inquiryTime;
    /*
      查询的种类
     */
    private int type;
    /*
      时长
     */
    private int duration;
    /*
      路径
     */
    private String path;
    /*
      起始点：编码
     */
    private String startPointCode;
    /*
      起始点：城市
     */
    private String startPointCity;

    /*
      起始点：行政区
     */
    private String startPointDistrict;
    /*
      目的地：编码
     */
    private String endCode;
    /*
      目的地：城市
     */
    private String endCity;
    /*
      目的行政区
     */
    private String endDistrict;
    /*
      货品名称
     */
    private String goodsName;
    /*
      货品重量
     */
    private String weight;
    /*
      用户id（用于标识不同的用户）
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * weight is stored as a String, so no numeric format or unit is enforced here.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getEndDistrict() {
        return endDistrict;
    }

    public void setEndDistrict(String endDistrict) {
        this.endDistrict = endDistrict;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public String getStartPointDistrict() {
        return startPointDistrict;
    }

    public void setStartPointDistrict(String startPointDistrict) {
        this.startPointDistrict = startPointDistrict;
    }

    public String getStartPointCity() {
        return startPointCity;
    }

    public void setStartPointCity(String startPointCity) {
        this.startPointCity = startPointCity;
    }

    public String getStartPointCode() {
        return startPointCode;
    }

    public void setStartPointCode(String startPointCode) {
        this.startPointCode = startPointCode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * duration and type are primitive int, so they read 0 until set, unlike the Long and String
     * fields, which read null.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getInquiryTime() {
        return inquiryTime;
    }

    public void setInquiryTime(Long inquiryTime) {
        this.inquiryTime = inquiryTime;
    }

    /**
     * id and inquiryTime are boxed Long, so both can be null, for example after the no-arg
     * constructor; unboxing either into a long then throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Assigns all fourteen values in declaration order with no checks; argument order matters
     * because ten of them are Strings, so swapping, say, startPointCity and endCity still compiles
     * but stores the wrong data.
     */
    public HistoricalInquiry(Long id, Long inquiryTime, int type, int duration,
                             String path, String startPointCode, String startPointCity,
                             String startPointDistrict, String endCode, String endCity,
                             String endDistrict, String goodsName, String weight, String userId) {
        this.id = id;
        this.inquiryTime = inquiryTime;
        this.type = type;
        this.duration = duration;
        this.path = path;
        this.startPointCode = startPointCode;
        this.startPointCity = startPointCity;
        this.startPointDistrict = startPointDistrict;
        this.endCode = endCode;
        this.endCity = endCity;
        this.endDistrict = endDistrict;
        this.goodsName = goodsName;
        this.weight = weight;
        this.userId = userId;
    }

    /**
     * Leaves every field at its default, null for the Long and String fields and 0 for type and
     * duration, so callers fill it in through setters.
     */
    public HistoricalInquiry() {
    }

    /**
     * Builds a one-line dump of all fields; String values are wrapped in single quotes and nulls
     * print as null, while id, inquiryTime, type and duration print bare.
     */
    @Override
    public String toString() {
        return "HistoricalInquiry{" +
                "id=" + id +
                ", inquiryTime=" + inquiryTime +
                ", type=" + type +
                ", duration=" + duration +
                ", path='" + path + '\'' +
                ", startPointCode='" + startPointCode + '\'' +
                ", startPointCity='" + startPointCity + '\'' +
                ", startPointDistrict='" + startPointDistrict +
                '\'' +
                ", endCode='" + endCode + '\'' +
                ", endCity='" + endCity + '\'' +
                ", endDistrict='" + endDistrict + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", weight='" + weight + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
