/*
 * Drives the main screen's side drawer and header icons under Robolectric and checks what each
 * entry does. It covers the order in which back presses are handled, switching the status source
 * between the default and business folders, and opening the web page screen or only toasting when
 * offline. It also covers showing the policy, firing the rate and share intents, launching the
 * chosen app and opening the promo link. Each test starts from a fresh main activity and reads
 * results from shadows of started activities, from toasts and from static StatusUtils fields.
 */
package com.rv.status.saver.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import app.status.util.StatusUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class DrawerTest extends AppTestBase {

    /**
     * Opens the drawer with the menu icon and only then taps the item, the order a user follows,
     * since the items sit inside the drawer.
     */
    private static void tapInDrawer(MainActivity main, int item) {
        click(main, R.id.imgMenu);
        click(main, item);
    }

    /**
     * Reads the line in the no-data layout that names which status source came up empty.
     */
    private static String noDataText(MainActivity main) {
        return ((TextView) main.findViewById(R.id.txtNoDataWhatupType)).getText().toString();
    }

    @Test
    public void backClosesDrawerThenClearsSelectionThenLeaves() throws Exception {
        // One status file gives the grid a cell to long-press further down.
        statusFile("a.jpg");
        MainActivity main = launchMain();
        click(main, R.id.imgMenu);
        assertTrue(shown(main.findViewById(R.id.nav_view)));

        // Back presses are used up in order: the first closes the open drawer, the next leaves
        // multi-selection mode, and only the third finishes the activity.
        main.onBackPressed();
        assertFalse(shown(main.findViewById(R.id.nav_view)));
        // Long-pressing a cell enters multi-selection mode, which the second back press must
        // clear.
        main.findViewById(R.id.status_image).performLongClick();
        assertTrue(shown(main.findViewById(R.id.multiSelectionEnableView)));

        main.onBackPressed();
        assertFalse(shown(main.findViewById(R.id.multiSelectionEnableView)));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void businessItemReloadsStatusesFromBusinessFolder() throws Exception {
        // The file goes only into the business folder, so the default source shows the no-data
        // layout at launch.
        File business = write(new File(statuses("com.whatsapp.w4b/WhatsApp Business"), "b.jpg"));
        MainActivity main = launchMain();
        assertTrue(shown(main.findViewById(R.id.rlNoDataFound)));

        tapInDrawer(main, R.id.llBWhatsApp);
        // The chosen source is kept in the static StatusUtils.whatsAppName, and the grid reloads
        // from that source's folder.
        assertEquals("BWhatsApp", StatusUtils.whatsAppName);
        assertFalse(shown(main.findViewById(R.id.rlNoDataFound)));
        assertTrue(shown(main.findViewById(R.id.status_image)));

        // With the file gone, tapping the business item again reloads to empty and the text names
        // the business source; switching back names the default one.
        business.delete();
        tapInDrawer(main, R.id.llBWhatsApp);
        assertEquals("- Watch business whatsApp status", noDataText(main));
        tapInDrawer(main, R.id.llWhatsApp);
        assertEquals("WhatsApp", StatusUtils.whatsAppName);
        assertEquals("- Watch whatsApp status", noDataText(main));
    }

    @Test
    public void webItemOpensWhatsAppWebWhenOnlineAndToastsOffline() throws Exception {
        MainActivity main = launchMain();
        tapInDrawer(main, R.id.llWebview);
        WebActivity web = next(main);
        WebView view = web.findViewById(R.id.webdisplayurl);
        // The web screen loads the page with JavaScript and DOM storage turned on, and its menu
        // icon closes it.
        assertEquals("https://web.whatsapp.com/", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getDomStorageEnabled());
        click(web, R.id.imgMenu);
        assertTrue(web.isFinishing());

        // Reports a disconnected Wi-Fi network as the active one, so the next tap sees no
        // connection.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        tapInDrawer(main, R.id.llWebview);
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // A null next screen shows that the offline tap only toasts and starts no activity.
        assertEquals(null, AppStart.nextScreen(main));
    }

    @Test
    public void privacyPolicyItemShowsThePolicyAndBackCloses() throws Exception {
        MainActivity main = launchMain();
        tapInDrawer(main, R.id.llPrivacyPolicy);
        PrivacyPolicyActivity policy = next(main);
        // Only checks that the policy text is non-empty, not its wording.
        assertTrue(((TextView) policy.findViewById(R.id.txtPrivacyPolicy)).getText().length() > 0);
        click(policy, R.id.imgBack);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void rateUsAndShareStartTheirIntents() throws Exception {
        MainActivity main = launchMain();
        tapInDrawer(main, R.id.llRateUs);
        // Rate opens the store details page for this app's own package through ACTION_VIEW.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), rate.getData());

        // With activity checking on, the market intent resolves to no handler, so this tap passes
        // only if the app copes without throwing; checking is switched off again so later starts
        // are recorded normally.
        shadowOf(main.getApplication()).checkActivities(true);
        tapInDrawer(main, R.id.llRateUs);
        shadowOf(main.getApplication()).checkActivities(false);

        tapInDrawer(main, R.id.llShare);
        // Share wraps an ACTION_SEND in a chooser, and its text ends with the store details path
        // for this package.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));
    }

    @Test
    public void openWhatsAppIconLaunchesTheChosenAppOrToastsNotInstalled() throws Exception {
        MainActivity main = launchMain();
        // Nothing is installed at first, so the icon toasts a not-installed message that matches
        // the current source.
        click(main, R.id.imgOpenwhatup);
        assertEquals(main.getString(R.string.whatup_not_install), ShadowToast.getTextOfLatestToast());

        tapInDrawer(main, R.id.llBWhatsApp);
        click(main, R.id.imgOpenwhatup);
        assertEquals(main.getString(R.string.bwhatup_not_install), ShadowToast.getTextOfLatestToast());

        // Registers a launcher activity for the business package; with the business source still
        // chosen, the icon must start exactly that component.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName launcher = install(main, "com.whatsapp.w4b", "com.whatsapp.w4b.Main", filter);
        click(main, R.id.imgOpenwhatup);
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void promoImageOpensTheBaseUrl() throws Exception {
        MainActivity main = launchMain();
        // The promo image is visible, and its click starts an ACTION_VIEW of StatusUtils.baseUrl
        // that is read from the application's shadow, not the activity's.
        assertTrue(shown(main.findViewById(R.id.imageQureka)));
        click(main, R.id.imageQureka);
        Application app = RuntimeEnvironment.getApplication();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(StatusUtils.baseUrl), open.getData());
    }
}
