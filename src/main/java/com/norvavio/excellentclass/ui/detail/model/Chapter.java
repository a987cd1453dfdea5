package com.norvavio.excellentclass.ui.detail.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * A chapter header (type 1 item of the schedule) with its lessons as the group's items.
 * flatPos is the chapter's index in the server's flat list (used for toggleGroup); expand keeps
 * the arrow state across view recycling.
 */
public class Chapter extends ExpandableGroup<Section> {
    private int canTry;
    private int mediaType;
    private int flatPos;
    private boolean expand;

    public Chapter(String title, int canTry, int mediaType, List<Section> items) {
        super(title, items);
        this.canTry = canTry;
        this.mediaType = mediaType;
    }

    public int getCanTry() {
        return canTry;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getFlatPos() {
        return flatPos;
    }

    public void setFlatPos(int flatPos) {
        this.flatPos = flatPos;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
