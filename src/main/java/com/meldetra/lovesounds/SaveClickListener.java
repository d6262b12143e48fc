/*
 * Saves the current page's sound as an mp3 in a media/audio folder on shared storage when Save is
 * clicked. The raw resource is read into memory, written to a per-page file, and reported to the
 * media scanner. Any exception becomes a "Not saved" toast.
 */
package com.meldetra.lovesounds;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class SaveClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final ViewPager pager;
    SaveClickListener(MainActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }


    public void onClick(View v) {
        try{
            // The buffer is sized from available() and filled by a single read, so the file holds
            // as many bytes as available() reported.
            InputStream inputStream = activity.getResources().openRawResource(MainActivity.soundIds[pager.getCurrentItem()]);
            int size = inputStream.available();
            Log.e("size", "" + size);
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String path;
            // From Android 11 the public Music folder is the base, and below it the storage root.
            // appFolder begins with a slash, so the path has a doubled separator, which File
            // treats as one.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC))+ "/media/audio/" + activity.appFolder ;
            }else
            {
                path =Environment.getExternalStorageDirectory()+"/media/audio/" + activity.appFolder ;
            }

            // One file per page: page 4 gives sound4.mp3, and saving the same page again
            // overwrites it.
            String fileName="sound" + pager.getCurrentItem()+".mp3";
            File folder = new File(path);
            if (folder.exists()) {



            } else {
                Log.e("file", "Not Exist");
                // mkdirs also creates missing parents. Its result is not checked, so a failure
                // shows up as an exception when the stream is opened.
                folder.mkdirs();


            }


            // path has no trailing separator, so one is put before the file name.
            FileOutputStream fos = new FileOutputStream(path + "/" + fileName);
            Log.e("size", "" + size);
            fos.write(buffer);
            fos.flush();
            fos.close();

            // Asks the media scanner to index the new file by its file URI.
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://"
                            + path + "/" + fileName));
            activity.sendBroadcast(intent);

            File file = new File(path, fileName);
            ContentValues values = new ContentValues();
            String absolutePath = file.getAbsolutePath();
            values.put(MediaStore.MediaColumns.DATA, absolutePath);
            values.put(MediaStore.MediaColumns.TITLE, "MI");

            values.put(MediaStore.MediaColumns.SIZE, 203);

            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, "MI");
            values.put(MediaStore.Audio.Media.DURATION, 230);

            String ringType="1";

            Log.e("ringType",ringType);
            values.put(ringType, true);
            {

                ContentResolver contentResolver = activity.getContentResolver();


            }
            Toast.makeText(activity.getApplicationContext(),"Saved in /media/audio/ storage ",Toast.LENGTH_LONG).show();

        }catch (Exception e){
            // Any exception, including a failed open or write, lands here and reports its message.
            Toast.makeText(activity.getApplicationContext(),"Not saved: " + e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
}
