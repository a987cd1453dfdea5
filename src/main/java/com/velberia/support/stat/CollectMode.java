package com.velberia.support.stat;

/**
 * 数据收集模式。TINY collects no carrier and no Android ID, HUGE collects everything.
 */
public enum CollectMode {
    TINY,
    HUGE
}
