package com.norvavio.excellentclass.ui.usercenter;

import lombok.Data;

/**
 * A finished order as order/buy/success returns it: what was bought and when it expires (ms).
 */
@Data
public class OrderBean {
    private String orderId;
    private String title;
    private long expiredDate;
}
