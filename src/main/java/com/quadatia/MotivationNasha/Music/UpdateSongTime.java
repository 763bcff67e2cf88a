/*
 * Groups a player, a seek bar and a Handler task that copies the player's position into the seek
 * bar every 100 ms, reposting itself.
 */
package com.quadatia.MotivationNasha.Music;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;

class UpdateSongTime {
        MediaPlayer mp;
        SeekBar seekBar;
        /**
         * Static, so shared by every instance.
         */
        private static int oTime = 0, sTime = 0, eTime = 0, fTime = 0, bTime = 5000;
        private Handler myHandler = new Handler();
        private Runnable updateSongTimeTask = new Runnable() {
            @Override
            public void run() {
                sTime = mp.getCurrentPosition();
                seekBar.setProgress(sTime);
                myHandler.postDelayed(this, 100);
            }
        };
}
