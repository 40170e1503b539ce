// Small stand-in for the support library's Fragment, written for this app.
// A FragmentManager attaches it to its FragmentActivity and drives its lifecycle.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity mActivity;
    String mTag;
    FragmentManager mChildManager;
    private Bundle mArguments;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    /** Fragments here are never nested. */
    public Fragment getParentFragment() {
        return null;
    }

    public FragmentManager getChildFragmentManager() {
        // The child manager takes mActivity as it is at first call, null before the fragment is
        // added; the support library throws IllegalStateException for a fragment not yet attached.
        if (mChildManager == null) {
            mChildManager = new FragmentManager(mActivity);
        }
        return mChildManager;
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }
}
