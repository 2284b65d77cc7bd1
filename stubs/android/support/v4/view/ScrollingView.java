/*
 * Stand-in for the Android support library's ScrollingView (support-v4/v7, not served), which
 * SmartRefreshLayout 2.0.6's classes name: its AndroidX successor under the old name.
 */
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
