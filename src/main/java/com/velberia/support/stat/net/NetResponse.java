package com.velberia.support.stat.net;

/**
 * 请求结果：HTTP 状态码（请求失败时为 -1）和响应内容
 */
public class NetResponse {
    public int status = -1;
    public String content;
}
