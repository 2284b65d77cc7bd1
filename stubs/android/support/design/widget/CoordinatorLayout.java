/*
 * Stand-in for the Android support library's CoordinatorLayout (design, not served), which
 * SmartRefreshLayout 2.0.6's classes name: its AndroidX successor under the old name.
 */
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
