/*
 * Carries the data for a pay screen: a join_num count as text, one RechargeInfo describing a
 * product, and a list of PayWayInfo payment options. The two nested static classes are plain
 * holders whose String getters return "" for null, and getPay_way_list returns an empty list when
 * unset, so UI code can iterate without null checks. getRecharge_info is the exception and can
 * return null.
 */
package com.torlaren.lettercircle.model;

import java.util.ArrayList;
import java.util.List;

public class ThresholdPayBean {

    /**
     * join_num is stored as a String, so a caller that needs a number must parse it; an unset
     * value reads as "".
     */
    private String join_num;
    private RechargeInfo recharge_info;
    private List<PayWayInfo> pay_way_list;

    public String getJoin_num() {
        if (join_num == null) {
            return "";
        } else {
            return join_num;
        }
    }

    /**
     * The empty list returned for a null field is new and detached; add options through
     * setPay_way_list to keep them.
     */
    public List<PayWayInfo> getPay_way_list() {
        if (pay_way_list == null) {
            return new ArrayList<>();
        } else {
            return pay_way_list;
        }
    }

    /**
     * There is no fallback object, so this returns null when recharge_info was never set, and
     * callers must check before reading its fields.
     */
    public RechargeInfo getRecharge_info() {
        return recharge_info;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public void setPay_way_list(List<PayWayInfo> pay_way_list) {
        this.pay_way_list = pay_way_list;
    }

    public void setRecharge_info(RechargeInfo recharge_info) {
        this.recharge_info = recharge_info;
    }

    /**
     * Prices and day counts are all Strings returned as given text with no numeric validation; for
     * example, an absent price reads as "".
     */
    public static class RechargeInfo {

        private String product_id;
        private String product_name;
        private String price;
        private String cost_price;
        private String effective_days;

        public String getCost_price() {
            if (cost_price == null) {
                return "";
            } else {
                return cost_price;
            }
        }

        public String getEffective_days() {
            if (effective_days == null) {
                return "";
            } else {
                return effective_days;
            }
        }

        public String getPrice() {
            if (price == null) {
                return "";
            } else {
                return price;
            }
        }

        public String getProduct_id() {
            if (product_id == null) {
                return "";
            } else {
                return product_id;
            }
        }

        public String getProduct_name() {
            if (product_name == null) {
                return "";
            } else {
                return product_name;
            }
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public void setEffective_days(String effective_days) {
            this.effective_days = effective_days;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
    }

    /**
     * One payment option: an icon, a display name and a type string, each read back as "" when
     * null.
     */
    public static class PayWayInfo {

        private String icon;
        private String name;
        private String type;

        public String getIcon() {
            if (icon == null) {
                return "";
            } else {
                return icon;
            }
        }

        public String getName() {
            if (name == null) {
                return "";
            } else {
                return name;
            }
        }

        public String getType() {
            if (type == null) {
                return "";
            } else {
                return type;
            }
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
