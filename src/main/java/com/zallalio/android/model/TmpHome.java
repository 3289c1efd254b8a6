package com.zallalio.android.model;

import java.util.List;

/**
 * Each list is independent and stays null when not supplied.
 */
public class TmpHome {
    public List<Ad> data;
    public List<Ad> banners;
    public List<Ad> recommend;
    public List<Ad> hot;
    public List<Ad> nav;
}
