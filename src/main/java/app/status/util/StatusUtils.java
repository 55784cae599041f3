/*
 * Static helpers for a status-saving app. They list image and video files from the messaging app's
 * status folders and from the app's own StatusRVDownload folder, and they copy chosen files into
 * that folder or delete them. Each copy or delete sends a media-scan broadcast through
 * AppClass.appContext so the gallery index follows the change. Share and launch helpers build
 * Intents and start them from the caller's Context, and getAdSize works out an anchored adaptive
 * banner size from the container width. The public static fields are shared mutable settings;
 * isNetworkAvailable reads networkCheckEnabled on every call.
 */
package app.status.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;

import com.bumptech.glide.Glide;
import com.rv.status.saver.downloader.AppClass;
import com.rv.status.saver.downloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class StatusUtils {
    public static boolean isDebugMode = false;
    public static boolean isLoaded = false;
    public static int counter = 0;
    public static int minAdHeight =50;
    public static boolean networkCheckEnabled = true;
    //Ads ID
    public static String adMobAppId = "YOUR_ADMOB_APP_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String baseUrl = "https://156.live.qureka.com";
    public static String appMode = "a";
    public static String whatsAppName = "WhatsApp";




    public static void showToast(String msg, Context ctx) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every element of filePath must be a File, because each one is cast before Uri.fromFile; any
     * other type throws ClassCastException before the chooser opens. All files go into one
     * SEND_MULTIPLE Intent with a wildcard MIME type, so images and videos can be shared together.
     */
    public static void shareFiles(List<Object> filePath, Context ctx) {
        ArrayList<Uri> arrayList = new ArrayList<>();
        for (Object next : filePath) {
            arrayList.add(Uri.fromFile((File) next));
        }
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.setType("*/*");
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        ctx.startActivity(Intent.createChooser(intent,"Share"));
    }

    /**
     * isImageType only chooses between the image and video MIME families. The text extra adds a
     * store listing link, built from this app's package name, after the share_message string.
     */
    public static void shareFile(String filePath,boolean isImageType, Context ctx) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        if (isImageType) {
            intent.setType("image/*");
        } else {
            intent.setType("video/*");
        }
        String str = ctx.getString(R.string.share_message);
        StringBuilder sb = new StringBuilder();
        sb.append(ctx.getPackageName());
        intent.putExtra("android.intent.extra.TEXT", str + "\n\nhttps://play.google.com/store/apps/details?id=" + sb.toString());
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(filePath)));
        ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.app_name)));
    }

    public static void openWhatsAppChat(Context ctx, String phoneNumber, String message) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            // Only the message is URL-encoded as UTF-8, so spaces become plus signs; the phone
            // number is placed in the query exactly as given.
            String url = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + URLEncoder.encode(message, "UTF-8");
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            // The Intent is pinned to the com.whatsapp package, so resolveActivity is null when
            // that app is absent and nothing starts. Encoding or launch failures are only printed.
            if (i.resolveActivity(packageManager) != null) {
                ctx.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            // A null launch Intent means the package is not installed or has no launcher activity,
            // and the method returns silently. Failures in startActivity are logged, not thrown.
            if (intent == null) {
                return;
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("openWhatApp", e + "");
        }
    }


    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists, reports itself connected, and
        // networkCheckEnabled is true. Setting the flag to false makes every call report no
        // network.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected() && networkCheckEnabled;
    }

    public static boolean isAppInstalled(String packageName, Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        boolean app_installed;
        try {
            // Asking for package info is the existence test. Only NameNotFoundException counts as
            // not installed; any other exception reaches the caller.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static ArrayList<Object> getSavedFiles() {
        String filePath = new StringBuilder().append(Environment.getExternalStorageDirectory().toString())
                .append("/StatusRVDownload")
                .toString();
        ArrayList<Object> savedFiles = new ArrayList();
        File wAppFile = new File(filePath);
        // The download folder is created when missing, so a first call returns an empty list
        // instead of failing.
        if (!wAppFile.exists()) {
            wAppFile.mkdirs();
        }
        File[] listOfFile = wAppFile.listFiles();
        if (listOfFile != null) {
            for (File fileName : listOfFile) {
                // Only names ending in .jpg, .gif or .mp4 are kept, and the match is
                // case-sensitive, so .JPG or .png files are skipped. A null listing leaves the
                // list empty.
                if (fileName.getName().endsWith(".jpg")) {
                    if (!savedFiles.contains(fileName)) {
                        savedFiles.add(fileName);
                    }
                } else if (fileName.getName().endsWith(".gif") || fileName.getName().endsWith(".mp4")) {
                    if (!savedFiles.contains(fileName)) {
                        savedFiles.add(fileName);
                    }
                }
            }
        }
        return savedFiles;
    }

    public static void copyFilesToGallery(ArrayList<Object> selectedFiles) throws IOException {
        // Files are copied in list order. The first IOException stops the loop, so files before it
        // stay copied and later ones are not copied.
        if (selectedFiles.size() > 0) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                copyToGallery((File) selectedFiles.get(i));
            }
        }
    }

    public static void copyToGallery(File source) throws IOException {
        FileChannel src = null;
        FileChannel dst = null;
        File destination = null;
        // The destination keeps the source file name inside StatusRVDownload, and java.io.File
        // collapses the doubled separator.
        destination = new File(Environment.getExternalStorageDirectory().toString() + "//StatusRVDownload", source.getName());
        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }
        if (!destination.exists()) {
            destination.createNewFile();
        }
        try {
            src = new FileInputStream(source).getChannel();
            // FileOutputStream truncates an existing destination, and transferFrom then writes
            // src.size() bytes from position zero, so copying a file whose name already exists
            // replaces its contents.
            dst = new FileOutputStream(destination).getChannel();
            dst.transferFrom(src, 0, src.size());
            // The scan request is sent after the transfer, so the media index sees the finished
            // file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(destination));
            AppClass.appContext.sendBroadcast(mediaScanIntent);
            src.close();
            dst.close();
        } finally {
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }
    }


    public static void loadImage(Context ctx, File filePath, ImageView ivImage, RelativeLayout loadingRl) {

        // Glide loads the path asynchronously into ivImage, and HideOnLoadListener is handed the
        // caller's loadingRl view.
        Glide.with(ctx).load(filePath.getPath()) //Load image path
                .listener(new HideOnLoadListener(loadingRl))
                .into(ivImage);
    }

    public static void deleteFiles(ArrayList<Object> fileList) {
        if (fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                File file = (File) fileList.get(i);
                file.delete();
                // A scan request is sent for each path after its delete, so the media index can
                // drop the entry for that file.
                AppClass.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
    }


    public static AdSize getAdSize(Activity activity, View adContainer) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The container width is in pixels. It is 0 before layout, and in that case the full
        // screen width is used instead.
        float widthPx = adContainer.getWidth();

        float density = outMetrics.density;

        if (widthPx == 0) {
            widthPx = outMetrics.widthPixels;
        }

        // Pixels become dp by dividing by density and truncating; for example, 1080 px at density
        // 2.75 gives 392 dp.
        int adWidth = (int) (widthPx / density);

        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();

        // Screen height in dp for the current orientation, or -1 if unavailable
        DisplayMetrics displayMetrics;
        Configuration configuration;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            // Screen height is converted to dp and rounded; for example, 2145 px at density 2.75
            // gives 780 dp.
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }

        AdSize add;
        // When resources are unavailable, AdSize.INVALID is returned and no height is computed.
        if (screenHeightDp == -1) {
            add = AdSize.INVALID;
        } else {
            // The height cap is the smaller of 90 dp and 15% of the screen height; a 780 dp screen
            // gives min(90, 117) = 90.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
            int newHeight;
            // Width bands pick the base height: wide containers scale from 728x90, the middle band
            // scales from 468x60, two gaps use fixed heights of 81 and 68, and narrow ones scale
            // from 320x50. For example, 392 dp gives round(392 / 320 * 50) = 61.
            if (adWidth > 655) {
                newHeight = Math.round((adWidth / 728f) * 90);
            } else if (adWidth > 632) {
                newHeight = 81;
            } else if (adWidth > 526) {
                newHeight = Math.round((adWidth / 468f) * 60);
            } else if (adWidth > 432) {
                newHeight = 68;
            } else {
                newHeight = Math.round((adWidth / 320f) * 50);
            }
            // The final height is clamped to at most maxHeight and at least 50. The floor of 50
            // wins on very short screens where the cap falls below 50; 392 dp wide gives a 392x61
            // size.
            add = new AdSize(adWidth, Math.max(Math.min(newHeight, maxHeight), 50));
        }
        // The anchored adaptive flag is set in both branches, including on AdSize.INVALID.
        add.anchoredAdaptive = true;
        return add;
    }


    public static ArrayList<Object> getStatusFiles(String type) {
        String filePath;
        ArrayList<Object> savedFiles = new ArrayList();

        // The comparison is exact and case-sensitive, so any type other than "Normal" selects the
        // business app's folder.
        if (type.equals("Normal")) {
            // Above SDK 29 the status folder is read from under Android/media, and otherwise from
            // the top-level app folder on external storage.
            if (Build.VERSION.SDK_INT > 29) {
                filePath = new StringBuilder()
                        .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").toString();
            } else {
                filePath = new StringBuilder()
                        .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append("/WhatsApp/Media/.Statuses").toString();
            }

        } else {
            if (Build.VERSION.SDK_INT > 29) {
                filePath = new StringBuilder()
                        .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").toString();
            } else {
                filePath = new StringBuilder()
                        .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append("/WhatsApp Business/Media/.Statuses").toString();
            }
        }
        File wAppFile = new File(filePath);
        // The status folder is created when absent, so a missing folder produces an empty list
        // rather than an error.
        if (!wAppFile.exists()) {
            wAppFile.mkdirs();
        }


        File[] listOfFile = wAppFile.listFiles();
        if (listOfFile != null) {

            for (File fileName : listOfFile) {
                // The filters match getSavedFiles: names must end in .jpg, .gif or .mp4,
                // case-sensitively, and a null listing returns the empty list.
                if (fileName.getName().endsWith(".jpg")) {
                    if (!savedFiles.contains(fileName)) {
                        savedFiles.add(fileName);
                    }
                } else if (fileName.getName().endsWith(".gif") || fileName.getName().endsWith(".mp4")) {
                    if (!savedFiles.contains(fileName)) {
                        savedFiles.add(fileName);
                    }
                }
            }
            return savedFiles;
        }
        return savedFiles;
    }


}
