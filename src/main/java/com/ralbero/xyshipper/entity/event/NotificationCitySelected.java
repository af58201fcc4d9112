/*
 * Holds one city id as a String, stored unchanged by the constructor.
 */
package com.ralbero.xyshipper.entity.event;

/**
 * 切换城市的事件
 */
public class NotificationCitySelected {
    public String cityId;

    public NotificationCitySelected(String cityId) {
        this.cityId = cityId;
    }
}
