/*
 * One page of picture-article Ads with banner Ads, plus the category's title and description and
 * total_page. Getters and setters cover only the scalar fields; data and banners are read and
 * assigned directly.
 */
package com.zallalio.android.model;

import java.util.List;

public class TmpPicArticleList {

    public String cat_desc;
    public String cat_title;
    public int total_page;

    public List<Ad> data;
    public List<Ad> banners;

    public String getCat_desc() {
        return cat_desc;
    }

    public String getCat_title() {
        return cat_title;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCat_desc(String cat_desc) {
        this.cat_desc = cat_desc;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }


    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
