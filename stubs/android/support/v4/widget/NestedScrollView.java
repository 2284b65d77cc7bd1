/*
 * Stand-in for the Android Support Library's NestedScrollView, which SmartRefreshLayout only tests
 * views against (and flings if one is); the app's views are AndroidX ones.
 */
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
