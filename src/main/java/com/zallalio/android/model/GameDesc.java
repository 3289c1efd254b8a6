/*
 * Describes a game setup: an id, a status, a picture URL, a background picture URL, rule and time
 * text, and a guaguale_desc text. It is Serializable with a fixed serialVersionUID, so whole
 * instances can be written to an object stream and read back. Getters and setters just read and
 * assign the public fields.
 */
package com.zallalio.android.model;

import java.io.Serializable;

public class GameDesc  implements Serializable{
    private static final long serialVersionUID = -7994511889500521652L;
    public String game_bg_pic_url;
    public String game_rule;
    public String game_time;
    public String guaguale_desc;
    public int id;

    public String getGame_bg_pic_url() {
        return game_bg_pic_url;
    }

    public String getGame_rule() {
        return game_rule;
    }

    public String getGame_time() {
        return game_time;
    }

    public String getGuaguale_desc() {
        return guaguale_desc;
    }

    public int getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getStatus() {
        return status;
    }

    /**
     * These fields are declared below the getters that return them; their place in the source does
     * not change how they are used.
     */
    public String pic_url;
    public int status;

    public void setGame_bg_pic_url(String game_bg_pic_url) {
        this.game_bg_pic_url = game_bg_pic_url;
    }

    public void setGame_rule(String game_rule) {
        this.game_rule = game_rule;
    }

    public void setGame_time(String game_time) {
        this.game_time = game_time;
    }

    public void setGuaguale_desc(String guaguale_desc) {
        this.guaguale_desc = guaguale_desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
