/*
 * Stand-in for the support library's NestedScrollingParentHelper, which no registry serves: SmartRefreshLayout 2.0.6
 * (served) is built against the support library, so its references to it are handed on to the
 * AndroidX class of the same role.
 */
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {

    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
