package com.norvavio.excellentclass.ui.wallet.bean;

import lombok.Data;

/**
 * One 知米 trade of order/coin/trade/record: amount is positive for a recharge, negative for a
 * payment; createTime in ms.
 */
@Data
public class TradeRecord {
    private String id;
    private String title;
    private double amount;
    private long createTime;
}
