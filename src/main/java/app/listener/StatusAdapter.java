/*
 * Displays a list of status files with multi-selection, a full-screen view and a per-item download
 * that copies a file through StatusUtils.copyFilesToGallery. Selection state lives in
 * selectedFlags, selectedFiles and selectedCount, which are updated together and reported to the
 * hosting MainActivity via updateSelection. Opening or downloading sets pendingAction and calls
 * runWithAdGate, which runs runPendingAction directly or after showAdThenRun loads an
 * interstitial. Once an ad is shown, the action is wrapped in PendingAction and passed to
 * ForwardingListener. The download icon is hidden once a file with the same name exists under
 * saveDirectory.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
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

import com.rv.status.saver.downloader.FullStatusDisplayActivity;
import com.rv.status.saver.downloader.MainActivity;
import com.rv.status.saver.downloader.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Object> files = new ArrayList<>();
    public ArrayList<Object> selectedFiles = new ArrayList<>();
    public MainHost listener;
    public boolean selectedFlags[];
    public int selectedCount = 0;
    /**
     * onBindViewHolder checks this folder, under the external storage root, for a file with the
     * row's name.
     */
    public String saveDirectory = Environment.getExternalStorageDirectory().toString() + "//StatusRVDownload";
    /**
     * Only "redirect" and "imageDownload" make runPendingAction do anything; other values are
     * ignored.
     */
    public String pendingAction = "";

    public StatusAdapter(Context context, ArrayList<Object> files, MainHost listener, boolean isSelectAll) {
        this.context = context;
        this.files = files;
        this.listener = listener;
        // Sized once from files; this adapter never removes entries, so the flags and files keep
        // the same length.
        selectedFlags = new boolean[files.size()];
        Arrays.fill(selectedFlags, isSelectAll);
        selectedFiles = new ArrayList<>();

        if (isSelectAll) {
            for (int i = 0; i < files.size(); i++) {
                selectedFiles.add((File) this.files.get(i));
                // Only the last pass sets the count and notifies the host, so an empty list causes
                // no updateSelection call.
                if (i == files.size() - 1) {
                    selectedCount = files.size();
                    ((MainActivity) listener).updateSelection(selectedCount > 0, selectedCount, files.size(), selectedFiles);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StatusViewHolder vh = (StatusViewHolder) holder;
        // The listeners below capture this position, and each selection change rebinds all rows so
        // they hold current indices.
        final File file = (File) files.get(position);

        Glide.with(context).load(R.drawable.loading).into(vh.loading);

        StatusUtils.loadImage(context, file, vh.status_image, vh.rlProgressBar);

        // The extension check is case-sensitive, so "clip.MP4" gets no video icon.
        if (file.getName().endsWith(".gif") || file.getName().endsWith(".mp4")) {
            vh.imgVideo.setVisibility(View.VISIBLE);
        } else {
            vh.imgVideo.setVisibility(View.GONE);
        }

        if (selectedFlags[position]) {
            vh.rlSelectedView.setVisibility(View.VISIBLE);
        } else {
            vh.rlSelectedView.setVisibility(View.GONE);
        }

        vh.status_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press toggles selection in every state, keeping the flag, the list entry
                // and the count in step.
                if (selectedFlags[position]) {
                    selectedFiles.remove(files.get(position));
                    selectedFlags[position] = false;
                    selectedCount--;
                    ((MainActivity) listener).updateSelection(selectedCount > 0, selectedCount, files.size(), selectedFiles);
                } else {
                    selectedFiles.add((File) files.get(position));
                    selectedFlags[position] = true;
                    selectedCount++;
                    ((MainActivity) listener).updateSelection(selectedCount > 0, selectedCount, files.size(), selectedFiles);
                }
                StatusAdapter.this.notifyDataSetChanged();
                return true;
            }
        });

        vh.status_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap toggles selection while StatusUtils.isLoaded is set or something is
                // already selected; with nothing selected it opens the item through the ad gate
                // and skips the rebind.
                if (StatusUtils.isLoaded) {
                    if (selectedFlags[position]) {
                        selectedFiles.remove(files.get(position));
                        selectedFlags[position] = false;
                        selectedCount--;
                        ((MainActivity) listener).updateSelection(selectedCount > 0, selectedCount, files.size(), selectedFiles);
                    } else {
                        selectedFiles.add((File) files.get(position));
                        selectedFlags[position] = true;
                        selectedCount++;
                        ((MainActivity) listener).updateSelection(selectedCount > 0, selectedCount, files.size(), selectedFiles);
                    }
                } else {
                    if (selectedCount > 0) {
                        if (selectedFlags[position]) {
                            selectedFiles.remove(files.get(position));
                            selectedFlags[position] = false;
                            selectedCount--;
                            ((MainActivity) listener).updateSelection(selectedCount > 0, selectedCount, files.size(), selectedFiles);
                        } else {
                            selectedFiles.add((File) files.get(position));
                            selectedFlags[position] = true;
                            selectedCount++;
                            ((MainActivity) listener).updateSelection(selectedCount > 0, selectedCount, files.size(), selectedFiles);
                        }
                    } else {
                        pendingAction = "redirect";
                        runWithAdGate(file, position);
                        return;
                    }
                }
                StatusAdapter.this.notifyDataSetChanged();
            }
        });

        // A row for a.jpg loses its download icon once saveDirectory/a.jpg exists, and every row
        // hides it while StatusUtils.isLoaded is set.
        if (StatusUtils.isLoaded || new File(saveDirectory + "/" + file.getName()).exists()) {
            vh.imgDownload.setVisibility(View.GONE);
        } else {
            vh.imgDownload.setVisibility(View.VISIBLE);
        }

        vh.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is attached even while the icon is hidden, and runPendingAction
                // reads pendingAction later.
                pendingAction = "imageDownload";
                runWithAdGate(file, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void showAdThenRun(File file, int position) {
        // Offline, the action runs at once; online, a progress indicator shows until the load
        // finishes either way.
        if (StatusUtils.isNetworkAvailable(context)) {
            ((MainActivity) context).showProgress();
            InterstitialAd.load(
                    context,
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
                            // The file and position travel inside PendingAction so the action can
                            // still run on this adapter after the ad.
                            interstitialAd.setFullScreenContentCallback(new ForwardingListener(new PendingAction(StatusAdapter.this, file, position)));
                        }
                    }
            );
        } else {
            runPendingAction(file, position);
        }
    }

    // Shows an interstitial first when enough time has passed since the last one.
    public void runWithAdGate(File file, int position) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Both timestamps are formatted and re-parsed with one pattern, which gives
            // whole-second differences. A stored 10:00:00 and a current 10:01:30 give 90, which
            // must exceed StatusUtils.minAdHeight for an ad to show. When no time is stored yet,
            // an ad is shown.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = df.format(calendar.getTime());

            if (LastAdTimePrefs.getLastAdTime().equals("") || (TimeUnit.MILLISECONDS.toSeconds(
                    df.parse(formattedDate).getTime() - df.parse(LastAdTimePrefs.getLastAdTime()).getTime()) > StatusUtils.minAdHeight)) {
                showAdThenRun(file, position);
                // The time is recorded as soon as loading starts, so a failed load also restarts
                // the interval.
                LastAdTimePrefs.setLastAdTime(formattedDate);
            } else {
                runPendingAction(file, position);
            }
        } catch (Exception e) {
            // Any failure, including an unparseable stored time or an exception from
            // showAdThenRun, runs the action without an ad.
            runPendingAction(file, position);
        }
    }

    public void runPendingAction(File file, int position) {
        // Dispatches on pendingAction as it stands when this is called; other values do nothing.
        switch (pendingAction) {
            case "redirect":
                Intent myIntent = new Intent(((MainActivity) listener), FullStatusDisplayActivity.class);
                // Only the index is sent, and the result comes back to MainActivity under
                // imageSaveRequestCode.
                myIntent.putExtra("position", position);
                ((MainActivity) listener).startActivityForResult(myIntent, ((MainActivity) listener).imageSaveRequestCode);
                break;
            case "imageDownload":
                try {
                    ArrayList<Object> list = new ArrayList<>();
                    list.add(file);
                    StatusUtils.copyFilesToGallery(list);
                    // Rebinding just this row re-runs the saveDirectory check that decides whether
                    // the download icon shows.
                    StatusAdapter.this.notifyItemRangeChanged(position, 1);
                } catch (IOException e) {
                    // If the copy fails, the row is not rebound and the error is shown.
                    StatusUtils.showToast(e.toString(), context);
                }
                break;
        }
    }

    /**
     * The action waiting for the interstitial: ForwardingListener runs it on this adapter.
     */
    public static class PendingAction {
        /**
         * The adapter whose runPendingAction receives file and position.
         */
        public final StatusAdapter outer;
        public final File file;
        public final int position;

        public PendingAction(StatusAdapter outer, File file, int position) {
            this.outer = outer;
            this.file = file;
            this.position = position;
        }
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView status_image;
        public ImageView imgVideo;
        public ImageView imgDownload;
        public ImageView loading;
        public RelativeLayout rlSelectedView;
        public RelativeLayout imageLoaderView;
        public RelativeLayout rlProgressBar;

        public StatusViewHolder(View itemView) {
            super(itemView);
            status_image = (ImageView) itemView.findViewById(R.id.status_image);
            imgVideo = (ImageView) itemView.findViewById(R.id.imgIsVideo);
            imgDownload = (ImageView) itemView.findViewById(R.id.imgDownload);
            loading = (ImageView) itemView.findViewById(R.id.loading);
            rlSelectedView = (RelativeLayout) itemView.findViewById(R.id.rlSelectedView);
            imageLoaderView = (RelativeLayout) itemView.findViewById(R.id.imageLoaderView);
            rlProgressBar = (RelativeLayout) itemView.findViewById(R.id.rlProgressBar);
        }
    }
}
