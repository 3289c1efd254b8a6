/*
 * Holds one activity entry: an id, a title, content text, a picture reference and a status code.
 * Plain getters and setters expose these values and add no checks.
 */
package com.zallalio.android.model;

public class Active {

    public String active_content;
    public String active_pic;
    /**
     * Status starts at 1 for a new instance and keeps that value unless setActive_status assigns
     * another.
     */
    public int active_status = 1;
    public String active_title;
    public int id;

    public String getActive_content() {
        return active_content;
    }

    public String getActive_pic() {
        return active_pic;
    }

    public int getActive_status() {
        return active_status;
    }

    public String getActive_title() {
        return active_title;
    }

    public int getId() {
        return id;
    }

    public void setActive_content(String active_content) {
        this.active_content = active_content;
    }

    public void setActive_pic(String active_pic) {
        this.active_pic = active_pic;
    }

    public void setActive_status(int active_status) {
        this.active_status = active_status;
    }

    public void setActive_title(String active_title) {
        this.active_title = active_title;
    }

    public void setId(int id) {
        this.id = id;
    }
}
