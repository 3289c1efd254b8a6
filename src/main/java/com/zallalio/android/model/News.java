/*
 * Holds one news item: an id, a title, content text and a picture reference, with plain getters
 * and setters over public fields. Fields start as null or 0 until they are set, and no accessor
 * checks or converts its value.
 */
package com.zallalio.android.model;

public class News {

    public int id;
    public String news_content;
    public String news_pic;
    public String news_title;

    public int getId() {
        return id;
    }

    public String getNews_content() {
        return news_content;
    }

    public String getNews_pic() {
        return news_pic;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public void setNews_pic(String news_pic) {
        this.news_pic = news_pic;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }
}
