// Stand-in for ActivityCompat's permission runnable: hands the current grant results for the
// permissions to the activity's onRequestPermissionsResult.
package androidx.core.app;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionResultRunnable implements Runnable {

    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    public PermissionResultRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
