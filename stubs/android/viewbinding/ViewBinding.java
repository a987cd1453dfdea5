/*
 * Stand-in for androidx/databinding's android.viewbinding.ViewBinding (artifact
 * com.android.databinding:viewbinding, not served here), which ViewDataBinding implements.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
