/*
 * Holds one user's profile detail (identity, avatar, age, sex, location, contact data, follow and
 * block flags, several string lists and status ints) and carries it between Android components
 * through the Parcelable contract. The getters shield callers from nulls, returning "" for most
 * strings and a fresh empty list for unset lists, while ints default to 0. writeToParcel and the
 * Parcel constructor form a pair that must handle the same fields in the same order, and CREATOR
 * is how the platform rebuilds instances from a Parcel.
 */
package com.torlaren.lettercircle.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PersonDetailBean implements Parcelable {

    /**
     * Every int field reads 0 when it was never set, so a zero flag or id cannot be told apart
     * from a value that is really zero.
     */
    private int user_id;
    private String nick_name;
    private String avatar;
    private int is_video_authentication;
    private int age;
    private int sex;
    private String constellation;
    private int is_black;
    private String location;
    private String signature;
    private String contact_way;
    private int contact_way_status;
    /**
     * distance is the one text field whose getter does not substitute "", so getDistance can
     * return null.
     */
    private String distance;
    private int is_follow;
    private List<String> interest_label;
    private List<String> photo_list;
    private List<String> dynamics_list;
    private int black_status;
    private int need_tip;
    private int online_state;
    private int member_status;

    /**
     * show_photo_list sits here in the declarations but is parceled after black_status; only its
     * position in the parcel order matters.
     */
    private List<String> show_photo_list;

    /**
     * Leaves every reference null and every int 0; the null-safe getters then report "" or an
     * empty list until setters fill the fields.
     */
    public PersonDetailBean() {
    }


    public static Creator<PersonDetailBean> getCREATOR() {

        return CREATOR;
    }

    public int getAge() {
        return age;
    }

    /**
     * A missing avatar comes back as "", so callers can use the result without a null check; every
     * other String getter works the same way except getDistance.
     */
    public String getAvatar() {
        if (avatar == null) {
            return "";
        } else {
            return avatar;
        }
    }

    public int getBlack_status() {
        return black_status;
    }

    public String getConstellation() {
        if (constellation == null) {
            return "";
        } else {
            return constellation;
        }
    }

    public String getContact_way() {
        if (contact_way == null) {
            return "";
        } else {
            return contact_way;
        }
    }

    public int getContact_way_status() {
        return contact_way_status;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * When the field is null, each call returns a new empty ArrayList that is not stored, so items
     * added to it are lost; set a list through setDynamics_list to keep them. A non-null field is
     * returned directly, so edits to it change this bean.
     */
    public List<String> getDynamics_list() {
        if (dynamics_list == null) {
            return new ArrayList<>();
        } else {
            return dynamics_list;
        }
    }

    public List<String> getInterest_label() {
        if (interest_label == null) {
            return new ArrayList<>();
        } else {
            return interest_label;
        }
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
        if (location == null) {
            return "";
        } else {
            return location;
        }
    }

    public int getMember_status() {
        return member_status;
    }

    public int getNeed_tip() {
        return need_tip;
    }

    public String getNick_name() {
        if (nick_name == null) {
            return "";
        } else {
            return nick_name;
        }
    }

    public int getOnline_state() {
        return online_state;
    }

    public List<String> getPhoto_list() {
        if (photo_list == null) {
            return new ArrayList<>();
        } else {
            return photo_list;
        }
    }

    public int getSex() {
        return sex;
    }

    public List<String> getShow_photo_list() {
        if (show_photo_list == null) {
            return new ArrayList<>();
        } else {
            return show_photo_list;
        }
    }

    public String getSignature() {
        if (signature == null) {
            return "";
        } else {
            return signature;
        }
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

    public void setShow_photo_list(List<String> show_photo_list) {
        this.show_photo_list = show_photo_list;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Reads the raw fields, so unset values print as null rather than the "" or [] the getters
     * would return.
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
     * Returns 0, the value for parceled contents that hold no file descriptors; none of the fields
     * here is one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 22 values in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a write without the matching read shifts every later value
     * and corrupts the rebuilt bean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_id);
        dest.writeString(this.nick_name);
        dest.writeInt(this.is_video_authentication);
        dest.writeString(this.avatar);
        dest.writeInt(this.age);
        dest.writeString(this.constellation);
        dest.writeInt(this.sex);
        dest.writeInt(this.is_black);
        dest.writeString(this.location);
        dest.writeString(this.signature);
        dest.writeString(this.contact_way);
        dest.writeInt(this.contact_way_status);
        dest.writeString(this.distance);
        dest.writeInt(this.is_follow);
        // writeStringList writes a length of -1 for a null list, and createStringArrayList turns
        // that back into null, so unset lists stay unset after the round trip.
        dest.writeStringList(this.interest_label);
        dest.writeStringList(this.photo_list);
        dest.writeStringList(this.dynamics_list);
        dest.writeInt(this.black_status);
        dest.writeStringList(this.show_photo_list);
        dest.writeInt(this.need_tip);
        dest.writeInt(this.online_state);
        dest.writeInt(this.member_status);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; for example, the fourth read is
     * avatar because avatar was the fourth value written, after user_id, nick_name and
     * is_video_authentication.
     */
    protected PersonDetailBean(Parcel in) {
        this.user_id = in.readInt();
        this.nick_name = in.readString();
        this.is_video_authentication = in.readInt();
        this.avatar = in.readString();
        this.age = in.readInt();
        this.constellation = in.readString();
        this.sex = in.readInt();
        this.is_black = in.readInt();
        this.location = in.readString();
        this.signature = in.readString();
        this.contact_way = in.readString();
        this.contact_way_status = in.readInt();
        this.distance = in.readString();
        this.is_follow = in.readInt();
        // createStringArrayList builds a new ArrayList, so the rebuilt bean does not share a list
        // with the bean that was written.
        this.interest_label = in.createStringArrayList();
        this.photo_list = in.createStringArrayList();
        this.dynamics_list = in.createStringArrayList();
        this.black_status = in.readInt();
        this.show_photo_list = in.createStringArrayList();
        this.need_tip = in.readInt();
        this.online_state = in.readInt();
        this.member_status = in.readInt();
    }

    /**
     * The Parcelable contract requires a public static final field named CREATOR. The platform
     * calls createFromParcel to run the Parcel constructor, and newArray to get a typed array of
     * null slots.
     */
    public static final Creator<PersonDetailBean> CREATOR = new Creator<PersonDetailBean>() {
        @Override
        public PersonDetailBean createFromParcel(Parcel source) {
            return new PersonDetailBean(source);
        }

        @Override
        public PersonDetailBean[] newArray(int size) {
            return new PersonDetailBean[size];
        }
    };
}
