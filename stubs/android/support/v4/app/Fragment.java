/* Stand-in for the Android Support Library's Fragment (see FragmentActivity). */
package android.support.v4.app;

import android.app.Activity;

/**
 * Unlike the support library's Fragment, getActivity always gives null here and
 * getChildFragmentManager throws.
 */
public class Fragment {
    public Fragment getParentFragment() {
        return null;
    }

    public FragmentActivity getActivity() {
        return null;
    }

    public FragmentManager getChildFragmentManager() {
        throw new UnsupportedOperationException("no support-library screens in this app");
    }

    public void onAttach(Activity activity) {
    }

    public void onDetach() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
