package com.meldetra.lovesounds;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Plays MainActivity.currentSound once through each time it is started; it offers no binding.
 */
public class SoundService extends Service {
    MediaPlayer player;
    PhoneStateListener phoneListener = new CallStateListener(this);



    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {

        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        manager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        Log.d("SoundService", "onCreate");
    }

    @Override
    public void onDestroy() {
        Log.d("SoundService", "onDestroy");
        // Assumes onStart ran; if the service is destroyed without being started, player is null.
        player.stop();
        player.release();
        // The call listener outlives the service; null keeps it off the released player.
        player = null;
    }

    @Override
    public void onStart(Intent intent, int startid) {

        // A new player is created on every start call; the earlier one is released first.
        if (player != null) player.release();
        player = MediaPlayer.create(this,MainActivity.currentSound);
        player.setLooping(false); // Set looping
        Log.d("SoundService", "onStart");
        player.start();



    }

    public void configure(boolean playing, boolean incoming, boolean autoPause) {


    }
}
