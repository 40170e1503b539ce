// Small stand-in for the support library's FragmentPagerAdapter, written for this app.
// Creates each page's fragment once, adds it to the FragmentManager and keeps its view.
package android.support.v4.app;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager mManager;
    private final SparseArray<Fragment> mFragments = new SparseArray<>();
    private final SparseArray<View> mViews = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager fm) {
        mManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Returns the page's view (null if its fragment has none), creating the fragment on first use. */
    public View instantiateItem(ViewGroup container, int position) {
        // The support library returns the Fragment here, not its view.
        if (mFragments.get(position) == null) {
            Fragment fragment = getItem(position);
            mFragments.put(position, fragment);
            mManager.addFragment(fragment, null);
            mViews.put(position, fragment.onCreateView(
                    LayoutInflater.from(container.getContext()), container, null));
        }
        return mViews.get(position);
    }
}
