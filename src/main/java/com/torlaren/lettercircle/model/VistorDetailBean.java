/*
 * Holds a fuller user profile as a value object with get/set pairs and Parcel support, plus a
 * nested photo type. writeToParcel and the Parcel constructor move twenty-one fields in one shared
 * order, which CREATOR relies on when rebuilding; show_photo_list is outside that order and is not
 * carried across a Parcel. Most of the string and list getters replace null with an empty string
 * or a fresh empty list, but getDistance and getShow_photo_list return the stored value as is and
 * can return null. The nested VistorDetailPhotoBean pairs photo_url with the string oneself and is
 * parceled the same way.
 */
package com.torlaren.lettercircle.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VistorDetailBean implements Parcelable {

    /**
     * 用户id
     */
    private int user_id;

    /**
     * 用户昵称
     */
    private String nick_name;

    /**
     * 是否视频认证
     */
    private int is_video_authentication;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 年龄
     */
    private int age;

    /**
     * 星座
     */
    private String constellation;

    /**
     * 性别
     */
    private int sex;

    /**
     * 是否拉黑
     */
    private int is_black;

    /**
     * 位置
     */
    private String location;

    /**
     * 签名
     */
    private String signature;

    /**
     * 联系方式
     */
    private String contact_way;

    /**
     * 联系方式权限状态
     */
    private int contact_way_status;

    /**
     * 距离
     */
    private String distance;

    /**
     * 是否已关注
     */
    private int is_follow;

    /**
     * 兴趣标签
     */
    private List<String> interest_label;

    /**
     * 照片列表
     */
    private List<String> photo_list;

    /**
     * 动态列表
     */
    private List<String> dynamics_list;

    /**
     * 拉黑状态
     */
    private int black_status;

    /**
     * 是否需要提示
     */
    private int need_tip;

    /**
     * 在线状态
     */
    private int online_state;

    /**
     * 是否会员
     */
    private int member_status;

    /**
     * 展示照片列表（不写入 Parcel）
     */
    private List<VistorDetailPhotoBean> show_photo_list;

    /**
     * Leaves every field at its default of 0 or null; most null strings and lists are then hidden
     * by the getters that substitute empty values.
     */
    public VistorDetailBean() {

    }

    /**
     * Must read in the same sequence writeToParcel writes. The three string lists come back in the
     * order interest_label, photo_list, dynamics_list, and reordering those reads would swap their
     * contents. show_photo_list is not read, so it stays null after a round trip through a Parcel.
     */
    protected VistorDetailBean(Parcel in) {
        user_id = in.readInt();
        nick_name = in.readString();
        is_video_authentication = in.readInt();
        avatar = in.readString();
        age = in.readInt();
        constellation = in.readString();
        sex = in.readInt();
        is_black = in.readInt();
        location = in.readString();
        signature = in.readString();
        contact_way = in.readString();
        contact_way_status = in.readInt();
        distance = in.readString();
        is_follow = in.readInt();
        interest_label = in.createStringArrayList();
        photo_list = in.createStringArrayList();
        dynamics_list = in.createStringArrayList();
        black_status = in.readInt();
        need_tip = in.readInt();
        online_state = in.readInt();
        member_status = in.readInt();
    }

    /**
     * Rebuilds instances from a Parcel via the protected constructor; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<VistorDetailBean> CREATOR = new Creator<VistorDetailBean>() {
        @Override
        public VistorDetailBean createFromParcel(Parcel in) {
            return new VistorDetailBean(in);
        }

        @Override
        public VistorDetailBean[] newArray(int size) {
            return new VistorDetailBean[size];
        }
    };

    /**
     * Returns the same CREATOR object as the static field and adds no other behaviour.
     */
    public static Parcelable.Creator<VistorDetailBean> getCREATOR() {
        return CREATOR;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public int getBlack_status() {
        return black_status;
    }

    public String getConstellation() {
        return constellation == null ? "" : constellation;
    }

    /**
     * Gives an empty string when contact_way is null; contact_way_status is a separate int and is
     * not consulted here.
     */
    public String getContact_way() {
        return contact_way == null ? "" : contact_way;
    }

    public int getContact_way_status() {
        return contact_way_status;
    }

    /**
     * Unlike the other string getters this one has no null check, so callers receive null when
     * distance was never set or was parceled as null.
     */
    public String getDistance() {
        return distance;
    }

    /**
     * Each null list field gives a new empty ArrayList per call, so adding to the result does not
     * change the bean; only a stored non-null list is shared with the caller.
     */
    public List<String> getDynamics_list() {
        return dynamics_list == null ? new ArrayList<>() : dynamics_list;
    }

    public List<String> getInterest_label() {
        return interest_label == null ? new ArrayList<>() : interest_label;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_video_authentication() {
        return is_video_authentication;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public int getMember_status() {
        return member_status;
    }

    public int getNeed_tip() {
        return need_tip;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public int getOnline_state() {
        return online_state;
    }

    public List<String> getPhoto_list() {
        return photo_list == null ? new ArrayList<>() : photo_list;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Returns the stored list directly, including null. Neither the Parcel constructor nor
     * writeToParcel touches this field, so after parceling it is null until setShow_photo_list is
     * called.
     */
    public List<VistorDetailPhotoBean> getShow_photo_list() {
        return show_photo_list;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlack_status(int black_status) {
        this.black_status = black_status;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setContact_way(String contact_way) {
        this.contact_way = contact_way;
    }

    public void setContact_way_status(int contact_way_status) {
        this.contact_way_status = contact_way_status;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDynamics_list(List<String> dynamics_list) {
        this.dynamics_list = dynamics_list;
    }

    public void setInterest_label(List<String> interest_label) {
        this.interest_label = interest_label;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_video_authentication(int is_video_authentication) {
        this.is_video_authentication = is_video_authentication;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMember_status(int member_status) {
        this.member_status = member_status;
    }

    public void setNeed_tip(int need_tip) {
        this.need_tip = need_tip;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOnline_state(int online_state) {
        this.online_state = online_state;
    }

    public void setPhoto_list(List<String> photo_list) {
        this.photo_list = photo_list;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShow_photo_list(List<VistorDetailPhotoBean> show_photo_list) {
        this.show_photo_list = show_photo_list;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Prints raw field values, so null strings appear as 'null' rather than the empty strings the
     * getters give; need_tip, online_state, member_status and show_photo_list are not included.
     */
    @Override
    public String toString() {
        return "VistorDetailBean{" +
                "user_id=" + user_id +
                ", nick_name='" + nick_name + '\'' +
                ", is_video_authentication=" + is_video_authentication +
                ", avatar='" + avatar + '\'' +
                ", age=" + age +
                ", constellation='" + constellation + '\'' +
                ", sex=" + sex +
                ", is_black=" + is_black +
                ", location='" + location + '\'' +
                ", signature='" + signature + '\'' +
                ", contact_way='" + contact_way + '\'' +
                ", contact_way_status=" + contact_way_status +
                ", distance='" + distance + '\'' +
                ", is_follow=" + is_follow +
                ", interest_label=" + interest_label +
                ", dynamics_list=" + dynamics_list +
                ", photo_list=" + photo_list +
                ", black_status=" + black_status +
                '}';
    }

    /**
     * Returns 0 because none of the fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the layout the Parcel constructor reads back; for example user_id is
     * the first int and member_status the last, so a new field must be placed at the same spot in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(nick_name);
        dest.writeInt(is_video_authentication);
        dest.writeString(avatar);
        dest.writeInt(age);
        dest.writeString(constellation);
        dest.writeInt(sex);
        dest.writeInt(is_black);
        dest.writeString(location);
        dest.writeString(signature);
        dest.writeString(contact_way);
        dest.writeInt(contact_way_status);
        dest.writeString(distance);
        dest.writeInt(is_follow);
        dest.writeStringList(interest_label);
        dest.writeStringList(photo_list);
        dest.writeStringList(dynamics_list);
        dest.writeInt(black_status);
        dest.writeInt(need_tip);
        dest.writeInt(online_state);
        dest.writeInt(member_status);
    }

    /**
     * Holds one display photo; its single constructor reads from a Parcel, and CREATOR rebuilds
     * instances from one.
     */
    public static class VistorDetailPhotoBean implements Parcelable {
        /**
         * 照片url
         */
        private String photo_url;

        /**
         * 是否用户自己
         */
        private String oneself;

        /**
         * Reads photo_url then oneself, matching the write order below; either may be null.
         */
        protected VistorDetailPhotoBean(Parcel in) {
            photo_url = in.readString();
            oneself = in.readString();
        }

        public static final Creator<VistorDetailPhotoBean> CREATOR = new Creator<VistorDetailPhotoBean>() {
            @Override
            public VistorDetailPhotoBean createFromParcel(Parcel in) {
                return new VistorDetailPhotoBean(in);
            }

            @Override
            public VistorDetailPhotoBean[] newArray(int size) {
                return new VistorDetailPhotoBean[size];
            }
        };

        /**
         * Returns oneself as stored, with no null replacement, unlike the outer class's string
         * getters.
         */
        public String getOneself() {
            return oneself;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setOneself(String oneself) {
            this.oneself = oneself;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the two strings in the order the constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(photo_url);
            dest.writeString(oneself);
        }
    }

}
