package com.norvavio.excellentclass.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Head row of a radio course (radioCourseVo): cover, titles, subscriber count and whether the user
 * subscribed (isSubscribe 1).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ExclusiveRadioHeadBean extends ExclusiveRadioBean {

    /**
     * Radio type, sent back with the subscribe requests.
     */
    private int type;
    private int count;
    private String image;
    private String title;
    private String operationTitle;
    private int isSubscribe;

    /**
     * 1 when the user has subscribed, otherwise 0.
     */
    public int isSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
