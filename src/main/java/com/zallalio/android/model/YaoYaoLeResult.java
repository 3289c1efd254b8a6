/*
 * Result of a yaoyaole round: a fruit_type code, the points from this round and user_total_point.
 * Accessors only read and write the public fields.
 */
package com.zallalio.android.model;

public class YaoYaoLeResult {

    public int fruit_type;
    public int point;
    public int user_total_point;

    public int getFruit_type() {
        return fruit_type;
    }

    public int getPoint() {
        return point;
    }

    public int getUser_total_point() {
        return user_total_point;
    }

    public void setFruit_type(int fruit_type) {
        this.fruit_type = fruit_type;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setUser_total_point(int user_total_point) {
        this.user_total_point = user_total_point;
    }
}
