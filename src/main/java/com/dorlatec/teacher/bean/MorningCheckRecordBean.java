/*
 * One baby's morning check for a day: a time, an int type and an ItemRecordbean whose inspect_data
 * list holds items with the same fields as CurrentMorningCheckBean. The top-level fields have
 * setters, while the nested list has only a getter.
 */
package com.dorlatec.teacher.bean;

import java.util.List;

/**
 * 宝贝一天的晨检记录
 */
public class MorningCheckRecordBean {
    private String time;
    private int type;
    private ItemRecordbean itemRecordbean;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ItemRecordbean getItemRecordbean() {
        return itemRecordbean;
    }

    public void setItemRecordbean(ItemRecordbean itemRecordbean) {
        this.itemRecordbean = itemRecordbean;
    }

    /** 当天的晨检项目 */
    public static class ItemRecordbean {
        /**
         * May be null when nothing filled it. Each entry reuses the parent's fields without adding
         * any.
         */
        private List<InspectDataBean> inspect_data;

        public List<InspectDataBean> getInspect_data() {
            return inspect_data;
        }

        /** 一个晨检项目 */
        public static class InspectDataBean extends CurrentMorningCheckBean {
        }
    }
}
