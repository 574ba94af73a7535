/*
 * Robolectric tests drive the Change Sound screen through its slot spinner, name field, location
 * text and buttons, then check toasts, the spinner's adapter and the soundFile text in the app's
 * files directory. That file holds '%'-terminated name and location pairs in slot order, so most
 * checks match a substring around the changed slot. Hand-offs between ChangeSound, the LocateFile
 * browser and SoundBoard happen without real transitions: the intent the shadow recorded as
 * started for a result is used to build the next activity, and its result code and intent are fed
 * back through receiveResult.
 */
package com.dalrivik.android.SoundBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChangeSoundTest {
    private static ChangeSound startChangeSound() {
        // setup() carries the activity through create, start and resume, so the layout and its
        // listeners exist before any findViewById.
        return Robolectric.buildActivity(ChangeSound.class).setup().get();
    }

    private static void choose(ChangeSound screen, int slot) {
        ((Spinner) screen.findViewById(R.id.Spinner01)).setSelection(slot);
        // Spinner selection reaches its listener through the main looper, so idling is what makes
        // EditText01 and TextView01 show the chosen slot; without it they would still show the
        // previous slot.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Chooses slot, types name, shows location unless it is null, and presses Save. */
    private static void save(ChangeSound screen, int slot, String name, String location) {
        choose(screen, slot);
        ((EditText) screen.findViewById(R.id.EditText01)).setText(name);
        // With null the slot keeps the location it already shows, so saving slot 3 as "Boom" keeps
        // res/raw/jaws.wav.
        if (location != null) ((TextView) screen.findViewById(R.id.TextView01)).setText(location);
        screen.findViewById(R.id.Save).performClick();
    }

    private static String savedFile(Activity screen) throws Exception {
        // Reads the whole file that Save writes under the files directory, in the platform default
        // charset.
        return new String(Files.readAllBytes(new File(screen.getFilesDir(), "soundFile").toPath()));
    }

    @Test
    public void chosenSlotFillsTheEditorAndSaveStoresIt() throws Exception {
        ChangeSound screen = startChangeSound();
        choose(screen, 3);
        // Slot 3's default pairs the label Clapping with res/raw/jaws.wav.
        assertEquals("Clapping", text(screen, R.id.EditText01));
        assertEquals("res/raw/jaws.wav", text(screen, R.id.TextView01));

        save(screen, 3, "Boom", null);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // Save also rewrites item 3 of the spinner's own adapter, not only the file.
        assertEquals("Boom", ((Spinner) screen.findViewById(R.id.Spinner01)).getAdapter().getItem(3));
        // Slots 0 to 2 keep their defaults, slot 3 becomes Boom with its old location, and the
        // next field is slot 4's name, each followed by '%'.
        assertTrue(savedFile(screen).startsWith("Glass Breaking%res/raw/glasscrack.wav%Crowd Cheer%res/raw/crowdcheer.wav%"
                + "Fireworks%res/raw/fireworks.wav%Boom%res/raw/jaws.wav%Charge!%"));
    }

    @Test
    public void cancelGoesBackToSlotZeroAndResetSavesTheDefaults() throws Exception {
        ChangeSound screen = startChangeSound();
        save(screen, 3, "Boom", null);
        choose(screen, 5);
        screen.findViewById(R.id.Cancel).performClick();
        // Cancel's return to slot 0 is delivered through the spinner listener, so the looper must
        // run before the editor is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        // Glass Breaking is slot 0's name, so the editor moved back from slot 5 to slot 0.
        assertEquals("Glass Breaking", text(screen, R.id.EditText01));

        screen.findViewById(R.id.Reset).performClick();
        // Reset undoes the saved Boom in both the adapter and the file, so slot 3 reads Clapping
        // with jaws.wav again.
        assertEquals("Clapping", ((Spinner) screen.findViewById(R.id.Spinner01)).getAdapter().getItem(3));
        assertTrue(savedFile(screen).contains("Fireworks%res/raw/fireworks.wav%Clapping%res/raw/jaws.wav%"));
    }

    private static int positionOf(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i))) return i;
        }
        // Failing here names the missing label instead of returning an index that would click the
        // wrong row.
        throw new AssertionError(label + " is not listed");
    }

    private static void click(ListView list, String label) {
        int position = positionOf(list, label);
        // No row view is passed and the position doubles as the id, so the browser's click
        // handling must rely on position alone.
        list.performItemClick(null, position, position);
    }

    @Test
    public void findFileBrowsesRingtonesAndReturnsThePickedPath() throws Exception {
        // Mounted storage is what makes the browser open at the public ringtones folder; the
        // unmounted test below opens elsewhere.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File ringtones = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        File folder = new File(ringtones, "mine");
        folder.mkdirs();
        File picked = new File(folder, "horn.mp3");
        picked.createNewFile();
        // A folder and a file at the top level let the listing show both kinds; folders appear
        // with a trailing '/'.
        new File(ringtones, "bell.mp3").createNewFile();

        ChangeSound screen = startChangeSound();
        choose(screen, 2);
        screen.findViewById(R.id.FindFile).performClick();
        Intent find = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Building the browser from the recorded intent gives it whatever extras Find File put
        // there.
        LocateFile browser = Robolectric.buildActivity(LocateFile.class, find).setup().get();
        ListView list = browser.getListView();
        assertEquals("Location: " + ringtones.getPath(), text(browser, R.id.path));
        assertEquals("../", list.getItemAtPosition(0));
        // positionOf throws when a label is absent, so this call alone asserts that bell.mp3 is
        // listed.
        positionOf(list, "bell.mp3");

        click(list, "mine/");
        assertEquals("Location: " + folder.getPath(), text(browser, R.id.path));
        // Inside a subfolder row 0 is the parent's full path rather than "../"; both rows lead
        // back to ringtones, as the clicks below show.
        assertEquals(ringtones.getPath(), list.getItemAtPosition(0));
        click(list, "../");
        assertEquals("Location: " + ringtones.getPath(), text(browser, R.id.path));
        click(list, "mine/");
        click(list, ringtones.getPath());
        assertEquals("Location: " + ringtones.getPath(), text(browser, R.id.path));

        click(list, "mine/");
        click(list, "horn.mp3");
        assertTrue(browser.isFinishing());
        ShadowActivity returned = shadowOf(browser);
        // Returning the result under the same intent lets ChangeSound match it to its pending
        // request.
        shadowOf(screen).receiveResult(find, returned.getResultCode(), returned.getResultIntent());
        assertEquals(picked.getPath(), text(screen, R.id.TextView01));
        screen.findViewById(R.id.Save).performClick();
        // Slot 2 is Fireworks, so the picked path sits between that name and slot 3's Clapping.
        assertTrue(savedFile(screen).contains("Fireworks%" + picked.getPath() + "%Clapping"));
    }

    @Test
    public void withoutStorageTheBrowserOpensAMissingSystemRootAndStopsAtTheTop() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // No intent is given, so the browser starts from its own default folder.
        LocateFile browser = Robolectric.buildActivity(LocateFile.class).setup().get();
        String system = Environment.getRootDirectory().getPath();
        assertEquals("Location: " + system, text(browser, R.id.path));
        click(browser.getListView(), "../");
        click(browser.getListView(), "../");
        // Two climbs from the system folder end at "/", and at "/" row 0 names the system folder.
        assertEquals("Location: /", text(browser, R.id.path));
        assertEquals(system, browser.getListView().getItemAtPosition(0));
    }

    @Test
    public void returnRelabelsTheBoardWhichPlaysTheNewFile() throws Exception {
        File sound = File.createTempFile("custom", ".wav");
        sound.deleteOnExit();
        // The shadow media player only prepares sources registered this way, so without it the new
        // file would not play.
        SoundBoardTest.decoderKnows(sound.getPath());
        SoundBoard board = SoundBoardTest.startBoard();
        shadowOf(board).clickMenuItem(R.id.browse);
        Intent change = shadowOf(board).getNextStartedActivityForResult().intent;

        ChangeSound screen = Robolectric.buildActivity(ChangeSound.class, change).setup().get();
        // Slot 20 is the last one, shown on Button21.
        save(screen, 20, "Horn", sound.getPath());
        screen.findViewById(R.id.Return).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(board).receiveResult(change, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        Button changed = board.findViewById(R.id.Button21);
        assertEquals("Horn", changed.getText().toString());
        // Slot 9 keeps its default label, so only the saved slot was relabelled.
        assertEquals("Dee doo do do do", ((Button) board.findViewById(R.id.Button010)).getText().toString());
        changed.performClick();
        assertTrue(board.mp.isPlaying());
        assertEquals(DataSource.toDataSource(sound.getPath()), shadowOf(board.mp).getDataSource());
    }

    @Test
    public void savedBoardIsRestoredOnTheNextStart() {
        // The path never exists on disk; only the registered media info makes it playable.
        String fanfare = "/sdcard/fanfare.mp3";
        SoundBoardTest.decoderKnows(fanfare);
        // This screen is dropped at once; only the soundFile it wrote carries into the next start.
        save(startChangeSound(), 10, "Fanfare", fanfare);

        // A fresh board reads the saved file when it starts, and slot 10 is shown on Button11.
        SoundBoard board = SoundBoardTest.startBoard();
        Button restored = board.findViewById(R.id.Button11);
        assertEquals("Fanfare", restored.getText().toString());
        restored.performClick();
        assertEquals(DataSource.toDataSource(fanfare), shadowOf(board.mp).getDataSource());

        // A fresh ChangeSound also loads its names and locations from the same file.
        ChangeSound screen = startChangeSound();
        assertEquals("Fanfare", ((Spinner) screen.findViewById(R.id.Spinner01)).getAdapter().getItem(10));
        choose(screen, 10);
        assertEquals(fanfare, text(screen, R.id.TextView01));
    }
}
