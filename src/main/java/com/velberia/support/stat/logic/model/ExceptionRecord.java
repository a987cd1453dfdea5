package com.velberia.support.stat.logic.model;

/**
 * 本地保存的异常记录
 */
public class ExceptionRecord {
    public long mId;
    public String mAppVersion;
    public long mTime;
    public String mThread;
    public String mMessage;
    public String mStack;
}
