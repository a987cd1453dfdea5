package com.norvavio.excellentclass.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One chapter of a radio course (radioChapterVoList).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RadioChapterBean extends ExclusiveRadioBean {

    private String id;
    private String name;
    /**
     * 1 marks a new chapter.
     */
    private int isNew;
    /**
     * Publish time in milliseconds.
     */
    private long publishDate;
    private int learnCount;
    /**
     * Length in seconds.
     */
    private int videoLength;
}
