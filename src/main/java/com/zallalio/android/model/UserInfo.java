/*
 * Profile data for one user: a uid, an account name, a nickname, a phone number, a sex value, a
 * device id and a point total. Fields are public, and the getters and setters read and write them
 * without any check or conversion.
 */
package com.zallalio.android.model;

public class UserInfo {

    public String nick_name;
    public String phone_no;

    /**
     * Stored as free text rather than a fixed set of values, so whatever string is assigned is
     * kept unchanged.
     */
    public String sex;

    public int point;
    public int uid;
    public String user_account;
    public String user_device_id;

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public int getPoint() {
        return point;
    }

    public String getSex()
    {
        return sex;
    }

    public int getUid() {
        return uid;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getUser_device_id() {
        return user_device_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSex(String sex)
    {
        this.sex = sex;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public void setUser_device_id(String user_device_id) {
        this.user_device_id = user_device_id;
    }
}
