package com.norvavio.excellentclass.ui.purchased;

/**
 * A row of the course lists. Types: 0 not logged in, 1 no course, 2 purchased course, 3 hot
 * course, 4 title, 5 VIP card, 7 no search result, 8 free skill.
 */
public interface CourseMultipleType {

    int getItemType();
}
