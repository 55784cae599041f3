/*
 * Displays a list of status files with multi-selection and per-item delete, share and full-screen
 * actions. Selection is kept in three structures that must stay in step: a flag per position in
 * selectedFlags, the File objects in selectedFiles and the running selectedCount. Each change to
 * them is reported to the hosting MainActivity through updateSelection. Tapping an item, delete or
 * share sets pendingAction and goes through runWithAdGate, which either runs the action at once or
 * loads an interstitial via showAdThenRun. runPendingAction then dispatches on pendingAction,
 * either directly or from AdRetryCallback once the ad closes or fails to show. Both listener and
 * context are cast to MainActivity throughout.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.contract.MainHost;
import app.session.LastAdTimePrefs;
import app.status.util.StatusUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.rv.status.saver.downloader.FullStatusDisplayActivityForSave;
import com.rv.status.saver.downloader.MainActivity;
import com.rv.status.saver.downloader.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SavedStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The constructor stores the caller's list by reference, so removals in deleteFile also change
     * the caller's list; every element must be a File.
     */
    public ArrayList<Object> files = new ArrayList<>();
    public ArrayList<Object> selectedFiles = new ArrayList<>();
    public MainHost listener;
    /**
     * Holds one flag per entry of files, indexed by adapter position; deleteFile shrinks it
     * alongside files so the two lengths keep matching.
     */
    public boolean[] selectedFlags;
    /**
     * Counts the true entries in selectedFlags and matches the size of selectedFiles.
     */
    public int selectedCount = 0;
    /**
     * Only "redirect", "imgDelete" and "imgShare" make runPendingAction do anything; any other
     * value is ignored.
     */
    public String pendingAction = "";

    // ── Constructor ──────────────────────────────────────────────────────
    public SavedStatusAdapter(Context context, ArrayList<Object> files,
                              MainHost listener, boolean isSelectAll) {
        this.context  = context;
        this.files    = files;
        this.listener = listener;
        selectedFlags = new boolean[files.size()];
        // Every flag starts as isSelectAll.
        Arrays.fill(selectedFlags, isSelectAll);
        if (isSelectAll) {
            for (int i = 0; i < files.size(); i++) {
                selectedFiles.add((File) this.files.get(i));
                // The count and the host notification are set only on the last pass, so an empty
                // list leaves selectedCount at 0 and never calls updateSelection. With 3 files
                // there is one call, with (true, 3, 3, selectedFiles).
                if (i == files.size() - 1) {
                    selectedCount = files.size();
                    ((MainActivity) listener)
                            .updateSelection(selectedCount > 0, selectedCount,
                                    this.files.size(), selectedFiles);
                }
            }
        }
    }

    // ── onBindViewHolder ─────────────────────────────────────────────────
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listeners below capture this position, so they act on the index this row had when
        // bound; the full rebinds after each change refresh those captured indices.
        SavedStatusViewHolder vh = (SavedStatusViewHolder) holder;
        final File file = (File) files.get(position);

        // Loading placeholder gif
        Glide.with(context).load(R.drawable.loading).into(vh.loading);

        // Load image thumbnail / video thumbnail
        StatusUtils.loadImage(context, file, vh.status_image, vh.rlProgressBar);

        // Show video icon for gif/mp4
        if (file.getName().endsWith(".gif") || file.getName().endsWith(".mp4")) {
            vh.imgVideo.setVisibility(View.VISIBLE);
        } else {
            vh.imgVideo.setVisibility(View.GONE);
        }

        // Selected overlay
        vh.rlSelectedView.setVisibility(
                selectedFlags[position] ? View.VISIBLE : View.GONE);

        // ── Long-press → toggle selection ──
        vh.status_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press toggles selection in every state, whatever StatusUtils.isLoaded
                // holds and however many items are selected.
                if (selectedFlags[position]) {
                    selectedFiles.remove(files.get(position));
                    selectedFlags[position] = false;
                    selectedCount--;
                    ((MainActivity) listener).updateSelection(
                            selectedCount > 0, selectedCount, files.size(), selectedFiles);
                } else {
                    selectedFiles.add((File) files.get(position));
                    selectedFlags[position] = true;
                    selectedCount++;
                    ((MainActivity) listener).updateSelection(
                            selectedCount > 0, selectedCount, files.size(), selectedFiles);
                }
                // Rebinding every row refreshes every selection overlay, not just this one.
                notifyDataSetChanged();
                return true;
            }
        });

        // ── Click → toggle selection OR redirect to full screen ──
        vh.status_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While StatusUtils.isLoaded is set, or once anything is selected, a tap toggles
                // selection like a long press; only a tap with nothing selected opens the item.
                if (StatusUtils.isLoaded) {
                    if (selectedFlags[position]) {
                        selectedFiles.remove(files.get(position));
                        selectedFlags[position] = false;
                        selectedCount--;
                        ((MainActivity) listener).updateSelection(
                                selectedCount > 0, selectedCount, files.size(), selectedFiles);
                    } else {
                        selectedFiles.add((File) files.get(position));
                        selectedFlags[position] = true;
                        selectedCount++;
                        ((MainActivity) listener).updateSelection(
                                selectedCount > 0, selectedCount, files.size(), selectedFiles);
                    }
                } else {
                    if (selectedCount > 0) {
                        if (selectedFlags[position]) {
                            selectedFiles.remove(files.get(position));
                            selectedFlags[position] = false;
                            selectedCount--;
                            ((MainActivity) listener).updateSelection(
                                    selectedCount > 0, selectedCount, files.size(), selectedFiles);
                        } else {
                            selectedFiles.add((File) files.get(position));
                            selectedFlags[position] = true;
                            selectedCount++;
                            ((MainActivity) listener).updateSelection(
                                    selectedCount > 0, selectedCount, files.size(), selectedFiles);
                        }
                    } else {
                        // pendingAction is a shared field that runPendingAction reads later,
                        // possibly after the interstitial closes; returning here skips the rebind
                        // because the selection did not change.
                        pendingAction = "redirect";
                        runWithAdGate(SavedStatusAdapter.this, file, position);
                        return;
                    }
                }
                notifyDataSetChanged();
            }
        });

        // ── Delete button ──
        vh.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Delete uses the same gate as opening an item, and only pendingAction
                    // differs; any exception from the gate call is printed, not propagated.
                    pendingAction = "imgDelete";
                    runWithAdGate(SavedStatusAdapter.this, file, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // ── Share button ──
        vh.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = "imgShare";
                runWithAdGate(SavedStatusAdapter.this, file, position);
            }
        });

        // Show/hide delete+share depending on selection mode
        if (StatusUtils.isLoaded) {
            vh.imgDelete.setVisibility(View.GONE);
            vh.imgShare.setVisibility(View.GONE);
        } else {
            vh.imgDelete.setVisibility(View.VISIBLE);
            vh.imgShare.setVisibility(View.VISIBLE);
        }
    }

    // ── onCreateViewHolder ───────────────────────────────────────────────
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SavedStatusViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_saved, parent, false));
    }

    @Override
    public int getItemCount() { return files.size(); }

    @Override
    public int getItemViewType(int position) { return 0; }

    // ── Shows an interstitial first when enough time has passed since the last one ──
    public static void runWithAdGate(SavedStatusAdapter adapter, File file, int position) {
        try {
            // An empty interstitial unit id skips the time check, and the action runs at once.
            if (!StatusUtils.interstitialAdUnitId.equals("")) {
                Calendar calendar = Calendar.getInstance();
                // Both timestamps go through this one pattern, so the difference has whole-second
                // resolution. A stored 10:00:00 and a current 10:00:45 give 45, and an ad shows
                // only if that exceeds StatusUtils.minAdHeight. When no time is stored yet, an ad
                // is shown.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = df.format(calendar.getTime());

                if (LastAdTimePrefs.getLastAdTime().equals("")
                        || (TimeUnit.MILLISECONDS.toSeconds(
                        df.parse(formattedDate).getTime()
                                - df.parse(LastAdTimePrefs.getLastAdTime()).getTime()) > StatusUtils.minAdHeight)) {
                    adapter.showAdThenRun(file, position);
                    // The time is recorded when loading starts, not when the ad appears, so a
                    // failed load or a missing network still restarts the interval.
                    LastAdTimePrefs.setLastAdTime(formattedDate);
                    return;
                }
            }
            adapter.runPendingAction(file, position);
        } catch (Exception e) {
            // Any exception, such as a stored time that does not parse with this pattern, falls
            // back to running the action without an ad.
            adapter.runPendingAction(file, position);
        }
    }

    public void showAdThenRun(File file, int position) {
        // Without a network the action runs straight away; otherwise a progress indicator stays up
        // until the load succeeds or fails.
        if (StatusUtils.isNetworkAvailable(context)) {
            ((MainActivity) context).showProgress();
            InterstitialAd.load(context,
                    StatusUtils.interstitialAdUnitId,
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            ((MainActivity) context).dismissProgress();
                            // A failed load still performs the user's action.
                            runPendingAction(file, position);
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            ((MainActivity) context).dismissProgress();
                            interstitialAd.show((MainActivity) context);
                            // AdRetryCallback runs the action when the shown ad is dismissed or
                            // fails to display.
                            interstitialAd.setFullScreenContentCallback(new AdRetryCallback(SavedStatusAdapter.this, file, position));
                        }
                    });
        } else {
            runPendingAction(file, position);
        }
    }

    public void runPendingAction(File file, int position) {
        // Dispatches on whatever pendingAction holds when this is called, not on a value stored
        // with the file; other values fall through with no effect.
        switch (pendingAction) {
            case "redirect":
                Intent myIntent = new Intent(((MainActivity) listener),
                        FullStatusDisplayActivityForSave.class);
                // The full-screen activity receives only the index, not the file, and its result
                // comes back to MainActivity under imageDeleteRequestCode.
                myIntent.putExtra("position", position);
                ((MainActivity) listener).startActivityForResult(
                        myIntent, ((MainActivity) listener).imageDeleteRequestCode);
                break;
            case "imgDelete":
                deleteFile(file, position);
                break;
            case "imgShare":
                // shareFiles takes a list, so the single file is wrapped in one.
                ArrayList<Object> list = new ArrayList<>();
                list.add(file);
                StatusUtils.shareFiles(list, context);
                break;
        }
    }

    public void deleteFile(File file, int position) {
        try {
            ArrayList<Object> deleteFileList = new ArrayList<>();
            deleteFileList.add(file);
            // The file is removed from storage first; if that throws, the list and flags are left
            // as they were and the error is only printed.
            StatusUtils.deleteFiles(deleteFileList);
            // Removing by index moves later files down one place, and their selection flags move
            // with them; a deleted file leaves the selection. The full rebind lets every row
            // capture its new position.
            files.remove(position);
            // The flag is read before the arraycopy below overwrites this slot.
            if (selectedFlags[position]) {
                selectedFiles.remove(file);
                selectedCount--;
            }
            // With 5 files and position 1, files now holds 4, so flags 2 to 4 move into slots 1 to
            // 3, and copyOf then drops the last slot.
            System.arraycopy(selectedFlags, position + 1, selectedFlags, position, files.size() - position);
            selectedFlags = Arrays.copyOf(selectedFlags, files.size());
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── ViewHolder ────────────────────────────────────────────────────────
    public class SavedStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView status_image;
        public ImageView imgVideo;
        public ImageView imgDelete;
        public ImageView imgShare;
        public ImageView loading;
        public RelativeLayout rlSelectedView;
        public RelativeLayout imageLoaderView;
        public RelativeLayout rlProgressBar;

        public SavedStatusViewHolder(View itemView) {
            super(itemView);
            status_image    = itemView.findViewById(R.id.status_image);
            imgVideo        = itemView.findViewById(R.id.imgIsVideo);
            imgDelete       = itemView.findViewById(R.id.imgDelete);
            imgShare        = itemView.findViewById(R.id.imgShare);
            loading         = itemView.findViewById(R.id.loading);
            rlSelectedView  = itemView.findViewById(R.id.rlSelectedView);
            imageLoaderView = itemView.findViewById(R.id.imageLoaderView);
            rlProgressBar   = itemView.findViewById(R.id.rlProgressBar);
        }
    }
}
