/*
 * Drives Tab1's long-press menu on the sound grid. Share copies a sound to external storage and
 * offers it through a chooser, and the tone option copies it, asks for a kind and records it as
 * that kind's default in the media store. Setup registers MediaProvider under the "media"
 * authority before MainActivity is built, so the app's inserts and queries land in that provider's
 * SQLite table, which is fresh each test. Each test grants or withholds the storage permission and
 * the settings op to select which path runs.
 */
package com.peldetor.alpacinosoundboard.tabs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.peldetor.alpacinosoundboard.MainActivity;
import com.peldetor.alpacinosoundboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Tab1Test {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private MainActivity activity;
    private File folder;

    @Before
    public void openTheGrid() {
        // Registered before the activity is built, so every content resolver call to the media
        // authority reaches this provider rather than Robolectric's own store.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tests expect Tab1 to write its copies into this folder under external storage.
        folder = new File(Environment.getExternalStorageDirectory(), "2131623974");
    }

    /** Holds a finger on the sound button at index and picks a row of the menu that opens. */
    private void longPressAndPick(int index, int row) {
        GridView grid = activity.findViewById(R.id.tabOneGridView);
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the press is held; idling one second
        // runs the pending callback past the platform's long-press timeout, which opens the menu.
        grid.getChildAt(index).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tests use row 0 for share and row 1 for the tone option.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private byte[] sound(int index) throws Exception {
        // The expected bytes come straight from the raw resource that Tab1.soundfiles holds at
        // that index.
        return activity.getResources().openRawResource(Tab1.soundfiles[index]).readAllBytes();
    }

    @Test
    public void shareCopiesTheSoundAndOpensAChooser() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);

        // A label with a question mark, which a plain path would cut into a query.
        longPressAndPick(2, 0);

        // The copy is named after the button label plus .mp3, so the question mark stays in the
        // file name.
        File copy = new File(folder, "Hiya doin?.mp3");
        assertArrayEquals(sound(2), Files.readAllBytes(copy.toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share sound via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading through the content resolver shows that the shared URI resolves to the copy's
        // bytes.
        assertArrayEquals(sound(2), activity.getContentResolver().openInputStream(stream).readAllBytes());
        // Masking checks only the read-grant bit, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION,
                send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void shareWithoutStorageAsksForItAndWritesNothing() {
        // No permission is granted here, so share must request storage instead of writing.
        longPressAndPick(0, 0);

        assertArrayEquals(new String[]{STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(new File(folder, "Hello.mp3").exists());
    }

    @Test
    public void setToneWithoutPermissionsAsksAndItsNoticeOpensTheSettingsPage() {
        // MODE_ERRORED for OP_WRITE_SETTINGS makes the platform report that the app can't write
        // system settings, so both the storage permission and the settings op are missing.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OP_WRITE_SETTINGS, activity.getApplicationInfo().uid,
                activity.getPackageName(), AppOpsManager.MODE_ERRORED);

        longPressAndPick(0, 1);

        assertArrayEquals(new String[]{STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The notice is a design-library Snackbar, so its text and action views are found by that
        // library's ids.
        TextView notice = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getText(R.string.notice_that_app_needs_access_to_settings),
                notice.getText());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The settings page must open for this app's own package.
        assertEquals(Uri.parse("package:com.peldetor.alpacinosoundboard"), settings.getData());
        // The tone copy is named after the label without an extension, and it must not exist.
        assertFalse(new File(folder, "Hello").exists());
    }

    @Test
    public void eachChoiceSetsTheDefaultOfItsKindAndKeepsOneEntry() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        String[] titles = {"Ringtone", "Notification", "Alarm"};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
                RingtoneManager.TYPE_ALARM};
        File copy = new File(folder, "Hello");
        // The volume that the platform picks for the copy's path.
        Uri volume = MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath());

        // Each pass long-presses the same button, so the same file is rewritten; its bytes are
        // checked before a kind is picked.
        for (int kind = 0; kind < 3; kind++) {
            longPressAndPick(0, 1);
            assertArrayEquals(sound(0), Files.readAllBytes(copy.toPath()));
            // The second dialog lists the kinds in the order of the titles and types arrays:
            // ringtone, notification, alarm.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
            assertEquals(titles[kind], ShadowToast.getTextOfLatestToast());

            try (Cursor row = activity.getContentResolver().query(
                    volume,
                    new String[]{"_id", "is_ringtone", "is_notification", "is_alarm"},
                    "_data=?", new String[]{copy.getAbsolutePath()}, null)) {
                // A single row for the path after every pass means the app reuses the file's entry
                // rather than adding another one.
                assertEquals(1, row.getCount());
                row.moveToFirst();
                for (int flag = 0; flag < 3; flag++) {
                    // Column flag + 1 skips _id; only the chosen kind's flag may be 1, so the
                    // flags set by earlier passes must be cleared on this row.
                    assertEquals(flag == kind ? 1 : 0, row.getInt(flag + 1));
                }
                // The kinds set before still point at the same entry.
                for (int earlier = 0; earlier <= kind; earlier++) {
                    // Each earlier default is compared with the current row's id, and the table's
                    // ids autoincrement, so an entry given a new id on any pass would break the
                    // earlier matches.
                    assertEquals(ContentUris.withAppendedId(volume, row.getLong(0)),
                            RingtoneManager.getActualDefaultRingtoneUri(activity, types[earlier]));
                }
            }
        }
    }
}
