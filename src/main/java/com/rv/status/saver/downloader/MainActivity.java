/*
 * Runs the main status screen: a two-page pager of status and saved-status fragments, a side
 * drawer of actions, a multi-selection toolbar, and banner and interstitial ads that follow
 * connectivity. Most drawer and toolbar clicks store a string key in pendingAction and call
 * performActionWithAd, which either loads an interstitial or calls performPendingAction at once to
 * run the keyed action. Selection state lives in static StatusUtils fields (isDebugMode, counter,
 * isLoaded) shared with the fragments, which report back through updateSelection. The activity
 * mirrors that state into the title text and swaps the tab bar for the selection bar. A
 * NetworkStateReceiver, registered in onCreate and unregistered in onDestroy, calls
 * onNetworkAvailable and onNetworkUnavailable to build or tear down the banner and promo views.
 */
package com.rv.status.saver.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.session.LastAdTimePrefs;
import app.ui.listeners.MainAdListener;
import app.ui.listeners.MainBannerListener;
import app.ui.listeners.MainPageChangeListener;
import app.ui.listeners.MainTabSelectedListener;
import app.contract.MainHost;
import app.fragment.SavedStatusFragment;
import app.fragment.StatusFragment;
import app.status.util.ProgressActivity;
import app.status.util.StatusUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rv.status.saver.downloader.custome_view.CustomViewPager;
import com.rv.status.saver.downloader.utils.NetworkStateReceiver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements MainHost, which the pager fragments receive in their constructors, and
 * ConnectivityListener, so the receiver can drive the ad views. The inherited showProgress and
 * dismissProgress bracket ad loads and file operations.
 */
public class MainActivity extends ProgressActivity implements MainHost, NetworkStateReceiver.ConnectivityListener {

    public SectionsPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public CustomViewPager viewPager;
    public ImageView menuImage, closeImage, selectAllImage, saveDeleteImage, shareImage, openWhatsAppImage;
    public LinearLayout whatsAppLayout, businessWhatsAppLayout, rateUsLayout, shareLayout,
            downloadLayout, directMessageLayout, webviewLayout, privacyPolicyLayout;
    public DrawerLayout drawerLayout_;
    public TextView titleText;
    /**
     * Items picked in multi-select. updateSelection replaces the whole list, the drawer switches
     * and the select-all toggle reset it to a new empty list, and copy, delete and share receive
     * it as it stands.
     */
    public ArrayList<Object> selectedItems;
    public LinearLayout tabLayoutContainer;
    public LinearLayout multiSelectionView;
    /**
     * Reassigned to the new status fragment each time a SectionsPagerAdapter is built.
     * refreshFragment and onActivityResult cast it to the fragment type that matches the current
     * page.
     */
    public Fragment currentFragment;
    public Typeface typeface;
    public ImageView qurekaImage;
    public NetworkStateReceiver networkReceiver;
    public AdView adView;
    public RelativeLayout adLayout;
    public LinearLayout adViewContainer;

    /**
     * onActivityResult matches these codes: 201 refreshes the status list after a save, and 301
     * refreshes the saved list after a delete.
     */
    public int imageSaveRequestCode = 201;
    public int imageDeleteRequestCode = 301;

    /**
     * Key read by performPendingAction's switch. "home" and any key without a case do nothing.
     * onCreate sets it to "home", so the launch-time call runs no action.
     */
    public String pendingAction = "";
    /**
     * Count of selectable items that a fragment last reported through updateSelection. The
     * select-all toggle compares StatusUtils.counter against it.
     */
    public int totalCount = 0;

    /**
     * Pager adapter with two fixed pages: a StatusFragment at position 0 and a SavedStatusFragment
     * at position 1. getItem and getPageTitle read the two parallel lists by the same index.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();


        /**
         * Every construction creates fresh fragments and also points the outer currentFragment at
         * the new page-0 fragment, so each setupViewPager call retargets refreshFragment. The
         * lists are new for each instance, so clear() finds them already empty.
         */
        public SectionsPagerAdapter(FragmentManager manager, MainHost mainInterface) {
            super(manager);
            fragments.clear();
            currentFragment = new StatusFragment(mainInterface);
            fragments.add(currentFragment);
            titles.add("Image");
            fragments.add(new SavedStatusFragment(mainInterface));
            titles.add("Video");
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            // Fixed at 2 and must stay equal to the number of fragments added in the constructor,
            // or getItem would index past the list.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    /**
     * Runs the action named by pendingAction. It is called when no ad is due, when there is no
     * network, or when the interstitial fails to load. The key is never reset here, so a later
     * call repeats the last action.
     */
    public void performPendingAction() {
        String actionPerform = pendingAction;
        switch (actionPerform) {
            case "home":
                break;
            // Switches the shared app name to the non-business value and resets all selection
            // state. It then returns to page 0 and rebuilds the pager with new fragments, so they
            // load for the new source.
            case "noramlWhatupClick":
                drawerLayout_.closeDrawer(Gravity.LEFT);
                StatusUtils.whatsAppName = "WhatsApp";
                StatusUtils.counter = 0;
                StatusUtils.isDebugMode = false;
                StatusUtils.isLoaded = false;
                selectedItems = new ArrayList<Object>();
                // isLoaded was cleared just above, so this call always leaves selection mode.
                setMultiSelectMode(StatusUtils.isLoaded);
                viewPager.setCurrentItem(0);
                setupViewPager(false);
                break;
            // Same steps as the case above, but stores the business name. Any exception is
            // swallowed, so a failure partway leaves the reset half done.
            case "businessWhatupClick":
                try {
                    drawerLayout_.closeDrawer(Gravity.LEFT);
                    StatusUtils.whatsAppName = "BWhatsApp";
                    StatusUtils.counter = 0;
                    StatusUtils.isDebugMode = false;
                    StatusUtils.isLoaded = false;
                    selectedItems = new ArrayList<Object>();
                    setMultiSelectMode(StatusUtils.isLoaded);
                    viewPager.setCurrentItem(0);
                    setupViewPager(false);
                } catch (Exception ignored) {
                }
                break;
            case "directMesClick":
                startActivity(new Intent(MainActivity.this, DirectMessageActivity.class));
                break;
            case "WebviewClick":
                // Connectivity is checked when the action runs, which can be after an ad. With no
                // active, connected network only a toast appears and the web screen is not opened.
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getSystemService(CONNECTIVITY_SERVICE);
                boolean isNetwork = connectivityManager.getActiveNetworkInfo() != null &&
                        connectivityManager.getActiveNetworkInfo().isConnected();

                if (isNetwork) {
                    startActivity(new Intent(MainActivity.this, WebActivity.class));
                } else {
                    StatusUtils.showToast("No Internet", MainActivity.this);
                }

                break;
            // For the current app name, getPackageInfo probes the matching package, and
            // NameNotFoundException means it is not installed. If the package is installed, the
            // app opens and break leaves the switch. Otherwise control reaches the toast below.
            // Example: name "BWhatsApp" with that package missing skips the first check, fails the
            // second and shows the business not-installed message.
            case "clickWhatsIcon":
                if (StatusUtils.whatsAppName.equals("WhatsApp")) {
                    PackageManager pm = getPackageManager();
                    boolean isInstalled;
                    try {
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        isInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isInstalled = false;
                    }
                    if (isInstalled) {
                        StatusUtils.openApp(MainActivity.this, "com.whatsapp");
                        break;
                    }
                }
                if (StatusUtils.whatsAppName.equals("BWhatsApp")) {
                    PackageManager pm = getPackageManager();
                    boolean isInstalled;
                    try {
                        pm.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                        isInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isInstalled = false;
                    }
                    if (isInstalled) {
                        StatusUtils.openApp(MainActivity.this, "com.whatsapp.w4b");
                        break;
                    }
                }
                // Any app name other than the plain one selects the business not-installed
                // message.
                StatusUtils.showToast((!StatusUtils.whatsAppName.equals("WhatsApp")) ? getString(R.string.bwhatup_not_install) : getString(R.string.whatup_not_install), MainActivity.this);
                break;
        }
    }

    /**
     * With network, this shows progress, loads an interstitial and shows it as soon as it loads.
     * On a failed load, progress is dismissed and the pending action runs at once. Without
     * network, the action runs with no ad at all.
     */
    public void showInterstitialAd() {
        if (StatusUtils.isNetworkAvailable(MainActivity.this)) {
            showProgress();
            String adId = StatusUtils.interstitialAdUnitId;
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, adId, adRequest,
                    new MainActivityListener() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            dismissProgress();
                            interstitialAd.show(MainActivity.this);
                            // Receives the load callback itself, which exposes the activity
                            // through its owner field.
                            interstitialAd.setFullScreenContentCallback(new MainAdListener(this));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError e) {
                            dismissProgress();
                            performPendingAction();
                        }
                    }
            );
        } else {
            performPendingAction();
        }
    }

    /**
     * Interstitial load callback of this screen; MainAdListener reaches the activity through owner.
     */
    public abstract class MainActivityListener extends InterstitialAdLoadCallback {
        /**
         * Inside an anonymous subclass, this is the callback and not the activity, so this field
         * carries the enclosing activity.
         */
        public final MainActivity owner = MainActivity.this;
    }

    /**
     * The work is posted to adViewContainer's message queue, so it runs on the UI thread.
     * getAdSize receives the container as an argument.
     */
    @Override
    public void onNetworkAvailable() {
        this.adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                if (StatusUtils.isNetworkAvailable(MainActivity.this)) {
                    if (!StatusUtils.bannerAdUnitId.equals("")) {
                        // A new banner is built on every call, destroying and replacing any earlier
                        // adView. It is built only when there is network and the banner unit id is
                        // not empty.
                        if (adView != null) {
                            adView.destroy();
                        }
                        adView = new AdView(MainActivity.this);
                        adView.setAdUnitId(StatusUtils.bannerAdUnitId);
                        adView.setAdSize(StatusUtils.getAdSize(MainActivity.this, MainActivity.this.adViewContainer));
                        adView.loadAd(new AdRequest.Builder().build());
                        adView.setAdListener(new MainBannerListener(MainActivity.this));
                    }
                }
                // The promo image and its layout are shown only when StatusUtils.baseUrl is
                // non-empty. The drawable is looked up by name: "qurekac" plus appMode, so an
                // appMode of 2 gives "qurekac2". getIdentifier returns 0 when no drawable has that
                // name.
                if (!StatusUtils.baseUrl.equals("")) {
                    qurekaImage.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                    String qurekaDrawable = "qurekac" + StatusUtils.appMode;
                    int drawableImageResource = MainActivity.this.getResources().getIdentifier(qurekaDrawable, "drawable", MainActivity.this.getPackageName());
                    Glide.with(MainActivity.this).load(drawableImageResource).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(qurekaImage);
                } else {
                    qurekaImage.setVisibility(View.GONE);
                    adLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Hides the promo views, destroys any banner and empties the banner container. The adView
     * field keeps its reference.
     */
    @Override
    public void onNetworkUnavailable() {
        if (!StatusUtils.bannerAdUnitId.equals("")) {
            this.adViewContainer.removeAllViews();
        }
        qurekaImage.setVisibility(View.GONE);
        adLayout.setVisibility(View.GONE);
        if (adView != null) {
            adView.destroy();
        }
        this.adViewContainer.removeAllViews();
    }

    /**
     * Back is handled in order. An open start drawer is closed first. Otherwise, if selection mode
     * (StatusUtils.isLoaded) is on, the selection is cleared. Only when neither applies does the
     * dispatcher perform normal back handling.
     */
    @Override
    public void onBackPressed() {
        View drawerView = drawerLayout_.findDrawerWithGravity(Gravity.START);
        if (drawerView != null && drawerLayout_.isDrawerOpen(drawerView)) {
            drawerLayout_.closeDrawer(Gravity.START);
        } else {
            if (!StatusUtils.isLoaded) {
                mOnBackPressedDispatcher.onBackPressed();
            } else {
                clearSelection();
            }
        }
    }


    /**
     * Views are bound first, because the listeners and the connectivity callbacks read these
     * fields. The pager and the save/delete icon are set up after their views are found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.drawerLayout_ = findViewById(R.id.drawer_layout);
        NavigationView navigationView_ = findViewById(R.id.nav_view);

        titleText = findViewById(R.id.txtTitle);
        tabLayoutContainer = findViewById(R.id.llTabLayout);

        // adViewContainer, adLayout and qurekaImage are assigned before the receiver is notified,
        // because the connectivity callbacks use them.
        adViewContainer = findViewById(R.id.llAdView);
        adLayout = findViewById(R.id.rlAD);
        qurekaImage = findViewById(R.id.imageQureka);
        multiSelectionView = findViewById(R.id.multiSelectionEnableView);

        // This activity is added to the receiver's listeners and notified once right away, before
        // the broadcast registration, so the ad views match the current network from the start.
        networkReceiver = new NetworkStateReceiver();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        // Listens for connectivity broadcasts. onDestroy unregisters this same receiver.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        menuImage = findViewById(R.id.imgMenu);
        // Opens the left drawer with animation. A layout with no drawer at that edge raises
        // IllegalArgumentException here.
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = drawerLayout_;
                int edgeGravity = Gravity.LEFT;
                View drawerView = drawer.findDrawerWithGravity(edgeGravity);
                if (drawerView != null) {
                    drawer.openDrawer(drawerView, true);
                } else {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(edgeGravity));

                }
            }
        });


        closeImage = findViewById(R.id.imgClose);
        // isDebugMode is set to true first so that clearSelection's check passes and refreshes the
        // fragment, which turns the flag back off.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusUtils.isDebugMode = true;
                clearSelection();
            }
        });

        pendingAction = "home";

        selectAllImage = findViewById(R.id.impSelectAll);
        // Acts as a toggle. When the flag is on and counter has reached totalCount, everything is
        // selected, so a click clears it all: flag off, counter 0, new empty list and title "0 /
        // total". Otherwise the flag is set on. Either way, the current fragment is refreshed.
        // Example: 5 of 5 selected clears, while 3 of 5 keeps the flag on.
        selectAllImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StatusUtils.isDebugMode) {
                    if (StatusUtils.counter >= totalCount) {
                        StatusUtils.isDebugMode = false;
                        StatusUtils.counter = 0;
                        selectedItems = new ArrayList<>();
                        updateTitle(0, totalCount);
                    } else {
                        StatusUtils.isDebugMode = true;
                    }
                } else {
                    StatusUtils.isDebugMode = true;
                }
                refreshFragment();
            }
        });

        saveDeleteImage = findViewById(R.id.imgSaveDelete);
        // On page 0 the selected items are copied to the gallery; on any other page they are
        // deleted. The work runs inline between showProgress and dismissProgress, and an
        // IOException dismisses progress and toasts its text. Afterwards selection mode always
        // ends, whether the work succeeded or not.
        saveDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isSave = false;
                isSave = viewPager.getCurrentItem() == 0;

                showProgress();
                try {
                    if (isSave) {
                        StatusUtils.copyFilesToGallery(selectedItems);
                    } else {
                        StatusUtils.deleteFiles(selectedItems);
                    }
                    dismissProgress();
                } catch (IOException e) {
                    dismissProgress();
                    StatusUtils.showToast(e.toString(), MainActivity.this);
                }

                StatusUtils.isDebugMode = false;
                refreshFragment();
                setMultiSelectMode(false);
            }
        });

        shareImage = findViewById(R.id.imgShare);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list reference is captured before the refresh and mode change, then shared.
                ArrayList<Object> shareFilesArray = selectedItems;
                StatusUtils.isDebugMode = false;
                refreshFragment();
                setMultiSelectMode(false);
                StatusUtils.shareFiles(shareFilesArray, MainActivity.this);
            }
        });


        whatsAppLayout = findViewById(R.id.llWhatsApp);
        // Each drawer action closes the drawer, stores its key and goes through
        // performActionWithAd, so the action may wait behind an interstitial.
        whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout_.closeDrawer(Gravity.LEFT);
                pendingAction = "noramlWhatupClick";
                performActionWithAd();
            }
        });

        businessWhatsAppLayout = findViewById(R.id.llBWhatsApp);
        businessWhatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout_.closeDrawer(Gravity.LEFT);
                pendingAction = "businessWhatupClick";
                performActionWithAd();
            }
        });

        tabLayout = findViewById(R.id.tabs);
        viewPager = (CustomViewPager) findViewById(R.id.container);

        viewPager.getCurrentItem();

        // Builds the pages, then sets the icon for page 0, which is the download icon.
        setupViewPager(false);
        updateSaveDeleteIcon();

        typeface = Typeface.createFromAsset(getAssets(), "yanonekaffeesatzregular.ttf");

        rateUsLayout = findViewById(R.id.llRateUs);
        // Opens the store page through a market: link. If no app handles the link, the exception
        // is swallowed and nothing happens.
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout_.closeDrawer(Gravity.LEFT);
                Activity activity = (Activity) MainActivity.this;
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // no store app to handle the link
                }
            }
        });

        shareLayout = findViewById(R.id.llShare);
        // Shares plain text through a chooser: the share_message string, a blank line, then a
        // store link ending in this package name.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout_.closeDrawer(Gravity.LEFT);
                Context context = MainActivity.this;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareMessage = context.getString(R.string.share_message);
                shareMessage = (shareMessage + "\n\nhttps://play.google.com/store/apps/details?id=") + context.getPackageName();
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
            }
        });

        openWhatsAppImage = findViewById(R.id.imgOpenwhatup);
        openWhatsAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = "clickWhatsIcon";
                performActionWithAd();
            }
        });


        downloadLayout = findViewById(R.id.llDownload);
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        directMessageLayout = findViewById(R.id.llDirectMes);
        directMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout_.closeDrawer(Gravity.LEFT);
                pendingAction = "directMesClick";
                performActionWithAd();
            }
        });


        webviewLayout = findViewById(R.id.llWebview);
        webviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout_.closeDrawer(Gravity.LEFT);
                pendingAction = "WebviewClick";
                performActionWithAd();
            }
        });


        privacyPolicyLayout = findViewById(R.id.llPrivacyPolicy);
        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout_.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
            }
        });

        // Opens StatusUtils.baseUrl with ACTION_VIEW and custom-tab extras. When the named browser
        // package is installed, setPackage pins the intent to it; otherwise any handler may take
        // it. The start goes through AppClass.appContext, which is not this activity, so
        // FLAG_ACTIVITY_NEW_TASK is set. Any exception is only logged, and with no network a toast
        // is shown.
        qurekaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout_.closeDrawer(Gravity.LEFT);

                if (StatusUtils.isNetworkAvailable(MainActivity.this)) {
                    String vaultURL = StatusUtils.baseUrl;
                    try {
                        String customTabPackageName = "com.android.chrome";
                        if (StatusUtils.isAppInstalled(customTabPackageName, AppClass.appContext)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Bundle extras = new Bundle();
                            extras.putBinder("android.support.customtabs.extra.SESSION", null);
                            intent.putExtras(extras);
                            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#D3016e6c"));
                            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            intent.setPackage(customTabPackageName);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Context context = AppClass.appContext;
                            intent.setData(Uri.parse(vaultURL));
                            context.startActivity(intent, null);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Bundle extras = new Bundle();
                            extras.putBinder("android.support.customtabs.extra.SESSION", null);
                            intent.putExtras(extras);
                            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#D3016e6c"));
                            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Context context = AppClass.appContext;
                            intent.setData(Uri.parse(vaultURL));
                            context.startActivity(intent, null);
                        }
                    } catch (Exception e) {
                        Log.e("ex", "imageQureka" + e);
                    }
                } else {
                    StatusUtils.showToast("No Internet", MainActivity.this);
                }
            }
        });

        // With network at launch, an interstitial may be shown. pendingAction is "home", so no
        // further action follows it.
        if (StatusUtils.isNetworkAvailable(MainActivity.this)) {
            performActionWithAd();
        }

    }

    /**
     * Builds a new adapter with fresh fragments and replaces the old one. The tab listener is
     * added rather than replaced, so each call registers one more.
     */
    public final void setupViewPager(boolean isPagerScroll) {
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), MainActivity.this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(MainActivity.this));

        tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(MainActivity.this));
    }

    /**
     * Page 0 shows the download icon and any other page shows the delete icon, matching the
     * save/delete click, which copies on page 0 and deletes elsewhere.
     */
    public final void updateSaveDeleteIcon() {
        int drawableResourceId = R.drawable.ic_fluent_arrow_download_24_filled;
        if (viewPager.getCurrentItem() != 0) {
            drawableResourceId = R.drawable.ic_fluent_delete_24_regular;
        }

        Drawable drawableImage = getDrawable(drawableResourceId);
        saveDeleteImage.setImageDrawable(drawableImage);
    }

    /**
     * Resets the counter, leaves selection mode and sets the title to "0 / total". The fragment is
     * refreshed only if the flag was on, and the flag is then turned off.
     */
    public void clearSelection() {
        StatusUtils.counter = 0;
        setMultiSelectMode(false);
        updateTitle(StatusUtils.counter, totalCount);

        Log.e("select", "" + StatusUtils.isDebugMode);
        if (StatusUtils.isDebugMode) {
            StatusUtils.isDebugMode = false;
            refreshFragment();
        }
    }

    /**
     * Fragments report selection through this method. It stores the flag, count, total and list,
     * then updates the title and the bar. Example: (true, 2, 7, list) gives the title "2 / 7" and
     * shows the selection bar.
     */
    public void updateSelection(boolean isLoad, int count, int total, ArrayList<Object> filesArray) {
        StatusUtils.isDebugMode = isLoad;
        StatusUtils.counter = count;
        totalCount = total;
        selectedItems = filesArray;
        updateTitle(count, total);
        setMultiSelectMode(isLoad);
    }

    /**
     * An empty interstitial unit id runs the action now. Otherwise the current time is formatted
     * to seconds and parsed back, and its distance from the stored last-ad time, in seconds, is
     * compared with StatusUtils.minAdHeight. The ad loads and the current time is stored when no
     * time is stored yet or the gap exceeds that value. Example: last 12:00:00, now 12:01:30, gap
     * 90; if the value is 60, the ad loads. A parse failure or any other exception runs the action
     * directly.
     */
    public void performActionWithAd() {
        try {
            if (!StatusUtils.interstitialAdUnitId.equals("")) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = sdf.format(cal.getTime());

                // show an interstitial only when none was shown before or enough seconds have passed
                if (LastAdTimePrefs.getLastAdTime().equals("") ||
                        TimeUnit.MILLISECONDS.toSeconds(sdf.parse(date).getTime() - sdf.parse(LastAdTimePrefs.getLastAdTime()).getTime()) > StatusUtils.minAdHeight) {

                    showInterstitialAd();
                    // The time is stored as soon as the load starts, before it is known whether an
                    // ad appears.
                    LastAdTimePrefs.setLastAdTime(date);
                } else {
                    performPendingAction();
                }
            } else {
                performPendingAction();
            }
        } catch (Exception e) {
            performPendingAction();
        }
    }

    /**
     * Shows "selected / total", for example "3 / 10".
     */
    @SuppressLint("SetTextI18n")
    public void updateTitle(int selected, int total) {
        titleText.setText(selected + " / " + total);
    }


    /**
     * Writes the shared StatusUtils.isLoaded flag, which onBackPressed reads, then shows either
     * the selection bar or the tab bar, never both.
     */
    public void setMultiSelectMode(boolean loaded) {
        StatusUtils.isLoaded = loaded;
        if (loaded) {
            multiSelectionView.setVisibility(View.VISIBLE);
            tabLayoutContainer.setVisibility(View.GONE);
        } else {
            multiSelectionView.setVisibility(View.GONE);
            tabLayoutContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the refresh by page index and casts currentFragment. Page 0 expects a StatusFragment
     * and every other page expects a SavedStatusFragment; if currentFragment holds the other type,
     * the cast throws ClassCastException.
     */
    public void refreshFragment() {
        boolean isStatus = false;
        isStatus = viewPager.getCurrentItem() == 0;
        if (isStatus) {
            ((StatusFragment) currentFragment).updateAdapter();
        } else {
            ((SavedStatusFragment) currentFragment).refreshList();
        }
    }

    /**
     * Refreshes only for RESULT_OK with non-null data. The flag extras default to true, so a
     * result without the extra still refreshes. Exceptions inside, including a failed cast, are
     * printed and not rethrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == imageSaveRequestCode && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    boolean isActionSuccess = data.getBooleanExtra("imageSaveFlagValue", true);
                    if (isActionSuccess) {
                        ((StatusFragment) currentFragment).updateAdapter();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == imageDeleteRequestCode && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    boolean isActionSuccess = data.getBooleanExtra("imageDeleteFlagValue", true);
                    if (isActionSuccess) {
                        ((SavedStatusFragment) currentFragment).refreshList();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the main menu; returning true lets it be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Unregisters the receiver registered in onCreate and destroys any banner before the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before the base class pauses.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The banner resumes after the base class resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
