/*
 * Shows one status file full screen: onCreateView inflates the layout, then either loads the file
 * as a zoomable image through Glide or plays it in a VideoView, hiding the other view. The context
 * and file come from the constructor and must be set before the view is created.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;

import com.rv.status.saver.downloader.R;

import java.io.File;

public class FullStatusFragment extends Fragment {
    public Context context;
    public File file;
    public ImageView imageView;
    public View rootView;
    public VideoView videoView;

    /**
     * The file argument is cast at once, so anything but a File throws here rather than at display
     * time.
     */
    public FullStatusFragment(Context context, Object file) {
        this.context = context;
        this.file = (File) file;
    }

    @Override
    public void P() {
        M = true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.full_status_fragment, viewGroup, false);
        this.rootView = inflate;
        this.imageView = (ImageView) inflate.findViewById(R.id.img);
        this.videoView = (VideoView) this.rootView.findViewById(R.id.videoView);
        // Only names ending in lower-case .jpg or .png count as images; a.jpeg or b.PNG goes to
        // the video branch.
        if (this.file.getName().endsWith(".jpg") || this.file.getName().endsWith(".png")) {
            this.imageView.setVisibility(0);
            this.imageView.setOnTouchListener(new ImageMatrixTouchHandler(this.rootView.getContext()));
            this.videoView.setVisibility(8);
            // the file becomes the builder's model
            Glide.with(this.context).load(this.file).into(this.imageView);
        } else {
            this.imageView.setVisibility(8);
            this.videoView.setVisibility(0);
            this.videoView.setVideoPath(this.file.getPath());
            // Playback starts as soon as the view is built, with no user action.
            this.videoView.start();
        }
        return this.rootView;
    }

    @Override
    public void Q() {
        M = true;
    }
}
