/*
 * One category: an id, a title, a description and its Ad entries. Only cat_desc has accessors; the
 * rest are read directly.
 */
package com.zallalio.android.model;

import java.util.List;

public class Cat {

    public String cat_desc;
    public int cat_id;
    public String title;

    public List<Ad> data;

    public String getCat_desc() {
        return cat_desc;
    }

    public void setCat_desc(String cat_desc) {
        this.cat_desc = cat_desc;
    }
}
