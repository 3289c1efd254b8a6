/*
 * One page of GuobiProduct entries, together with total_page, the count of pages available.
 */
package com.zallalio.android.model;

import java.util.List;

public class TmpGuobiShop {

    public int total_page;



    public List<GuobiProduct> data;

    public int getTotal_page() {
        return total_page;
    }


    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
