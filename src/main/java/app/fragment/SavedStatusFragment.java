/*
 * Lists saved status files in a three-column grid, or an empty-state layout when there are none.
 * onCreateView loads the files from StatusUtils and builds a SavedStatusAdapter only for a
 * non-empty list. refreshList reloads later, creating the adapter if the first load was empty,
 * then writes the new list, host and selection state straight into the adapter's fields and
 * notifies it. refreshList must run after onCreateView, since it uses the views found there.
 */
package app.fragment;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.SavedStatusAdapter;
import app.contract.MainHost;
import app.status.util.StatusUtils;

import com.rv.status.saver.downloader.MainActivity;
import com.rv.status.saver.downloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedStatusFragment extends Fragment {

    public SavedStatusAdapter adapter;
    public MainHost callbacks;
    public RelativeLayout emptyLayout;
    public View rootView;
    public RecyclerView recyclerView;
    public ArrayList<Object> statusFiles;

    /**
     * The host is handed on to the adapter; the no-argument constructor leaves it null.
     */
    public SavedStatusFragment(MainHost callbacks) {
        this.callbacks = callbacks;
    }

    public SavedStatusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_saved, viewGroup, false);
        this.rootView = inflate;
        // An empty builder installs a process-wide VM policy with no checks enabled, replacing any
        // set before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.statusRecyclerView);
        this.emptyLayout = (RelativeLayout) this.rootView.findViewById(R.id.rlNoDataFound);
        this.statusFiles = new ArrayList<>();
        this.statusFiles = StatusUtils.getSavedFiles();
        if (this.statusFiles.size() > 0) {
            this.recyclerView.setVisibility(0);
            this.emptyLayout.setVisibility(8);
            // The same StatusUtils.isDebugMode flag that refreshList uses to preselect every item
            // is passed in here.
            SavedStatusAdapter savedStatusAdapter = new SavedStatusAdapter(getActivity(), this.statusFiles, this.callbacks, StatusUtils.isDebugMode);
            this.adapter = savedStatusAdapter;
            this.recyclerView.setAdapter(savedStatusAdapter);
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        } else {
            this.recyclerView.setVisibility(8);
            this.emptyLayout.setVisibility(0);
        }
        return this.rootView;
    }

    /**
     * Updates the adapter built in onCreateView in place. When the first load found no files there
     * is none yet, so it is built here, as onCreateView would have.
     */
    public void refreshList() {
        this.statusFiles = new ArrayList<>();
        this.statusFiles = StatusUtils.getSavedFiles();
        if (this.statusFiles.size() > 0) {
            this.recyclerView.setVisibility(0);
            this.emptyLayout.setVisibility(8);
        } else {
            this.recyclerView.setVisibility(8);
            this.emptyLayout.setVisibility(0);
        }
        if (this.adapter == null) {
            this.adapter = new SavedStatusAdapter(getActivity(), this.statusFiles, this.callbacks, StatusUtils.isDebugMode);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }
        // rebind the adapter to the fresh list and reset its selection state
        SavedStatusAdapter savedAdapter = this.adapter;
        ArrayList<Object> files = this.statusFiles;
        MainHost host = this.callbacks;
        boolean allSelected = StatusUtils.isDebugMode;
        savedAdapter.files = files;
        savedAdapter.listener = host;
        // The flag array is rebuilt to the new list's length, so it always matches files; with 4
        // files and the flag set it holds four true entries.
        savedAdapter.selectedFlags = new boolean[files.size()];
        Arrays.fill(savedAdapter.selectedFlags, allSelected);
        savedAdapter.selectedFiles = new ArrayList<>();
        // When every item is preselected, each file joins selectedFiles and, at the last index,
        // the count and the host are updated; for example, 4 files give updateSelection(true, 4,
        // 4, list). An empty list skips the loop, leaving selectedCount and the host untouched.
        if (allSelected) {
            for (int i = 0; i < savedAdapter.files.size(); i++) {
                savedAdapter.selectedFiles.add((File) savedAdapter.files.get(i));
                if (i == savedAdapter.files.size() - 1) {
                    // The host must be a MainActivity at this point, or the cast throws.
                    savedAdapter.selectedCount = savedAdapter.files.size();
                    ((MainActivity) host).updateSelection(savedAdapter.selectedCount > 0, savedAdapter.selectedCount, savedAdapter.files.size(), savedAdapter.selectedFiles);
                }
            }
        } else {
            savedAdapter.selectedCount = 0;
        }
        // Signals that the whole data set changed, so every visible cell rebinds against the new
        // list and flags.
        savedAdapter.mObservable.notifyChanged();
    }
}
