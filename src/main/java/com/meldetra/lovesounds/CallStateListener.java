/*
 * Pauses the SoundService player when a call rings or goes off-hook, after calling configure(true,
 * false, true) on the service. The idle state does nothing, so playback is not resumed here. It
 * reads the service's player field directly and does nothing while that field is null.
 */
package com.meldetra.lovesounds;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener
{
    final SoundService service;

    CallStateListener(SoundService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {
        switch (state)
        {
            // Ringing and off-hook take identical steps; configure runs even if the player is
            // already paused, and isPlaying guards the pause.
            case TelephonyManager.CALL_STATE_RINGING:
                if (service.player != null)
                {
                    service.configure(true, false, true);

                    if (service.player.isPlaying())
                    {
                        service.player.pause();
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (service.player != null)
                {
                    service.configure(true, false, true);

                    if (service.player.isPlaying())
                    {
                        service.player.pause();
                    }
                }

                break;
        }

        super.onCallStateChanged(state, incomingNumber);
    }
}
