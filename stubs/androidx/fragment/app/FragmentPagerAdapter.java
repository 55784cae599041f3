// Stand-in for the androidx FragmentPagerAdapter: supplies one fragment per page, shown through
// the activity's fragment manager, and tells the pager and other observers about data changes.
package androidx.fragment.app;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.fragment.app.Fragment;

/**
 * Unlike androidx, this does not extend PagerAdapter and adds or removes no page views itself; its
 * fragments are shown through fragmentManager().
 */
public abstract class FragmentPagerAdapter {

    /** Observers of the data set. */
    public final DataSetObservable mObservable = new DataSetObservable();
    /** The observer of the pager showing this adapter; the pager sets it. */
    public DataSetObserver mViewPagerObserver;

    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment manager that shows this adapter's fragments. */
    public FragmentManager fragmentManager() {
        return manager;
    }

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    /** The number of pages. */
    public abstract int getCount();

    /** The title of a page. */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Tells the pager, then the other observers, that the pages changed. */
    public void notifyDataSetChanged() {
        synchronized (this) {
            if (mViewPagerObserver != null) {
                mViewPagerObserver.onChanged();
            }
        }
        mObservable.notifyChanged();
    }
}
