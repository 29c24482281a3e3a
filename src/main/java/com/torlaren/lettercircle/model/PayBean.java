/*
 * Holds a payment order: order id and number, a pay URL, the pay way string and a nested
 * PayDataBean of string parameters that include a sign field. Gson matches JSON keys to field
 * names, so the snake_case names must stay as they are, and only packageX is remapped through
 * SerializedName. String getters return an empty string for null, but getPay_data returns the
 * object as stored.
 */
package com.torlaren.lettercircle.model;

import com.google.gson.annotations.SerializedName;

public class PayBean {


    /**
     * Stays 0 when the order id is missing, since int fields default to 0.
     */
    private int order_id;
    private String order_sn;
    private String pay_url;
    private String pay_way;
    private PayDataBean pay_data;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn == null ? "" : order_sn;
    }

    /**
     * Unlike the string getters this does not guard against null, so check the result before
     * reading its fields.
     */
    public PayDataBean getPay_data() {
        return pay_data;
    }

    public String getPay_url() {
        return pay_url == null ? "" : pay_url;
    }

    public String getPay_way() {
        return pay_way == null ? "" : pay_way;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }


    public void setPay_data(PayDataBean pay_data) {
        this.pay_data = pay_data;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }


    /**
     * Groups the parameters found under pay_data, each kept as a string, timestamp included, and
     * its getters also return empty strings for null.
     */
    public static class PayDataBean {

        private String appid;
        private String timestamp;
        private String noncestr;
        // JSON key "package" is a Java keyword, hence the field name
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String extData;

        public String getAppid() {
            return appid == null ? "" : appid;
        }

        public String getExtData() {
            return extData == null ? "" : extData;
        }

        public String getNoncestr() {
            return noncestr == null ? "" : noncestr;
        }

        public String getPackageX() {
            return packageX == null ? "" : packageX;
        }

        public String getPartnerid() {
            return partnerid == null ? "" : partnerid;
        }

        public String getPrepayid() {
            return prepayid == null ? "" : prepayid;
        }

        public String getSign() {
            return sign == null ? "" : sign;
        }

        public String getTimestamp() {
            return timestamp == null ? "" : timestamp;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setExtData(String extData) {
            this.extData = extData;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Prints the raw fields, so unset values appear as null rather than the empty strings the
         * getters give, and extData is left out.
         */
        @Override
        public String toString() {
            return "PayDataBean{" +
                    "appid='" + appid + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", packageX='" + packageX + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", sign='" + sign + '\'' +
                    '}';
        }
    }
}
