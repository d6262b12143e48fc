/*
 * Click handler that makes the sound on the pager's current page the device ringtone. On Android 6
 * and later it first checks write-settings permission, then copies the sound resource through
 * MainActivity.copyResource. It then asks the media scanner to index ring.mp3 in a media/audio
 * folder, and RingtoneScanListener sets the ringtone once the scan completes.
 */
package com.meldetra.lovesounds;

import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class SetRingtoneListener implements View.OnClickListener
{
    private final ViewPager pager;
    final MainActivity activity;

    SetRingtoneListener(MainActivity activity, ViewPager pager)
    {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onClick(View v)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // The result is stored on the activity; without permission the activity closes instead
            // of asking.
            activity.canWrite = Settings.System.canWrite(activity.getApplicationContext());

            if (!activity.canWrite)
            {
                Toast.makeText(activity.getApplicationContext(), "You are not allowed to ringtone set ", Toast.LENGTH_LONG).show();

                activity.finish();

                return;
            }
        }

        BitmapFactory.decodeResource(activity.getResources(), MainActivity.soundIds[pager.getCurrentItem()]);

        // This folder is created before copyResource runs; mkdirs also creates any missing parent
        // folders.
        File folder = new File(activity.storageDir + "/media/audio/");

        if (!folder.exists())
        {
            folder.mkdirs();
        }

        activity.copyResource(MainActivity.soundIds[pager.getCurrentItem()]);

        try
        {
            String path;

            // On Android 11 and later the scanned folder is in the public Music directory, and
            // before that it is in the root of external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/media/audio/";
            }
            else
            {
                path = Environment.getExternalStorageDirectory() + "/media/audio/";
            }

            if (!new File(path).exists())
            {
                Log.e("file", "Not Exist");
                new File(path).mkdirs();
            }

            String[] paths = {path + "ring.mp3"};

            MediaScannerConnection.scanFile(activity.getApplicationContext(), paths, null, new RingtoneScanListener(this));

            // The toast shows as soon as the scan is requested, before the ringtone is actually
            // set.
            Toast.makeText(activity.getApplicationContext(), "Ringtone set ", Toast.LENGTH_SHORT).show();
        }
        catch (Throwable exception)
        {
        }
    }
}
