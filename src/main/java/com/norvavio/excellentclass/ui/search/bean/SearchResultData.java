package com.norvavio.excellentclass.ui.search.bean;

import com.norvavio.excellentclass.ui.HotCoursesBean;

import java.util.List;

/**
 * "data" of course/search. list holds the courses of the requested page, total the number of all
 * matching courses; freeSkillList the matching free skill videos (page 1 only); hotCourses the
 * recommendations shown when nothing matches.
 */
public class SearchResultData {

    public List<HotCoursesBean> list;
    public List<FreeSkillCourseBean> freeSkillList;
    public List<HotCoursesBean> hotCourses;
    public int total;
}
