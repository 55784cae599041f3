/*
 * Checks the full-screen viewers that the grids open. The status viewer, started with request 201,
 * saves, shares, sets the wallpaper and sends to a profile. The saved viewer, started with request
 * 301, does the same but deletes instead of saving and picks which page to show after each delete.
 * Each viewer hands back a boolean result extra, and passing it to the main activity through
 * receiveResult refreshes the grid. Swipes are real touch sequences on the pager, and button
 * visibility is checked per page because image-only actions hide for other file types.
 */
package com.rv.status.saver.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.FullStatusFragment;
import app.fragment.SavedStatusFragment;
import app.fragment.StatusFragment;
import app.status.util.StatusUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class ViewerTest extends AppTestBase {

    /**
     * Searches the tree depth-first for views with this id; a matching view is added without
     * searching inside it, so results come out in layout order.
     */
    private static List<View> views(View root, int id, List<View> found) {
        if (root.getId() == id) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
        return found;
    }

    private static List<View> grid(MainActivity main, int id) {
        // Searches under the main container so that cell images and their icons come back in grid
        // order.
        return views(main.findViewById(R.id.container), id, new ArrayList<>());
    }

    private static void swipe(View pager, boolean forward) {
        float w = pager.getWidth();
        // Forward drags the finger from 90% to 10% of the width, towards the next page; a width of
        // 1000 gives x 900, 500, 100, 100. Backward mirrors it.
        float[] xs = forward ? new float[] {w * .9f, w * .5f, w * .1f, w * .1f} : new float[] {w * .1f, w * .5f, w * .9f, w * .9f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], pager.getHeight() / 2f, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static void sharesSetsWallpaperAndProfile(Activity viewer, File image) {
        // Share starts a chooser whose inner ACTION_SEND streams the shown file.
        click(viewer, R.id.linearLayout_share_imageShow);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(image.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        click(viewer, R.id.linearLayout_set_as_wallpaper_imageShow);
        // Setting the wallpaper is confirmed by a non-null system wallpaper bitmap.
        assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Profile starts a chooser for result with code 200; it wraps an ACTION_ATTACH_DATA aimed
        // at the package named in the assert, with the file as its data.
        click(viewer, R.id.linearLayout_profile_imageShow);
        IntentForResult profile = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(200, profile.requestCode);
        Intent attach = profile.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("com.whatsapp", attach.getPackage());
        assertEquals(image.getPath(), attach.getData().getPath());
    }

    private static File pageShown(FullStatusDisplayActivityForSave viewer) {
        File shown = null;
        for (Object fragment : viewer.fullStatusPagerAdapter.fragments) {
            // The fragment whose root view is the pager's first child is taken as the page on
            // screen.
            if (((FullStatusFragment) fragment).rootView == viewer.viewPager.getChildAt(0)) {
                shown = ((FullStatusFragment) fragment).file;
            }
        }
        // The profile and wallpaper buttons must show only for .jpg pages; a null page expects
        // both hidden.
        boolean image = shown != null && shown.getName().endsWith(".jpg");
        assertEquals(image, shown(viewer.findViewById(R.id.linearLayout_profile_imageShow)));
        assertEquals(image, shown(viewer.findViewById(R.id.linearLayout_set_as_wallpaper_imageShow)));
        return shown;
    }

    @Test
    public void statusViewerSwipesSavesSharesAndReturnsSavedFlagThatRefreshesTheGrid() throws Exception {
        File image = statusFile("a.jpg");
        statusFile("b.mp4");
        MainActivity main = launchMain();
        // The image's index in the adapter picks which grid cell to tap and sets the expected
        // position extra.
        int at = ((StatusFragment) main.currentFragment).adapter.files.indexOf(image);
        View gridDownload = grid(main, R.id.imgDownload).get(at);
        assertTrue(shown(gridDownload));

        grid(main, R.id.status_image).get(at).performClick();
        idle();
        // peek reads the request without removing it from the started-activity queue.
        IntentForResult open = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(201, open.requestCode);
        assertEquals(at, open.intent.getIntExtra("position", -1));
        FullStatusDisplayActivity viewer = next(main);
        View save = viewer.findViewById(R.id.linearLayout_download_imageShow);
        View profile = viewer.findViewById(R.id.linearLayout_profile_imageShow);
        View wallpaper = viewer.findViewById(R.id.linearLayout_set_as_wallpaper_imageShow);
        assertTrue(shown(save) && shown(profile) && shown(wallpaper));

        // Comparing content confirms a real copy, and the save button hides once the shown file is
        // saved.
        click(viewer, R.id.linearLayout_download_imageShow);
        File copy = new File(Environment.getExternalStorageDirectory(), "StatusRVDownload/a.jpg");
        assertEquals("a.jpg", Files.readString(copy.toPath()));
        assertFalse(shown(save));

        // With two files the swipe goes towards the other one, so the page becomes 1 - at; that
        // page is the mp4, which shows save but hides the image-only buttons.
        swipe(viewer.viewPager, at == 0);
        assertEquals(1 - at, viewer.viewPager.getCurrentItem());
        assertTrue(shown(save));
        assertFalse(shown(profile) || shown(wallpaper));
        // Back on the saved image, save stays hidden, and clicking it anyway toasts that the file
        // is already saved.
        swipe(viewer.viewPager, at != 0);
        assertEquals(at, viewer.viewPager.getCurrentItem());
        assertFalse(shown(save));
        assertTrue(shown(profile) && shown(wallpaper));
        save.performClick();
        assertEquals(viewer.getString(R.string.file_already_save), ShadowToast.getTextOfLatestToast());

        sharesSetsWallpaperAndProfile(viewer, image);

        click(viewer, R.id.imageBack);
        assertTrue(viewer.isFinishing());
        // Leaving by the back icon returns RESULT_OK with imageSaveFlagValue set to true.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("imageSaveFlagValue", false));
        // Passing the result to main hides the download icon on that grid cell.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertFalse(shown(gridDownload));
    }

    @Test
    public void savedViewerSwipesDeletesSharesAndReturnsDeletedFlagThatRefreshesTheList() throws Exception {
        File image = savedFile("a.jpg");
        savedFile("b.mp4");
        savedFile("c.gif");
        MainActivity main = launchMain();
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
        idle();
        List<Object> files = ((SavedStatusFragment) main.currentFragment).adapter.files;
        int at = files.indexOf(image);
        grid(main, R.id.status_image).get(at).performClick();
        idle();
        IntentForResult open = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(301, open.requestCode);
        FullStatusDisplayActivityForSave viewer = next(main);
        // The viewer opens on the page of the file that was tapped.
        assertEquals(at, viewer.viewPager.getCurrentItem());
        sharesSetsWallpaperAndProfile(viewer, image);

        // Swipes forward unless on the last of three pages, so the new page is a neighbour, which
        // is never the jpg.
        swipe(viewer.viewPager, at != 2);
        int page = viewer.viewPager.getCurrentItem();
        assertEquals(at != 2 ? at + 1 : at - 1, page);
        assertFalse(shown(viewer.findViewById(R.id.linearLayout_profile_imageShow)));
        File current = (File) files.get(page);
        // The delete removes the file and one page from the adapter.
        click(viewer, R.id.ll_delete);
        assertFalse(current.exists());
        assertEquals(2, viewer.viewPager.getAdapter().getCount());

        viewer.onBackPressed();
        idle();
        assertTrue(viewer.isFinishing());
        // The back press returns imageDeleteFlagValue set to true; once main receives it, the grid
        // shows the two remaining files.
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("imageDeleteFlagValue", false));
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertEquals(2, grid(main, R.id.status_image).size());
    }

    @Test
    public void deleteInSavedViewerShowsThePreviousPageOrTheNextFileOnTheFirstAndClosesAfterTheLast() throws Exception {
        for (String name : new String[] {"a.jpg", "b.mp4", "c.jpg", "d.gif"}) {
            savedFile(name);
        }
        List<Object> files = StatusUtils.getSavedFiles();
        FullStatusDisplayActivityForSave viewer = Robolectric.buildActivity(FullStatusDisplayActivityForSave.class,
                new Intent().putExtra("position", 3)).setup().get();
        assertEquals(files.get(3), pageShown(viewer));

        // Deleting the last page shows the previous one, index 2.
        click(viewer, R.id.ll_delete);
        assertFalse(((File) files.get(3)).exists());
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertEquals(files.get(2), pageShown(viewer));
        assertEquals(3, viewer.viewPager.getAdapter().getCount());

        // From page 1, a delete moves to the previous page, 0.
        viewer.viewPager.setCurrentItem(1);
        click(viewer, R.id.ll_delete);
        assertFalse(((File) files.get(1)).exists());
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals(files.get(0), pageShown(viewer));
        assertEquals(2, viewer.viewPager.getAdapter().getCount());

        // On page 0 the index stays 0, and the next remaining file, files[2], moves onto that
        // page.
        click(viewer, R.id.ll_delete);
        assertFalse(((File) files.get(0)).exists());
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals(files.get(2), pageShown(viewer));
        assertEquals(1, viewer.viewPager.getAdapter().getCount());

        // Deleting the only page left finishes the viewer with the delete flag set.
        click(viewer, R.id.ll_delete);
        assertFalse(((File) files.get(2)).exists());
        assertTrue(viewer.isFinishing());
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("imageDeleteFlagValue", false));
    }
}
