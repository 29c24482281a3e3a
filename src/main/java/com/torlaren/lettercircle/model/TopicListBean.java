/*
 * Holds one shared TopicBean list, created lazily through a nested holder class; every caller of
 * getInstance gets the same list.
 */
package com.torlaren.lettercircle.model;

import java.util.ArrayList;
import java.util.List;

public class TopicListBean {

    public static TopicListBean getInstance() {
        return Helper.mTopicListBean;
    }

    public List<TopicBean> topicBeanList = new ArrayList<>();

    private static class Helper {
        private static final TopicListBean mTopicListBean = new TopicListBean();
    }
}
