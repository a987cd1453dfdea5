package com.norvavio.excellentclass.ui.wallet.bean;

import lombok.Data;

/**
 * One coupon of my/coupon. price is the amount off in yuan, useEnd a "yyyy.MM.dd" date,
 * status 0 usable, 1 used, 2 expired.
 */
@Data
public class CouponBean {
    private String id;
    private String title;
    private String desc;
    private float price;
    private String useEnd;
    private int status;
}
