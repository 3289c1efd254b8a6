package com.zallalio.android.model;

/**
 * 桌游详情. label is HTML markup; desc is shown by WebTextView.
 */
public class TableDetail {

    public String pic_url;
    public String label;
    public String desc;

    public String getPic_url() {
        return pic_url;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return desc;
    }
}
