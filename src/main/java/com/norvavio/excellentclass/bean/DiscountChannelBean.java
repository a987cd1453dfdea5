/*
 * Describes a discount channel by name, value and an int type, with Lombok generating setters,
 * equality, toString, a builder and the constructors.
 */
package com.norvavio.excellentclass.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class DiscountChannelBean {

    private String name;
    private String value;
    private int type;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps the three channel kinds to fixed codes 1 to 3; getCode returns the number passed to the
     * constructor, so WPS_VIP yields 3.
     */
    public enum ChannelEvent {
        DISCOUNT(1),     // 优惠券
        EDU_VIP(2),      // 学习会员
        WPS_VIP(3);     // WPS会员
        ChannelEvent(int code) {
            this.code = code;
        }
        private int code;

        public int getCode() {
            return code;
        }

    }


}
