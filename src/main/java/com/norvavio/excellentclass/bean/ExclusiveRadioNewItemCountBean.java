package com.norvavio.excellentclass.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The "更新N讲" row: how many chapters the radio course has.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ExclusiveRadioNewItemCountBean extends ExclusiveRadioBean {

    private int count;
}
