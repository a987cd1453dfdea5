package com.norvavio.excellentclass;

import com.norvavio.excellentclass.bean.AccountMember;
import com.norvavio.excellentclass.bean.DiscountChannelBean;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.util.Utils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Shared string helpers plus price and duration formatting for display.
 */
public class Strings {

    public static final String EMPTY = "";
    public static final String UNDERSCORE = "_";
    public static boolean isBlank(final String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }


    public static boolean isNotBlank(final String str) {
        return !isBlank(str);
    }

    static DecimalFormat format =new DecimalFormat("0.00");
    private final static DecimalFormat decimalFormat = new DecimalFormat("00");
    static DecimalFormat timedecimalFormat =new DecimalFormat("0.0");

    public static boolean isNotEmpty(final CharSequence cs) {
        return !isEmpty(cs);
    }
    /**
     * 替换.00
     */
    public static String formatPrice(String price){

        try {
            if (price.contains(".00")){
                price =price.substring(0,price.indexOf(".00"));
            }
        }catch (Exception e){

        }
        return price;
    }

    public static String formatPrice(float price){
        // Zero and negative prices are clamped to 0, so they display as "0" after the ".00" strip.
        if (price<=0.0){
            price =0.0f;
        }

        return formatPrice(format.format(price));
    }

    /**
     * 处理显示的优惠信息的价格以及渠道
     */
    public static DiscountChannelBean handlePrice(CourseDetailData data){
        AccountMember member = Utils.fixAccountMember();
        DiscountChannelBean bean = DiscountChannelBean.builder().build();
        if (data.getDiscountEndTime()>0){
            bean.setName("限时特惠折扣");
            bean.setValue(data.getDiscountPrice()+"");
            bean.setType(DiscountChannelBean.ChannelEvent.DISCOUNT.getCode());
            return bean;
        }
        if (data.getIsVipCourse()==1){
            return null;
        }
        if (data.getJpkVipPrice()>0&& KsoUtils.isJpkVip(member)){
            bean.setName("精品课会员折扣");
            bean.setValue(data.getJpkVipPrice()+"");
            bean.setType(DiscountChannelBean.ChannelEvent.EDU_VIP.getCode());
            return bean;
        }else if (data.getVipPrice()>0&&KsoUtils.userPermission(member)){
            bean.setName("WPS会员专享折扣");
            bean.setValue(data.getVipPrice()+"");
            bean.setType(DiscountChannelBean.ChannelEvent.WPS_VIP.getCode());
            return bean;
        }
        return null;
    }
    /**
     * 拼接时间00
     */
    public static String formatCurrentTime(long value){
        return decimalFormat.format(value);
    }

    public String toRootUpperCase(String s){
        //不指定Locale时toUpperCase()依赖平台默认地域，表现不固定
        //举一个例子："myfile".toUpperCase()在土耳其平台上并不是返回"MYFILE" ,而是返回 "MYFİLE"
       return  s.toUpperCase(Locale.ROOT);//""myfile" usually .toUpperCase(Locale.ROOT) returns "MYFILE"
    }


    /**
     * Removes control characters (char &lt;= 32) from both ends of this String, handling {@code null} by returning
     * {@code null}.
     * <p>
     * The String is trimmed using {@link String#trim()}. Trim removes start and end characters &lt;= 32.
     *
     * <pre>
     * Strings.trimToNull(null)          = null
     * Strings.trimToNull("")            = null
     * Strings.trimToNull("     ")       = null
     * Strings.trimToNull("abc")         = "abc"
     * Strings.trimToNull("    abc    ") = "abc"
     * </pre>
     *
     * @param str the String to be trimmed, may be null
     * @return the trimmed String, {@code null} if only chars &lt;= 32, empty or null String input
     */
    public static String trimToNull(String str) {
        String ts = str == null ? null : str.trim();
        return isEmpty(ts) ? null : ts;
    }
    /**
     * Takes seconds. For example, 5400 gives "1.5" and 180 gives "0.1". The decimal separator
     * follows the default locale.
     */
    public static String handelTimeFix(float time){
        //秒转换为小时，最小显示0.1
        float t = time/3600f;
        if (t<0.1){
            return "0.1";
        }
        return String.format(Locale.getDefault(),"%.1f",t);
    }


}
