/*
 * Shares the current page's sound through the system chooser when Share is clicked. The raw
 * resource is copied into a media/audio folder on shared storage and reported to the media
 * scanner. It is then turned into a content URI through FileProvider and sent with a read grant.
 * Only I/O errors are caught.
 */
package com.meldetra.lovesounds;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final ViewPager pager;
    ShareClickListener(MainActivity activity, ViewPager pager) {

        this.activity = activity;
        this.pager = pager;
    }


    public void onClick(View v) {
        try {
            // Same one-read copy as in saving: the buffer size comes from available().
            InputStream inputStream = activity.getResources().openRawResource(MainActivity.soundIds[pager.getCurrentItem()]);
            int size = inputStream.available();
            Log.e("size", "" + size);
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String path;
            // Unlike the save path, this one ends with a separator and has no app subfolder, so
            // the file name is appended with no extra slash.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC))+ "/media/audio/"  ;
            }else
            {
                path =Environment.getExternalStorageDirectory()+"/media/audio/";
            }

            // A single fixed name, so every share overwrites the previously shared copy.
            String fileName="sound" +".mp3";
            File folder = new File(path);
            if (folder.exists()) {


            } else {
                Log.e("file", "Not Exist");
                folder.mkdirs();


            }

            FileOutputStream fos = new FileOutputStream(path + fileName);
            Log.e("size","" + size);
            fos.write(buffer);
            fos.flush();
            fos.close();

            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://"
                            + path + fileName));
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

            // The authority is the package name plus ".fileprovider". It must match a FileProvider
            // declared for that authority whose paths include this folder; otherwise getUriForFile
            // throws IllegalArgumentException, which is not caught here.
            Uri contentUri = FileProvider.getUriForFile(activity,  activity.getPackageName()+".fileprovider", new File(file.getAbsolutePath() ));


            Intent shareIntent = new Intent(Intent.ACTION_SEND);


            // Lets the app picked from the chooser read the content URI without storage permission
            // of its own.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("audio/mp3");


            shareIntent.putExtra(Intent.EXTRA_STREAM,contentUri);
            activity.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
