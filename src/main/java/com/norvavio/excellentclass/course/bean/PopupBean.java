package com.norvavio.excellentclass.course.bean;

import lombok.Data;

/**
 * One home page popup from /API_V2/app/pop (Gson): the image, and where a tap goes
 * (Utils.urlJump(jumpType, url)).
 */
@Data
public class PopupBean {
    private String image;
    private int jumpType;
    private String url;
}
