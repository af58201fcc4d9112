/*
 * Holds the carousel response as data, then data.list, with one ListBean per slide holding its
 * image, target page and show flag.
 */
package com.ralbero.xyshipper.entity;

import java.util.List;

/**
 * 首页轮播活动（activity/carousel-figure-list）
 */
public class ActivitiesBean extends BaseBean {

    /**
     * Stays null if never set; check it and its list before iterating.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * 图片地址
             */
            private String images_url;
            /**
             * 点击后打开的页面（完整地址或WEB_SERVER下的路径）
             */
            private String open_url;
            /**
             * 1：点击打开页面
             */
            private int is_show;

            /**
             * images_url and open_url stay null when unset.
             */
            public String getImages_url() {
                return images_url;
            }

            public void setImages_url(String images_url) {
                this.images_url = images_url;
            }

            public String getOpen_url() {
                return open_url;
            }

            public void setOpen_url(String open_url) {
                this.open_url = open_url;
            }

            /**
             * An unset flag stays 0, which is not 1.
             */
            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }
        }
    }
}
