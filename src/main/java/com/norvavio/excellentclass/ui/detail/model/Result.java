package com.norvavio.excellentclass.ui.detail.model;

/**
 * Envelope of every API_V2 answer: {code, msg, data}. code 1 means success; data is the typed
 * payload (parsed with a TypeToken of Result&lt;T&gt;).
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
