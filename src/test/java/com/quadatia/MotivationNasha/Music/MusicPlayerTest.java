package com.quadatia.MotivationNasha.Music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadatia.MotivationNasha.BottomActivity;
import com.quadatia.MotivationNasha.Host;
import com.quadatia.MotivationNasha.R;
import com.quadatia.MotivationNasha.ui.MusicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /**
     * Length every track reports, in milliseconds: 180000 ms is three minutes, and the seek bar's
     * maximum must equal it.
     */
    static final int DURATION = 180000;

    BottomActivity activity;
    List<Map<String, String>> tracks;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The host's part: Robolectric's MediaPlayer plays nothing, and needs to be told each track's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        tracks = Host.served("music");
        activity = Host.launch();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_music);
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.my_recycler_view_for_music);
        // Rows appear only after the asynchronous fetch. Child count covers only laid-out rows, so
        // every track must fit on screen.
        Host.waitFor(() -> list.getChildCount() == tracks.size());
    }

    /** Opens the player on the given row. */
    private MusicPlayer open(int row) {
        // Child index equals adapter position only because the list has not been scrolled.
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The player replaces the list in container_b, so the fragment found there is the player
        // just opened.
        return (MusicPlayer) activity.getSupportFragmentManager().findFragmentById(R.id.container_b);
    }

    private void assertPlaying(MusicPlayer player, int track) {
        assertEquals(tracks.get(track).get("title"), ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        // Both sides go through DataSource, so the URL string the app set compares equal to the
        // source the shadow recorded.
        assertEquals(DataSource.toDataSource(tracks.get(track).get("file")), shadowOf(player.mp).getDataSource());
        assertTrue(player.mp.isPlaying());
    }

    private int iconOf(int id) {
        // getCreatedFromResId gives the drawable resource an icon came from; this is how play,
        // pause and favourite states are told apart.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheTracksAndBackReturnsToIt() {
        for (int i = 0; i < tracks.size(); i++) {
            assertEquals(tracks.get(i).get("title"), ((TextView) list.getChildAt(i).findViewById(R.id.txtmusictitle)).getText().toString());
        }
        MusicPlayer player = open(1);
        assertEquals(tracks.get(1).get("title"), ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        // Opening the player adds one back-stack entry, which onBackPressed below pops to return
        // to the list.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.findViewById(R.id.playbtn).performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_b) instanceof MusicFragment);
        // END is the shadow's state after release(), so leaving the player must release its
        // MediaPlayer.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mp).getState());
        // Advances the looper one more second after leaving, so any work still scheduled runs
        // while the test is active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void playMovesTheSeekBarAndPauses() {
        MusicPlayer player = open(0);
        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        activity.findViewById(R.id.playbtn).performClick();
        assertPlaying(player, 0);
        assertEquals(R.drawable.puase, iconOf(R.id.playbtn));
        assertEquals(DURATION, seekBar.getMax());
        // Two seconds of looper time also advance the shadow player's position. The seek bar must
        // follow it within 100 ms, which puts progress at 1900 of the 2000 ms or more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(player.mp.getCurrentPosition(), seekBar.getProgress(), 100);
        assertTrue(seekBar.getProgress() >= 1900);

        // A second tap on the same button pauses and turns the icon back.
        activity.findViewById(R.id.playbtn).performClick();
        assertFalse(player.mp.isPlaying());
        assertEquals(R.drawable.ic_play_selected, iconOf(R.id.playbtn));
    }

    @Test
    public void nextAndBackPlayTheNeighbouringTracks() {
        // Traced with three tracks: from row 1, next plays 2; next at the last track stays on 2;
        // back twice reaches 0; back at the first stays on 0.
        MusicPlayer player = open(1);
        activity.findViewById(R.id.nextbtn).performClick();
        assertPlaying(player, 2);
        activity.findViewById(R.id.nextbtn).performClick();
        assertPlaying(player, 2);
        activity.findViewById(R.id.backbtn).performClick();
        activity.findViewById(R.id.backbtn).performClick();
        assertPlaying(player, 0);
        activity.findViewById(R.id.backbtn).performClick();
        assertPlaying(player, 0);
    }

    @Test
    public void aTrackThatFailsToLoadIsReportedAndNotPlayed() {
        // Tracks 0 and 1 both throw on load, so opening track 0 and then moving next to track 1
        // each hit the error.
        for (int i = 0; i < 2; i++) {
            ShadowMediaPlayer.addException(DataSource.toDataSource(tracks.get(i).get("file")), new IOException("unreachable"));
        }
        MusicPlayer player = open(0);
        // The toast must carry the IOException's message.
        assertEquals("unreachable", ShadowToast.getTextOfLatestToast());
        // Clearing here proves the next toast comes from the next tap, not from the open.
        ShadowToast.reset();
        activity.findViewById(R.id.nextbtn).performClick();
        assertEquals("unreachable", ShadowToast.getTextOfLatestToast());
        // With both loads failed, the player must not be playing.
        assertFalse(player.mp.isPlaying());
    }

    @Test
    public void favouriteTogglesAndShareSendsTheTrack() {
        open(2);
        activity.findViewById(R.id.imgfavsongplay).performClick();
        // Each tap toggles between the two favourite icons.
        assertEquals(R.drawable.ic_favorite_black_24dp, iconOf(R.id.imgfavsongplay));
        activity.findViewById(R.id.imgfavsongplay).performClick();
        assertEquals(R.drawable.liketext, iconOf(R.id.imgfavsongplay));

        activity.findViewById(R.id.shareMusic).performClick();
        // What gets shared is the track's file URL, not its title.
        assertEquals(tracks.get(2).get("file"), Host.sharedText(activity));
    }
}
