/*
 * Nine constants, each pairing an integer code from 1 to 9 with a Chinese display label; the
 * constructor stores both values and the two getters return them unchanged.
 */
package com.norvavio.excellentclass.enums;

public enum CornerMarkEnum {
    HECK_OUT_TUITION_FEE(1,"打卡退学费"),
    FIGHT(2,"拼团"),
    DISCOUNT_MARK(3,"限时特惠"),
    LIVING_COURSE(4,"直播中"),
    FREE_VIDEO(5,"免费技巧"),
    HAS_BUY(6,"我的课程"),
    FREE_COURSE(7,"免费课程"),
    EDU_VIP_COURSE(8,"精品课会员课"),
    EDU_DISCOUNT_COURSE(9,"精品课折扣课");

    private int type ;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }



    CornerMarkEnum(int type,String name){
        this.type = type;
        this.name = name;
    }
}
