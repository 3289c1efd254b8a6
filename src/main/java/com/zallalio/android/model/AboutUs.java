/*
 * Holds the text of an about-us page as a single string with plain accessors.
 */
package com.zallalio.android.model;

public class AboutUs
{
    String content;

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }
}
