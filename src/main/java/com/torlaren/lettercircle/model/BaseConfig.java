package com.torlaren.lettercircle.model;

import com.torlaren.lettercircle.App;
import com.torlaren.lettercircle.util.cache.CacheManager;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app settings from appsetting/config: home tabs, the property choices with their
 * descriptions, and the help center questions. Kept through CacheManager, so the last settings are
 * there at the next start before the new ones arrive.
 */
public class BaseConfig implements Serializable {
    private static BaseConfig ourInstance;
    public static String cacheKey = BaseConfig.class.getSimpleName();

    /**
     * Memory first, then CacheManager, then a new empty bean, so this never returns null.
     */
    public static BaseConfig getInstance() {
        if (ourInstance == null) {
            ourInstance = (BaseConfig) CacheManager.getInstance(App.getApp()).get(cacheKey);
            if (ourInstance == null) {
                ourInstance = new BaseConfig();
            }
        }
        return ourInstance;
    }

    public static void writeToCache(BaseConfig bean) {
        ourInstance = bean;
        CacheManager.getInstance(App.getApp()).put(cacheKey, bean);
    }

    private List<TopMenuBean> top_menu;
    private List<String> property;
    private List<String> property_des;
    private List<SystemCenterBean> customList;

    public List<TopMenuBean> getTop_menu() {
        return top_menu == null ? new ArrayList<>() : top_menu;
    }

    public List<String> getProperty() {
        return property == null ? new ArrayList<>() : property;
    }

    public List<String> getProperty_des() {
        return property_des == null ? new ArrayList<>() : property_des;
    }

    public List<SystemCenterBean> getCustomList() {
        return customList == null ? new ArrayList<>() : customList;
    }

    /**
     * A tab of the home page.
     */
    public static class TopMenuBean implements Serializable {
        private String title;

        public String getTitle() {
            return title == null ? "" : title;
        }
    }

    /**
     * A question of the help center: q, its answers a, and the local isShow (answer unfolded).
     */
    public static class SystemCenterBean implements Serializable {
        private String q;
        private List<String> a;
        private int is_recommend;
        private boolean isShow;

        public String getQ() {
            return q == null ? "" : q;
        }

        public List<String> getA() {
            return a == null ? new ArrayList<>() : a;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public boolean getIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }
    }
}
