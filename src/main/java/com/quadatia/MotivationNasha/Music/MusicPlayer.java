/*
 * Plays one track from the shared MusicFragment.data list, starting at the index passed in the
 * "data" argument, with play/pause, previous, next, favourite and share controls. onCreateView
 * prepares a MediaPlayer for the chosen track, and the next and back buttons reset and reprepare
 * that same player for neighbouring tracks. A Handler loop copies the playback position into the
 * seek bar while it plays; showPlaying cancels it before reposting, and onDestroyView cancels it
 * before the player is released.
 */
package com.quadatia.MotivationNasha.Music;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quadatia.MotivationNasha.R;
import com.quadatia.MotivationNasha.ui.MusicFragment;

import java.io.IOException;
import java.util.List;

public class MusicPlayer extends Fragment {

    MediaPlayer mp;
    ImageView playbtn,nextbtn,backbtn,favSong,share;
    TextView textView;
    SeekBar seekBar;
    /**
     * Static, so these times in milliseconds are shared by every MusicPlayer instance; of them
     * only sTime and eTime are written here.
     */
    private static int oTime = 0, sTime = 0, eTime = 0, fTime = 0, bTime = 5000;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, the main
     * thread here, so the loop may touch the seek bar.
     */
    private Handler myHandler = new Handler();
    private String uid;
    List<MusicPojo> list = MusicFragment.data;
    boolean isPlay = false;
    // Moves the seek bar along with playback every 100 ms
    private Runnable UpdateSongTime = new Runnable() {
        // Reposts itself each time, so it keeps running until removeCallbacks cancels it.
        @Override
        public void run() {
            sTime = mp.getCurrentPosition();
            seekBar.setProgress(sTime);
            myHandler.postDelayed(this, 100);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.music_player, container, false);
        playbtn = root.findViewById(R.id.playbtn);
        nextbtn = root.findViewById(R.id.nextbtn);
        backbtn = root.findViewById(R.id.backbtn);
        textView = root.findViewById(R.id.textTitle);
        favSong = root.findViewById(R.id.imgfavsongplay);
        share = root.findViewById(R.id.shareMusic);
        seekBar = root.findViewById(R.id.seekbar);
        seekBar.setProgress(0);
        seekBar.setClickable(false);
        mp = new MediaPlayer();
        // A one-element array so the anonymous listeners below can change the track index, since
        // captured locals must be effectively final. getArguments() must not be null, which holds
        // when MusicAdaptor creates the fragment; a missing key gives index 0.
        int position[] = {getArguments().getInt("data", 0)};
        String title = MusicFragment.data.get(position[0]).getTitle();
        String song = MusicFragment.data.get(position[0]).getFile();
        textView.setText(title);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mp.setDataSource(song);
            // prepare() is synchronous and blocks the main thread while a remote source buffers.
            mp.prepare();
        } catch (IOException e) {
            // On failure the player is left unprepared and only a toast reports it.
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        playbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                seekBar.setProgress(0);
                // isPlay records which state the last tap chose, so the same button alternates
                // between pause and start.
                if (isPlay) {


                    mp.pause();
                    playbtn.setImageResource(R.drawable.ic_play_selected);


                } else {


                    mp.start();
                    playbtn.setImageResource(R.drawable.puase);
                    // eTime holds the track length in milliseconds, and the seek bar uses it as
                    // its maximum so progress maps one to one onto playback position.
                    eTime = mp.getDuration();
                    sTime = mp.getCurrentPosition();
                    // oTime is never written here, so this runs on every start.
                    if (oTime == 0) {
                        seekBar.setMax(eTime);
                    }
                    seekBar.setProgress(sTime);
                    myHandler.postDelayed(UpdateSongTime, 100);
                }
                isPlay = !isPlay;

            }

        });
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next on the last track does nothing.
                if (position[0] >= MusicFragment.data.size() - 1) {
                    return;
                }
                position[0]++;
                String newSong = MusicFragment.data.get(position[0]).getFile();
                String newtitle= MusicFragment.data.get(position[0]).getTitle();
                // reset returns the player to its idle state, the only state in which
                // setDataSource is accepted.
                mp.reset();
                try {
                    mp.setDataSource(newSong);
                    mp.prepare();
                    mp.start();
                    showPlaying();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                textView.setText(newtitle);
                // This replacement share listener also reads position[0] when tapped, so it shares
                // the current track just as the first one does.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendInt = new Intent(Intent.ACTION_SEND);
                        sendInt.setType("text/plain");
                        sendInt.putExtra(Intent.EXTRA_TEXT, MusicFragment.data.get(position[0]).getFile());
                        startActivity(Intent.createChooser(sendInt, "Share"));
                    }
                });
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on the first track does nothing.
                if (position[0] == 0) {
                    return;
                }
                // Decrementing only after the zero check keeps the index from going to -1.
                position[0]--;
                String newSong = MusicFragment.data.get(position[0]).getFile();
                String newtitle= MusicFragment.data.get(position[0]).getTitle();
                mp.reset();
                try {
                    mp.setDataSource(newSong);
                    mp.prepare();
                    mp.start();
                    showPlaying();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                textView.setText(newtitle);
            }
        });
        favSong.setOnClickListener(new View.OnClickListener() {
            // Kept in the listener only, so the favourite state is neither saved nor sent
            // anywhere, and resets when the view is recreated.
            private boolean notFavourite = true;

            @Override
            public void onClick(View view) {
                if (notFavourite) {
                    favSong.setImageResource(R.drawable.ic_favorite_black_24dp);

                    notFavourite = false;
                } else {
                    notFavourite = true;
                    favSong.setImageResource(R.drawable.liketext);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"click",Toast.LENGTH_LONG).show();
                Intent sendInt = new Intent(Intent.ACTION_SEND);
                sendInt.setType("text/plain");
                // The shared text is the track's file location from getFile, read at tap time so
                // it follows next and back.
                sendInt.putExtra(Intent.EXTRA_TEXT, MusicFragment.data.get(position[0]).getFile());
                startActivity(Intent.createChooser(sendInt, "Share"));
            }
        });
        return root;
    }

    /**
     * Shows a track started by next or back as playing, as the play button does.
     */
    private void showPlaying() {
        // Setting isPlay to true makes the next play-button tap pause this track.
        isPlay = true;
        playbtn.setImageResource(R.drawable.puase);
        seekBar.setMax(mp.getDuration());
        // Removing before posting keeps a track change from adding a second loop.
        myHandler.removeCallbacks(UpdateSongTime);
        myHandler.postDelayed(UpdateSongTime, 100);
    }

    /**
     * Leaving the player, by Back or by another tab taking its container, stops the seek-bar loop
     * and releases the player, so the track stops and no player is left behind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first matters because the loop calls getCurrentPosition, which a released
        // player no longer allows.
        myHandler.removeCallbacks(UpdateSongTime);
        mp.release();
    }

}
