package com.quadatia.MotivationNasha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadatia.MotivationNasha.ui.MusicFragment;
import com.quadatia.MotivationNasha.ui.ProfileFragment;
import com.quadatia.MotivationNasha.ui.QuotesFragment;
import com.quadatia.MotivationNasha.ui.StoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomActivityTest {

    @Test
    public void startsOnQuotesTab() throws Exception {
        BottomActivity activity = Host.launch();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(R.id.navigation_qoutes, nav.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_a) instanceof QuotesFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_a).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container_b).getVisibility());
        // The channel must already exist by the time setup returns, under the id
        // "MyNotifications".
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("MyNotifications"));
    }

    @Test
    public void tabsShowOneContainerAtATime() throws Exception {
        BottomActivity activity = Host.launch();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // Parallel arrays: the tab at index i must bring the fragment class at index i into
        // container_b.
        int[] tabs = {R.id.navigation_story, R.id.navigation_profile, R.id.navigation_music};
        Class<?>[] fragments = {StoryFragment.class, ProfileFragment.class, MusicFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            // Selecting a tab commits its fragment through the main looper; idling runs that
            // pending work before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], nav.getSelectedItemId());
            assertTrue(fragments[i].isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container_b)));
            assertEquals(View.GONE, activity.findViewById(R.id.container_a).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.container_b).getVisibility());
        }
        nav.setSelectedItemId(R.id.navigation_qoutes);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_a).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container_b).getVisibility());
        // Waits until Quotes again shows an image and no loading dialog, so nothing from that tab
        // is still pending when the test ends.
        Host.waitFor(() -> Host.quotesLoaded(activity));
    }
}
