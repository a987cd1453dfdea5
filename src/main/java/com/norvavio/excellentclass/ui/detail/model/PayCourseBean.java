/*
 * Holds what a course payment screen needs: one course's catalog and price fields, the coupons
 * offered for the order, the user's balance, payType and kengType codes, and a membership card
 * product id. Lombok generates getters, setters, equals, hashCode, toString, a builder and the
 * no-argument and all-argument constructors for the outer class and both nested classes. Each
 * class implements Parcelable by hand: the outer writeToParcel nests the course and the coupon
 * list through their own CREATOR fields, and each Parcel constructor must read values in exactly
 * the order its writeToParcel writes them. Two enums turn stored codes into display text.
 */
package com.norvavio.excellentclass.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PayCourseBean implements Parcelable {

    /**
     * May be null: writeParcelable records a null marker and readParcelable returns null for it.
     */
    private PayCourseInfo payCourseInfo;

    /**
     * Written with writeTypedList, so a null list reads back as null from createTypedArrayList,
     * and each element is rebuilt by CouponInfo.CREATOR.
     */
    private List<CouponInfo> couponForOrder;

    /**
     * 用户余额
     */
    private float balance;

    /**
     * 支付类型与 kengType 类型
     */
    private int payType, kengType;

    /**
     * 会员卡产品id
     */
    private String vipCardProductId;

    /**
     * Android finds this static field by name when unparceling; createFromParcel passes the parcel
     * to the protected constructor and newArray only allocates an empty array.
     */
    public static final Creator<PayCourseBean> CREATOR = new Creator<PayCourseBean>() {
        @Override
        public PayCourseBean createFromParcel(Parcel in) {
            return new PayCourseBean(in);
        }

        @Override
        public PayCourseBean[] newArray(int size) {
            return new PayCourseBean[size];
        }
    };

    /**
     * Reads course, coupon list, balance, payType, kengType and card id in the same order
     * writeToParcel writes them; moving one read shifts every later value onto the wrong field.
     */
    protected PayCourseBean(Parcel in) {
        // Passes the nested class's loader so the framework can resolve PayCourseInfo.CREATOR when
        // it reads the nested object.
        payCourseInfo = in.readParcelable(PayCourseInfo.class.getClassLoader());
        couponForOrder = in.createTypedArrayList(CouponInfo.CREATOR);
        balance = in.readFloat();
        payType = in.readInt();
        kengType = in.readInt();
        vipCardProductId = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Forwards the caller's flags so the nested course is written in the same context as its
        // parent.
        dest.writeParcelable(payCourseInfo, flags);
        dest.writeTypedList(couponForOrder);
        dest.writeFloat(balance);
        dest.writeInt(payType);
        dest.writeInt(kengType);
        dest.writeString(vipCardProductId);
    }

    /**
     * One coupon for the order screen; applyType holds a code from APPLY_TYPE, while discountType,
     * status and expireType stay raw bytes that this class never interprets.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CouponInfo implements Parcelable {
        /**
         * 优惠券id
         */
        private String id;

        /**
         * 优惠券主标题
         */
        private String title;

        /**
         * 优惠券副标题
         */
        private String subtitle;

        /**
         * 优惠券标签
         */
        private String tag;

        /**
         * 优惠券备注
         */
        private String remark;

        /**
         * 优惠券面值
         */
        private float value;

        /**
         * 优惠券使用有效期-开始
         */
        private String useStart;

        /**
         * 优惠券使用有效期-结束
         */
        private String useEnd;

        /**
         * 优惠券折扣类型
         */
        private byte discountType;

        /**
         * 优惠券跳转链接
         */
        private String useUrl;

        /**
         * 优惠券状态
         */
        private byte status;

        /**
         * 优惠券适用类型
         */
        private byte applyType;

        /**
         * 适用结果
         */
        private String applyResult;

        /**
         * 使用条件
         */
        private String thresholdValue;

        /**
         * 领取时间
         */
        private Date receiveTime;

        /**
         * 优惠券售价
         */
        private String price;

        /**
         * 优惠券有效期类型
         */
        private byte expireType;

        /**
         * 优惠券有效期时长
         */
        private int validDuration;

        /**
         * 领取开放时间
         */
        private long distributeStart;

        /**
         * 领取结束时间
         */
        private long distributeEnd;

        /**
         * 是否已领取
         */
        private boolean received;

        /**
         * 系统时间
         */
        private Date systemDate;

        /**
         * Maps the byte codes 1 to 8 that applyType stores to labels; callers look codes up
         * through the static methods, which take an int.
         */
        public enum APPLY_TYPE {

            ALL((byte) 1, "全部适用"),
            CATEGORY((byte) 2, "部分一级分类适用"),
            SUBCATEGORY((byte) 3, "部分二级分类适用"),
            COURSE((byte) 4, "部分课程适用"),
            PROVIDER((byte) 5, "部分供应商适用"),
            VIP_TYPE((byte) 6, "购买会员适用"),
            TEACHER((byte) 7, "部分老师课程适用"),
            COURSE_TYPE((byte) 8, "购买指定课程适用");

            private final byte code;
            private final String desc;

            APPLY_TYPE(byte code, String desc) {
                this.code = code;
                this.desc = desc;
            }

            public byte getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }

            /**
             * Scans all eight constants and compares the int argument with each byte code after
             * widening, so 4 returns COURSE, while 0, 9 or a negative value finds no match and
             * returns null, which callers must check.
             */
            public static APPLY_TYPE getApplyTypeByCode(int code) {
                for (APPLY_TYPE applyType : values()) {
                    if (applyType.getCode() == code) {
                        return applyType;
                    }
                }
                return null;
            }

            /**
             * Chooses the tip from the code alone, without a lookup: 1 gives the all-courses text,
             * 6 the members-only text, and any other value, including unknown codes such as 0,
             * gets the partial-courses text.
             */
            public static String getCouponTips(int code) {
                if (code == ALL.code) {
                    return "适用于购买所有课程及精品课会员";
                } else if (code == VIP_TYPE.code) {
                    return "仅限于购买精品课会员使用";
                }
                return "仅限于购买部分课程使用";
            }
        }

        /**
         * Restores 18 fields in the order writeToParcel writes them; received comes from one byte,
         * and any nonzero value means true.
         */
        protected CouponInfo(Parcel in) {
            id = in.readString();
            title = in.readString();
            subtitle = in.readString();
            tag = in.readString();
            remark = in.readString();
            value = in.readFloat();
            useStart = in.readString();
            useEnd = in.readString();
            discountType = in.readByte();
            useUrl = in.readString();
            status = in.readByte();
            applyType = in.readByte();
            applyResult = in.readString();
            thresholdValue = in.readString();
            price = in.readString();
            expireType = in.readByte();
            validDuration = in.readInt();
            received = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(tag);
            dest.writeString(remark);
            dest.writeFloat(value);
            dest.writeString(useStart);
            dest.writeString(useEnd);
            dest.writeByte(discountType);
            dest.writeString(useUrl);
            dest.writeByte(status);
            dest.writeByte(applyType);
            dest.writeString(applyResult);
            dest.writeString(thresholdValue);
            dest.writeString(price);
            dest.writeByte(expireType);
            dest.writeInt(validDuration);
            // Encodes the boolean as one byte, 1 for true and 0 for false, which the != 0 test on
            // the read side turns back into a boolean.
            dest.writeByte((byte) (received ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Besides direct unparceling, the outer constructor's createTypedArrayList calls this once
         * for each coupon in the list.
         */
        public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
            @Override
            public CouponInfo createFromParcel(Parcel in) {
                return new CouponInfo(in);
            }

            @Override
            public CouponInfo[] newArray(int size) {
                return new CouponInfo[size];
            }
        };
    }

    /**
     * Course details with several price variants; resourceType holds a ResourceType code, and
     * vipCourse and camp are parceled as single bytes.
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PayCourseInfo implements Parcelable {
        private String id;

        /**
         * 名称
         */
        private String name;

        /**
         * 标题
         */
        private String title;

        /**
         * 总课时
         */
        private int lessonSum;

        /**
         * 老师
         */
        private String teacher;

        /**
         * 老师头衔
         */
        private String teacherTitle;

        /**
         * 价格
         */
        private float price;

        /**
         * 市场价
         */
        private float marketPrice;

        /**
         * 精品课VIP价格
         */
        private float jpkVipPrice;

        /**
         * 会员价格
         */
        private float vipPrice;

        /**
         * 折扣价格
         */
        private float discountPrice;

        /**
         * 图片地址 URL
         */
        private String img;

        /**
         * 所属分类id
         */
        private String category;

        /**
         * 所属分类 title
         */
        private String categoryTitle;

        /**
         * 产品类型
         */
        private int type;

        /**
         * 产品第二类型
         */
        private int courseType;

        /**
         * 所属二级分类id
         */
        private String subcategory;

        /**
         * 所属二级分类 title
         */
        private String subcategoryTitle;

        /**
         * 展示价格类型
         */
        private int showPriceType;

        /**
         * 是否是拼团产品
         */
        private int isPromote;

        /**
         * 学习营类型
         */
        private int campType;

        /**
         * 拼团产品的分享码
         */
        private String promoteQrCode;

        // 课程资源类型：1-无资源，无文稿 2 有资源 3-有文稿，无资源
        private int resourceType;

        /**
         * 优惠结束时间
         */
        private String discountEndTime;

        /**
         * 挽留弹窗结束时间时间戳
         */
        private long detainPopEndDate;

        /**
         * 展示的优惠券金额
         */
        private int couponValue;

        /**
         * 系统时间戳
         */
        private long systemDate;

        /**
         * 是否是精品课会员课程
         */
        private boolean vipCourse;

        /**
         * 是否是学习营课程
         */
        private boolean camp;

        /**
         * 是否是专属课程
         */
        private boolean exclusiveCourse;

        /**
         * Codes for resourceType that follow the comment on that field: 1 means no material and no
         * transcript, 2 means downloadable material, 3 means a transcript only.
         */
        public enum ResourceType {
            NO_RESOURCE_NO_WEB_CONTENT(1),
            HAS_RESOURCE(2),
            ONLY_HAS_WEB_CONTENT(3);

            /**
             * The value is an Integer, so the comparisons in getContent unbox it to int and
             * compare numbers, not object references.
             */
            ResourceType(Integer value) {
                this.value = value;
            }

            Integer value;

            public Integer getValue() {
                return value;
            }

            /**
             * Returns the download hint for a code: 2 gives the material text, 3 the transcript
             * text, and 1 or any unknown value gives an empty string rather than null.
             */
            public static String getContent(int status) {
                if (status == HAS_RESOURCE.getValue()) {
                    return "课程资料：购买后可下载";
                } else if (status == ONLY_HAS_WEB_CONTENT.getValue()) {
                    return "课程文稿：购买后可下载";
                }
                return "";
            }
        }

        /**
         * Reads 29 fields in writeToParcel's order; the last two bytes become vipCourse and camp,
         * each true when nonzero.
         */
        protected PayCourseInfo(Parcel in) {
            id = in.readString();
            name = in.readString();
            title = in.readString();
            lessonSum = in.readInt();
            teacher = in.readString();
            teacherTitle = in.readString();
            price = in.readFloat();
            marketPrice = in.readFloat();
            jpkVipPrice = in.readFloat();
            vipPrice = in.readFloat();
            discountPrice = in.readFloat();
            img = in.readString();
            category = in.readString();
            categoryTitle = in.readString();
            type = in.readInt();
            courseType = in.readInt();
            subcategory = in.readString();
            subcategoryTitle = in.readString();
            showPriceType = in.readInt();
            isPromote = in.readInt();
            campType = in.readInt();
            promoteQrCode = in.readString();
            resourceType = in.readInt();
            discountEndTime = in.readString();
            // The two timestamps and systemDate are longs on both sides; reading one of them with
            // readInt would misalign every field after it.
            detainPopEndDate = in.readLong();
            couponValue = in.readInt();
            systemDate = in.readLong();
            vipCourse = in.readByte() != 0;
            camp = in.readByte() != 0;
        }

        /**
         * This write order defines the parcel layout that the Parcel constructor mirrors field for
         * field, so a new field must be added at the same position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(title);
            dest.writeInt(lessonSum);
            dest.writeString(teacher);
            dest.writeString(teacherTitle);
            dest.writeFloat(price);
            dest.writeFloat(marketPrice);
            dest.writeFloat(jpkVipPrice);
            dest.writeFloat(vipPrice);
            dest.writeFloat(discountPrice);
            dest.writeString(img);
            dest.writeString(category);
            dest.writeString(categoryTitle);
            dest.writeInt(type);
            dest.writeInt(courseType);
            dest.writeString(subcategory);
            dest.writeString(subcategoryTitle);
            dest.writeInt(showPriceType);
            dest.writeInt(isPromote);
            dest.writeInt(campType);
            dest.writeString(promoteQrCode);
            dest.writeInt(resourceType);
            dest.writeString(discountEndTime);
            dest.writeLong(detainPopEndDate);
            dest.writeInt(couponValue);
            dest.writeLong(systemDate);
            dest.writeByte((byte) (vipCourse ? 1 : 0));
            dest.writeByte((byte) (camp ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reached through the outer constructor's readParcelable, which supplies this class's
         * loader so the field can be found.
         */
        public static final Creator<PayCourseInfo> CREATOR = new Creator<PayCourseInfo>() {
            @Override
            public PayCourseInfo createFromParcel(Parcel in) {
                return new PayCourseInfo(in);
            }

            @Override
            public PayCourseInfo[] newArray(int size) {
                return new PayCourseInfo[size];
            }
        };
    }
}
