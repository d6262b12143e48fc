/*
 * Receives the media scanner's result for the ringtone file and makes the scanned content URI the
 * device's default ringtone. When the path is null or empty, it instead derives a MediaStore URI
 * from the path of the system default ringtone URI and sets that. Failures from either set call
 * are swallowed, so nothing is reported back.
 */
package com.meldetra.lovesounds;

import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;

class RingtoneScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    final SetRingtoneListener parent;

    RingtoneScanListener(SetRingtoneListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {
        System.out.println("Ringtone file " + path + " was scanned seccessfully: " + uri);

        if (path == null || path.isEmpty())
        {
            Uri ringtoneUri = Settings.System.DEFAULT_RINGTONE_URI;
            path = ringtoneUri.getPath();
            // This yields an audio table URI chosen by where the path lies, not a URI for one
            // file.
            Uri mediaUrl = MediaStore.Audio.Media.getContentUriForPath(new File(path).getAbsolutePath());
            try
            {
                RingtoneManager.setActualDefaultRingtoneUri(parent.activity.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, mediaUrl);
            }
            catch (Throwable exception)
            {
            }
        }
        else
        {
            try
            {
                RingtoneManager.setActualDefaultRingtoneUri(parent.activity.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, uri);
            }
            catch (Throwable exception)
            {
            }
        }
    }
}
