package com.norvavio.excellentclass.course.bean;

import lombok.Data;

/**
 * Floating icon of the home tab (operation/homepage/suspension).
 */
@Data
public class SuspensionBean {

    private String image;
    private int redirectType;
    private String redirectUrl;
}
