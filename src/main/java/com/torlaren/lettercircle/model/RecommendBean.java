/*
 * Keeps one process-wide RecommendBean backed by CacheManager: getInstance returns the in-memory
 * copy if there is one, otherwise tries the cache, and otherwise falls back to an empty bean.
 * writeToCache replaces both the memory copy and the cached entry, and cleanCache drops both so
 * that the next getInstance repeats the lookup.
 */
package com.torlaren.lettercircle.model;

import com.torlaren.lettercircle.App;
import com.torlaren.lettercircle.util.cache.CacheManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendBean implements Serializable {


    private static RecommendBean ourInstance = null;
    /**
     * Cache key, equal to the simple class name "RecommendBean"; it is public and not final, and
     * all three cache methods read it each time they run.
     */
    public static String cacheKey = RecommendBean.class.getSimpleName();
    private String user_count;
    private List<RecommendItemBean> last_pay_list;
    private List<String> recommend_list;

    public static boolean IsNull() {
        return ourInstance == null;
    }

    public static void cleanCache() {
        CacheManager.getInstance(App.getApp()).remove(cacheKey);
        ourInstance = null;
    }

    /**
     * On a cache miss the empty bean is kept in ourInstance, so later calls return it without
     * consulting the cache again until cleanCache runs.
     */
    public static RecommendBean getInstance() {
        if (IsNull()) {

            ourInstance = new RecommendBean().getFromCache();
            if (IsNull()) {
                ourInstance = new RecommendBean();
            }
        }
        return ourInstance;
    }

    public static void writeToCache(RecommendBean client) {
        ourInstance = client;
        CacheManager.getInstance(App.getApp()).put(cacheKey, client);
    }

    /**
     * 从缓存恢复RecommendBean
     *
     * @return 恢复出来的对象
     */
    RecommendBean getFromCache() {

        // Assigns ourInstance as a side effect and never uses this, which is why getInstance can
        // call it on a throwaway new bean.
        ourInstance = (RecommendBean) CacheManager.getInstance(App.getApp()).get(cacheKey);

        return ourInstance;

    }

    public List<RecommendItemBean> getLast_pay_list() {
        if (last_pay_list == null) {
            return new ArrayList<>();
        } else {
            return last_pay_list;
        }
    }

    public List<String> getRecommend_list() {
        if (recommend_list == null) {
            return new ArrayList<>();
        } else {
            return recommend_list;
        }
    }

    public String getUser_count() {
        if (user_count == null) {
            return "";
        } else {
            return user_count;
        }
    }

    public void setLast_pay_list(List<RecommendItemBean> last_pay_list) {
        this.last_pay_list = last_pay_list;
    }

    public void setRecommend_list(List<String> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }


}
