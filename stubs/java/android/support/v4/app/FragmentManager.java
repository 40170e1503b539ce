// Small stand-in for the support library's FragmentManager, written for this app.
// Keeps the activity's fragments and passes lifecycle calls on to them.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mActivity;
    private final List<Fragment> mFragments = new ArrayList<>();
    private boolean mStarted;

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : mFragments) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Attaches the fragment to the activity now: onAttach, onCreate, and onStart if started. A
     * fragment added again gets a new child manager for its new activity.
     */
    void addFragment(Fragment fragment, String tag) {
        // Adding twice is ignored here; the support library throws IllegalStateException.
        if (mFragments.contains(fragment)) {
            return;
        }
        fragment.mActivity = mActivity;
        fragment.mChildManager = null;
        fragment.mTag = tag;
        mFragments.add(fragment);
        fragment.onAttach(mActivity);
        fragment.onCreate(null);
        if (mStarted) {
            fragment.onStart();
        }
    }

    void dispatchStart() {
        mStarted = true;
        for (Fragment f : new ArrayList<>(mFragments)) {
            f.onStart();
        }
    }

    void dispatchStop() {
        mStarted = false;
        for (Fragment f : new ArrayList<>(mFragments)) {
            f.onStop();
        }
    }

    void dispatchDestroy() {
        List<Fragment> all = new ArrayList<>(mFragments);
        mFragments.clear();
        for (Fragment f : all) {
            f.onDestroyView();
            f.onDestroy();
            f.onDetach();
        }
    }
}
