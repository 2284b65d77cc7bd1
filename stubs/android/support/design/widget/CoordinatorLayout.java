/*
 * Stand-in for the support library's CoordinatorLayout, which no registry serves: SmartRefreshLayout 2.0.6
 * (served) is built against the support library, so its references to it are handed on to the
 * AndroidX class of the same role.
 */
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
