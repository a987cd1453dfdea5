package com.norvavio.excellentclass.usercenter;

public class UserCenterBean {
    public String userName;
    public String image;
    public int weekLearn;
    public int cumulativeLearn;
}
