/*
 * Shows the files from StatusUtils.getSavedFiles one per page, and acts on the file of the current
 * page: share it, delete it, set it as the wallpaper or attach it through com.whatsapp. As in
 * FullStatusDisplayActivity, each button stores its request in action and calls requestAction.
 * requestAction runs performAction directly or after an interstitial attempt, and performAction
 * acts on whichever page is current when it runs. A delete removes the file from disk and from
 * mediaFiles, then rebuilds the pager contents through updateItems or a fresh adapter, or closes
 * the screen when it was the last file. A NetworkStateReceiver registered in onCreate and
 * unregistered in onDestroy builds and removes the banner, whose pause, resume and destroy follow
 * the activity lifecycle.
 */
package com.rv.status.saver.downloader;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.session.LastAdTimePrefs;
import app.ui.listeners.FullStatusSaveAdListener;
import app.ui.listeners.FullStatusSaveBannerListener;
import app.fragment.FullStatusFragment;
import app.status.util.ProgressActivity;
import app.status.util.StatusUtils;

import com.rv.status.saver.downloader.custome_view.CustomViewPager;
import com.rv.status.saver.downloader.utils.NetworkStateReceiver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FullStatusDisplayActivityForSave extends ProgressActivity implements NetworkStateReceiver.ConnectivityListener {

    public CustomViewPager viewPager;
    public ImageView backButton;
    public LinearLayout wallpaperLayout, shareLayout, profileLayout, deleteLayout;
    public RelativeLayout adContainer;
    public NetworkStateReceiver networkStateReceiver;
    public AdView adView;
    /**
     * File entries in pager order. The delete action removes entries from this same list and
     * passes it to the adapter, so index i keeps matching page i.
     */
    public ArrayList<Object> mediaFiles;
    /**
     * Set after a delete, and returned under imageDeleteFlagValue when the screen closes, either
     * through backpress or because the last file was deleted.
     */
    public boolean imageDeleted = false;
    /**
     * Pending request name read by performAction; each click overwrites it before requestAction
     * runs.
     */
    public String action = "";
    /**
     * Set only by the delete branch, to the file of the same name under StatusRVDownload.
     */
    public File savedFile;
    /**
     * Kept as a field because a delete either refreshes it through updateItems or replaces it with
     * a new adapter.
     */
    public FullStatusForSavePagerAdapter fullStatusPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_status_display_for_save);
        viewPager = (CustomViewPager) findViewById(R.id.container);
        backButton = findViewById(R.id.imageBack);
        wallpaperLayout = findViewById(R.id.linearLayout_set_as_wallpaper_imageShow);
        profileLayout = findViewById(R.id.linearLayout_profile_imageShow);
        shareLayout = findViewById(R.id.linearLayout_share_imageShow);
        adContainer = findViewById(R.id.rlAdView);
        deleteLayout = findViewById(R.id.ll_delete);

        mediaFiles = new ArrayList<>();

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.listeners.add(this);
        networkStateReceiver.notifyListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Replaces the empty list created above. The list needs at least one entry, since
        // updateButtonVisibility reads the current index at the end of onCreate.
        mediaFiles = StatusUtils.getSavedFiles();

        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        // Start page from the launching intent; getInt gives 0 when the extra is missing.
        int position = bundle.getInt("position");

        fullStatusPagerAdapter = new FullStatusForSavePagerAdapter(this, getSupportFragmentManager(), mediaFiles);
        viewPager.setAdapter(fullStatusPagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(position);

        // Only selection is handled: the image-only buttons are recomputed for the page now shown.
        // There is no save button to update on this screen.
        viewPager.setOnPageChangeListener(new CustomViewPager.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateButtonVisibility();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Every handler below stores an action name and hands over to requestAction; the actual
        // work happens later in performAction.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = "backpress";
                requestAction();
            }
        });

        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = "wallpaper";
                requestAction();
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = "delete";
                requestAction();
            }
        });

        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = "whatsProfile";
                requestAction();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = "share";
                requestAction();
            }
        });

        //check if current item is video or image, if it is image enable set as profile button
        updateButtonVisibility();
    }

    /**
     * Runs the request named in action against viewPager.getCurrentItem() as it stands at call
     * time. An empty or unknown action falls through the switch with no effect.
     */
    public void performAction(){
        switch (action) {
            case "backpress":
                Intent intent = new Intent();
                // Closes with RESULT_OK and returns imageDeleted so the caller learns whether any
                // file was removed.
                intent.putExtra("imageDeleteFlagValue", imageDeleted);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "share":
                StatusUtils.shareFile(mediaFiles.get(viewPager.getCurrentItem()).toString(), isImageFile((File) mediaFiles.get(viewPager.getCurrentItem())), FullStatusDisplayActivityForSave.this);
                break;
            case "wallpaper":
                try {
                    // Both catches report with a long toast. The outer one covers decoding and the
                    // WallpaperManager lookup, and the inner one covers setBitmap.
                    Bitmap bitmap = BitmapFactory.decodeFile(((File) mediaFiles.get(viewPager.getCurrentItem())).getPath());
                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        myWallpaperManager.setBitmap(bitmap);
                    } catch (Exception e) {
                        Toast.makeText(FullStatusDisplayActivityForSave.this, e.toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(FullStatusDisplayActivityForSave.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                break;
            case "whatsProfile":
                Intent whatsProfile = new Intent(Intent.ACTION_ATTACH_DATA);
                whatsProfile.setPackage("com.whatsapp");
                whatsProfile.setDataAndType(Uri.fromFile(new File(mediaFiles.get(viewPager.getCurrentItem()).toString())), "image/jpg");
                whatsProfile.putExtra("mimeType", "image/jpg");
                startActivityForResult(Intent.createChooser(whatsProfile, "Set image as"), 200);
                break;
            case "delete":
                // The index is captured before any change to the list, and every later branch uses
                // it.
                final int selectedPos = viewPager.getCurrentItem();

                File currentFile = (File) mediaFiles.get(viewPager.getCurrentItem());
                // Delete proceeds only when a file with the same name exists under
                // StatusRVDownload. Otherwise nothing happens and no message is shown.
                savedFile = new File(android.os.Environment.getExternalStorageDirectory().toString() + "/StatusRVDownload/" + currentFile.getName());
                if (savedFile.exists()) {
                    try {
                        // The same object as currentFile. It is deleted only if still present, and
                        // the scan broadcast lets the media store drop the removed path.
                        File fdelete = (File) mediaFiles.get(viewPager.getCurrentItem());
                        if (fdelete.exists()) {
                            fdelete.delete();
                            AppClass.appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(fdelete)));
                        }
                        // Set even if the file was already missing on disk.
                        imageDeleted = true;
                        // Three outcomes. Last file: close with the result and leave the list
                        // unchanged. Not the first page: with 3 files on page 2, entry 2 is
                        // removed, the adapter is rebuilt in place and page 1 is shown. First
                        // page: with 3 files on page 0, entry 0 is removed, a new adapter is set,
                        // and page 0 now shows what was page 1, with the buttons recomputed for
                        // it.
                        if (mediaFiles.size() == 1) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("imageDeleteFlagValue", imageDeleted);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        } else if ((mediaFiles.size() > 1) && (selectedPos != 0)) {
                            mediaFiles.remove(selectedPos);
                            fullStatusPagerAdapter.updateItems(mediaFiles, this);
                            viewPager.setCurrentItem(selectedPos - 1);

                        } else {
                            mediaFiles.remove(selectedPos);
                            fullStatusPagerAdapter = new FullStatusForSavePagerAdapter(this, getSupportFragmentManager(), mediaFiles);
                            viewPager.setAdapter(fullStatusPagerAdapter);
                            viewPager.setOffscreenPageLimit(0);
                            viewPager.setCurrentItem(selectedPos);
                            updateButtonVisibility();
                        }
                    } catch (Exception ex) {
                        // Failures are only printed; no message reaches the user.
                        ex.printStackTrace();
                    }
                }

        }
    }

    /**
     * This version also requires a non-empty interstitial unit id. Without a network or an id the
     * action runs at once. Otherwise progress is shown while the ad loads; on load failure it is
     * dismissed and the action runs, and on success the ad is shown and FullStatusSaveAdListener
     * receives the load callback.
     */
    public void showInterstitialAd(){
        if (StatusUtils.isNetworkAvailable(this) && !StatusUtils.interstitialAdUnitId.equals("")) {
            showProgress();
            String adUnit = StatusUtils.interstitialAdUnitId;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, adUnit, adRequest, new FullStatusSaveDisplayListener() {

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    dismissProgress();
                    interstitialAd.show(FullStatusDisplayActivityForSave.this);
                    // Here this refers to the anonymous load callback, and the content callback is
                    // attached only after show() has been called.
                    interstitialAd.setFullScreenContentCallback(new FullStatusSaveAdListener(this));
                }


                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    dismissProgress();
                    performAction();
                }
            });
        } else {
            performAction();
        }
    }

    /**
     * Interstitial load callback of this screen; FullStatusSaveAdListener reaches the activity
     * through owner.
     */
    public abstract class FullStatusSaveDisplayListener extends InterstitialAdLoadCallback {
        public final FullStatusDisplayActivityForSave owner = FullStatusDisplayActivityForSave.this;
    }

    /**
     * Wallpaper and profile apply only to images, judged by isImageFile; other files, such as a
     * .mp4, hide both buttons.
     */
    public void updateButtonVisibility(){
        if (isImageFile((File) mediaFiles.get(viewPager.getCurrentItem()))) {
            profileLayout.setVisibility(View.VISIBLE);
            wallpaperLayout.setVisibility(View.VISIBLE);
        } else {
            profileLayout.setVisibility(View.GONE);
            wallpaperLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same throttle as the display activity: if the last ad time is within StatusUtils.minAdHeight
     * seconds of now the action runs directly, otherwise an ad is attempted and currentTime is
     * stored as the last ad time.
     */
    public void requestAction(){
        try {
            // With no interstitial unit id the throttle is bypassed and the action runs directly.
            if (!StatusUtils.interstitialAdUnitId.equals("")) {
                Calendar cal = Calendar.getInstance();
                // The current time is formatted to seconds and parsed back, so both sides of the
                // subtraction have whole-second precision. An unparsable stored value throws, and
                // the catch runs the action.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = sdf.format(cal.getTime());

                if (!LastAdTimePrefs.getLastAdTime().equals("") &&
                        TimeUnit.MILLISECONDS.toSeconds(sdf.parse(currentTime).getTime() - sdf.parse(LastAdTimePrefs.getLastAdTime()).getTime())
                                <= StatusUtils.minAdHeight) {
                    performAction();
                } else {
                    showInterstitialAd();
                    // Recorded as soon as the ad attempt starts, whether or not the ad loads, so
                    // requests within the next minAdHeight seconds skip the ad.
                    LastAdTimePrefs.setLastAdTime(currentTime);
                }
            } else {
                performAction();
            }
        } catch (Exception e) {
            performAction();
        }
    }

    @Override
    public void onNetworkAvailable() {
        // Runs on the main thread through the container's queue. It checks the network again, and
        // builds a banner only when a banner unit id is set.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (StatusUtils.isNetworkAvailable(FullStatusDisplayActivityForSave.this)) {
                    if (!StatusUtils.bannerAdUnitId.equals("")) {
                        // An earlier banner is destroyed before the new one replaces it.
                        if (adView != null) {
                            adView.destroy();
                        }
                        adView = new AdView(FullStatusDisplayActivityForSave.this);
                        adView.setAdUnitId(StatusUtils.bannerAdUnitId);
                        adView.setAdSize(StatusUtils.getAdSize(FullStatusDisplayActivityForSave.this, adContainer));
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new FullStatusSaveBannerListener(FullStatusDisplayActivityForSave.this));
                    }
                }
            }
        });
    }

    @Override
    public void onNetworkUnavailable() {
        // Tears down the banner when connectivity is lost; the next onNetworkAvailable creates a
        // fresh one.
        if (!StatusUtils.bannerAdUnitId.equals("")) {
            adContainer.removeAllViews();
        }
        if (adView != null) {
            adView.destroy();
        }
        adContainer.removeAllViews();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key is throttled the same way, so the delete flag is still returned.
        action = "backpress";
        requestAction();
    }

    @Override
    public void onDestroy() {
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(networkStateReceiver);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // adView stays null until a banner is first built, hence the null checks here and in
        // onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Creates one FullStatusFragment per item in the constructor and holds them all. The titles
     * are 1-based page numbers as text. getCount follows fragments, so updateItems has to rebuild
     * that list for a deletion to show.
     */
    public class FullStatusForSavePagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        /**
         * Rebuilds the fragment list from objects. After a delete, getCount drops by one and each
         * page index again maps to the same list index.
         */
        public void updateItems(ArrayList<Object> objects, Context context) {
            Log.e("objects gggggggg", "" + objects.size());
            fragments.clear();
            for (int i = 0; i < objects.size(); i++) {
                fragments.add(new FullStatusFragment(context, objects.get(i)));
                titles.add("" + (i + 1));
            }
            // notify the attached pager and the registered observers that the data changed
            synchronized (this) {
                if (mViewPagerObserver != null) {
                    mViewPagerObserver.onChanged();
                }
            }
            mObservable.notifyChanged();
        }

        public FullStatusForSavePagerAdapter(Context context, FragmentManager fm, ArrayList<Object> items) {
            super(fm);
            this.fragments.clear();
            for (int i = 0; i < items.size(); i++) {
                fragments.add(new FullStatusFragment(context, items.get(i)));
                titles.add("" + (i + 1));
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * The suffix test is case-sensitive and covers only .jpg and .png, so "x.PNG" or "y.jpeg"
     * counts as a non-image.
     */
    public boolean isImageFile(File file) {
        return file.getPath().endsWith(".jpg") || file.getPath().endsWith(".png");
    }

}
