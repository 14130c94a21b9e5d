/*
 * Shows a grid of labelled buttons; a tap passes the cell index to the hosting MainActivity, and a
 * long press opens a menu to share the sound or set it as a tone. The long press stores the index
 * in position, and the share intent, the file naming in savefile and setTone all read that field
 * after the dialogs close. Sharing copies the raw resource to a fixed external folder as
 * "<label>.mp3" and sends a FileProvider URI. Setting a tone needs storage and system-settings
 * permission; it copies the sound under the bare label, asks for ringtone, notification or alarm,
 * registers the file with MediaStore and makes it the default.
 */
package com.peldetor.alpacinosoundboard.tabs;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.peldetor.alpacinosoundboard.MainActivity;
import com.peldetor.alpacinosoundboard.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Tab1 extends Fragment{

    /**
     * Raw audio in grid order: entry i is the sound for the cell labelled items[i], because
     * savefile copies soundfiles[index] and names the file from items at the same index. For
     * example, index 2 pairs c_hiyadoin with "Hiya doin?".
     */
    public static int[] soundfiles={
            R.raw.c_hello, R.raw.c_hello2, R.raw.c_hiyadoin, R.raw.c_whatuwant, R.raw.c_whatuwant2, R.raw.c_wherefrom,
            R.raw.c_talk2me, R.raw.c_tellme, R.raw.c_wtftellme, R.raw.c_whatgot, R.raw.c_gameplan, R.raw.c_whosthere,
            R.raw.c_guesswho, R.raw.c_guesswho2, R.raw.c_lastnight, R.raw.c_lastnight2, R.raw.c_time, R.raw.c_prob,
            R.raw.c_prob2, R.raw.c_limo, R.raw.c_limo2, R.raw.c_tab2, R.raw.c_tab22, R.raw.c_doinghere, R.raw.c_bricks,
            R.raw.c_namerich, R.raw.c_rich, R.raw.c_ricky, R.raw.c_richpp, R.raw.c_guybar, R.raw.c_me, R.raw.c_jim,
            R.raw.c_jim2, R.raw.c_draymorton, R.raw.c_draymorton2, R.raw.c_ray, R.raw.c_ray2, R.raw.c_patel,
            R.raw.c_patel2, R.raw.c_patel3, R.raw.c_dontsir, R.raw.c_dontsir2, R.raw.c_ltcolslade, R.raw.c_ltcol,
            R.raw.c_ltcol2, R.raw.c_ltcolslade2, R.raw.c_frankslade, R.raw.c_frankslade2, R.raw.c_gengarvich,
            R.raw.c_nyborg2, R.raw.c_nyborg, R.raw.c_mrw, R.raw.c_yes, R.raw.c_yes2, R.raw.c_thatsright, R.raw.c_urright,
            R.raw.c_tellmer, R.raw.c_anyuwant, R.raw.c_thatit, R.raw.c_wetalked, R.raw.c_hearsaid, R.raw.c_clear,
            R.raw.c_humil, R.raw.c_saying, R.raw.c_motto, R.raw.c_no, R.raw.c_no2, R.raw.c_noa, R.raw.c_notknow,
            R.raw.c_idk, R.raw.c_idk2, R.raw.c_canttalk, R.raw.c_pushme, R.raw.c_icant, R.raw.c_whatisay, R.raw.c_whatisay2,
            R.raw.c_answme, R.raw.c_what, R.raw.c_waitmin, R.raw.c_cantdowhat, R.raw.c_knowme, R.raw.c_whydothat,
            R.raw.c_wheregoin, R.raw.c_ever, R.raw.c_restcase, R.raw.c_farewell, R.raw.c_bonvoy, R.raw.c_dis, R.raw.c_dis2,
            R.raw.c_6k, R.raw.c_6k2, R.raw.c_1cad, R.raw.c_doass, R.raw.c_doass2, R.raw.c_havejob, R.raw.c_havejob2,
            R.raw.c_helpus, R.raw.c_helpus2, R.raw.c_helpus3, R.raw.c_compman, R.raw.c_workwithmen, R.raw.c_talkcad,
            R.raw.c_closecar, R.raw.c_fuowecar, R.raw.c_openmouth, R.raw.c_dealdead, R.raw.c_matt, R.raw.c_fu, R.raw.c_fujohn,
            R.raw.c_futoo, R.raw.c_fdup, R.raw.c_fshit, R.raw.c_child, R.raw.c_fthat, R.raw.c_dontwannahear, R.raw.c_shutup,
            R.raw.c_sitdown, R.raw.c_unda, R.raw.c_cous, R.raw.c_nephew, R.raw.c_trade, R.raw.c_trade2, R.raw.c_trade3,
            R.raw.c_ferry, R.raw.c_stup, R.raw.c_wastemftime, R.raw.c_chump, R.raw.c_dillut, R.raw.c_shame, R.raw.c_wthtalk,
            R.raw.c_okmf, R.raw.c_bam, R.raw.c_excown, R.raw.c_excown2, R.raw.c_sharppunk, R.raw.c_sharppunk2, R.raw.c_nose,
            R.raw.c_getout, R.raw.c_getemout, R.raw.c_nolife, R.raw.c_nolife2, R.raw.c_nolife3, R.raw.c_nolife4, R.raw.c_ass,
            R.raw.c_ass2, R.raw.c_hadcoff, R.raw.c_hadcoff2, R.raw.c_bigman, R.raw.c_bigman2, R.raw.c_point, R.raw.c_urbus,
            R.raw.c_domonth, R.raw.c_do4u, R.raw.c_crock, R.raw.c_wax, R.raw.c_show, R.raw.c_dump, R.raw.c_dickfire,
            R.raw.c_goof, R.raw.c_moron, R.raw.c_queer, R.raw.c_brain, R.raw.c_parents, R.raw.c_dying, R.raw.c_god, R.raw.c_god2,
            R.raw.c_speech, R.raw.c_speech2, R.raw.c_speech3, R.raw.c_speech4, R.raw.c_speech5, R.raw.c_speech6, R.raw.c_speech7,
            R.raw.c_speech8, R.raw.c_speech9, R.raw.c_speech10, R.raw.c_speech11, R.raw.c_speech12, R.raw.c_speech13,
            R.raw.c_speech14, R.raw.c_speech15, R.raw.c_speech16, R.raw.c_speech17, R.raw.c_speech18, R.raw.c_20thcnt,
            R.raw.c_reload, R.raw.c_reload2, R.raw.c_reload3, R.raw.c_reload4, R.raw.c_reload5, R.raw.c_reload6,
            R.raw.c_reload7, R.raw.c_reload8, R.raw.c_reload9, R.raw.c_reload10, R.raw.c_reload11, R.raw.c_reload12,
            R.raw.c_coff, R.raw.c_needfam, R.raw.c_touchu, R.raw.c_pig, R.raw.c_hooah, R.raw.c_hooah3x, R.raw.c_glory,
            R.raw.c_haha
    };

    GridView myGridView;
    /**
     * Root view of the tab, used as the anchor for the system-settings Snackbar.
     */
    View layout;
    /**
     * Index of the last long-pressed cell. It stays set until the next long press, so setTone,
     * which runs from a later dialog, acts on the cell that opened the menus.
     */
    int position;

    /**
     * Button labels, which are also the file names under directory. A label that appears twice,
     * such as "Dark", maps to the same file, so saving one overwrites the other.
     */
    public String items[] = {"Hello", "Hello 2", "Hiya doin?", "Want?", "Want? 2", "From?", "Talk to me?",
        "Tell me?", "WTF tell?", "Got?", "Plan?", "There?", "Guess who?", "Who? 2", "Last night?", "Home",
        "Time?", "Problem", "Problem 2", "Limo", "8:00", "Table", "8:15", "Here?", "Bricks?", "Richard Roma",
        "Richard 2", "Ricky Roma", "Richard PP", "Bar", "Me", "Jim", "Jim 2", "D. Ray Morton", "D. Ray 2",
        "Ray", "Ray 2", "Ravadam Patel", "Patel", "Patel 2", "Don’t Sir", "Mr. Slade", "Lt. Col. Slade",
        "Lt. Col.", "26 yrs", "Regular", "Frank Slade", "Lt. Col.", "Gen. Garbisch", "Nyborg", "Nyborg 2",
        "Mr. Williamson", "Yes", "Yes 2", "That’s right", "You’re right", "Tell me", "Anything", "That it?",
        "Talked", "Hear?", "Clear?", "Humiliated", "Saying?", "Motto?", "No", "No 2", "No!!!", "NTMK, no",
        "IDK", "IDK 2", "Cant talk", "Push me", "I cant", "What I say?", "Words?", "Answer me", "What?",
        "Wait min", "Cant what?", "Know me?", "Do that?", "Goin?", "Everywhere", "Rest case", "Farewell?",
        "Bon Voyage", "Dismissed", "Dismissed 2","Cost me 6k", "6k", "1 Cadillac", "Do?", "Do? 2",
        "Have job", "Job 2", "Help us", "Not F us", "Help men", "Company", "Work?", "Talk Cadillac", "Close car",
        "Owe car", "Mouth", "Deal dead", "Mattress", "FU", "FU John", "FU too", "F’d up", "F’n sht", "Child",
        "F that", "Don’t hear", "Shut up", "Sit down", "Understand?", "Cousin", "Nephew", "Trade?", "Idiot", "Idiot 2",
        "Fairy", "Stupid", "Waste time", "Chump", "Diluting", "Shame", "WTH talk?", "ok, MF", "Bam", "Excuses", "Excuses 2",
        "Sharp?", "Sharp 2", "Nose", "Get out", "Get out 2", "No life", "Dark", "Understand?", "Dark", "Ass", "Head up",
        "Coffee", "Coffee 2", "Big Man", "Big Man 2", "Point?", "Your business", "Month?", "Do for you", "Crock", "Wax", "Show?",
        "Dump?", "Fire", "Goof", "Moron", "Queer", "Brain", "Parents", "Dying?", "God?", "God 2", "Info", "Info 2", "Watch",
        "Instincts", "Gives gift", "Set rules", "Look", "Touch", "Taste", "Jumpin", "He’s laughin", "Tight", "Landlord",
        "Worship", "On ground", "Nutured", "Cared", "Fan of man", "20th Century", "Reloaded", "ok?", "Come in MF", "Waitin",
        "Ain’t comin?", "Comin out", "Wont forget", "Blow", "Big time?", "Die big time", "Ready", "Pain", "Buy Coffee?",
        "Need Family", "Touch you", "Ready for PF", "Hoo-ah", "Hoo-ah 3x", "Glory", "Laughing"};

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching; the fragment framework attaches the returned view to
        // container.
        View v = inflater.inflate(
                R.layout.tab1_layout, container, false
        );

        layout =v.findViewById(R.id.tab1);
        // setTone and the share build their file paths from this directory, so it must name the
        // same folder that savefile writes into.
        directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/2131623974/");
        //this is Tab1 GridView
        myGridView = v.findViewById(R.id.tabOneGridView);
        // The adapter receives this fragment's own items array, so its positions line up with
        // indexes into soundfiles.
        myGridView.setAdapter(new CustomGridAdapter(getActivity(), items));
        // Returning true consumes the long press, so no ordinary item click follows it.
        myGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id) {
                // Stored in the field because the share intent, savefile's file name and the tone
                // dialog read the field after this callback has returned.
                position=pos;
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setItems(new CharSequence[]
                                {getText(R.string.share_sound_title),
                                        getText(R.string.set_tone_as_title)},
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    case 0:

                                        // Without the storage grant, this press only sends the
                                        // permission request and shares nothing; the user has to
                                        // choose Share again after granting it.
                                        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(getActivity(),
                                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    0);
                                        } else {
                                            // true selects the ".mp3" name, which matches the File
                                            // built for the URI below. The copy finishes before
                                            // the intent is sent, but a failed write is only
                                            // logged, so the share goes ahead anyway.
                                            savefile(pos, true);

                                            // A content URI from the app's FileProvider, which the
                                            // receiver may read through the grant below.
                                            Intent i = new Intent(Intent.ACTION_SEND);
                                            // getUriForFile throws IllegalArgumentException unless
                                            // the authority matches the provider's registered one
                                            // and the file lies in a path that provider exposes.
                                            i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(directory, items[position]+".mp3")));
                                            // Without this flag the receiving app could not open
                                            // the content URI.
                                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            i.setType("audio/mp3");
                                            // The chooser makes the system show the app picker on
                                            // every share.
                                            startActivity(Intent.createChooser(i,  getText(R.string.share_sound_via)));

                                        }


                                        break;

                                    case 1:
                                        // This only starts the requests (the runtime dialog and
                                        // the settings Snackbar); the checks below read the
                                        // current state. On a first try with nothing granted, this
                                        // option therefore does nothing and has to be picked
                                        // again.
                                        requestPermissions();
                                        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                            // From Android M on, changing the default tone also
                                            // needs the write-settings grant; below M only the
                                            // storage permission is checked here.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                if (Settings.System.canWrite(getContext())) {
                                                    // show returns at once, so savefile runs and
                                                    // finishes in this callback before the user can pick
                                                    // a tone type. setTone then finds the file without
                                                    // an extension already written.
                                                    buildalertdialog_withpermissions();
                                                    savefile(pos, false);
                                                }
                                            } else {
                                                buildalertdialog_withpermissions();
                                                savefile(pos, false);
                                            }
                                        }


                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
                builder.create();
                builder.show();

                return true;
            }
        });

        return v;
    }


    /**
     * Folder used by the share URI and setTone; set in onCreateView.
     */
    File directory;
    /**
     * Does nothing below Android M. On M and later it asks for storage permission if that is
     * missing, and shows a Snackbar if the app may not change system settings.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //If Storage permission is not granted
            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            }

            //If change settings permission is not granted
            if (!Settings.System.canWrite(getContext())) {
                // LENGTH_INDEFINITE keeps the notice up until it is acted on, because the
                // system-settings grant can only be given on a settings screen, not through the
                // runtime permission dialog.
                Snackbar.make(layout, getText(R.string.notice_that_app_needs_access_to_settings), Snackbar.LENGTH_INDEFINITE)
                        .setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Context context = v.getContext();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                // The "package:" URI opens this app's own entry on the
                                // write-settings screen.
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Menu of tone types; choices 0, 1 and 2 map to setTone 1, 2 and 3, so picking "Alarm" at
     * index 2 calls setTone(3). It takes no index, and setTone acts on the cell stored in
     * position. It uses the Material theme from Lollipop on and Holo light before that.
     */
    public void buildalertdialog_withpermissions(){
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);

        else
            builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        // Each choice shows a toast first, before setTone runs, so that toast appears even if
        // setTone then fails and only logs the error.
        builder.setItems(new CharSequence[]
                        {getText(R.string.ringtone_title),
                                getText(R.string.notification_title),
                                getText(R.string.alarm_title)},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0: //Ringtone
                                Toast.makeText(getContext(), getText(R.string.ringtone_title), Toast.LENGTH_SHORT).show();

                                setTone(1);
                                break;

                            case 1: //Notification
                                Toast.makeText(getContext(), getText(R.string.notification_title), Toast.LENGTH_SHORT).show();

                                setTone(2);
                                break;

                            case 2: // Alarm
                                Toast.makeText(getContext(), getText(R.string.alarm_title), Toast.LENGTH_SHORT).show();

                                setTone(3);
                                break;

                            default:
                                break;
                        }
                    }
                });
        builder.create();
        builder.show();

    }

    /**
     * Copies soundfiles[position] into the fixed folder. The file name comes from the field
     * this.position, not from the parameter, so callers must pass the value they stored in the
     * field; the long-press handler passes pos right after storing it. For index 2, true writes
     * "Hiya doin?.mp3" for sharing and false writes "Hiya doin?" for setTone.
     */
    public void savefile(int position, boolean mediaStore){

        File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/2131623974/"); //Getting absolute path of the phones main drive
        // mkdirs returns false when the folder already exists and its result is ignored; if the
        // folder cannot be created, the failure shows up when the FileOutputStream is opened.
        directory.mkdirs();                   // And adding a custom path for saving only our files

        File toners;
        if (mediaStore) {
            toners = new File(directory, items[this.position] + ".mp3");
        } else {
            // Bare label with no extension, the same path setTone builds.
            toners = new File(directory, items[this.position]);
        }

        // Both streams are closed however the copy ends.
        try (InputStream is = getResources().openRawResource(soundfiles[position]);
             OutputStream os = new FileOutputStream(toners)) {

            byte[] buffer = new byte[1024];
            int length = 0;

            // read returns up to 1024 bytes, or -1 at the end of the stream. Only length bytes are
            // written, so a 2500-byte sound is written as 1024, 1024 and then 452 bytes, with no
            // padding on the last chunk.
            while((length=is.read(buffer, 0, buffer.length)) !=-1){
                os.write(buffer, 0, length);
            }

        }catch (IOException e){
            // The error is only logged, so callers cannot tell that the copy failed.
            Log.e("Failed to save file: ", "###");
        }
    }

    /**
     * tone_type 1 is ringtone, 2 is notification and 3 is alarm. Any other value leaves the three
     * flags unset and sets no default, but the media row is still written. The path is the name
     * without an extension that savefile(..., false) writes, so onCreateView must have set
     * directory and a long press must have set position.
     */
    public void setTone(int tone_type){
        File fileurl = new  File (directory, items[position]);

        try {
            //Adding file to media content provider
            ContentValues content_values = new ContentValues();
            content_values.put(MediaStore.MediaColumns.DATA, fileurl.getAbsolutePath());
            content_values.put(MediaStore.MediaColumns.TITLE, items[position]);
            // A generic audio MIME type is used because the file name has no extension to infer
            // one from.
            content_values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");

            switch (tone_type) {
                case 1: //Chose ringtone
                    content_values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    content_values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    content_values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    break;

                case 2: //Chose notification
                    content_values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    content_values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    content_values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    break;

                case 3: //Chose alarm
                    content_values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    content_values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    content_values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    break;

                default:
                    break;


            }

            content_values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            //Updates any existing entry for the file, else inserts one
            Uri base_content_uri = MediaStore.Audio.Media.getContentUriForPath(fileurl.getAbsolutePath());
            // Updating by file path keeps a single media entry per file when the same sound is set
            // more than once, and keeps the URI that a tone set before from this file points at.
            Uri new_uri;
            try (Cursor existing = getContext().getContentResolver().query(base_content_uri,
                    new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{fileurl.getAbsolutePath()}, null)) {
                // A null cursor or an empty result means there is no row yet, so the code falls
                // through to insert.
                if (existing != null && existing.moveToFirst()) {
                    // Column 0 is _ID, the only column in the projection, taken from the first
                    // matching row.
                    new_uri = ContentUris.withAppendedId(base_content_uri, existing.getLong(0));
                    getContext().getContentResolver().update(base_content_uri, content_values,
                            MediaStore.MediaColumns.DATA + "=?", new String[]{fileurl.getAbsolutePath()});
                } else {
                    // The URI returned by insert, which names the new row, is the one passed to
                    // RingtoneManager below.
                    new_uri = getContext().getContentResolver().insert(base_content_uri, content_values);
                }
            }

            //Sets the file itself as a tone
            switch (tone_type) {
                case 1: //Chose ringtone
                    // On Android M and later this write needs the system-settings grant checked
                    // before the dialog was shown.
                    RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, new_uri);
                    break;

                case 2: //Chose notification
                    RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION, new_uri);
                    break;

                case 3: //Chose alarm
                    RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_ALARM, new_uri);
                    break;

                default:
                    break;


            }

        } catch (Exception e){
            // Any failure in the media update or while setting the default is logged and dropped,
            // so the user sees only the earlier toast.
            Log.e("Failed to save: ", "######");
        }
    }


    /**
     * Grid adapter that shows one button per label, taken from the single_item layout.
     */
    public class CustomGridAdapter extends BaseAdapter {
        private Context context;
        private final String[] items;
        LayoutInflater inflater;

        public CustomGridAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One cell per label; soundfiles is not consulted here.
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return items[i];
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Recycled views are reused, so the text and the click listener are rebound on every
            // call; otherwise a recycled button would keep the previous cell's label and index.
            if (view == null) {
                view = inflater.inflate(R.layout.single_item, null);
            }
            Button button = view.findViewById(R.id.button);
            button.setText(items[position]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is forwarded only when the context is MainActivity; in any other
                    // host it does nothing.
                    if(context instanceof MainActivity){
                        ((MainActivity) context).TabOneItemClicked(position);
                    }
                }
            });
            return view;
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the item ID.
            return i;
        }
    }
}
