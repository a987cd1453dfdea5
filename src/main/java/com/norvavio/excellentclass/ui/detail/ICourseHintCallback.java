package com.norvavio.excellentclass.ui.detail;

/**
 * Called by the catalog rows when a locked lesson is tapped, so the screen can ask the user to buy.
 */
public interface ICourseHintCallback {
    void onHintToBuy();
}
