/*
 * Wraps a CourseDetailData and returns its price field unchanged as the final price, with no
 * adjustment.
 */
package com.norvavio.excellentclass.util;

import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;

public class CourseHelper {
    private CourseDetailData courseDetailData;

    public CourseHelper(CourseDetailData courseDetailData){
        this.courseDetailData = courseDetailData;
    }

    public float getFinalPrice(){
        return courseDetailData.price;
    }

}
