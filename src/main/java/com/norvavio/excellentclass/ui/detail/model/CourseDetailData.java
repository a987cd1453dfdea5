/*
 * Holds the data for one course: prices, discount window, trial media, learning progress, coupons
 * and resource file details. It moves between Android components as a Parcelable. Instances come
 * either from the hand-written builder, which sets tabLocate to 1 when no value was given, or from
 * the Parcel constructor, which reads fields back in exactly the order writeToParcel wrote them.
 * Lombok supplies the accessors, equals, hashCode, toString and the all-arguments constructor that
 * build() calls. The coupon helpers split couponInfoList into VIP and non-VIP coupons by apply
 * type, and the nested PriceInfo is parcelled inside the parent as its last field.
 */
package com.norvavio.excellentclass.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@SuppressWarnings({"SpellCheckingInspection", "SpellCheckingInspectionProto"})
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CourseDetailData implements Parcelable {
    // Because this field is static, it is left out of the generated constructor, equals, hashCode
    // and the parcel data.
    public static final String DATA_KEY = "course";

    public int isBuy;

    public String title;

    public float price;

    public float vipDiscount;

    public float vipPrice;

    public float marketPrice;

    public float discountPrice;

    public long discountStartTime;

    public long discountEndTime;

    public long systemDate;

    public int type;

    /**
     * 4 直播；1 视频；8 有声书；2 音频
     */
    public int courseType;

    public String tryUrl;

    /**
     * 免费视频类型
     */
    public int tryType;

    public int length;

    public String tryTitle;

    public String tryImage;

    /**
     * 累积学习人数
     */
    public int learningCount;

    public List<String> image;

    /**
     * 推荐语
     */
    public String recommendWord;

    /**
     * 课程分享链接
     */
    public String shareJumpUrl;

    /**
     * 课程分类
     */
    public String category;

    // Still written to and read from the Parcel and still settable through the builder, so
    // removing it means editing both parcel methods and build() together.
    @Deprecated
    public String id;

    /**
     * 是否打卡课.
     */
    public boolean camp;

    /**
     * 是否开始学习，没完成
     */
    public boolean learnStarted;

    /**
     * 展示的价格类型
     */
    public int showPriceType;

    /**
     * 会员精品课程价格
     */
    public float jpkVipPrice;

    /**
     * 是否是会员课程
     */
    public int isVipCourse;

    /**
     * 来源页面元素名
     */
    public String sourcePageElement;

    /**
     * 是否是精品课
     */
    public boolean exclusiveCourse;

    /**
     * 资料类型
     */
    private int resourceType;

    /**
     * 点赞数
     */
    private int praiseCount;

    /**
     * 是否点赞
     */
    private int isPraise;

    /**
     * 课程总时长
     */
    private int totalLength;

    /**
     * 课程的总个数
     */
    private long totalVideo;

    /**
     * 最后一个学习的课程id
     */
    private String latestLearnChapterId;
    // May be null, and each coupon helper below treats null as having no coupons. A coupon whose
    // apply type equals the VIP type code counts as a VIP coupon; every other coupon counts as a
    // course coupon.
    private List<PayCourseBean.CouponInfo> couponInfoList;

    /**
     * 选中的tab，builder未设置时默认为1
     */
    private int tabLocate ;

    /**
     * 会员最低价
     */
    private float minVipPrice ;

    /**
     * 课程文件大小
     */
    private float resourceSize ;

    /**
     * 课程文件名字
     */
    private String resourceName ;

    /**
     * 课程文件地址
     */
    private String resourceUrl ;

    // Parcelled last as a nested Parcelable. Null is allowed because writeParcelable and
    // readParcelable carry null through.
    private CourseDetailData.PriceInfo courseDetailPriceInfo ;

    /**
     * 获取第一个非VIP优惠券
     */
    public PayCourseBean.CouponInfo getFirstCoupon() {
        // A null list gives null rather than an exception, the same result as a list holding no
        // non-VIP coupon.
        if (null == couponInfoList) {
            return null;
        }

        // Returns the first match in list order, so the order in which the list was filled decides
        // which coupon comes back.
        for (PayCourseBean.CouponInfo couponInfo : couponInfoList) {
            if (couponInfo.getApplyType() != CouponEnums.APPLY_TYPE.VIP_TYPE.getCode()) {
                return couponInfo;
            }
        }

        return null;
    }

    /**
     * 获取第一个VIP优惠券
     */
    public PayCourseBean.CouponInfo getFirstVipCoupon() {
        if (null == couponInfoList) {
            return null;
        }

        for (PayCourseBean.CouponInfo couponInfo : couponInfoList) {
            if (couponInfo.getApplyType() == CouponEnums.APPLY_TYPE.VIP_TYPE.getCode()) {
                return couponInfo;
            }
        }

        return null;
    }

    // Gives the same answer as getFirstCoupon() != null, stopping at the first non-VIP coupon it
    // meets.
    public boolean hasCourseCoupon() {
        if (null == couponInfoList) {
            return false;
        }

        for (PayCourseBean.CouponInfo couponInfo : couponInfoList) {
            if (couponInfo.getApplyType() != CouponEnums.APPLY_TYPE.VIP_TYPE.getCode()) {
                return true;
            }
        }

        return false;
    }

    public List<PayCourseBean.CouponInfo> getCourseCouponList() {
        // Always returns a new list and never null. For example, [VIP, course A, course B] gives
        // [course A, course B] in that order, and changing the result leaves couponInfoList
        // untouched.
        List<PayCourseBean.CouponInfo> courseCouponInfoList = new ArrayList<>();
        if (null == couponInfoList) {
            return courseCouponInfoList;
        }

        for (PayCourseBean.CouponInfo couponInfo : couponInfoList) {
            if (couponInfo.getApplyType() != CouponEnums.APPLY_TYPE.VIP_TYPE.getCode()) {
                courseCouponInfoList.add(couponInfo);
            }
        }

        return courseCouponInfoList;
    }

    // The mirror of hasCourseCoupon with the test inverted: a list holding only VIP coupons makes
    // this true and hasCourseCoupon false.
    public boolean hasVipCoupon() {
        if (null == couponInfoList) {
            return false;
        }

        for (PayCourseBean.CouponInfo couponInfo : couponInfoList) {
            if (couponInfo.getApplyType() == CouponEnums.APPLY_TYPE.VIP_TYPE.getCode()) {
                return true;
            }
        }

        return false;
    }

    // Parcel values carry no names, so this constructor must read in the exact order writeToParcel
    // writes. One field out of place shifts every later read, giving wrong values or a read
    // failure.
    protected CourseDetailData(Parcel in) {
        isBuy = in.readInt();
        title = in.readString();
        price = in.readFloat();
        vipDiscount = in.readFloat();
        vipPrice = in.readFloat();
        marketPrice = in.readFloat();
        discountPrice = in.readFloat();
        discountStartTime = in.readLong();
        discountEndTime = in.readLong();
        systemDate = in.readLong();
        type = in.readInt();
        courseType = in.readInt();
        tryUrl = in.readString();
        tryType = in.readInt();
        length = in.readInt();
        tryTitle = in.readString();
        tryImage = in.readString();
        learningCount = in.readInt();
        // Comes back as null when writeStringList was given a null list, so image keeps its null
        // state across the Parcel.
        image = in.createStringArrayList();
        recommendWord = in.readString();
        shareJumpUrl = in.readString();
        category = in.readString();
        id = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        camp = in.readByte() != 0;
        learnStarted = in.readByte() != 0;
        showPriceType = in.readInt();
        jpkVipPrice = in.readFloat();
        isVipCourse = in.readInt();
        sourcePageElement = in.readString();
        exclusiveCourse = in.readByte() != 0;
        resourceType = in.readInt();
        praiseCount = in.readInt();
        isPraise = in.readInt();
        totalLength = in.readInt();
        totalVideo = in.readLong();
        latestLearnChapterId = in.readString();
        // Uses the coupon type's CREATOR to rebuild each element. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        couponInfoList = in.createTypedArrayList(PayCourseBean.CouponInfo.CREATOR);
        tabLocate = in.readInt();
        minVipPrice = in.readFloat();
        resourceSize = in.readFloat();
        resourceName = in.readString();
        resourceUrl = in.readString();
        // The PriceInfo class loader is passed so the nested type can be resolved while
        // unparcelling.
        courseDetailPriceInfo = in.readParcelable(PriceInfo.class.getClassLoader());
    }

    // Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
    // from a Parcel.
    public static final Creator<CourseDetailData> CREATOR = new Creator<CourseDetailData>() {
        @Override
        public CourseDetailData createFromParcel(Parcel in) {
            return new CourseDetailData(in);
        }

        @Override
        public CourseDetailData[] newArray(int size) {
            return new CourseDetailData[size];
        }
    };

    /**
     * builder未设置tabLocate时使用的默认值
     */
    private static int defaultTabLocate() {
        // Only used when the builder never received tabLocate; an explicitly set value, including
        // 0, takes its place.
        return 1;
    }

    // No file descriptors are written, so no content flags are reported.
    @Override
    public int describeContents() {
        return 0;
    }

    // The write order here is the read order of the Parcel constructor, so a field added here must
    // be read at the same position there.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isBuy);
        dest.writeString(title);
        dest.writeFloat(price);
        dest.writeFloat(vipDiscount);
        dest.writeFloat(vipPrice);
        dest.writeFloat(marketPrice);
        dest.writeFloat(discountPrice);
        dest.writeLong(discountStartTime);
        dest.writeLong(discountEndTime);
        dest.writeLong(systemDate);
        dest.writeInt(type);
        dest.writeInt(courseType);
        dest.writeString(tryUrl);
        dest.writeInt(tryType);
        dest.writeInt(length);
        dest.writeString(tryTitle);
        dest.writeString(tryImage);
        dest.writeInt(learningCount);
        // A null list is written as a count of -1, which createStringArrayList turns back into
        // null.
        dest.writeStringList(image);
        dest.writeString(recommendWord);
        dest.writeString(shareJumpUrl);
        dest.writeString(category);
        dest.writeString(id);
        // Encodes true as 1 and false as 0 to match the readByte() != 0 checks on the reading
        // side.
        dest.writeByte((byte) (camp ? 1 : 0));
        dest.writeByte((byte) (learnStarted ? 1 : 0));
        dest.writeInt(showPriceType);
        dest.writeFloat(jpkVipPrice);
        dest.writeInt(isVipCourse);
        dest.writeString(sourcePageElement);
        dest.writeByte((byte) (exclusiveCourse ? 1 : 0));
        dest.writeInt(resourceType);
        dest.writeInt(praiseCount);
        dest.writeInt(isPraise);
        dest.writeInt(totalLength);
        dest.writeLong(totalVideo);
        dest.writeString(latestLearnChapterId);
        // Writes a count of -1 for a null list, which createTypedArrayList reads back as null.
        dest.writeTypedList(couponInfoList);
        dest.writeInt(tabLocate);
        dest.writeFloat(minVipPrice);
        dest.writeFloat(resourceSize);
        dest.writeString(resourceName);
        dest.writeString(resourceUrl);
        // The flags are passed unchanged to the nested PriceInfo.
        dest.writeParcelable(courseDetailPriceInfo, flags);
    }

    // Declared by hand, so callers get the customised builder below and its tabLocate default.
    public static CourseDetailDataBuilder builder() {
        return new CourseDetailDataBuilder();
    }

    /**
     * 构造者模式，不过加了定制方法，外部直接使用builder()
     */
    public static class CourseDetailDataBuilder {
        /**
         * The builder state mirrors the outer fields one for one and holds Java defaults (0,
         * false, null) until a setter runs.
         */
        private int isBuy;
        private String title;
        private float price;
        private float vipDiscount;
        private float vipPrice;
        private float marketPrice;
        private float discountPrice;
        private long discountStartTime;
        private long discountEndTime;
        private long systemDate;
        private int type;
        private int courseType;
        private String tryUrl;
        private int tryType;
        private int length;
        private String tryTitle;
        private String tryImage;
        private int learningCount;
        private List<String> image;
        private String recommendWord;
        private String shareJumpUrl;
        private String category;
        private String id;
        private boolean camp;
        private boolean learnStarted;
        private int showPriceType;
        private float jpkVipPrice;
        private int isVipCourse;
        private String sourcePageElement;
        private boolean exclusiveCourse;
        private int resourceType;
        private int praiseCount;
        private int isPraise;
        private int totalLength;
        private long totalVideo;
        private String latestLearnChapterId;
        private List<PayCourseBean.CouponInfo> couponInfoList;
        private int tabLocate ;
        private float minVipPrice;
        private float resourceSize ;
        private String resourceName ;
        private String resourceUrl ;
        private PriceInfo courseDetailPriceInfo ;
        /**
         * Records whether tabLocate() was called, so an explicit 0 can be told apart from an unset
         * tab that falls back to 1.
         */
        private boolean tabLocateSet ;

        /**
         * Package-private, so code outside this package has to start from builder().
         */
        CourseDetailDataBuilder() {
        }

        public CourseDetailDataBuilder isBuy(int isBuy) {
            this.isBuy = isBuy;
            return this;
        }

        public CourseDetailDataBuilder title(String title) {
            this.title = title;
            return this;
        }

        public CourseDetailDataBuilder price(float price) {
            this.price = price;
            return this;
        }

        public CourseDetailDataBuilder vipDiscount(float vipDiscount) {
            this.vipDiscount = vipDiscount;
            return this;
        }

        public CourseDetailDataBuilder vipPrice(float vipPrice) {
            this.vipPrice = vipPrice;
            return this;
        }

        public CourseDetailDataBuilder marketPrice(float marketPrice) {
            this.marketPrice = marketPrice;
            return this;
        }

        public CourseDetailDataBuilder discountPrice(float discountPrice) {
            this.discountPrice = discountPrice;
            return this;
        }

        public CourseDetailDataBuilder discountStartTime(long discountStartTime) {
            this.discountStartTime = discountStartTime;
            return this;
        }

        public CourseDetailDataBuilder discountEndTime(long discountEndTime) {
            this.discountEndTime = discountEndTime;
            return this;
        }

        public CourseDetailDataBuilder systemDate(long systemDate) {
            this.systemDate = systemDate;
            return this;
        }

        public CourseDetailDataBuilder type(int type) {
            this.type = type;
            return this;
        }

        public CourseDetailDataBuilder courseType(int courseType) {
            this.courseType = courseType;
            return this;
        }

        public CourseDetailDataBuilder tryUrl(String tryUrl) {
            this.tryUrl = tryUrl;
            return this;
        }

        public CourseDetailDataBuilder tryType(int tryType) {
            this.tryType = tryType;
            return this;
        }

        public CourseDetailDataBuilder length(int length) {
            this.length = length;
            return this;
        }

        public CourseDetailDataBuilder tryTitle(String tryTitle) {
            this.tryTitle = tryTitle;
            return this;
        }

        public CourseDetailDataBuilder tryImage(String tryImage) {
            this.tryImage = tryImage;
            return this;
        }

        public CourseDetailDataBuilder learningCount(int learningCount) {
            this.learningCount = learningCount;
            return this;
        }

        public CourseDetailDataBuilder image(List<String> image) {
            this.image = image;
            return this;
        }

        public CourseDetailDataBuilder recommendWord(String recommendWord) {
            this.recommendWord = recommendWord;
            return this;
        }

        public CourseDetailDataBuilder shareJumpUrl(String shareJumpUrl) {
            this.shareJumpUrl = shareJumpUrl;
            return this;
        }

        public CourseDetailDataBuilder category(String category) {
            this.category = category;
            return this;
        }

        /**
         * Marked deprecated like the field it sets, but build() still passes its value through.
         */
        @Deprecated
        public CourseDetailDataBuilder id(String id) {
            this.id = id;
            return this;
        }

        public CourseDetailDataBuilder camp(boolean camp) {
            this.camp = camp;
            return this;
        }

        public CourseDetailDataBuilder learnStarted(boolean learnStarted) {
            this.learnStarted = learnStarted;
            return this;
        }

        public CourseDetailDataBuilder showPriceType(int showPriceType) {
            this.showPriceType = showPriceType;
            return this;
        }

        public CourseDetailDataBuilder jpkVipPrice(float jpkVipPrice) {
            this.jpkVipPrice = jpkVipPrice;
            return this;
        }

        public CourseDetailDataBuilder isVipCourse(int isVipCourse) {
            this.isVipCourse = isVipCourse;
            return this;
        }

        public CourseDetailDataBuilder sourcePageElement(String sourcePageElement) {
            this.sourcePageElement = sourcePageElement;
            return this;
        }

        public CourseDetailDataBuilder exclusiveCourse(boolean exclusiveCourse) {
            this.exclusiveCourse = exclusiveCourse;
            return this;
        }

        public CourseDetailDataBuilder resourceType(int resourceType) {
            this.resourceType = resourceType;
            return this;
        }

        public CourseDetailDataBuilder praiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
            return this;
        }

        public CourseDetailDataBuilder isPraise(int isPraise) {
            this.isPraise = isPraise;
            return this;
        }

        public CourseDetailDataBuilder totalLength(int totalLength) {
            this.totalLength = totalLength;
            return this;
        }

        public CourseDetailDataBuilder totalVideo(long totalVideo) {
            this.totalVideo = totalVideo;
            return this;
        }

        public CourseDetailDataBuilder latestLearnChapterId(String latestLearnChapterId) {
            this.latestLearnChapterId = latestLearnChapterId;
            return this;
        }

        /**
         * Stores the caller's list reference as given, so later changes to that list show up in
         * the built object's coupon helpers.
         */
        public CourseDetailDataBuilder couponInfoList(List<PayCourseBean.CouponInfo> couponInfoList) {
            this.couponInfoList = couponInfoList;
            return this;
        }

        /**
         * For example, tabLocate(0).build() gives tabLocate 0, while a builder that never calls
         * this method gives 1 through defaultTabLocate().
         */
        public CourseDetailDataBuilder tabLocate(int tabLocate) {
            this.tabLocate = tabLocate;
            tabLocateSet = true;
            return this;
        }

        public CourseDetailDataBuilder minVipPrice(float minVipPrice) {
            this.minVipPrice = minVipPrice;
            return this;
        }

        public CourseDetailDataBuilder resourceSize(float resourceSize) {
            this.resourceSize = resourceSize;
            return this;
        }

        public CourseDetailDataBuilder resourceName(String resourceName) {
            this.resourceName = resourceName;
            return this;
        }

        public CourseDetailDataBuilder resourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
            return this;
        }

        public CourseDetailDataBuilder courseDetailPriceInfo(PriceInfo courseDetailPriceInfo) {
            this.courseDetailPriceInfo = courseDetailPriceInfo;
            return this;
        }

        /**
         * Arguments follow the outer class's field declaration order because the Lombok
         * constructor takes them in that order. Swapping two int or float arguments here would
         * still compile but would store values in the wrong fields.
         */
        public CourseDetailData build() {
            // The tabLocateSet check is the only place the default tab value is applied; the
            // no-argument constructor and the Parcel path never use it.
            return new CourseDetailData(isBuy, title, price, vipDiscount, vipPrice, marketPrice, discountPrice, discountStartTime, discountEndTime, systemDate, type, courseType, tryUrl, tryType, length, tryTitle, tryImage, learningCount, image, recommendWord, shareJumpUrl, category, id, camp, learnStarted, showPriceType, jpkVipPrice, isVipCourse, sourcePageElement, exclusiveCourse, resourceType, praiseCount, isPraise, totalLength, totalVideo, latestLearnChapterId, couponInfoList, tabLocateSet?tabLocate:defaultTabLocate(), minVipPrice, resourceSize, resourceName, resourceUrl, courseDetailPriceInfo);
        }

        /**
         * Prints the builder's values but not tabLocateSet, so an unset tabLocate shows as 0 even
         * though build() would use 1.
         */
        @Override
        public String toString() {
            return "CourseDetailData.CourseDetailDataBuilder(isBuy=" + this.isBuy + ", title=" + this.title + ", price=" + this.price + ", vipDiscount=" + this.vipDiscount + ", vipPrice=" + this.vipPrice + ", marketPrice=" + this.marketPrice + ", discountPrice=" + this.discountPrice + ", discountStartTime=" + this.discountStartTime + ", discountEndTime=" + this.discountEndTime + ", systemDate=" + this.systemDate + ", type=" + this.type + ", courseType=" + this.courseType + ", tryUrl=" + this.tryUrl + ", tryType=" + this.tryType + ", length=" + this.length + ", tryTitle=" + this.tryTitle + ", tryImage=" + this.tryImage + ", learningCount=" + this.learningCount + ", image=" + this.image + ", recommendWord=" + this.recommendWord + ", shareJumpUrl=" + this.shareJumpUrl + ", category=" + this.category + ", id=" + this.id + ", camp=" + this.camp + ", learnStarted=" + this.learnStarted + ", showPriceType=" + this.showPriceType + ", jpkVipPrice=" + this.jpkVipPrice + ", isVipCourse=" + this.isVipCourse + ", sourcePageElement=" + this.sourcePageElement + ", exclusiveCourse=" + this.exclusiveCourse + ", resourceType=" + this.resourceType + ", praiseCount=" + this.praiseCount + ", isPraise=" + this.isPraise + ", totalLength=" + this.totalLength + ", totalVideo=" + this.totalVideo + ", latestLearnChapterId=" + this.latestLearnChapterId + ", couponInfoList=" + this.couponInfoList + ", tabLocate=" + this.tabLocate + ", minVipPrice=" + this.minVipPrice + ", resourceSize=" + this.resourceSize + ", resourceName=" + this.resourceName + ", resourceUrl=" + this.resourceUrl + ", courseDetailPriceInfo=" + this.courseDetailPriceInfo + ")";
        }
    }

    // Maps the known courseType codes 1, 2, 4 and 8 to Chinese labels by direct comparison.
    public String getCourseTypeDesc() {
        if (courseType == 1) {
            return "视频课";
        } else if (courseType == 2) {
            return "音频课";
        } else if (courseType == 4) {
            return "直播课";
        } else if (courseType == 8) {
            return "有声书";
        }
        // Unknown codes still get a label: courseType 16 gives "其他-16", and an unset 0 gives
        // "其他-0".
        return "其他-" + courseType;
    }

    // Numeric price display cases from 1 to 11, each paired with a description of the course and
    // user combination; getValue() returns the number.
    public enum PRICE_ENUM {
        COMMON_DEFAULT_USER(1, "零售课+普通用户"),
        COMMON_DEFAULT_USER_COUPON(2, "零售课+普通用户+待领取优惠券"),
        DISCOUNT(3, "限时优惠课"),
        VIP_DISCOUNT_JPK_USER(4, "精品课会员折扣课+精品课会员"),
        COMMON_DISCOUNT_WPS_SUPER(5, "零售课/精品课会员折扣课+WPS超级会员"),
        COMMON_DISCOUNT_DOCKER(6, "零售课/精品课会员折扣课+稻壳会员"),
        COMMON_DISCOUNT_WPS(7, "零售课/精品课会员折扣课+WPS会员"),
        JPK_VIP_DEFAULT_USER(8, "精品课会员折扣课+普通用户"),
        VIP_FREE_COURSE(9,"会员免费课+普通用户"),
        WPS_VIP_PRICE(10,"会员免费课+wps会员"),
        APP_FREE(11,"app专享0元");

        private int value;
        /**
         * getName() returns this description, while the inherited name() still returns the
         * constant identifier, such as APP_FREE.
         */
        private String name;

        PRICE_ENUM(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    // Lombok @Data supplies accessors, equals and hashCode for the four price fields. Both parcel
    // methods use the same order: price, marketPrice, priceType, eduVipDiscountValue.
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PriceInfo implements Parcelable {
        private float price;

        private float marketPrice;

        /** 价格类型 */
        private int priceType;

        /** 精品课折扣 */
        private float eduVipDiscountValue;

        /**
         * Must read in the same order that writeToParcel below writes, or the floats and the int
         * land in the wrong fields.
         */
        protected PriceInfo(Parcel in) {
            price = in.readFloat();
            marketPrice = in.readFloat();
            priceType = in.readInt();
            eduVipDiscountValue = in.readFloat();
        }

        public static final Creator<PriceInfo> CREATOR = new Creator<PriceInfo>() {
            @Override
            public PriceInfo createFromParcel(Parcel in) {
                return new PriceInfo(in);
            }

            @Override
            public PriceInfo[] newArray(int size) {
                return new PriceInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A field added here needs the matching read at the same position in the Parcel
         * constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(price);
            dest.writeFloat(marketPrice);
            dest.writeInt(priceType);
            dest.writeFloat(eduVipDiscountValue);
        }
    }
}
