package com.zallalio.android.model;

/**
 * 一条活动评论: the commenter's nickname and the text posted as "comment".
 */
public class Comment {

    public String nick_name;
    public String comment;
}
