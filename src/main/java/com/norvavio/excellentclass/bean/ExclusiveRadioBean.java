package com.norvavio.excellentclass.bean;

import lombok.Data;

/**
 * A row of the radio chapter list (ExclusiveRadioListActivty). itemType is the row's view type:
 * 1 the chapter count, 2 a chapter, 3 the radio head.
 */
@Data
public class ExclusiveRadioBean {

    private int itemType;
}
