/*
 * Holds an account's membership flags and expiry values; Lombok generates getters, setters, a
 * builder, toString and both constructors.
 */
package com.norvavio.excellentclass.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AccountMember {
	private int isJpkVipUser;
	private int isVipCardUser;
	private long vipCardExpired;
	private long expireDate;
	private long wpsVipType;
	private String userId;
	private int isSuperVipUser;
	private int isDocerVipUser;
	private int isWpsVipUser;
}
