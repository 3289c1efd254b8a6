/*
 * Stores joined ad entries as rows in app.db through the dbstore Model base class, using the
 * columns ad_id, ad_json and is_exchange. The ad field is not a column. setAd fills ad, ad_id and
 * ad_json together. getAd rebuilds the Ad from ad_json with Gson on first use and then caches it.
 */
package com.zallalio.android.model;

import com.dbstore.annotation.Column;
import com.dbstore.annotation.DBName;
import com.dbstore.annotation.DBVersion;
import com.dbstore.sqlhelper.Model;
import com.google.gson.Gson;

@DBName(dbName = "app.db")
@DBVersion(version = 3)
public class JoinedActive extends Model {

    @Column(name = "ad_id")
    private int ad_id;

    @Column(name = "ad_json")
    private String ad_json;

    @Column(name = "is_exchange")
    private int is_exchange = 0;

    private Ad ad;


    public Ad getAd() {
        if(null == ad)
            ad = new Gson().fromJson(ad_json, Ad.class);
        return ad;
    }

    public int getAd_id() {
        return ad_id;
    }

    public String getAd_json() {
        return ad_json;
    }

    public int getIs_exchange() {
        return is_exchange;
    }

    public boolean isExchange()
    {
       // Returns true for every value other than 1, so a new record with the default 0 counts as
       // true.
       return 1 != is_exchange;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
        Gson gson = new Gson();
        try
        {
            this.ad_id = Integer.parseInt(ad.getAdId());
        } catch (Exception ex)
        {
            // a non-numeric ad id leaves ad_id unchanged
        }
        this.ad_json = gson.toJsonTree(ad).toString();
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_json(String ad_json) {
        this.ad_json = ad_json;
    }

    public void setIs_exchange(int is_exchange) {
        this.is_exchange = is_exchange;
    }

}
