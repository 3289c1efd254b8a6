/*
 * Describes one ad or link entry: type codes, picture and link URLs, a title, a description, a
 * category and a game type, a string ad id and a mapping id. Gson's @SerializedName ties each
 * field to a JSON key, so Java field names can differ from the key names. Getters and setters add
 * no checks.
 */
package com.zallalio.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ad implements Serializable
{
    /**
     * Keeping this value fixed lets serialized Ad instances be read back after the class changes,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -377788101308812828L;

    /**
     * The JSON key is "type", not "ad_type"; renaming the field is harmless, but changing this
     * string breaks parsing.
     */
    @SerializedName("type")
    private int ad_type;

    @SerializedName("pic_url")
    private String pic_url;

    @SerializedName("link_url")
    private String link_url;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("cat_type")
    private int cat_type;

    @SerializedName("game_type")
    private int game_type;

    /**
     * Kept as a String; JoinedActive.setAd parses it to an int and skips that update when the
     * value is not numeric.
     */
    @SerializedName("ad_id")
    private String adId;

    @SerializedName("mapping_id")
    private int mapping_id;

    public String getAdId()
    {
        return adId;
    }

    public int getAd_type()
    {
        return ad_type;
    }

    public int getCat_type() {
        return cat_type;
    }

    public String getDesc()
    {
        return desc;
    }

    public int getGame_type()
    {
        return game_type;
    }

    public String getLink_url()
    {
        return link_url;
    }

    public int getMapping_id()
    {
        return mapping_id;
    }

    public String getPic_url()
    {
        return pic_url;
    }

    public String getTitle()
    {
        return title;
    }

    public void setAdId(String adId)
    {
        this.adId = adId;
    }

    public void setAd_type(int ad_type)
    {
        this.ad_type = ad_type;
    }

    public void setCat_type(int cat_type) {
        this.cat_type = cat_type;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setGame_type(int game_type)
    {
        this.game_type = game_type;
    }

    public void setLink_url(String link_url)
    {
        this.link_url = link_url;
    }

    public void setMapping_id(int mapping_id)
    {
        this.mapping_id = mapping_id;
    }

    public void setPic_url(String pic_url)
    {
        this.pic_url = pic_url;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
