/*
 * Holds a coupon's title, price and id for an order, with the price kept as text rather than a
 * number. Lombok supplies setters, equality, toString, a builder and the constructors.
 */
package com.norvavio.excellentclass.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@EqualsAndHashCode
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CouponOrderBean {
    public String title;
    public String price;
    public String couponId;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponId() {
        return couponId;
    }
}
