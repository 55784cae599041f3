/*
 * Builds and shows a new progress Dialog on each show call, replacing the dialog field, which
 * ProgressActivity then checks and dismisses.
 */
package app.status.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.rv.status.saver.downloader.R;

public class ProgressDialogHelper {
    public Dialog dialog;

    public void show(Activity activity, boolean z) {
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(16908290);
        this.dialog = new Dialog(activity);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.requestWindowFeature(1);
        // The flag sets both back-button and outside-touch cancelling.
        this.dialog.setCancelable(z);
        this.dialog.setCanceledOnTouchOutside(z);
        this.dialog.setContentView(R.layout.prograss_bar_dialog);
        // Showing is skipped for a finishing activity, yet the new dialog still replaces the
        // field.
        if (!activity.isFinishing() && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }
}
