package com.norvavio.excellentclass.ui.search.bean;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Const;

/**
 * A free skill video found by the search (row type 8). videoDuration is in seconds.
 */
public class FreeSkillCourseBean implements CourseMultipleType {

    public String id;
    public String title;
    public long videoDuration;

    @Override
    public int getItemType() {
        return Const.TYPE_SEARCH_FREE_SKILL_COURSE;
    }
}
