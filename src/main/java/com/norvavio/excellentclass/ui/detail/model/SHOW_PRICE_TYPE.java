package com.norvavio.excellentclass.ui.detail.model;

/**
 * Price display type of a course (CourseDetailData.showPriceType), 1 to 5, with its label.
 * Same values as NewCourseDetailPresenter.SHOW_PRICE_TYPE.
 */
public enum SHOW_PRICE_TYPE {
    PRICE_TYPE(1, "单价"), DISCOUNT_PRICE_TYPE(2, "限时特惠"), GROUP_PRICE_TYPE(3, "团购价"), JPK_VIP_PRICE_TYPE(4, "精品课会员价"), PRIORITY_PRICE_TYPE(5, "优先级价格类型");
    private int type;
    private String name;

    SHOW_PRICE_TYPE(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
