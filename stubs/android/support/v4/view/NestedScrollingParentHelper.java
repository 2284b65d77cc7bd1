/*
 * Stand-in for the Android support library's NestedScrollingParentHelper (support-v4/v7, not served), which
 * SmartRefreshLayout 2.0.6's classes name: its AndroidX successor under the old name.
 */
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
