/*
 * Stand-in for the Android support library's NestedScrollingChildHelper (support-v4/v7, not served), which
 * SmartRefreshLayout 2.0.6's classes name: its AndroidX successor under the old name.
 */
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
