/*
 * Builds analytics labels and course price data from the current account's membership flags and
 * course pricing fields. The flags come from `Utils.fixAccountMember()`, either fetched inside a
 * helper or passed in by the caller. The `handle*` methods map a course model to short string
 * labels and quietly return a fallback label when anything throws. `progressCoursePrice` first
 * picks one discount with `progressCourseDiscountTypeTask` and then attaches a coupon. The result
 * is a `PriceBean` whose getters return display strings rather than numbers.
 */
package com.norvavio.excellentclass;

import android.util.Log;

import com.velberia.support.stat.EventParcel;
import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.ui.detail.model.CouponEnums;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.detail.model.PayCourseBean;
import com.norvavio.excellentclass.util.GsonUtils;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

public class KsoUtils {

    /**
     * Adds the user id and a fixed platform id to the event params, and overwrites `entry_from`
     * with an empty string; `source_page_element` keeps any value the caller set and is only
     * defaulted when absent. The params are touched only when both the parcel and its map are
     * non-null, but the event is still sent and logged (as Gson JSON) for a null parcel.
     */
    public static void handleKsoEvent(EventParcel parcel) {
        if (parcel != null && parcel.getParams() != null) {
            parcel.getParams().put("userId", Utils.getUserId());
            parcel.getParams().put("platform_id", "edu_android");
            parcel.getParams().put("entry_from", "");
            if (!parcel.getParams().containsKey("source_page_element")) {
                parcel.getParams().put("source_page_element", "");
            }
        }
        KsoStatic.onEvent(parcel);
        Log.i("handleKsoEvent", GsonUtils.getInstance().toJson(parcel));
        WpsApp.getApplication();
    }

    /**
     * Both keys start as "nologin", so a missing account leaves them unchanged. For an account,
     * the edu tier checks the vip-card flag before the jpk flag, and the second tier checks super,
     * then docer, then plain vip, so the highest flag wins. For example, super=1 and docer=1 gives
     * "swpsvip".
     */
    public static Map<String, Object> handleUserMemberParams() {
        Map<String, Object> params = new HashMap<>();
        AccountMember accountMember = Utils.fixAccountMember();
        params.put("eduviptype", "nologin");
        params.put("wpsviptype", "nologin");
        if (accountMember != null) {
            if (accountMember.getIsVipCardUser() == 1) {
                params.put("eduviptype", "seduvip");
            } else if (accountMember.getIsJpkVipUser() == 1) {
                params.put("eduviptype", "eduvip");
            } else {
                params.put("eduviptype", "novip");
            }
            if (accountMember.getIsSuperVipUser() == 1) {
                params.put("wpsviptype", "swpsvip");
            } else if (accountMember.getIsDocerVipUser() == 1) {
                params.put("wpsviptype", "docervip");
            } else if (accountMember.getIsWpsVipUser() == 1) {
                params.put("wpsviptype", "wpsvip");
            } else {
                params.put("wpsviptype", "novip");
            }
        }
        return params;
    }

    /**
     * Checks run in a fixed order, so the first match wins: a live time-limited discount, then the
     * jpk price with a jpk member, then the vip price with any of the three vip flags. The
     * discount end time is parsed as epoch milliseconds. A non-numeric end time or null `data`
     * throws and is caught, so the method returns the empty label.
     */
    public static String handleCourseElementType(PayCourseBean.PayCourseInfo data) {
        try {
            AccountMember accountMember = Utils.fixAccountMember();
            // A non-blank end time that is still later than the clock counts as time-limited here.
            if (Strings.isNotBlank(data.getDiscountEndTime())
                    && Long.parseLong(data.getDiscountEndTime()) > System.currentTimeMillis()) {
                return "tabbar_timelimitbuy";
            }
            if (data.getJpkVipPrice() > 0 && isJpkVip(accountMember)) {
                return "tabbar_eduvipbuy";
            }
            if (data.getVipPrice() > 0 && userPermission(accountMember)) {
                return "tabbar_wpsvipbuy";
            }
            return "tabbar_coursebuy";
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * The branches are tied to showPriceType codes 1, 2 and 4. Type 2 counts as time-limited only
     * while now lies inside the inclusive start/end window. A type that no branch matches, with a
     * non-zero price, falls through to "". For example, type 2 outside its window with a
     * non-member skips the first three checks and returns "tabbar_coursebuy".
     */
    public static String handleCourseElementType(CourseDetailData data) {
        try {
            long nowTime = System.currentTimeMillis();
            AccountMember accountMember = Utils.fixAccountMember();
            if (data.getShowPriceType() == 2
                    && data.discountStartTime <= nowTime
                    && data.discountEndTime >= nowTime) {
                return "tabbar_timelimitbuy";
            }
            if (data.getShowPriceType() == 4
                    && data.jpkVipPrice > 0
                    && isJpkVip(accountMember)) {
                return "tabbar_eduvipbuy";
            }
            // Because && binds tighter than ||, this reads (type 1, or type 4 with a positive jpk
            // price) and the user holds a vip flag.
            if ((data.getShowPriceType() == 1
                    || data.getShowPriceType() == 4
                    && data.jpkVipPrice > 0)
                    && userPermission(accountMember)) {
                return "tabbar_wpsvipbuy";
            }
            // Three alternatives, each requiring that the user has none of the five membership
            // flags; a null account counts as non-member here.
            if (data.getShowPriceType() == 1
                    && userNotVip(accountMember)
                    || data.getShowPriceType() == 2
                    && userNotVip(accountMember)
                    || data.getShowPriceType() == 4
                    && data.jpkVipPrice > 0
                    && userNotVip(accountMember)) {
                return "tabbar_coursebuy";
            }
            // Reached by members whose tier matched nothing above; a free course is still labelled
            // as a plain purchase.
            if (data.getPrice() == 0) {
                return "tabbar_coursebuy";
            }
            // Catches type 1 or 2 members who hold only an edu flag, or whose vip check failed
            // earlier because of the jpk-price condition.
            if ((data.getShowPriceType() == 1
                    || data.getShowPriceType() == 2)
                    && userPermission(accountMember)) {
                return "tabbar_wpsvipbuy";
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Priority is a live type-2 window (a zero discount price means free), then a vip course for a
     * jpk member, then a type-4 jpk price, then a zero list price. Types 1 and 2 otherwise get
     * "course_null", and any other type gets "".
     */
    public static String handlePromotionType(CourseDetailData data) {
        if (data == null) {
            return "";
        }
        try {
            long nowTime = System.currentTimeMillis();
            if (data.getShowPriceType() == 2
                    && data.discountStartTime <= nowTime
                    && data.discountEndTime >= nowTime) {
                if (data.getDiscountPrice() > 0) {
                    return "course_timelimit";
                }
                return "course_free";
            } else if (data.isVipCourse == 1 &&
                    isJpkVip()) {
                return "course_eduvipfree";
            } else if (data.getShowPriceType() == 4
                    && data.jpkVipPrice > 0) {
                return "course_eduvipdiscount";
            } else if (data.getPrice() == 0) {
                return "course_free";
            } else if (data.getShowPriceType() == 1
                    || data.getShowPriceType() == 2) {
                return "course_null";
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return "";
    }

    /**
     * Same priority as the overload above, but the window has no start bound. The end time is a
     * string parsed as epoch milliseconds, and the discount counts only while that end is strictly
     * in the future.
     */
    public static String handlePromotionType(PayCourseBean.PayCourseInfo data) {
        if (data == null) {
            return "";
        }
        try {
            long nowTime = System.currentTimeMillis();
            if (data.getShowPriceType() == 2
                    && Strings.isNotBlank(data.getDiscountEndTime())
                    && Long.parseLong(data.getDiscountEndTime()) > nowTime) {
                if (data.getDiscountPrice() > 0) {
                    return "course_timelimit";
                }
                return "course_free";
            } else if (data.isVipCourse()
                    && isJpkVip()) {
                return "course_eduvipfree";
            } else if (data.getShowPriceType() == 4
                    && data.getJpkVipPrice() > 0) {
                return "course_eduvipdiscount";
            } else if (data.getPrice() == 0) {
                return "course_free";
            } else if (data.getShowPriceType() == 1
                    || data.getShowPriceType() == 2) {
                return "course_null";
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return "";
    }

    /**
     * Only the first coupon in the list decides the label. An empty list, a null list or any
     * exception yields the literal string "null", not a null reference.
     */
    public static String handleCouponType(CourseDetailData data) {
        try {
            if (data.getCouponInfoList() == null || data.getCouponInfoList().size() == 0) {
                return "null";
            }
            if (data.getCouponInfoList().get(0).getApplyType() == CouponEnums.APPLY_TYPE.VIP_TYPE.getCode()) {
                return "coupon_eduvip";
            }
            return "coupon_course";
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return "null";
    }

    /**
     * True when any of the three vip flags equals 1; the jpk and vip-card flags are not
     * considered.
     */
    public static boolean userPermission() {
        AccountMember instance = Utils.fixAccountMember();
        if (instance == null) {
            return false;
        }
        return instance.getIsWpsVipUser() == 1 || instance.getIsDocerVipUser() == 1 || instance.getIsSuperVipUser() == 1;
    }

    public static boolean isWpsVipUser() {
        AccountMember instance = Utils.fixAccountMember();
        if (instance == null) {
            return false;
        }
        return instance.getIsWpsVipUser() == 1;
    }

    public static boolean isDocerVipUser() {
        AccountMember instance = Utils.fixAccountMember();
        if (instance == null) {
            return false;
        }
        return instance.getIsDocerVipUser() == 1;
    }

    public static boolean isSuperVipUser() {
        AccountMember instance = Utils.fixAccountMember();
        if (instance == null) {
            return false;
        }
        return instance.getIsSuperVipUser() == 1;
    }

    /**
     * Uses the same super, docer, plain priority as `handleUserMemberParams`, so a user with
     * several flags gets the highest name; with no account or no flag it returns "".
     */
    public static String userPermissionName() {
        AccountMember accountMember = Utils.fixAccountMember();
        if (accountMember == null) {
            return "";
        }

        if (accountMember.getIsSuperVipUser() == 1) {
            return "WPS超级会员";
        } else if (accountMember.getIsDocerVipUser() == 1) {
            return "稻壳会员";
        } else if (accountMember.getIsWpsVipUser() == 1) {
            return "WPS会员";
        }
        return "";
    }

    public static boolean userPermission(AccountMember accountMember) {
        if (accountMember == null) {
            return false;
        }
        return accountMember.getIsWpsVipUser() == 1 || accountMember.getIsDocerVipUser() == 1 || accountMember.getIsSuperVipUser() == 1;
    }

    /**
     * Requires every one of the five flags to differ from 1, so holding any single membership
     * makes this false.
     */
    private static boolean userNotVip(AccountMember accountMember) {
        if (accountMember == null) {
            return true;
        }
        return accountMember.getIsWpsVipUser() != 1
                && accountMember.getIsDocerVipUser() != 1
                && accountMember.getIsSuperVipUser() != 1
                && accountMember.getIsJpkVipUser() != 1
                && accountMember.getIsVipCardUser() != 1;
    }

    public static boolean isJpkVip(AccountMember member) {
        if (member == null) {
            return false;
        }
        return member.getIsJpkVipUser() == 1;
    }

    public static boolean isJpkVip() {
        AccountMember instance = Utils.fixAccountMember();
        if (instance == null) {
            return false;
        }
        return instance.getIsJpkVipUser() == 1;
    }

    /**
     * Returns `stringParams.id` from the JSON text. A missing `stringParams` object, a missing id,
     * or unparseable input all yield "".
     */
    public static String handleJson(String json) {
        try {
            JSONObject eventJson = new JSONObject(json);
            if (eventJson.has("stringParams")) {
                return eventJson.getJSONObject("stringParams").optString("id", "");
            }
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * 计算价格混合逻辑处理
     */
    public static KsoUtils.PriceBean progressCoursePrice(CourseDetailData courseDetailData) {

        // Coupons are considered only when the chosen price type is not DISCOUNT, so a
        // time-limited price never carries a coupon.
        KsoUtils.PriceBean priceBean = progressCourseDiscountTypeTask(courseDetailData);
        //只有在不符合限时特惠，并且有优惠券的情况下处理优惠券
        if (priceBean.getPriceEnum() != KsoUtils.PriceBean.PriceEnum.DISCOUNT) {
            List<PayCourseBean.CouponInfo> couponInfoList = courseDetailData.getCouponInfoList();
            if (couponInfoList != null && couponInfoList.size() > 0) {
                // On a vip course the coupon is tagged VIP_COUPON, which the PriceBean totals do
                // not subtract; only COURSE_COUPON reduces the price there.
                if (courseDetailData.getIsVipCourse() == 1) {
                    priceBean.setCouponEnum(KsoUtils.PriceBean.CouponEnum.VIP_COUPON);
                } else {
                    priceBean.setCouponEnum(KsoUtils.PriceBean.CouponEnum.COURSE_COUPON);
                }
                // Only the first coupon in the list is attached.
                priceBean.setCouponInfo(couponInfoList.get(0));
            }
        }
        return priceBean;
    }

    /***
     * 计算当前是否符合 限时特惠/ 精品课VIP折扣 / WPS会员专享折扣
     */
    public static PriceBean progressCourseDiscountTypeTask(CourseDetailData courseDetailData) {
        AccountMember m = Utils.fixAccountMember();
        // The defaults describe an undiscounted course: order price equals list price, discount
        // value 0, no coupon. They stay in place when no branch below matches.
        KsoUtils.PriceBean priceBean = PriceBean.builder()
                .price(courseDetailData.getPrice())
                .discountValue(0)
                .orderPrice(courseDetailData.getPrice())
                .name("售价")
                .priceEnum(PriceBean.PriceEnum.WPS_VIP_COMMON)
                .couponEnum(PriceBean.CouponEnum.NON).build();
        // Any positive end time selects the time-limited branch; the end time is not compared with
        // the clock here. For example, price 100 and discountPrice 60 give orderPrice 60 and
        // discountValue 40.
        if (courseDetailData.getDiscountEndTime() > 0) {
            priceBean.setName("限时特惠");
            priceBean.setOrderPrice(courseDetailData.getDiscountPrice());
            priceBean.setDiscountValue(courseDetailData.getPrice() - courseDetailData.getDiscountPrice());
            priceBean.setPriceEnum(PriceBean.PriceEnum.DISCOUNT);
        } else if (courseDetailData.getJpkVipPrice() > 0 && isJpkVip(m)) {
            priceBean.setName("精品课会员折扣");
            priceBean.setOrderPrice(courseDetailData.getJpkVipPrice());
            priceBean.setDiscountValue(courseDetailData.getPrice() - courseDetailData.getJpkVipPrice());
            priceBean.setPriceEnum(PriceBean.PriceEnum.EDU_VIP_BUY);
        } else if (courseDetailData.getVipPrice() > 0 && userPermission(m)) {
            // The label comes from a fresh account lookup, not from `m`, so it reflects whatever
            // `fixAccountMember` returns at this moment.
            String vipName = userPermissionName();
            priceBean.setName("WPS会员专享折扣");
            priceBean.setOrderPrice(courseDetailData.getVipPrice());
            priceBean.setDiscountValue(courseDetailData.getPrice() - courseDetailData.getVipPrice());
            priceBean.setPriceEnum(PriceBean.PriceEnum.WPS_VIP_BUY);
            priceBean.setVipDiscountName(vipName);
            // vipDiscount repeats discountValue so the vip branch can show it next to the tier
            // name.
            priceBean.setVipDiscount(courseDetailData.getPrice() - courseDetailData.getVipPrice());
        }
        return priceBean;
    }

    /**
     * Lombok generates the builder, constructors and accessors. Because `getPrice`,
     * `getOrderPrice` and `getDiscountValue` are written by hand, Lombok does not generate them,
     * so these three read back as strings while their setters still take floats.
     */
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    public static class PriceBean {
        private String name;
        private float price;
        private float orderPrice;
        private PriceEnum priceEnum;
        private float discountValue;
        private PayCourseBean.CouponInfo couponInfo;
        private CouponEnum couponEnum;
        private float vipDiscount;
        private String vipDiscountName;

        public String getPrice() {
            // The output follows the device locale's decimal separator, so 12.5 may appear as
            // "12,50" rather than "12.50".
            return String.format(Locale.getDefault(), "%.2f", price);
        }

        public String getOrderPrice() {
            // Unlike `getPrice`, this uses plain float text, so 60 becomes "60.0".
            return String.valueOf(orderPrice);
        }

        public String getDiscountValue() {
            return String.valueOf(discountValue);
        }

        /**
         * 获取 课程折扣值+用户优惠券的抵扣值
         *
         * @return discountValue + couponInfo.getValue()
         */
        public String getCouponAndDiscountValueTotal() {
            // Only a course coupon adds its value to the discount. For example, discountValue 40
            // plus a coupon worth 10 gives "50.0"; a vip coupon leaves "40.0".
            if (null != couponInfo && couponEnum == CouponEnum.COURSE_COUPON) {
                return String.valueOf(discountValue + couponInfo.getValue());
            }
            return getDiscountValue();
        }

        /**
         * 获取 扣除课程折扣值+用户优惠券的抵扣值
         *
         * @return price - （ discountValue + couponInfo.getValue()）
         */
        public String getCouponAndDiscountOrderPrice() {
            // With price 100, discountValue 40 and a course coupon worth 10, this returns "50.00".
            // Without a course coupon it returns "60.00". The result is not clamped at zero.
            if (null != couponInfo && couponEnum == CouponEnum.COURSE_COUPON) {
                return String.format(Locale.getDefault(), "%.2f", price - (discountValue + couponInfo.getValue()));
            }
            return String.format(Locale.getDefault(), "%.2f", price - discountValue);
        }

        /**
         * The int codes follow the declaration order 1 to 4.
         */
        public enum PriceEnum {
            DISCOUNT(1),//限时折扣
            EDU_VIP_BUY(2),//精品课程会员折扣
            WPS_VIP_BUY(3),//wps会员打折
            WPS_VIP_COMMON(4);//无折扣
            private int value;

            PriceEnum(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        /**
         * The codes do not follow the declaration order, so compare `getValue()` rather than
         * `ordinal()`.
         */
        public enum CouponEnum {
            VIP_COUPON(2),//vip优惠券
            COURSE_COUPON(1),//课程优惠券
            NON(0);//无优惠券
            private int value;

            CouponEnum(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

}
