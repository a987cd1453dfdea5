/*
 * Models a course home-page response as a status code plus a list of sections, each with a type
 * number and its display items. It also maps each section type to a view holder class and a layout
 * resource. A section's type is resolved through CourseHomeEnum.isInclude to choose which holder
 * and layout render it. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.norvavio.excellentclass.bean;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.course.holder.BannerViewHolder;
import com.norvavio.excellentclass.course.holder.DoubleBannerViewHolder;
import com.norvavio.excellentclass.course.holder.MoreCourseViewHolder;
import com.norvavio.excellentclass.course.holder.PriceViewHolder;
import com.norvavio.excellentclass.course.holder.SingelBannerViewHolder;
import com.norvavio.excellentclass.course.holder.SplitViewHolder;
import com.norvavio.excellentclass.course.holder.ThreeImageBannerViewHolder;
import com.norvavio.excellentclass.course.holder.TypeViewHolder;
import com.norvavio.excellentclass.course.holder.VipViewHolder;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class CourseHomeBean {

    private int code;
    private List<DataBean> data;

    @Data
    @EqualsAndHashCode
    @ToString
    public static class DataBean {

        private String id;
        /**
         * Matched against CourseHomeEnum codes 1 to 9 by isInclude; for example, 7 resolves to
         * PRICE_VIEW_HOLDER, while 42 falls back to TYPE_HOLDER.
         */
        private int type;
        private String moreUrl;
        private int moreRedirectType;
        private String title;
        private List<OperationVoListBean> operationVoList;

        @Data
        @EqualsAndHashCode
        @ToString
        public static class OperationVoListBean implements Serializable {

            private String imageUrl;
            private int number;
            private String redirectUrl;
            private String title;
            private String recommendWord;
            private String priceStr;
            private String subscribeCountStr;
            private int redirectType;
            private String courseTypeStr;
        }
    }
    @Getter
    @AllArgsConstructor
    public  enum CourseHomeEnum {
        BANNER_HOLDER(1,BannerViewHolder.class,R.layout.course_banner),
        TYPE_HOLDER(2,TypeViewHolder.class,R.layout.course_home_type_layout),
        VIP_HOLDER(3,VipViewHolder.class,R.layout.class_home_vip),
        SINGEL_BANNER_HOLDER(4, SingelBannerViewHolder.class,R.layout.course_home_type4_item),
        SPLIT_VIEW_HOLDER(5,SplitViewHolder.class,R.layout.course_home_type5_item),
        THREE_IMAGE_BANNER_VIEWHOLDER(6, ThreeImageBannerViewHolder.class,R.layout.course_home_type6_item),
        PRICE_VIEW_HOLDER(7,PriceViewHolder.class,R.layout.course_home_type7_item),
        MORE_COURSE_VIEW_HOLDER(8, MoreCourseViewHolder.class,R.layout.course_home_type8_item),
        DOUBLE_BANNER_VIEW_HOLDER(9, DoubleBannerViewHolder.class,R.layout.course_home_type9_item);

        /**
         * Filled by the Lombok all-args constructor in declaration order, so each constant's
         * arguments must stay ordered as code, holder class, layout id.
         */
        private Integer code;
        private Class aClass;
        private Integer resource;

        // 未匹配的类型默认返回TYPE_HOLDER
        public static CourseHomeEnum isInclude(int type){
            // Linear scan over every constant; the codes are distinct, so at most one can match
            // and the order of constants does not change the result.
            CourseHomeEnum[] values = values();
            for (CourseHomeEnum e :values){
                if (e.getCode()==type)
                    return e;
            }
            return TYPE_HOLDER;
        }
        /**
         * The null check runs first, so a null Byte returns false instead of failing on
         * intValue().
         */
        public boolean codeEquals(Byte code) {
            return code != null && this.getCode() == code.intValue();
        }
        /**
         * Integer.equals returns false for a null argument, and for a value of a different boxed
         * type such as Long.
         */
        public boolean codeEquals(Integer code) {
            return this.getCode().equals(code);
        }
    }

}
