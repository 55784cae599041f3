/*
 * Drives the app's ad behaviour through real screens in Robolectric. The shared time in
 * LastAdTimePrefs decides whether a progress dialog comes before a screen opens, connectivity
 * broadcasts add and remove the banner and promo, and StatusUtils settings switch ads off, change
 * the promo's mode and size the banner. Tests read the latest dialog and toast through Robolectric
 * shadows and the started intents through AppStart.nextScreen, which consumes them; AppTestBase
 * puts back the statics these tests change.
 */
package com.rv.status.saver.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.session.LastAdTimePrefs;
import app.status.util.StatusUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rv.status.saver.downloader.utils.NetworkStateReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends AppTestBase {

    /**
     * Formats a time the given seconds before now in the pattern the stored time uses; the long
     * multiplier keeps seconds * 1000 from overflowing int.
     */
    private static String secondsAgo(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000L));
    }

    /**
     * True only while the most recent dialog is up; earlier dialogs are not looked at.
     */
    private static boolean progressShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Taps "Direct message" in the drawer; tells whether an interstitial came before the screen opened. */
    private static boolean adBeforeDirectMessage(MainActivity main) {
        // When no ad comes, the screen starts at once and nextScreen takes its intent here;
        // otherwise the progress is up and the intent appears only after idle lets the ad step
        // finish.
        main.findViewById(R.id.llDirectMes).performClick();
        boolean opened = AppStart.nextScreen(main) != null;
        boolean progress = progressShowing();
        idle();
        if (!opened) {
            assertEquals(DirectMessageActivity.class.getName(), AppStart.nextScreen(main).getComponent().getClassName());
        }
        assertFalse(progressShowing());
        // True only when progress was up and the screen had not yet opened, so a screen opened
        // straight away counts as no ad.
        return progress && !opened;
    }

    @Test
    public void interstitialComesAtMostOncePerIntervalForAllScreens() throws Exception {
        MainActivity main = launchMain();
        // Launching already records an ad time, so the test clears it to start from a known state.
        assertFalse(LastAdTimePrefs.getLastAdTime().isEmpty());

        LastAdTimePrefs.setLastAdTime("");
        assertTrue(adBeforeDirectMessage(main));
        String shown = LastAdTimePrefs.getLastAdTime();
        assertFalse(shown.isEmpty());

        // A second tap at once shows no ad and leaves the stored time as it was.
        assertFalse(adBeforeDirectMessage(main));
        assertEquals(shown, LastAdTimePrefs.getLastAdTime());

        // A time 100 seconds old lies past the interval, so the ad comes again and the stored time
        // moves to now.
        LastAdTimePrefs.setLastAdTime(secondsAgo(100));
        assertTrue(adBeforeDirectMessage(main));
        assertNotEquals(secondsAgo(100), LastAdTimePrefs.getLastAdTime());

        // A stored value that does not parse as a time gives no ad.
        LastAdTimePrefs.setLastAdTime("not a time");
        assertFalse(adBeforeDirectMessage(main));

        // Ten seconds ago is within the interval, so the screen opens directly and its add-contact
        // check can be exercised.
        LastAdTimePrefs.setLastAdTime(secondsAgo(10));
        main.findViewById(R.id.llDirectMes).performClick();
        DirectMessageActivity direct = next(main);
        direct.findViewById(R.id.rlAddContact).performClick();
        assertEquals("Enter mobile Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerAndPromoFollowTheNetwork() throws Exception {
        MainActivity main = launchMain();
        LinearLayout banner = main.findViewById(R.id.llAdView);
        ImageView promo = main.findViewById(R.id.imageQureka);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(shown(main.findViewById(R.id.rlAD)));
        assertEquals(R.drawable.qurekaca, shadowOf(promo.getDrawable()).getCreatedFromResId());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connected state can be put back after the offline step.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast reaches the running screen's receiver, which empties llAdView and hides
        // rlAD once idle runs.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        idle();
        assertEquals(0, banner.getChildCount());
        assertFalse(shown(main.findViewById(R.id.rlAD)));

        shadowOf(cm).setActiveNetworkInfo(connected);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        idle();
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Opened with no network: neither banner nor promo.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Sticky, so the new activity's receiver gets the offline state as soon as it registers.
        main.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.llAdView)).getChildCount());
        assertFalse(shown(offline.findViewById(R.id.rlAD)));
    }

    @Test
    public void progressOfARecreatedScreenIsClosedAndTheNewScreenShowsItsOwn() {
        // The progress that an ad load shows, still up when the screen is rotated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().showProgress();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // recreate destroys the first activity; its still-showing dialog must be dismissed, and
        // the new activity shows a dialog of its own rather than reusing the old one.
        controller.recreate();
        assertFalse(loading.isShowing());
        controller.get().showProgress();
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void actionsWithAdsOffRunWithNoProgressLeftUp() throws Exception {
        statusFile("a.jpg");
        // The remote settings turn the network check off, which keeps the ads from loading.
        StatusUtils.networkCheckEnabled = false;
        // An empty ad time would allow an interstitial, so no progress here shows that the
        // disabled check alone keeps the ads away.
        LastAdTimePrefs.setLastAdTime("");
        FullStatusDisplayActivity viewer = Robolectric.buildActivity(FullStatusDisplayActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        click(viewer, R.id.linearLayout_share_imageShow);
        // The share still starts a chooser, so the action is not held back waiting on an ad.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());
        assertFalse(progressShowing());

        LastAdTimePrefs.setLastAdTime("");
        DirectMessageActivity direct = Robolectric.buildActivity(DirectMessageActivity.class).setup().get();
        click(direct, R.id.rlAddContact);
        assertEquals("Enter mobile Number", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());
    }

    @Test
    public void promoWithoutDrawableForItsModeStaysEmpty() throws Exception {
        // Mode b has no promo drawable, so the image stays empty; the reset after the test puts
        // the mode back to a.
        StatusUtils.appMode = "b";
        MainActivity main = launchMain();
        assertNull(((ImageView) main.findViewById(R.id.imageQureka)).getDrawable());
    }

    private static int bannerHeight(Activity activity, int containerWidth) {
        // The container is laid out to the given width in pixels, equal to dp at mdpi, and
        // getAdSize is handed this view along with the activity.
        View container = new View(activity);
        container.layout(0, 0, containerWidth, 10);
        AdSize size = StatusUtils.getAdSize(activity, container);
        assertTrue(size.anchoredAdaptive);
        return size.getHeight();
    }

    @Test
    @Config(qualifiers = "w800dp-h1000dp-mdpi")
    public void bannerHeightFollowsWidthBandsCapAndFloor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // On an 800 by 1000 dp screen heights grow with width: 320 gives 50, 400 gives 63, up to
        // 87 at 700; 200 is held at the floor of 50, the minAdHeight the base class restores, and
        // a width of 0 gives 90.
        assertEquals(50, bannerHeight(activity, 320));
        assertEquals(63, bannerHeight(activity, 400));
        assertEquals(68, bannerHeight(activity, 500));
        assertEquals(77, bannerHeight(activity, 600));
        assertEquals(81, bannerHeight(activity, 640));
        assertEquals(87, bannerHeight(activity, 700));
        assertEquals(50, bannerHeight(activity, 200));
        assertEquals(90, bannerHeight(activity, 0));

        // On a screen 300 dp tall even a 700-wide banner stays at 50.
        RuntimeEnvironment.setQualifiers("w800dp-h300dp-mdpi");
        Activity shortScreen = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(50, bannerHeight(shortScreen, 700));
    }

    @Test
    public void networkReceiverReportsOnlyKnownStates() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<String> heard = new ArrayList<>();
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        NetworkStateReceiver.ConnectivityListener listener = new NetworkStateReceiver.ConnectivityListener() {
            public void onNetworkAvailable() {
                heard.add("up");
            }

            public void onNetworkUnavailable() {
                heard.add("down");
            }
        };
        receiver.listeners.add(listener);
        // Before any broadcast, notifyListener reports nothing, and neither does a null intent or
        // one with no extras.
        receiver.notifyListener(listener);
        receiver.onReceive(context, null);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(heard.isEmpty());

        // The report follows the intent's extras: with some extra it is up whether or not an
        // active network is set, and only EXTRA_NO_CONNECTIVITY true gives down.
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("any", 1));
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("any", 1));
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        assertEquals(List.of("up", "up", "down"), heard);
        assertNotNull(receiver.isConnected);
    }
}
