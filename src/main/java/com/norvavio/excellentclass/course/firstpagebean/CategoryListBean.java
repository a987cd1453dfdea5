package com.norvavio.excellentclass.course.firstpagebean;

import java.io.Serializable;

import lombok.Data;

/**
 * A course category: its id, name and icon.
 */
@Data
public class CategoryListBean implements Serializable {

    private String id;
    private String title;
    private String icon;
}
