/*
 * Base activity that shows and hides a blocking progress dialog through its own
 * ProgressDialogHelper. onCreate creates the helper, and showProgress and dismissProgress act on
 * it. finish dismisses the dialog and then drops the helper, after which both calls do nothing.
 */
package app.status.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Each activity has its own ProgressDialogHelper, so its dialog field serves that activity alone.
 */
public class ProgressActivity extends AppCompatActivity {
    public ProgressDialogHelper progressHelper;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"SourceLockedOrientationActivity"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.progressHelper = new ProgressDialogHelper();
        getWindow().addFlags(128);
    }

    public void dismissProgress() {
        // Any exception from dismissing is swallowed so teardown continues.
        try {
            ProgressDialogHelper helper = this.progressHelper;
            if (helper != null && helper.dialog != null && helper.dialog.isShowing()) {
                ProgressDialogHelper currentHelper = this.progressHelper;
                if (currentHelper.dialog != null) {
                    currentHelper.dialog.dismiss();
                    // Clearing the field lets the next showProgress build a new dialog.
                    currentHelper.dialog = null;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void showProgress() {
        try {
            // Skips when finishing, after finish has dropped the helper, or while a dialog is
            // already showing, so dialogs never stack; false makes it uncancelable by back press
            // or outside touch.
            if (!isFinishing() && this.progressHelper != null && (this.progressHelper.dialog == null || !this.progressHelper.dialog.isShowing())) {
                this.progressHelper.show(this, false);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void finish() {
        // Dismissing runs before the helper is nulled, since it needs the helper to reach the
        // dialog.
        dismissProgress();
        this.progressHelper = null;
        super.finish();
    }

    @Override
    public void onDestroy() {
        // An activity destroyed without finish, as on a configuration change, leaves no dialog up.
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
