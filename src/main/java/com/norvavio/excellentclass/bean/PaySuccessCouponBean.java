package com.norvavio.excellentclass.bean;

/**
 * One line of app/buy/success's buySuccessTextList: a text, and for type 1 a link url.
 */
public class PaySuccessCouponBean {
    public int type;
    public String text;
    public String url;
}
