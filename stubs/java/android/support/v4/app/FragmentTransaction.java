// Small stand-in for the support library's FragmentTransaction, written for this app.
// Only adding fragments is supported; commit applies the adds at once.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Fragment> mAdds = new ArrayList<>();
    private final List<String> mTags = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        mAdds.add(fragment);
        mTags.add(tag);
        return this;
    }

    public int commitAllowingStateLoss() {
        for (int i = 0; i < mAdds.size(); i++) {
            mManager.addFragment(mAdds.get(i), mTags.get(i));
        }
        mAdds.clear();
        mTags.clear();
        // Support commits give negative ids without addToBackStack.
        return 0;
    }
}
