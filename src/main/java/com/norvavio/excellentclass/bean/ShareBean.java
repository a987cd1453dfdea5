package com.norvavio.excellentclass.bean;

import java.io.Serializable;

/**
 * What is shared to WeChat: the page (shareUrl) with its title, text and thumbnail image. Filled
 * by Gson from the web pages' JSON or by the player pages.
 */
public class ShareBean implements Serializable {
    public String title;
    public String shareUrl;
    public String content;
    public String imageUrl;
}
