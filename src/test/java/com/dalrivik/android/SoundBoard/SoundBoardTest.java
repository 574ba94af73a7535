package com.dalrivik.android.SoundBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SoundBoardTest {
    static final int[] BUTTONS = {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04,
            R.id.Button05, R.id.Button06, R.id.Button07, R.id.Button08, R.id.Button09,
            R.id.Button010, R.id.Button11, R.id.Button12, R.id.Button13, R.id.Button14,
            R.id.Button15, R.id.Button16, R.id.Button17, R.id.Button18, R.id.Button19,
            R.id.Button20, R.id.Button21};
    static final String[] DEFAULT_NAMES = {"Glass Breaking", "Crowd Cheer", "Fireworks",
            "Clapping", "Charge!", "Lets Go", "Here We Go", "Kween", "ascend To CHARGE!",
            "Dee doo do do do", "National Anthem", "Glass Breaking", "Crowd Cheer", "Fireworks",
            "Clapping", "Charge!", "Lets Go", "Here We Go", "Kween", "ascend To CHARGE!",
            "Dee doo do do do"};

    static SoundBoard startBoard() {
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
        assertEquals(200, params(board, R.id.Button01).width);
        assertEquals(100, params(board, R.id.Button01).height);
        assertEquals(400, params(board, R.id.Button11).width);
        assertEquals(R.id.adView, params(board, R.id.Button12).getRules()[RelativeLayout.BELOW]);
        assertNull(shadowOf(board).getLastRequestedPermission());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void landscapeButtonsTakeAFifthAndASixth() {
        SoundBoard board = startBoard();
        assertEquals(160, params(board, R.id.Button21).width);
        assertEquals(80, params(board, R.id.Button21).height);
        assertEquals(800, params(board, R.id.Button11).width);
    }

    @Test
    public void storagePermissionIsRequestedWhenNotHeld() {
        SoundBoard board = Robolectric.buildActivity(SoundBoard.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(board).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static SoundBoard startAfterRefusal() {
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
}
