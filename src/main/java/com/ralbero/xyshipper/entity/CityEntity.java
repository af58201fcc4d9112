/*
 * Holds one administrative division from the bundled city list: its code, name and pinyin.
 * toString joins only the code and name, so a code "123456" named "X" prints as "123456,X".
 */
package com.ralbero.xyshipper.entity;

/**
 * 行政区划：6位编码、名称、拼音、简拼（assets/city.bin 的一行）
 */
public class CityEntity {
    private String codeId;
    private String name;
    private String pinYin;
    private String shortPinYin;

    public CityEntity(String codeId, String name, String pinYin, String shortPinYin) {
        this.codeId = codeId;
        this.name = name;
        this.pinYin = pinYin;
        this.shortPinYin = shortPinYin;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getName() {
        return name;
    }

    public String getPinYin() {
        return pinYin;
    }

    @Override
    public String toString() {
        return codeId + "," + name;
    }
}
