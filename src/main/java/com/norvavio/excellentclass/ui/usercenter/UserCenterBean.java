package com.norvavio.excellentclass.ui.usercenter;

import java.text.DecimalFormat;

public class UserCenterBean {
    public String userName;
    public String image;
    public int weekLearn;
    public int cumulativeLearn;
    public String userId;
    /** 知米 balance of the wallet. */
    public double balance;

    /** Right-hand text of the wallet row: the 知米 balance. */
    public String getBalanceText() {
        return "余额：" + new DecimalFormat("0.00").format(balance);
    }
}
