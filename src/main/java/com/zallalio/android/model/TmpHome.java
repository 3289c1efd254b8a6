package com.zallalio.android.model;

import java.util.List;

/**
 * Each list is independent and stays null when not supplied. total_page tells how many pages the
 * home list has.
 */
public class TmpHome {
    public int total_page;
    public List<Ad> data;
    public List<Ad> banners;
    public List<Ad> recommend;
    public List<Ad> hot;
    public List<Ad> nav;

    public int getTotal_page() {
        return total_page;
    }
}
