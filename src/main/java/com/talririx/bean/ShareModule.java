/*
 * Plain data holder: title, summary, image and target URL for one share.
 */
package com.talririx.bean;

public class ShareModule {

    public String title;
    public String summary;
    public String imageUrl;
    public String targetUrl;
    public String extra;
    public String extraInfo;

}
