/*
 * Exercises the main screen's two tabs, the live status grid and the saved downloads grid. It
 * covers listing, extension filtering, pull-to-refresh, single download, multi-selection with a
 * counted title, save, share, delete, select-all toggling and a failed save. Helpers walk the
 * RecyclerView's rows to find cells in on-screen order, and the tests map cell indexes straight
 * onto the fragments' file lists, so grid and list must share one order. Saved copies land in
 * StatusRVDownload under external storage, and part of the selection state lives in static
 * StatusUtils fields such as counter and isLoaded.
 */
package com.rv.status.saver.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fragment.SavedStatusFragment;
import app.fragment.StatusFragment;
import app.listener.SavedStatusAdapter;
import app.status.util.StatusUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MainScreenTest extends AppTestBase {

    /**
     * Where the saved copy of a status with this name is expected.
     */
    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "StatusRVDownload/" + name);
    }

    /** The grid cells of the page on screen, in order, found by walking its rows. */
    private static List<View> cells(MainActivity main) {
        // The recycler's first child holds the rows and each row holds cells, so walking rows and
        // then columns lists cells row by row; three cells in one row give indexes 0, 1, 2.
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.statusRecyclerView)).getChildAt(0);
        List<View> cells = new ArrayList<>();
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add(row.getChildAt(c));
            }
        }
        return cells;
    }

    /**
     * Looks up a child view by id inside the cell at that index.
     */
    private static View cellView(MainActivity main, int cell, int id) {
        return cells(main).get(cell).findViewById(id);
    }

    /**
     * idle after the press lets the posted UI updates finish before any assert reads the screen.
     */
    private static void longPress(MainActivity main, int cell) {
        cellView(main, cell, R.id.status_image).performLongClick();
        idle();
    }

    private static void tap(MainActivity main, int cell, int id) {
        cellView(main, cell, id).performClick();
        idle();
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.txtTitle)).getText().toString();
    }

    /**
     * The second tab view is the saved list; clicking it switches the pager.
     */
    private static void openSavedTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
        idle();
    }

    /** A finger pulls the page down well past the refresh distance and lets go. */
    private static void pullDown(View layout) {
        // Sends four events 20 ms apart: down at y 10, moves to 100 and to end, then up at end.
        // With density 2, end is 10 + 800 = 810 px.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float end = 10 + 400 * layout.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 100, end, end};
        for (int i = 0; i < actions.length; i++) {
            // Each event is recycled after dispatch, since obtain takes from a shared pool.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static Set<String> names(List<?> files) {
        // A sorted set makes the comparison ignore list order, and equal names collapse into one.
        Set<String> names = new TreeSet<>();
        for (Object file : files) {
            names.add(((File) file).getName());
        }
        return names;
    }

    /** The chooser's wrapped share intent, checked to carry exactly the given files. */
    private static void assertSharedMultiple(MainActivity main, File... files) {
        // The expected Uris are compared as a list, so callers must pass files in the order the
        // app shares them.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> expected = new ArrayList<>();
        for (File file : files) {
            expected.add(Uri.fromFile(file));
        }
        assertEquals(expected, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void statusTabShowsNoDataThenMediaWithVideoMarksAfterPull() throws Exception {
        MainActivity main = launchMain();
        assertTrue(shown(main.findViewById(R.id.rlNoDataFound)));
        assertEquals("- Watch whatsApp status", ((TextView) main.findViewById(R.id.txtNoDataWhatupType)).getText().toString());

        // Files written after launch appear only after the pull reloads the grid, and d.txt is
        // left out.
        statusFile("a.jpg");
        statusFile("b.gif");
        statusFile("c.mp4");
        statusFile("d.txt");
        pullDown(main.findViewById(R.id.swipe_container));

        assertFalse(shown(main.findViewById(R.id.rlNoDataFound)));
        assertTrue(shown(main.findViewById(R.id.statusRecyclerView)));
        List<View> cells = cells(main);
        assertEquals(3, cells.size());
        // The first and last cells share a parent, which shows that all three sit in one row.
        assertEquals(cells.get(0).getParent(), cells.get(2).getParent());
        List<?> statuses = ((StatusFragment) main.currentFragment).statuses;
        assertEquals(new TreeSet<>(Arrays.asList("a.jpg", "b.gif", "c.mp4")), names(statuses));
        for (int i = 0; i < 3; i++) {
            String name = ((File) statuses.get(i)).getName();
            // The video mark shows for every non-jpg file, gif included; the file name serves as
            // the failure message.
            assertEquals(name, !name.endsWith(".jpg"), shown(cells.get(i).findViewById(R.id.imgIsVideo)));
        }
    }

    @Test
    public void downloadInGridCopiesStatusAndHidesItsIcon() throws Exception {
        File status = statusFile("a.jpg");
        MainActivity main = launchMain();
        assertTrue(shown(cellView(main, 0, R.id.imgDownload)));

        tap(main, 0, R.id.imgDownload);

        assertTrue(saved("a.jpg").exists());
        // An equal length shows a full copy was made, after which the cell's download icon hides.
        assertEquals(status.length(), saved("a.jpg").length());
        assertFalse(shown(cellView(main, 0, R.id.imgDownload)));
    }

    @Test
    public void selectionOnStatusTabIsCountedAndSaved() throws Exception {
        statusFile("a.jpg");
        statusFile("b.mp4");
        statusFile("c.gif");
        MainActivity main = launchMain();
        List<?> statuses = ((StatusFragment) main.currentFragment).statuses;

        // A long-press enters selection and counts the pressed cell; the title reads selected /
        // total.
        longPress(main, 0);
        assertEquals("1 / 3", title(main));
        assertTrue(shown(main.findViewById(R.id.multiSelectionEnableView)));
        // A tap while selecting adds the cell instead of opening it.
        tap(main, 2, R.id.status_image);
        assertEquals("2 / 3", title(main));
        assertTrue(shown(cellView(main, 2, R.id.rlSelectedView)));

        // Save copies only the selected statuses, cells 0 and 2, matched to statuses by index, and
        // then closes the selection bar.
        click(main, R.id.imgSaveDelete);

        assertTrue(saved(((File) statuses.get(0)).getName()).exists());
        assertFalse(saved(((File) statuses.get(1)).getName()).exists());
        assertTrue(saved(((File) statuses.get(2)).getName()).exists());
        assertFalse(shown(main.findViewById(R.id.multiSelectionEnableView)));
    }

    @Test
    public void selectionOnSavedTabIsSharedThenDeleted() throws Exception {
        savedFile("a.jpg");
        savedFile("b.mp4");
        MainActivity main = launchMain();
        openSavedTab(main);
        List<?> files = ((SavedStatusFragment) main.currentFragment).statusFiles;

        longPress(main, 0);
        tap(main, 1, R.id.status_image);
        assertEquals("2 / 2", title(main));
        // Sharing the selection sends both files in list order and leaves selection mode.
        click(main, R.id.imgShare);
        assertSharedMultiple(main, (File) files.get(0), (File) files.get(1));
        assertFalse(shown(main.findViewById(R.id.multiSelectionEnableView)));

        longPress(main, 1);
        assertEquals("1 / 2", title(main));
        // Both files are taken before the delete, so the checks below refer to these two whatever
        // the list holds afterwards.
        File kept = (File) files.get(0);
        File chosen = (File) files.get(1);
        click(main, R.id.imgSaveDelete);

        assertFalse(chosen.exists());
        assertTrue(kept.exists());
        assertEquals(1, cells(main).size());
    }

    @Test
    public void savedTabListsDownloadsAndSharesOrDeletesOne() throws Exception {
        savedFile("a.jpg");
        savedFile("b.mp4");
        savedFile("c.txt");
        MainActivity main = launchMain();
        openSavedTab(main);
        // The saved tab is pager item 1, and c.txt is not listed there.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(2, cells(main).size());
        // A copy keeps the two files at fixed indexes after the delete below changes the grid.
        List<?> files = new ArrayList<>(((SavedStatusFragment) main.currentFragment).statusFiles);
        assertEquals(new TreeSet<>(Arrays.asList("a.jpg", "b.mp4")), names(files));

        // Sharing a single cell sends just that file, checked through the multi-file helper.
        tap(main, 1, R.id.imgShare);
        assertSharedMultiple(main, (File) files.get(1));

        // Deleting cell 0 removes only that file, and one cell remains.
        tap(main, 0, R.id.imgDelete);
        assertFalse(((File) files.get(0)).exists());
        assertTrue(((File) files.get(1)).exists());
        assertEquals(1, cells(main).size());
    }

    @Test
    public void savedTabShowsEmptyLayoutWhenNothingSavedAndAFileSavedLaterAfterARefresh() throws Exception {
        MainActivity main = launchMain();
        openSavedTab(main);
        assertTrue(shown(main.findViewById(R.id.rlNoDataFound)));
        assertFalse(shown(main.findViewById(R.id.statusRecyclerView)));

        savedFile("a.jpg");
        ((SavedStatusFragment) main.currentFragment).refreshList();
        assertFalse(shown(main.findViewById(R.id.rlNoDataFound)));
        assertEquals(1, cells(main).size());
    }

    @Test
    public void deletingOneSavedFileKeepsTheSelectionOnTheSameFiles() throws Exception {
        savedFile("a.jpg");
        savedFile("b.jpg");
        savedFile("c.jpg");
        MainActivity main = launchMain();
        openSavedTab(main);
        SavedStatusAdapter adapter = ((SavedStatusFragment) main.currentFragment).adapter;
        // The third file is selected and then the first is deleted, so the selected file moves to
        // index 1.
        File selected = (File) adapter.files.get(2);
        longPress(main, 2);

        tap(main, 0, R.id.imgDelete);
        assertEquals(selected, adapter.files.get(1));
        // The highlight follows the file, not its old position.
        assertTrue(shown(cellView(main, 1, R.id.rlSelectedView)));
        assertFalse(shown(cellView(main, 0, R.id.rlSelectedView)));

        // Deleting the selected file itself empties selectedFiles and resets selectedCount to 0.
        tap(main, 1, R.id.imgDelete);
        assertFalse(selected.exists());
        assertTrue(adapter.selectedFiles.isEmpty());
        assertEquals(0, adapter.selectedCount);
        assertFalse(shown(cellView(main, 0, R.id.rlSelectedView)));
    }

    @Test
    public void failedSaveOfSelectionClosesTheProgressAndSaysWhy() throws Exception {
        statusFile("a.jpg");
        MainActivity main = launchMain();
        // A plain file where the save folder belongs makes the copy fail.
        write(new File(Environment.getExternalStorageDirectory(), "StatusRVDownload"));
        longPress(main, 0);

        click(main, R.id.imgSaveDelete);
        // The progress dialog is dismissed, and the toast starts with the exception's class name.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.IOException"));
        assertFalse(shown(main.findViewById(R.id.multiSelectionEnableView)));
    }

    @Test
    public void selectAllTogglesAllThenNoneWhichSavesNothingAndCloseClears() throws Exception {
        statusFile("a.jpg");
        statusFile("b.jpg");
        statusFile("c.jpg");
        MainActivity main = launchMain();
        longPress(main, 1);

        // Select-all marks every cell and sets the static counter to the total.
        click(main, R.id.impSelectAll);
        assertEquals("3 / 3", title(main));
        assertEquals(3, StatusUtils.counter);
        for (View cell : cells(main)) {
            assertTrue(shown(cell.findViewById(R.id.rlSelectedView)));
        }

        // A second press unmarks every cell, and the title and counter drop to 0.
        click(main, R.id.impSelectAll);
        assertEquals("0 / 3", title(main));
        assertEquals(0, StatusUtils.counter);
        for (View cell : cells(main)) {
            assertFalse(shown(cell.findViewById(R.id.rlSelectedView)));
        }
        // Saving with nothing selected writes no file, so the saved list stays empty.
        click(main, R.id.imgSaveDelete);
        assertTrue(StatusUtils.getSavedFiles().isEmpty());

        longPress(main, 0);
        click(main, R.id.impSelectAll);
        assertEquals("3 / 3", title(main));
        // Close clears the selection, resets counter and isLoaded, hides the selection bar and
        // brings back the tab layout.
        click(main, R.id.imgClose);
        assertEquals("0 / 3", title(main));
        assertEquals(0, StatusUtils.counter);
        assertFalse(StatusUtils.isLoaded);
        assertFalse(shown(main.findViewById(R.id.multiSelectionEnableView)));
        assertTrue(shown(main.findViewById(R.id.llTabLayout)));
        for (View cell : cells(main)) {
            assertFalse(shown(cell.findViewById(R.id.rlSelectedView)));
        }
    }

    @Test
    public void statusAndSavedListsKeepOnlyLowercaseJpgGifMp4FromTheirFolder() throws Exception {
        // Every name is written to both folders; e.JPG being dropped shows the extension check is
        // case-sensitive.
        for (String name : new String[] {"a.jpg", "b.gif", "c.mp4", "d.txt", "e.JPG"}) {
            statusFile(name);
            savedFile(name);
        }
        // The business folder gets its own file, which is listed only when getStatusFiles is
        // passed "Bussiness".
        write(new File(statuses("com.whatsapp.w4b/WhatsApp Business"), "w.mp4"));

        Set<String> kept = new TreeSet<>(Arrays.asList("a.jpg", "b.gif", "c.mp4"));
        // "Normal" reads the default status folder, and getSavedFiles reads the download folder.
        assertEquals(kept, names(StatusUtils.getStatusFiles("Normal")));
        assertEquals(kept, names(StatusUtils.getSavedFiles()));
        assertEquals(new TreeSet<>(Arrays.asList("w.mp4")), names(StatusUtils.getStatusFiles("Bussiness")));
    }
}
