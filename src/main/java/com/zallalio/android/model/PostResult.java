/*
 * Reply fields of a post: a result code, a message, an address, the stock left and a point total.
 */
package com.zallalio.android.model;

public class PostResult {

    public String address;

    public int prod_left;


    public int result;

    public int user_total_point;

    public String  msg = null;
}
