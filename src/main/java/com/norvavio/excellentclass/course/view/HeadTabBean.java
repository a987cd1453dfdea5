/*
 * A serializable tab description made of an id, a name, int style values for the normal and
 * clicked states, and a clicked flag. Lombok supplies the accessors and constructors, and each int
 * field defaults to −1 until it is set.
 */
package com.norvavio.excellentclass.course.view;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class HeadTabBean implements Serializable{
    /**
     * Fixes the serialization version, so stored instances stay readable while this number is
     * unchanged.
     */
    private static final long serialVersionUID = 44541321;
    /**
     * id
     */
    public String id;
    /**
     * 课程分类名称
     */
    public String tabName;
    /**
     * TAB 文字颜色
     */
    public int textColor = -1;
    /**
     * TAB背景颜色
     */
    public int backColor = -1;
    /**
     * textSize
     */
    public int textSize = -1;
    /**
     * 边框颜色
     */
    public int strokeColor = -1;
    /**
     * 背景颜色
     */
    public int solidColor = -1;
    /**
     * 点击后的文字状态颜色
     */
    public int clickTextColor = -1;
    /**
     * 点击后的边框颜色
     */
    public int clickStrokeColor = -1;
    /**
     * 点击后的背景颜色
     */
    public int clickSolidColor = -1;
    /**
     * 点击状态
     */
    public boolean isClicked = false;



    public boolean isClicked() {
        return isClicked;
    }
}
