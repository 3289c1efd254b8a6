/*
 * One product in a guobi shop: an id, a title, a picture URL, the guobi_no value, the total stock
 * and the stock left. prod_left starts at 0, so a product whose left count was never set reads as
 * having none left. Getters and setters only read and write the public fields, without checks.
 */
package com.zallalio.android.model;

public class GuobiProduct {

    public int guobi_no;
    public int id;
    public String pic_url;
    public int prod_left = 0;
    public String prod_title;
    public int prod_total;

    public int getGuobi_no() {
        return guobi_no;
    }

    public int getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getProd_left() {
        return prod_left;
    }

    public String getProd_title() {
        return prod_title;
    }

    public int getProd_total() {
        return prod_total;
    }

    public void setGuobi_no(int guobi_no) {
        this.guobi_no = guobi_no;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setProd_left(int prod_left) {
        this.prod_left = prod_left;
    }

    public void setProd_title(String prod_title) {
        this.prod_title = prod_title;
    }

    public void setProd_total(int prod_total) {
        this.prod_total = prod_total;
    }
}
