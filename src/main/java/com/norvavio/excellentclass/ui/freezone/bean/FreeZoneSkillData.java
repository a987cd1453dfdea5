package com.norvavio.excellentclass.ui.freezone.bean;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Const;

import lombok.Data;

/**
 * The free-skill card of the free zone (the first entry of freeVideoList.list). Item type 9.
 */
@Data
public class FreeZoneSkillData implements CourseMultipleType {

    private String id;
    private String title;
    /**
     * Card image.
     */
    private String imageM;
    /**
     * Length of the video in seconds.
     */
    private long videoDuration;

    @Override
    public int getItemType() {
        return Const.TYPE_FREE_SKILL;
    }
}
