/*
 * Stand-in for the Android support library's ViewPager (support-v4/v7, not served), which
 * SmartRefreshLayout 2.0.6's classes name: its AndroidX successor under the old name.
 */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
