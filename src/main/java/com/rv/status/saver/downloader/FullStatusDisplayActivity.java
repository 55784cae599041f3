/*
 * Shows the files returned by StatusUtils.getStatusFiles one per page in a swipeable pager, and
 * acts on the file of the current page: share it, save it, set it as the wallpaper or attach it
 * through com.whatsapp. Each button only records its request in action and calls requestAction.
 * requestAction either runs performAction at once or first tries an interstitial ad. performAction
 * then reads action and the current pager index, so action is the state carried across that
 * asynchronous hop. A NetworkStateReceiver is registered in onCreate and unregistered in
 * onDestroy; it drives onNetworkAvailable and onNetworkUnavailable, which build or tear down the
 * banner AdView. The banner's pause, resume and destroy follow the activity lifecycle, while
 * updateButtonVisibility and updateDownloadButton rerun on every page change to fit the buttons to
 * the file shown.
 */
package com.rv.status.saver.downloader;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.session.LastAdTimePrefs;
import app.ui.listeners.FullStatusAdListener;
import app.ui.listeners.FullStatusBannerListener;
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

public class FullStatusDisplayActivity extends ProgressActivity implements NetworkStateReceiver.ConnectivityListener {

    public CustomViewPager viewPager;
    public ImageView backButton, downloadImage;
    /**
     * Holds File objects, cast back at each use. It is filled from StatusUtils.getStatusFiles in
     * onCreate, and index i matches pager page i.
     */
    public ArrayList<Object> mediaFiles;
    public LinearLayout wallpaperLayout, shareLayout, profileLayout, downloadLayout;
    public RelativeLayout adContainer;
    public NetworkStateReceiver networkStateReceiver;
    public AdView adView;
    /**
     * Set once a save succeeds, and returned to the caller under imageSaveFlagValue when the
     * screen closes through backpress.
     */
    public boolean imageSaved = false;
    /**
     * Pending request name read by performAction. Each button writes it just before calling
     * requestAction, so a later click replaces an earlier one that is still waiting on an ad.
     */
    public String action = "";
    /**
     * Path under StatusRVDownload for the current page, recomputed by updateDownloadButton. The
     * save branch of performAction relies on it matching the current page.
     */
    public File savedFile;
    /**
     * Start page index from the launching intent; getInt yields 0 when the extra is absent.
     */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_status_display);
        viewPager = (CustomViewPager) findViewById(R.id.container);
        backButton = findViewById(R.id.imageBack);
        downloadImage = findViewById(R.id.imageView_download_imageShow);
        wallpaperLayout = findViewById(R.id.linearLayout_set_as_wallpaper_imageShow);
        profileLayout = findViewById(R.id.linearLayout_profile_imageShow);
        downloadLayout = findViewById(R.id.linearLayout_download_imageShow);
        TextView inSaveList = findViewById(R.id.txtdeleteOrSave);
        shareLayout = findViewById(R.id.linearLayout_share_imageShow);
        adContainer = findViewById(R.id.rlAdView);

        mediaFiles = new ArrayList<>();

        networkStateReceiver = new NetworkStateReceiver();
        // The listener is added before notifyListener and registerReceiver, so both can reach this
        // activity.
        networkStateReceiver.listeners.add(this);
        networkStateReceiver.notifyListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        // Chooses the file set: "Normal" when whatsAppName equals "WhatsApp", and "Bussiness" for
        // any other value. The result replaces the empty list created above.
        mediaFiles = StatusUtils.getStatusFiles(StatusUtils.whatsAppName.equals("WhatsApp") ? "Normal" : "Bussiness");

        Bundle bundle = getIntent().getExtras();
        // With no extras and assertions disabled, getInt on the null bundle on the next line
        // throws.
        assert bundle != null;
        position = bundle.getInt("position");

        // The adapter builds one fragment per entry up front, so page i shows mediaFiles.get(i).
        FullStatusPagerAdapter fullStatusPagerAdapter = new FullStatusPagerAdapter(this, getSupportFragmentManager(), mediaFiles);
        viewPager.setAdapter(fullStatusPagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(position);

        // Only page selection is handled: the button set and the save state are recomputed for the
        // newly shown file.
        viewPager.setOnPageChangeListener(new CustomViewPager.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateButtonVisibility();
                updateDownloadButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Every button handler below follows the same pattern: store the action name, then hand
        // over to requestAction, which may delay performAction until an ad is dealt with.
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

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = "save";
                requestAction();
            }
        });

        //check if current item is video or image, if it is image enable set as profile button
        updateButtonVisibility();

        // Runs after the listeners are set so the save button reflects the start page. It also
        // sets savedFile, which the save action reads.
        updateDownloadButton();
    }

    /**
     * A status counts as saved when a file with the same name exists under StatusRVDownload on
     * external storage. In that case the download button is hidden. Only the name is compared, not
     * the content.
     */
    public void updateDownloadButton() {
        // The index comes from the pager rather than the position field, so this stays correct
        // after swipes.
        File currentFile = (File) mediaFiles.get(viewPager.getCurrentItem());
        savedFile = new File(android.os.Environment.getExternalStorageDirectory().toString() + "/StatusRVDownload/" + currentFile.getName());
        int drawableId = (savedFile.exists()) ? R.drawable.ic_fluent_delete_24_regular : R.drawable.ic_fluent_arrow_download_24_regular;
        Drawable drawable = getDrawable(drawableId);
        drawable.setTint(Color.WHITE);
        drawable.setTintList(ContextCompat.getColorStateList(this, R.color.white));
        if (savedFile.exists()) {
            downloadLayout.setVisibility(View.GONE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            downloadImage.setImageResource(R.drawable.ic_fluent_arrow_download_24_regular);
        }

    }

    /**
     * Carries out the request named in action on the file of the current page. It is reached
     * directly from requestAction or from the ad path, and it reads the pager index when it runs,
     * not when the button was clicked. An empty or unknown action falls through the switch with no
     * effect.
     */
    public void performAction() {
        switch (action) {
            case "backpress":
                // Closes with RESULT_OK and reports imageSaved to the caller.
                Intent intent = new Intent();
                intent.putExtra("imageSaveFlagValue", imageSaved);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "share":
                // The boolean tells shareFile whether the path counts as an image, judged by its
                // .jpg or .png suffix.
                StatusUtils.shareFile(mediaFiles.get(viewPager.getCurrentItem()).toString(), isImageFile((File) mediaFiles.get(viewPager.getCurrentItem())), FullStatusDisplayActivity.this);
                break;
            case "wallpaper":
                try {
                    // decodeFile returns null instead of throwing for unreadable or non-image
                    // files, and setBitmap then fails; each failure is shown in a toast.
                    Bitmap bitmap = BitmapFactory.decodeFile(((File) mediaFiles.get(viewPager.getCurrentItem())).getPath());
                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        myWallpaperManager.setBitmap(bitmap);
                    } catch (Exception e) {
                        Toast.makeText(FullStatusDisplayActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(FullStatusDisplayActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                break;
            case "whatsProfile":
                Intent whatsProfile = new Intent(Intent.ACTION_ATTACH_DATA);
                whatsProfile.setPackage("com.whatsapp");
                whatsProfile.setDataAndType(Uri.fromFile(new File(mediaFiles.get(viewPager.getCurrentItem()).toString())), "image/jpg");
                whatsProfile.putExtra("mimeType", "image/jpg");
                startActivityForResult(Intent.createChooser(whatsProfile, "Set image as"), 200);
                break;
            case "save":

                // savedFile was set for this page by updateDownloadButton. On success the button
                // hides; on failure it stays visible and the exception text is shown. If the file
                // already exists, only the already-saved message appears.
                if (!savedFile.exists()) {
                    try {
                        StatusUtils.copyToGallery((File) mediaFiles.get(viewPager.getCurrentItem()));
                        imageSaved = true;
                        downloadLayout.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        downloadLayout.setVisibility(View.VISIBLE);
                        StatusUtils.showToast(ex.toString(), this);
                    }
                } else {
                    StatusUtils.showToast(getString(R.string.file_already_save), this);
                }
        }
    }

    /**
     * Tries to show an interstitial before the pending action; with no network the action runs at
     * once. Otherwise a progress indicator is shown while the ad loads. On load failure the
     * indicator is dismissed and the action runs; on success the ad is shown and its content
     * callback takes over.
     */
    public void showInterstitialAd() {
        if (StatusUtils.isNetworkAvailable(this)) {
            showProgress();
            String adUnit = StatusUtils.interstitialAdUnitId;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, adUnit, adRequest, new FullStatusDisplayListener() {

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    dismissProgress();
                    interstitialAd.show(FullStatusDisplayActivity.this);
                    // Inside the anonymous class, this is the load callback instance, not the
                    // activity. The content callback is attached after show() has been called.
                    interstitialAd.setFullScreenContentCallback(new FullStatusAdListener(this));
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
     * Interstitial load callback of this screen; FullStatusAdListener reaches the activity through
     * owner.
     */
    public abstract class FullStatusDisplayListener extends InterstitialAdLoadCallback {
        public final FullStatusDisplayActivity owner = FullStatusDisplayActivity.this;
    }

    /**
     * Wallpaper and profile actions apply only to images, so both buttons are hidden for other
     * files. For example, a .mp4 file hides them and a .png file shows them.
     */
    public void updateButtonVisibility() {
        if (isImageFile((File) mediaFiles.get(viewPager.getCurrentItem()))) {
            profileLayout.setVisibility(View.VISIBLE);
            wallpaperLayout.setVisibility(View.VISIBLE);
        } else {
            profileLayout.setVisibility(View.GONE);
            wallpaperLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ad throttle, active only when an interstitial unit id is set. If the last ad time is non-empty
     * and parses to a time no more than StatusUtils.minAdHeight seconds before now, the action runs
     * without an ad. For example, with minAdHeight 30, a value 20 s old skips the ad, while one 40
     * s old triggers showInterstitialAd.
     */
    public void requestAction() {
        try {
            // An empty interstitial unit id turns the throttle off, and the action runs directly.
            if (!StatusUtils.interstitialAdUnitId.equals("")) {
                Calendar cal = Calendar.getInstance();
                // Both times are formatted to whole seconds, so the difference is truncated. A
                // stored value that fails to parse throws ParseException, and the catch runs the
                // action without an ad.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = sdf.format(cal.getTime());

                if (!LastAdTimePrefs.getLastAdTime().equals("") &&
                        TimeUnit.MILLISECONDS.toSeconds(sdf.parse(currentTime).getTime() - sdf.parse(LastAdTimePrefs.getLastAdTime()).getTime())
                                <= StatusUtils.minAdHeight) {
                    performAction();
                } else {
                    showInterstitialAd();
                    // Stored right after the ad attempt starts, whether or not the ad later loads
                    // or the network was present, so a request within the window skips the ad.
                    LastAdTimePrefs.setLastAdTime(currentTime);
                }
            } else {
                performAction();
            }
        } catch (Exception e) {
            // Any failure in the throttle check falls back to running the action.
            performAction();
        }
    }

    /**
     * Creates a FullStatusFragment for every item in the constructor and keeps them all in
     * fragments. The titles are the 1-based page numbers as text, for example "1", "2", "3" for
     * three items, and getCount follows the size of the fragments list.
     */
    public class FullStatusPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments;
        public final List<String> titles;

        public FullStatusPagerAdapter(Context context, FragmentManager fm, ArrayList<Object> items) {
            super(fm);
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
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

    @Override
    public void onNetworkAvailable() {
        // Posted to the container so the banner is built on the main thread. The network is
        // checked again when the runnable runs, and nothing happens if the banner unit id is
        // empty.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (StatusUtils.isNetworkAvailable(FullStatusDisplayActivity.this)) {
                    if (!StatusUtils.bannerAdUnitId.equals("")) {
                        // An earlier banner is destroyed before the new one replaces it.
                        if (adView != null) {
                            adView.destroy();
                        }
                        adView = new AdView(FullStatusDisplayActivity.this);
                        adView.setAdUnitId(StatusUtils.bannerAdUnitId);
                        adView.setAdSize(StatusUtils.getAdSize(FullStatusDisplayActivity.this, adContainer));
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new FullStatusBannerListener(FullStatusDisplayActivity.this));
                    }
                }
            }
        });
    }

    @Override
    public void onNetworkUnavailable() {
        // Empties the container and destroys the current banner when connectivity is lost. A later
        // onNetworkAvailable builds a new one.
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
        // The system back key goes through the same throttle as the on-screen back button, so the
        // result extra is still set before the screen finishes.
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
        // adView stays null until a banner has been built, hence the checks here and in onResume.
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
     * A case-sensitive suffix test: "a.jpg" and "b.png" count as images, while "c.JPG", "d.jpeg"
     * or "e.mp4" do not.
     */
    public boolean isImageFile(File file) {
        return file.getPath().endsWith(".jpg") || file.getPath().endsWith(".png");
    }
}
