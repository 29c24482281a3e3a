/*
 * Holds one user entry as a value object with get/set pairs and Android Parcel support, so it can
 * be written to a Parcel and rebuilt from it. writeToParcel and the Parcel constructor handle the
 * same thirteen fields in the same order, and CREATOR relies on that order to rebuild an instance.
 * The string getters turn null into an empty string and the list getter turns null into a new
 * empty list, so readers get no null from them; int fields default to 0.
 */
package com.torlaren.lettercircle.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VistorBean implements Parcelable {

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
     * 在线状态
     */
    private int online_state;

    /**
     * 性别
     */
    private int sex;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 地址
     */
    private String location;

    /**
     * 照片列表
     */
    private List<String> photo_list;

    /**
     * 照片数量
     */
    private int photo_num;

    /**
     * 是否关注
     */
    private int is_follow;

    /**
     * 年龄
     */
    private int age;

    /**
     * 星座
     */
    private String constellation;

    /**
     * 距离
     */
    private String distance;


    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so swapping two reads of the same type, such as sex and online_state, would silently put
     * each value into the other field. createStringArrayList gives back null when a null list was
     * written.
     */
    protected VistorBean(Parcel in) {
        user_id = in.readInt();
        nick_name = in.readString();
        is_video_authentication = in.readInt();
        online_state = in.readInt();
        sex = in.readInt();
        avatar = in.readString();
        location = in.readString();
        photo_list = in.createStringArrayList();
        photo_num = in.readInt();
        is_follow = in.readInt();
        age = in.readInt();
        constellation = in.readString();
        distance = in.readString();
    }

    /**
     * Used to rebuild instances from a Parcel through the protected constructor; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<VistorBean> CREATOR = new Creator<VistorBean>() {
        @Override
        public VistorBean createFromParcel(Parcel in) {
            return new VistorBean(in);
        }

        @Override
        public VistorBean[] newArray(int size) {
            return new VistorBean[size];
        }
    };

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getConstellation() {
        return constellation == null ? "" : constellation;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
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

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public int getOnline_state() {
        return online_state;
    }

    /**
     * A null list yields a fresh empty ArrayList on each call, so items added to that returned
     * list are not kept in the bean; call setPhoto_list to store one. A non-null list is returned
     * as the same object, so changes to it do change the bean.
     */
    public List<String> getPhoto_list() {
        return photo_list == null ? new ArrayList<>() : photo_list;
    }

    public int getPhoto_num() {
        return photo_num;
    }

    public int getSex() {
        return sex;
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

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOnline_state(int online_state) {
        this.online_state = online_state;
    }

    public void setPhoto_list(List<String> photo_list) {
        this.photo_list = photo_list;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor field for field, so a new field has to go into the
     * same position in both methods. Null strings and a null photo_list are written as null
     * markers and come back as null, which the getters then turn into empty values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(nick_name);
        dest.writeInt(is_video_authentication);
        dest.writeInt(online_state);
        dest.writeInt(sex);
        dest.writeString(avatar);
        dest.writeString(location);
        dest.writeStringList(photo_list);
        dest.writeInt(photo_num);
        dest.writeInt(is_follow);
        dest.writeInt(age);
        dest.writeString(constellation);
        dest.writeString(distance);
    }
}
