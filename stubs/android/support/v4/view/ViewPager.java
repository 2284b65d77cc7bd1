/*
 * Stand-in for the Android Support Library's ViewPager, which SmartRefreshLayout only tests views
 * against; the app's pagers are AndroidX ones.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
