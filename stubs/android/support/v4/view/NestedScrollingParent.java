/*
 * Stand-in for the Android Support Library's NestedScrollingParent, which SmartRefreshLayout 2.0.6
 * (as served) is built against and no registry this build reaches serves; it is AndroidX's.
 */
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
