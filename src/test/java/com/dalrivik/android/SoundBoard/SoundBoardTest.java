/*
 * Robolectric tests for the main board cover its 21 sound buttons, their size from the screen
 * qualifiers, the storage permission and rationale flow, playback through board.mp and its shadow,
 * the options menu that launches ChangeSound, and the store button. startBoard and decoderKnows
 * are shared with ChangeSoundTest. The shadow media player only loads data sources registered
 * through addMediaInfo, so each test registers every source it plays before any click. A result
 * from Change Sound is handed to the board through receiveResult, which needs the board to have
 * started ChangeSound for a result first.
 */
package com.dalrivik.android.SoundBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundBoardTest {
    /**
     * Entry k is slot k's button; the ids are not uniformly named, and slot 9 is Button010.
     */
    static final int[] BUTTONS = {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04,
            R.id.Button05, R.id.Button06, R.id.Button07, R.id.Button08, R.id.Button09,
            R.id.Button010, R.id.Button11, R.id.Button12, R.id.Button13, R.id.Button14,
            R.id.Button15, R.id.Button16, R.id.Button17, R.id.Button18, R.id.Button19,
            R.id.Button20, R.id.Button21};
    /**
     * Slot 10 is the single National Anthem; slots 11 to 20 repeat the labels of slots 0 to 9.
     */
    static final String[] DEFAULT_NAMES = {"Glass Breaking", "Crowd Cheer", "Fireworks",
            "Clapping", "Charge!", "Lets Go", "Here We Go", "Kween", "ascend To CHARGE!",
            "Dee doo do do do", "National Anthem", "Glass Breaking", "Crowd Cheer", "Fireworks",
            "Clapping", "Charge!", "Lets Go", "Here We Go", "Kween", "ascend To CHARGE!",
            "Dee doo do do do"};

    static SoundBoard startBoard() {
        // The permission is granted before the board is created, so it neither asks nor shows a
        // rationale, as the first test asserts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SoundBoard.class).setup().get();
    }

    private static RelativeLayout.LayoutParams params(SoundBoard board, int id) {
        return (RelativeLayout.LayoutParams) board.findViewById(id).getLayoutParams();
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-port-mdpi")
    public void boardShowsDefaultLabelsInPortraitGrid() {
        SoundBoard board = startBoard();
        for (int k = 0; k < 21; k++) {
            assertEquals(DEFAULT_NAMES[k], ((Button) board.findViewById(BUTTONS[k])).getText().toString());
        }
        // At mdpi a dp is one pixel, so on this 400 by 800 screen a button is 200 wide, half of
        // 400, and 100 high, an eighth of 800.
        assertEquals(200, params(board, R.id.Button01).width);
        assertEquals(100, params(board, R.id.Button01).height);
        // Button11 alone spans the full width.
        assertEquals(400, params(board, R.id.Button11).width);
        // Button12 is laid out below the ad view.
        assertEquals(R.id.adView, params(board, R.id.Button12).getRules()[RelativeLayout.BELOW]);
        assertNull(shadowOf(board).getLastRequestedPermission());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void landscapeButtonsTakeAFifthAndASixth() {
        SoundBoard board = startBoard();
        // On an 800 by 480 screen, 160 is a fifth of the width and 80 a sixth of the height.
        assertEquals(160, params(board, R.id.Button21).width);
        assertEquals(80, params(board, R.id.Button21).height);
        assertEquals(800, params(board, R.id.Button11).width);
    }

    @Test
    public void storagePermissionIsRequestedWhenNotHeld() {
        // Nothing is granted here, so creating the board must ask for storage access.
        SoundBoard board = Robolectric.buildActivity(SoundBoard.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(board).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Without the rationale flag the board asks directly and shows no explanation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        board.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // The private field is read by name, so renaming sdPermGranted breaks this test.
        assertFalse(ReflectionHelpers.<Boolean>getField(board, "sdPermGranted"));
        board.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(ReflectionHelpers.<Boolean>getField(board, "sdPermGranted"));
    }

    private static SoundBoard startAfterRefusal() {
        // With the rationale flag set, the board first explains itself in a dialog instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        return Robolectric.buildActivity(SoundBoard.class).setup().get();
    }

    @Test
    public void rationaleOkRequestsThePermission() {
        SoundBoard board = startAfterRefusal();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("SoundBoard", shown.getTitle().toString());
        assertEquals(board.getString(R.string.sdMessage), shown.getMessage().toString());
        // No request is made until the dialog's OK is pressed.
        assertNull(shadowOf(board).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(board).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void rationaleCancelClosesTheBoard() {
        SoundBoard board = startAfterRefusal();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(board.isFinishing());
        assertNull(shadowOf(board).getLastRequestedPermission());
    }

    static void decoderKnows(String source) {
        // MediaInfo takes a 400 ms duration and no preparation delay, so prepare succeeds at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    private static SoundBoard boardWithBundledSounds() {
        // The source is built from the package name and the raw resource id, so it matches only if
        // the board addresses bundled sounds in this form.
        decoderKnows("android.resource://com.dalrivik.android.SoundBoard/" + R.raw.glasscrack);
        decoderKnows("android.resource://com.dalrivik.android.SoundBoard/" + R.raw.crowdcheer);
        return startBoard();
    }

    @Test
    public void buttonPlaysItsBundledSoundAndStopsTheOneBefore() {
        SoundBoard board = boardWithBundledSounds();
        board.findViewById(R.id.Button01).performClick();
        MediaPlayer first = board.mp;
        assertTrue(first.isPlaying());
        board.findViewById(R.id.Button02).performClick();
        // END means the earlier player was released, so each click plays on a new MediaPlayer.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(board.mp.isPlaying());
        assertEquals(DataSource.toDataSource("android.resource://com.dalrivik.android.SoundBoard/" + R.raw.crowdcheer),
                shadowOf(board.mp).getDataSource());
    }

    /** A board to which Change Sound handed back every slot pointing at location. */
    private static SoundBoard boardWithEverySlotAt(String location) {
        SoundBoard board = startBoard();
        // Opening Browse records a started-for-result ChangeSound; receiveResult below needs it to
        // find the request code.
        shadowOf(board).clickMenuItem(R.id.browse);
        String[] locations = new String[21];
        Arrays.fill(locations, location);
        // Names and locations travel as two parallel 21-entry arrays under these extra keys.
        Intent returned = new Intent().putExtra("soundnames", DEFAULT_NAMES).putExtra("soundlocations", locations);
        // This freshly built intent names the same component as the recorded one, which is how
        // receiveResult matches it.
        shadowOf(board).receiveResult(new Intent(board, ChangeSound.class), Activity.RESULT_OK, returned);
        return board;
    }

    @Test
    public void aFileThatCannotLoadShowsTheFailureToast() {
        // The path is never registered with the shadow player, so loading fails and the board
        // shows its toast.
        SoundBoard board = boardWithEverySlotAt("/sdcard/missing.mp3");
        board.findViewById(R.id.Button01).performClick();
        assertFalse(board.mp.isPlaying());
        assertEquals("Sound File load failed, may not be valid!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopButtonStopsTheSound() {
        SoundBoard board = boardWithBundledSounds();
        // Button12 is slot 11, whose sound plays only because boardWithBundledSounds registered
        // its resource.
        board.findViewById(R.id.Button12).performClick();
        assertTrue(board.mp.isPlaying());
        board.findViewById(R.id.Stop).performClick();
        assertFalse(board.mp.isPlaying());
    }

    /** The options panel that the last key or button opened: its list of menu items. */
    private static ListView openedMenu() {
        // The panel is attached only after the main looper runs, so the window list is read after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        List<View> views = windows.getViews();
        // The newest window is taken as the panel, and its first child as the list of menu items.
        return (ListView) ((ViewGroup) views.get(views.size() - 1)).getChildAt(0);
    }

    @Test
    public void menuKeyAndMenuButtonOpenDirWhoseBrowseStartsChangeSound() {
        View decor = startBoard().getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The panel opens on the key-up, so both halves of the key press are sent.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(1, openedMenu().getCount());

        // A second fresh board keeps the first one's open panel out of this check.
        SoundBoard board = startBoard();
        board.findViewById(R.id.Menu).performClick();
        ListView menu = openedMenu();
        assertEquals(R.id.browse, ((MenuItem) menu.getItemAtPosition(0)).getItemId());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(ChangeSound.class.getName(), started.intent.getComponent().getClassName());
        // ChangeSound is started for a result with request code 0.
        assertEquals(0, started.requestCode);
    }

    @Test
    public void storeButtonStopsTheSoundAndOpensTheStorePage() {
        SoundBoard board = boardWithBundledSounds();
        board.findViewById(R.id.Button01).performClick();
        board.findViewById(R.id.Store).performClick();
        assertFalse(board.mp.isPlaying());
        // Store leaves no sound playing and opens an ACTION_VIEW intent on the store search page.
        Intent browse = shadowOf(board).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://market.android.com/search?q=pname:com.dalrivik.android.baseballscorebook",
                browse.getDataString());
    }
}
