// Stand-in for the androidx FragmentPagerAdapter: supplies one fragment per page, shown through
// the activity's fragment manager, and tells the pager and other observers about data changes.
package b.o.c;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.fragment.app.Fragment;

public abstract class y {

    /** Observers of the data set. */
    public final DataSetObservable a = new DataSetObservable();
    /** The observer of the pager showing this adapter; the pager sets it. */
    public DataSetObserver b_4;

    private final r manager;

    public y(r manager) {
        this.manager = manager;
    }

    /** The fragment manager that shows this adapter's fragments. */
    public r fragmentManager() {
        return manager;
    }

    /** The fragment of a page. */
    public abstract Fragment j(int position);

    /** The number of pages. */
    public abstract int c();

    /** The title of a page. */
    public CharSequence d(int position) {
        return null;
    }

    /** Tells the pager, then the other observers, that the pages changed. */
    public void notifyDataSetChanged() {
        synchronized (this) {
            if (b_4 != null) {
                b_4.onChanged();
            }
        }
        a.notifyChanged();
    }
}
