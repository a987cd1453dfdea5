package com.norvavio.excellentclass.ui.freezone.bean;

import com.norvavio.excellentclass.ui.purchased.CourseMultipleType;
import com.norvavio.excellentclass.util.Const;

import java.util.List;

import lombok.Data;

/**
 * A free column of the free zone with the titles of its latest items. Item type 10.
 */
@Data
public class FreeZoneColumnData implements CourseMultipleType {

    private int columnId;
    private String title;
    private String description;
    private List<FreeColumnOperation> freeColumnOperations;

    @Override
    public int getItemType() {
        return Const.TYPE_FREE_COLUMN;
    }

    /**
     * One item of the column, shown as a line of text.
     */
    @Data
    public static class FreeColumnOperation {
        private String title;
    }
}
