/*
 * Groups coupon-related byte codes into nested enums: discount type, applicability scope, expiry
 * mode, purpose and status. Some codes also carry a display label. Only two enums can map a stored
 * code back to a constant. The apply-type lookup returns null for an unknown code, while the
 * purpose lookup falls back to OP_SEND.
 */
package com.norvavio.excellentclass.ui.detail.model;

public class CouponEnums {

  public enum DISCOUNT_TYPE {
    CUT_VALUE((byte)1),
    DISCOUNT((byte)2),;
    private byte code;

    DISCOUNT_TYPE(byte code) {
      this.code = code;
    }

    public byte getCode() {
      return code;
    }
  }

  public enum APPLY_TYPE {
    ALL((byte)1, "全部适用"),
    CATEGORY((byte)2, "部分一级分类适用"),
    SUBCATEGORY((byte)3, "部分二级分类适用"),
    COURSE((byte)4, "部分课程适用"),
    PROVIDER((byte)5, "部分供应商适用"),
    VIP_TYPE((byte)6, "购买会员适用"),
    TEACHER((byte)7, "部分老师课程适用"),
    COURSE_TYPE((byte)8, "购买指定课程适用"),
    ;
    private final byte code;
    private final String desc;

    public byte getCode() {
      return code;
    }

    public String getDesc() {
      return desc;
    }

    APPLY_TYPE(byte code, String desc) {
      this.code = code;
      this.desc = desc;
    }

    /**
     * The int argument is compared with the widened byte code, so 4 yields COURSE while 9 or 256
     * matches nothing and returns null, which callers must handle. The lookup is a linear scan
     * over values().
     */
    public static APPLY_TYPE getApplyTypeByCode(int code){
      for (APPLY_TYPE value : APPLY_TYPE.values()) {
        if(value.getCode() == code){
          return value;
        }
      }
      return null;
    }
  }

  public enum EXPIRED_TYPE {
    CALCULATE((byte) 1),
    SET((byte) 2),;
    private byte code;

    EXPIRED_TYPE(byte code) {
      this.code = code;
    }

    public byte getCode() {
      return code;
    }
  }

  public enum PURPOSE {
    NEW_USER((byte) 1, "新用户"),
    OP_SEND((byte) 2, "运营手动赠送"),
    WX_REPLY((byte) 3, "回复优惠券赠送"),
    OP_SEND_BUNDLE((byte) 4, "运营手动赠送")
    ;

    private byte type;
    private String name;

    public byte getType() {
      return type;
    }

    public String getName() {
      return name;
    }

    PURPOSE(byte type, String name) {
      this.type = type;
      this.name = name;
    }

    /**
     * Unlike getApplyTypeByCode, an unmatched type such as 0 or 5 returns OP_SEND rather than
     * null, so an unknown purpose cannot be told apart from a real OP_SEND.
     */
    public static PURPOSE getPurpose(byte type){
      for (PURPOSE value : PURPOSE.values()) {
        if(value.getType() == type){
          return value;
        }
      }
      return OP_SEND;
    }
  }

  /**
   * There is no lookup by code here, so turning a stored status byte back into a constant means
   * scanning values() and comparing getStatus().
   */
  public enum COUPON_STATUS{
    @Deprecated
    NO_POP((byte) -1, "不再弹出"),
    CANNOT_USE((byte) 0, "不可使用"),
    NO_USE((byte) 1, "未使用"),
    EXPIRED((byte) 2, "已过期"),
    USED((byte) 3, "已使用"),
    USING((byte) 4, "使用中")
    ;

    private final byte status;
    private final String name;

    public byte getStatus() {
      return status;
    }

    public String getName() {
      return name;
    }

    COUPON_STATUS(byte status, String name) {
      this.status = status;
      this.name = name;
    }
  }

}
