/*
 * One meal's menu: a title plus a list of dishes, where each DataBean holds a name and a pic
 * string.
 */
package com.dorlatec.teacher.bean;

import java.util.List;

/**
 * 一餐的食谱
 */
public class CookBookBean {
    private String title;
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when no data was filled.
     */
    public List<DataBean> getData() {
        return data;
    }

    /** 一道菜 */
    public static class DataBean {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
