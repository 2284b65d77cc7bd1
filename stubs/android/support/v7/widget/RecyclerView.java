/*
 * Stand-in for the Android Support Library's RecyclerView, which SmartRefreshLayout only tests
 * views against (and flings if one is); the app's lists are AndroidX RecyclerViews.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract boolean fling(int velocityX, int velocityY);
}
