/*
 * Robolectric tests of the song list. They cover the rows built from the songs asset folder, the
 * play toggle and its shared player, and the per-song menu. The menu copies the song under
 * external storage and sets it as the default ringtone, notification or alarm, or as a picked
 * contact's ringtone. Two content providers, registered under the media and contacts authorities,
 * keep what the app writes so that the tests can read it back. The list is reached through splash,
 * home and the songs button before every test.
 */
package com.zalsadex.banglacallertunesong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    /** The device's media provider: keeps the audio rows it is given. */
    public static class MediaProvider extends ContentProvider {
        /**
         * An in-memory database created when the provider is created, holding the single table
         * audio.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table audio (_id integer primary key, _data, title, _size, mime_type, duration,"
                    + " is_ringtone, is_notification, is_alarm, is_music)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Refuses a row whose file is missing and returns null, so a deleted copy makes the
            // app's insert fail; the failed-tone case relies on this.
            if (!new File(values.getAsString("_data")).exists()) {
                return null;
            }
            // Returns the table URI with the new row id appended, the form that query below can
            // resolve.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return db.delete("audio", where, args);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            // Projection aside, the caller's where, arguments and order are ignored. The row is
            // looked up by the URI's last segment as _id, so only URIs ending in a row id, such as
            // the ones insert returns, find anything.
            return db.query("audio", projection, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null);
        }

        @Override
        public String getType(Uri uri) {
            return "audio/wav";
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }
    }

    /** The device's contacts provider: one contact with one phone number. */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Static so that tests can read what the app wrote; it is reset in onCreate, so each
         * registration starts empty.
         */
        static ContentValues updated;

        @Override
        public boolean onCreate() {
            updated = null;
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            // A lookup URI ends in the phone number, and only 5550100 finds contact 7 with key
            // key7. The row assumes the caller asks for exactly two columns, id and then lookup
            // key, because addRow throws when the value count differs from the column count.
            if (uri.getPathSegments().get(0).equals("phone_lookup")) {
                MatrixCursor found = new MatrixCursor(projection);
                if (uri.getLastPathSegment().equals("5550100")) {
                    found.addRow(new Object[] {7L, "key7"});
                }
                return found;
            }
            // Every other query, including the one for the picked data URI, returns one row with
            // the number 5550100, so the picked id does not matter.
            MatrixCursor picked = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            picked.addRow(new Object[] {"5550100"});
            return picked;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Only contact 7's lookup URI is updated, and the 1 it returns is the count the app
            // shows in its toast.
            if (!uri.equals(ContactsContract.Contacts.getLookupUri(7L, "key7"))) {
                return 0;
            }
            updated = values;
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }
    }

    ActivityController<Setcaller> controller;
    Setcaller list;
    ListView rows;

    @Before
    public void openList() {
        // Every media source reports a duration of 1500 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        MainActivity home = Screens.home().get();
        home.findViewById(R.id.songs).performClick();
        controller = Screens.next(home, Setcaller.class);
        list = controller.get();
        rows = list.findViewById(R.id.list);
    }

    View row(int position) {
        // Idles first so that posted work settles before reading. getChildAt counts visible
        // children, which matches the position here because all three rows fit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rows.getChildAt(position);
    }

    @Test
    public void listsEverySongAndBackGoesHome() throws Exception {
        String[] songs = list.getAssets().list("songs");
        // The asset folder holds exactly three songs, and row i shows file name i.
        assertEquals(3, songs.length);
        for (int i = 0; i < songs.length; i++) {
            assertEquals(songs[i], ((FontTextView) row(i).findViewById(R.id.text)).getText().toString());
        }
        list.findViewById(R.id.backy).performClick();
        assertTrue(list.isFinishing());
        Screens.next(list, MainActivity.class);
    }

    @Test
    public void playTogglePlaysPausesAndSwitchesSongs() {
        View wave = list.findViewById(R.id.wave);
        row(0).findViewById(R.id.imglayi).performClick();
        // list.player is read directly, and the tests take it as the one shared player.
        MediaPlayer first = list.player;
        assertTrue(first.isPlaying());
        assertEquals(View.VISIBLE, wave.getVisibility());
        assertTrue(row(0).findViewById(R.id.imglayi).isSelected());

        row(0).findViewById(R.id.imglayi).performClick();
        assertFalse(first.isPlaying());
        assertFalse(row(0).findViewById(R.id.imglayi).isSelected());

        // Playing row 0 and then tapping row 1 switches songs: Util.CURRENT_p becomes 1 and only
        // row 1 stays selected.
        row(0).findViewById(R.id.imglayi).performClick();
        row(1).findViewById(R.id.imglayi).performClick();
        assertTrue(list.player.isPlaying());
        assertEquals(1, Util.CURRENT_p);
        assertFalse(row(0).findViewById(R.id.imglayi).isSelected());
        assertTrue(row(1).findViewById(R.id.imglayi).isSelected());

        MediaPlayer second = list.player;
        // Pausing the screen stops the player and hides the wave.
        controller.pause();
        assertFalse(second.isPlaying());
        assertEquals(View.GONE, wave.getVisibility());
    }

    @Test
    public void dialogSetsDefaultRingtoneNotificationAndAlarm() throws Exception {
        // The three arrays run in step: dialog row i sets RingtoneManager type i and should show
        // toast i.
        int[] dialogRows = {R.id.rings, R.id.notis, R.id.alarms};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] toasts = {"Set Ringtone Successfully", "Set Notification Tone Successfully", "Set Alarm tone Successfully"};
        String song = list.getAssets().list("songs")[2];
        File copy = new File(Environment.getExternalStorageDirectory(), list.getString(R.string.app_name) + "/" + song);
        for (int i = 0; i < 3; i++) {
            // Opening the menu already copies the asset; the copy is compared byte for byte before
            // any dialog row is chosen.
            row(2).findViewById(R.id.imgmore).performClick();
            try (InputStream asset = list.getAssets().open("songs/" + song)) {
                assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(dialogRows[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The new default URI resolves through MediaProvider to the copy's path.
            Uri sound = RingtoneManager.getActualDefaultRingtoneUri(list, types[i]);
            try (Cursor c = list.getContentResolver().query(sound, null, null, null, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(copy.getAbsolutePath(), c.getString(c.getColumnIndex("_data")));
            }
        }

        row(2).findViewById(R.id.imgmore).performClick();
        // The copy is deleted after the menu opens, so the insert gets null, the toast reports
        // failure and the default ringtone stays unchanged.
        assertTrue(copy.delete());
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(list, RingtoneManager.TYPE_RINGTONE);
        ShadowDialog.getLatestDialog().findViewById(R.id.rings).performClick();
        assertEquals("Failed to set tone", ShadowToast.getTextOfLatestToast());
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(list, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void contactRowSetsThePickedContactsRingtoneUnlessTheCopyIsGone() throws Exception {
        File copy = new File(Environment.getExternalStorageDirectory(),
                list.getString(R.string.app_name) + "/" + list.getAssets().list("songs")[0]);
        Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "3"));
        row(0).findViewById(R.id.imgmore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.contacts).performClick();
        // The contacts row starts a pick on the phone content URI for a result.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());

        // With the copy gone when the result arrives, the app shows "File does not exist" and
        // updates no contact.
        assertTrue(copy.delete());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
        assertNull(ContactsProvider.updated);

        // Opening the menu again recreates the copy, so this time contact 7 is updated.
        row(0).findViewById(R.id.imgmore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.contacts).performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals("Updated : 1", ShadowToast.getTextOfLatestToast());
        // CUSTOM_RINGTONE holds a media URI that resolves to the copy's path.
        Uri ringtone = Uri.parse(ContactsProvider.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        try (Cursor c = list.getContentResolver().query(ringtone, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(copy.getAbsolutePath(), c.getString(c.getColumnIndex("_data")));
        }
    }
}
