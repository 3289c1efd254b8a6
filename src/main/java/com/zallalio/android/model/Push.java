/*
 * A push message: title and description text, plus the Ad it refers to.
 */
package com.zallalio.android.model;

public class Push {

    public Ad ad;
    public String desc;
    public String title;
}
