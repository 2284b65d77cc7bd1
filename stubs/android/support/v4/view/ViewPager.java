/*
 * Stand-in for the support library's ViewPager, which no registry serves: SmartRefreshLayout 2.0.6
 * (served) is built against the support library, so its references to it are handed on to the
 * AndroidX class of the same role.
 */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }
}
