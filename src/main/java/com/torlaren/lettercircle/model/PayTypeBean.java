package com.torlaren.lettercircle.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways to pay and the products on sale, as the goods request answers.
 */
public class PayTypeBean {
    private List<PayListBean> pay_list;
    private List<RechargeListBean> recharge_list;

    public List<PayListBean> getPay_list() {
        return pay_list == null ? new ArrayList<>() : pay_list;
    }

    public List<RechargeListBean> getRecharge_list() {
        return recharge_list == null ? new ArrayList<>() : recharge_list;
    }

    /**
     * A way to pay: the name shown and the pay_type sent with the order.
     */
    public static class PayListBean {
        private String pay_name;
        private int pay_type;

        public String getPay_name() {
            return pay_name == null ? "" : pay_name;
        }

        public int getPay_type() {
            return pay_type;
        }
    }

    /**
     * A product on sale. select is the local choice, null until a row is picked; is_try 1 marks a
     * trial product.
     */
    public static class RechargeListBean {
        private int product_id;
        private String product_name;
        private double price;
        private double cost_price;
        private int is_try;
        private Boolean select;

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name == null ? "" : product_name;
        }

        public double getPrice() {
            return price;
        }

        public double getCost_price() {
            return cost_price;
        }

        public int getIs_try() {
            return is_try;
        }

        public Boolean getSelect() {
            return select;
        }

        public void setSelect(Boolean select) {
            this.select = select;
        }
    }
}
