/* Stand-in for the Android Support Library's FragmentManager (see FragmentActivity). */
package android.support.v4.app;

public abstract class FragmentManager {
    public abstract Fragment findFragmentByTag(String tag);

    public abstract FragmentTransaction beginTransaction();
}
