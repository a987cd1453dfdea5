package com.norvavio.excellentclass;

import android.view.View;
import android.widget.TextView;

import com.norvavio.excellentclass.ahbottomnavigation.BaseNavigationFragment;

/**
 * Base of the main tab fragments. It adds the common title bar helper to the statistics helpers of
 * BaseNavigationFragment.
 */
public class BaseFragment extends BaseNavigationFragment {

    /**
     * A fragment has no window of its own, so the title bar is looked up in the given root view.
     * Nothing happens when the root has no common title bar.
     */
    public void setTitle(CharSequence title, View root) {
        if (root == null) {
            return;
        }
        TextView tvTitle = root.findViewById(R.id.common_title_bar_left_button_new);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
