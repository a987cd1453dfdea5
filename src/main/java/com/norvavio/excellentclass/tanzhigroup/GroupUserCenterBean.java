package com.norvavio.excellentclass.tanzhigroup;

import lombok.Data;

/**
 * "data" of contact/user/center (Gson): a community member as seen by the requesting user.
 */
@Data
public class GroupUserCenterBean {
    private String userId;
    private String userName;
    private String pic;
    private int followCount;
    private int fansCount;
    private int isFollowed;
}
