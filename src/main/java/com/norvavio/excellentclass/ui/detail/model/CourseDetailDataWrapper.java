/*
 * Pairs a course detail with a float value; Lombok generates the accessors and both constructors.
 */
package com.norvavio.excellentclass.ui.detail.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CourseDetailDataWrapper {
    public CourseDetailData courseDetail;
    public float value;

}
