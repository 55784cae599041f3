/*
 * Shows the current statuses of either WhatsApp or the business variant, chosen by
 * StatusUtils.whatsAppName, in a three-column grid with pull-to-refresh. onCreateView finds the
 * views, registers this fragment as the swipe listener and calls onRefresh for the first load;
 * each later swipe calls onRefresh again. updateAdapter reapplies the select-all flag to the
 * adapter that the last non-empty refresh created.
 */
package app.fragment;

import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.StatusAdapter;
import app.contract.MainHost;
import app.status.util.StatusUtils;

import com.rv.status.saver.downloader.MainActivity;
import com.rv.status.saver.downloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public StatusAdapter adapter;
    public MainHost callbacks;
    public RelativeLayout noDataLayout;
    public TextView noDataText;
    public View rootView;
    public RecyclerView recyclerView;
    public ArrayList<Object> statuses;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * The host goes to every adapter built on refresh; the no-argument constructor leaves it null.
     */
    public StatusFragment(MainHost callbacks) {
        this.callbacks = callbacks;
    }

    public StatusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false);
        this.rootView = inflate;
        // An empty builder installs a process-wide VM policy with no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.statusRecyclerView);
        this.noDataText = (TextView) this.rootView.findViewById(R.id.txtNoDataWhatupType);
        this.noDataLayout = (RelativeLayout) this.rootView.findViewById(R.id.rlNoDataFound);
        this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe_container);
        this.swipeRefresh.setOnRefreshListener(this);
        // Called directly so the grid is filled before the user swipes; the views it touches are
        // assigned just above.
        onRefresh();
        return this.rootView;
    }

    @Override
    public void onRefresh() {
        this.statuses = new ArrayList<>();
        try {
            // "WhatsApp" selects the "Normal" source and any other name selects "Bussiness"; a
            // null name throws here and ends in the catch.
            this.statuses = StatusUtils.getStatusFiles(StatusUtils.whatsAppName.equals("WhatsApp") ? "Normal" : "Bussiness");
            if (this.statuses.size() > 0) {
                this.recyclerView.setVisibility(0);
                this.noDataLayout.setVisibility(8);
                // A fresh adapter is built on every non-empty refresh, so any selection made in
                // the previous one is dropped.
                StatusAdapter statusAdapter = new StatusAdapter(getActivity(), this.statuses, this.callbacks, StatusUtils.isDebugMode);
                this.adapter = statusAdapter;
                this.recyclerView.setAdapter(statusAdapter);
                this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            } else {
                this.recyclerView.setVisibility(8);
                this.noDataLayout.setVisibility(0);
                if (StatusUtils.whatsAppName.equals("WhatsApp")) {
                    this.noDataText.setText("- Watch whatsApp status");
                } else {
                    this.noDataText.setText("- Watch business whatsApp status");
                }
            }
            this.swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            // If loading throws, the indicator is cleared too.
            this.swipeRefresh.setRefreshing(false);
            Log.e("AlexException", "" + e.toString());
        }
    }

    /**
     * Needs an adapter, which exists only after some refresh found files; it reuses the existing
     * selectedFlags array, so its length stays that of the list the adapter was built with.
     */
    public void updateAdapter() {
        // reapply the current selection state to every item of the existing adapter
        StatusAdapter statusAdapter = this.adapter;
        boolean allSelected = StatusUtils.isDebugMode;
        Arrays.fill(statusAdapter.selectedFlags, allSelected);
        statusAdapter.selectedFiles = new ArrayList<>();
        // With the flag set, each file is added and the last index updates the host; for example,
        // 3 files give updateSelection(true, 3, 3, files). The listener must be a MainActivity.
        if (allSelected) {
            for (int i = 0; i < statusAdapter.files.size(); i++) {
                statusAdapter.selectedFiles.add((File) statusAdapter.files.get(i));
                if (i == statusAdapter.files.size() - 1) {
                    statusAdapter.selectedCount = statusAdapter.files.size();
                    ((MainActivity) statusAdapter.listener).updateSelection(statusAdapter.selectedCount > 0, statusAdapter.selectedCount, statusAdapter.files.size(), statusAdapter.selectedFiles);
                }
            }
        } else {
            statusAdapter.selectedCount = 0;
        }
        // Rebinds every visible cell to the reset flags.
        statusAdapter.mObservable.notifyChanged();
    }
}
