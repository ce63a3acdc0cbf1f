/*
 * Lists the audio files in the assets "songs" folder, plays one at a time with a waveform view,
 * and lets the user make a song the default ringtone, notification or alarm tone, or one contact's
 * ringtone. A list item's audiosong callback starts or pauses the shared player field. Its
 * moredata callback copies the asset into a folder named after the app on external storage, then
 * opens a dialog whose rows call saveas or the contact picker. saveas and onActivityResult both
 * find the copied file by that same path and register it with MediaStore before pointing the
 * setting at the new row. The contact path passes the file name through myPath, so
 * chooseContactForRingtone must run before the picker result arrives.
 */
package com.zalsadex.banglacallertunesong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.gauravk.audiovisualizer.visualizer.WaveVisualizer;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class Setcaller extends Activity {

    /**
     * Used by the moredata copy path to open songs/<name> as a stream.
     */
    AssetManager assetFiles;
    /**
     * in and out are fields rather than locals; each copy assigns them, and copyAssetFiles closes
     * both when it finishes or hits an IOException.
     */
    InputStream in = null;
    GalleryAdapter adapter;
    /**
     * Replaced by a new MediaPlayer on each play request and set to null by stopPlaying, so code
     * that touches it tests for null first.
     */
    MediaPlayer player;
    WaveVisualizer mVisualizer;
    /**
     * Static, so it is shared across instances; set to 1 after a play request (even one whose
     * start failed) and to 0 after a pause.
     */
    static int playState;
    ImageView backy;
    ListView listView;
    AdView adView;
    OutputStream out = null;
    /**
     * Request code sent with the contact picker and matched in onActivityResult.
     */
    public final int PICK_CONTACT = 2015;
    /**
     * File name of the song chosen for a contact; set by chooseContactForRingtone and read when
     * the picker returns.
     */
    String myPath;



    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setcaller);

        // The banner loads only when SplashActivity has already set isfromplay in this process.
        loadBanner();

        backy=findViewById(R.id.backy);
        listView=findViewById(R.id.list);
        mVisualizer=findViewById(R.id.wave);

        // Creates the output folder up front, because the copy in moredata writes into it and
        // FileOutputStream does not create parent folders.
        create_appfolder(this);

        // This first player stays idle and is replaced on the first play request.
        player = new MediaPlayer();
        assetFiles = getAssets();

        backy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, which returns to MainActivity.
                onBackPressed();
            }
        });


        // onResume always runs after onCreate and sets its own adapter, so the list ends up using
        // that one; changes to these callbacks need making in both places.
        adapter = new GalleryAdapter(Setcaller.this, getAssetFolderFiles(Setcaller.this, "songs"), new Playinterface() {
            @Override
            public void audiosong(int pos, int play) {
                // The position is kept in Util.CURRENT_p and used below to pick the file name.
                Util.CURRENT_p = pos;

                // play == -1 is a pause request; any other value starts the song at pos from its
                // beginning.
                if (play == -1) {
                    if (player != null) {
                        player.pause();
                    }
                    if (player != null && player.isPlaying()) {
                        player.pause();
                    }
                    playState = 0;
                } else {
                    // Releases the previous player and the visualizer so only one song plays and
                    // the visualizer can bind to the new session.
                    stopPlaying();

                    try {
                        player = new MediaPlayer();

                        // The folder is listed again and indexed by position, so pos must fall
                        // inside the asset list; an out-of-range index or a null list ends in the
                        // catch below.
                        AssetFileDescriptor afd =getAssets().openFd("songs/" + getAssetFolderFiles(Setcaller.this,"songs").get(Util.CURRENT_p));
                        // Offset and length are needed because an asset descriptor can point into
                        // the middle of the package file rather than at a standalone file.
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        // prepare blocks until the player is ready, so start can follow directly.
                        player.prepare();
                        player.start();
                        // -1 means there is no player, so the visualizer is only given a real
                        // session id.
                        int audioSessionId = getAudioSessionId();
                        if (audioSessionId != -1) {
                            mVisualizer.setAudioSessionId(audioSessionId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Set even when starting failed in the catch above.
                    playState = 1;
                }
            }

            @Override
            public void moredata(final String fileName) {

                // The copy runs before the dialog so that saveas and the contact path find the
                // file. FileOutputStream truncates any earlier copy with the same name. The output
                // is opened first, so no asset stream is left open when it cannot be created, and
                // a failed copy opens no dialog.
                try {
                    out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + fileName);
                    in = assetFiles.open("songs/" + fileName);
                    copyAssetFiles(in, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Setcaller.this,"Failed to copy song",Toast.LENGTH_SHORT).show();
                    return;
                }

                final Dialog dialog1 = new Dialog(Setcaller.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                dialog1.getWindow().setBackgroundDrawable(colorDrawable);
                dialog1.setContentView(R.layout.sivraman_confirmation3);

                RelativeLayout ringers = dialog1.findViewById(R.id.rings);
                RelativeLayout notis = dialog1.findViewById(R.id.notis);
                RelativeLayout alarmer = dialog1.findViewById(R.id.alarms);
                RelativeLayout contac = dialog1.findViewById(R.id.contacts);

                ImageView r = dialog1.findViewById(R.id.ricon);
                ImageView n = dialog1.findViewById(R.id.nicon);
                ImageView a = dialog1.findViewById(R.id.aicon);
                ImageView c = dialog1.findViewById(R.id.cicon);
                // Icons are scaled from a 1080x1920 design: on a 720x1280 screen, 720*140/1080 =
                // 93 and 1280*140/1920 = 93 pixels, with integer division dropping the fraction.
                int wi = 140;
                int hi = 140;

                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams
                        ((getResources().getDisplayMetrics().widthPixels)*wi/1080, (getResources().getDisplayMetrics().heightPixels*hi/1920));
                r.setLayoutParams(p);
                n.setLayoutParams(p);
                a.setLayoutParams(p);
                c.setLayoutParams(p);

                // Rows use the same scaling: on 720x1280 a row is 720*1050/1080 = 700 wide and
                // 1280*180/1920 = 120 high, while the 45-pixel top margin is not scaled.
                int w = 1050;
                int h = 180;
                int margin = 45;
                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams
                        ((getResources().getDisplayMetrics().widthPixels)*w/1080,
                         (getResources().getDisplayMetrics().heightPixels)*h/1920);
                p1.topMargin = margin;

                ringers.setLayoutParams(p1);
                notis.setLayoutParams(p1);
                alarmer.setLayoutParams(p1);
                contac.setLayoutParams(p1);

                ringers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flags and id agree for each row: 1 ringtone, 2 notification, 3
                        // alarm.
                        saveas(fileName, true, false, false, 1);
                        dialog1.dismiss();
                    }
                });

                notis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveas(fileName, false, true, false, 2);
                        dialog1.dismiss();
                    }
                });

                alarmer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveas(fileName, false, false, true, 3);
                        dialog1.dismiss();
                    }
                });

                contac.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the picker starts, and the copied file stays on
                        // disk for onActivityResult.
                        dialog1.dismiss();

                        chooseContactForRingtone(fileName);
                    }
                });
                dialog1.show();

            }
        });
        listView.setAdapter(adapter);

    }


    /**
     * Registers the copied file with MediaStore and makes it the default tone of the kind chosen
     * by id: 1 ringtone, 2 notification, any other value alarm. The three flags only mark the
     * media row.
     */
    public void saveas(String filename, boolean ring, boolean noti, boolean alarm, int id) {
        // Must match the path the copy in moredata wrote to, or the new row points at a missing
        // file.
        File newSoundFile = new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name)+"/"+filename);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Song title");
        // Size and duration are fixed numbers, not read from the file.
        values.put(MediaStore.MediaColumns.SIZE, 215454);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.DURATION, 230);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, ring);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, noti);
        values.put(MediaStore.Audio.Media.IS_ALARM, alarm);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Log.i("TAG", "the absolute path of the file is :" + newSoundFile.getAbsolutePath());
        // Picks the audio table that matches where the path lives; the same URI serves the delete
        // and the insert.
        final Uri k = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());

        //Replace any existing entry, then insert it into the database
        getContentResolver().delete(k, MediaStore.MediaColumns.DATA + "=\"" + newSoundFile.getAbsolutePath() + "\"", null);
        Uri newUri = getContentResolver().insert(k, values);
        System.out.println("uri==" + k);
        Log.i("TAG", "the ringtone uri is :" + newUri);
        // A null uri means the row was not added; the default is left as it was.
        if (newUri == null) {
            Toast.makeText(Setcaller.this,"Failed to set tone",Toast.LENGTH_SHORT).show();
            return;
        }

        if(id==1) {
            RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    RingtoneManager.TYPE_RINGTONE,
                    newUri
            );
            Toast.makeText(Setcaller.this,"Set Ringtone Successfully",Toast.LENGTH_SHORT).show();
        }else if(id==2){
            RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    RingtoneManager.TYPE_NOTIFICATION,
                    newUri
            );

            Toast.makeText(Setcaller.this,"Set Notification Tone Successfully",Toast.LENGTH_SHORT).show();
        }else{

            RingtoneManager.setActualDefaultRingtoneUri(
                    this,
                    RingtoneManager.TYPE_ALARM,
                    newUri
            );
            Toast.makeText(Setcaller.this,"Set Alarm tone Successfully",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only stores the name and launches the picker; the work happens in onActivityResult once a
     * phone row is picked.
     */
    private void chooseContactForRingtone(String fn) {
        myPath = fn;
        // Picking from phone rows means the returned row carries a NUMBER column to read.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (reqCode == PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            Cursor cur = getContentResolver().query(contactData, null, null, null, null);
            String number = null;
            // Only the first row is read; if there is none, number stays null.
            if (cur.moveToFirst()) {
                int column = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                number = cur.getString(column);
                Log.e("conta",number);
            }
            cur.close();

            final ContentValues values = new ContentValues();
            final ContentResolver contentResolver = getContentResolver();

            final File outF = new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name)+"/"+myPath);
            // The old media row for this path is deleted so the insert below does not add a second
            // one; a missing file ends the flow here with a toast.
            if (outF.exists()) {
                final Uri k = MediaStore.Audio.Media.getContentUriForPath(outF.getAbsolutePath());
                contentResolver.delete(k, MediaStore.MediaColumns.DATA + "=\"" + outF.getAbsolutePath() + "\"", null);
            } else {
                Toast.makeText(this, "File does not exist", Toast.LENGTH_LONG).show();
                return;
            }

            // The number is looked up again to get the contact's _ID and LOOKUP_KEY, which
            // getLookupUri turns into a contact URI that still resolves if the row id changes.
            final Uri contacturi = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number);
            String[] projection = new String[]{ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.LOOKUP_KEY,
            };

            final Cursor cursor = Setcaller.this.getContentResolver().query(contacturi, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.moveToFirst()) {
                    final Uri lookupUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0),
                            cursor.getString(1));

                    // The same ContentValues serves the media insert and, once CUSTOM_RINGTONE is
                    // added, the contact update.
                    values.put(MediaStore.MediaColumns.DATA, outF.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, "Beautiful");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

                    final Uri uri = MediaStore.Audio.Media.getContentUriForPath(outF.getAbsolutePath());
                    final Uri newUri = contentResolver.insert(uri, values);

                    if (newUri != null) {
                        String uriString = newUri.toString();
                        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uriString);
                        Log.e("Uri String for " + ContactsContract.Contacts.CONTENT_URI, uriString);
                        // update returns the count of contact rows changed, which the toast shows.
                        int update = contentResolver.update(lookupUri, values, null, null);
                        Toast.makeText(this, "Updated : " + update, Toast.LENGTH_LONG).show();
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Copies in 1024-byte chunks until read returns -1, then closes both streams. A read or write
     * failure closes both streams and is rethrown, so callers know that the copy did not finish.
     */
    private static void copyAssetFiles(InputStream in, OutputStream out) throws IOException {

        try {
            byte[] buffer = new byte[1024];
            int read;
            while((read = in.read(buffer)) != -1){
                out.write(buffer, 0, read);
            }
            in.close();

            out.flush();
            out.close();

        }
        catch (IOException ioe) {
            ioe.printStackTrace();
            in.close();
            out.close();
            throw ioe;
        }
         catch (NullPointerException npe){
            npe.printStackTrace();
        }
         catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the app's folder under external storage, named by the application label; returns it
     * whether or not it had to be created, or null when building it throws.
     */
    public static File create_appfolder(Context c) {
        File file;
        try {
            file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getAppName(c));

            if (!file.exists())
                file.mkdirs();
        } catch (Exception e) {
            file = null;
        }
        return file;
    }

    /**
     * Reads the label from PackageManager; when the package info cannot be found the name is
     * "Unknown".
     */
    public static String getAppName(Context c) {
        PackageManager packageManager = c.getPackageManager();
        ApplicationInfo applicationInfo = null;
        String applicationName;
        try {
            applicationInfo = packageManager.getApplicationInfo(
                    c.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        applicationName = (String) (applicationInfo != null ? packageManager
                .getApplicationLabel(applicationInfo) : "Unknown");

        return applicationName;
    }

    /**
     * super.onBackPressed finishes this screen, and MainActivity is then started, so back leads
     * there rather than to whatever came before.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(Setcaller.this,MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing player is stopped here; a paused one is kept until onDestroy.
        if (player != null && player.isPlaying()) {
            stopPlaying();
        }
        if(mVisualizer!=null){
            mVisualizer.release();
        }

        // Hidden here and shown again by the audiosong callback set in onResume.
        mVisualizer.setVisibility(View.GONE);
    }

    /**
     * Runs after onCreate and on every return, rebuilding the adapter so that its audiosong also
     * makes the visualizer visible again after onPause hid it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mVisualizer=findViewById(R.id.wave);
        adapter = new GalleryAdapter(Setcaller.this, getAssetFolderFiles(Setcaller.this, "songs"), new Playinterface() {
            @Override
            public void audiosong(int pos, int play) {
                Util.CURRENT_p = pos;
                mVisualizer.setVisibility(View.VISIBLE);

                if (play == -1) {
                    if (player != null) {
                        player.pause();
                    }
                    if (player != null && player.isPlaying()) {
                        player.pause();
                    }
                    playState = 0;
                } else {
                    stopPlaying();

                    try {
                        player = new MediaPlayer();

                        AssetFileDescriptor afd = getAssets().openFd("songs/" + getAssetFolderFiles(Setcaller.this,"songs").get(Util.CURRENT_p));
                        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();

                        player.prepare();
                        player.start();
                        int audioSessionId = getAudioSessionId();
                        if (audioSessionId != -1) {
                            mVisualizer.setAudioSessionId(audioSessionId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    playState = 1;
                }
            }

            @Override
            public void moredata(final String fileName) {



                // Unlike the dialog in onCreate, this one uses a full-screen theme without a title
                // bar.
                final Dialog dialog1 = new Dialog(Setcaller.this, android.R.style.Theme_Black_NoTitleBar);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                dialog1.getWindow().setBackgroundDrawable(colorDrawable);
                dialog1.setContentView(R.layout.sivraman_confirmation3);

                RelativeLayout ringers = dialog1.findViewById(R.id.rings);
                RelativeLayout notis = dialog1.findViewById(R.id.notis);
                RelativeLayout alarmer = dialog1.findViewById(R.id.alarms);
                RelativeLayout contac = dialog1.findViewById(R.id.contacts);

                ImageView r = dialog1.findViewById(R.id.ricon);
                ImageView n = dialog1.findViewById(R.id.nicon);
                ImageView a = dialog1.findViewById(R.id.aicon);
                ImageView c = dialog1.findViewById(R.id.cicon);

                int wi = 140;
                int hi = 140;

                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams
                        ((getResources().getDisplayMetrics().widthPixels)*wi/1080, (getResources().getDisplayMetrics().heightPixels*hi/1920));
                r.setLayoutParams(p);
                n.setLayoutParams(p);
                a.setLayoutParams(p);
                c.setLayoutParams(p);

                int w = 1050;
                int h = 180;
                int margin = 45;
                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams
                        ((getResources().getDisplayMetrics().widthPixels)*w/1080,
                                (getResources().getDisplayMetrics().heightPixels)*h/1920);
                p1.topMargin = margin;

                ringers.setLayoutParams(p1);
                notis.setLayoutParams(p1);
                alarmer.setLayoutParams(p1);
                contac.setLayoutParams(p1);

                // The copy runs after the dialog is built but before it is shown; on failure the
                // toast appears and the dialog never opens.
                try {
                    out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + fileName);
                    in = assetFiles.open("songs/" + fileName);
                    copyAssetFiles(in, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(Setcaller.this,"Failed to copy song",Toast.LENGTH_SHORT).show();
                    return;
                }

                ringers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveas(fileName, true, false, false, 1);
                        dialog1.dismiss();
                    }
                });

                notis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveas(fileName, false, true, false, 2);
                        dialog1.dismiss();
                    }
                });

                alarmer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveas(fileName, false, false, true, 3);
                        dialog1.dismiss();
                    }
                });

                contac.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();

                        chooseContactForRingtone(fileName);
                    }
                });
                dialog1.show();

            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Returns -1 as a sentinel when no player exists.
     */
    public int getAudioSessionId() {

        if (player == null) {
            return -1;
        }

        return player.getAudioSessionId();
    }

    /**
     * Stops and releases the player and drops the reference, then releases the visualizer so it
     * can attach to a later session.
     */
    private void stopPlaying() {

        if (player != null) {
            player.stop();
            player.release();
            player = null;

        }
        if(mVisualizer!=null){
            mVisualizer.release();
        }
    }

    /**
     * Releases a player still held, including a paused one that onPause left in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            stopPlaying();
        }
    }

    /**
     * Returns null when listing throws; an empty folder gives an empty list.
     */
    public ArrayList<String> getAssetFolderFiles(Context c, String path) {
        ArrayList<String> my_songs_filename = null;
        try {
            my_songs_filename = new ArrayList<String>(Arrays.asList(c.getAssets().list(path)));
        } catch (Exception e) {
        }
        return my_songs_filename;
    }

    /**
     * isfromplay is a static set by SplashActivity.onCreate; while it is false no ad request is
     * made.
     */
    private void loadBanner() {

        adView = findViewById(R.id.adView);

        if (SplashActivity.isfromplay){
            adView.loadAd(ConsentSDK.getAdRequest(this));
        }

    }
}
