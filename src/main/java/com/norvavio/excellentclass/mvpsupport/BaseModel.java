package com.norvavio.excellentclass.mvpsupport;

/**
 * Common reply wrapper: code and msg of the server reply plus its parsed data.
 */
public class BaseModel<T> {
    public int code;
    public String msg;
    public T data;
}
