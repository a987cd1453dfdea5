package com.norvavio.excellentclass.interfaces;

/**
 * Two-button confirmation dialog callback (used by ui.search.view.ClearHistoryDialog).
 */
public interface CommonDialogCallback {

    void onClickCancel();

    void onClickConfirm();
}
