package com.quadatia.MotivationNasha.StoryApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadatia.MotivationNasha.BottomActivity;
import com.quadatia.MotivationNasha.Host;
import com.quadatia.MotivationNasha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    /** Waits until the activity's story grid holds every served story, and checks its titles. */
    private RecyclerView assertGridOfStories(Activity activity) throws Exception {
        List<Map<String, String>> stories = Host.served("stories");
        RecyclerView grid = activity.findViewById(R.id.postList);
        // Child count covers only laid-out cards, so every served story must fit on screen.
        Host.waitFor(() -> grid.getChildCount() == stories.size());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < stories.size(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.postTitle1);
            assertEquals(stories.get(i).get("title"), title.getText().toString());
        }
        return grid;
    }

    @Test
    public void storyTabShowsTheStoriesAndACardOpensIt() throws Exception {
        BottomActivity activity = Host.launch();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_story);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = assertGridOfStories(activity);

        // Taps the second card so that a handler tied to the wrong position fails the checks
        // below.
        grid.getChildAt(1).findViewById(R.id.cardviewId).performClick();
        // Robolectric only records the started activity; the intent is checked here and then used
        // to build StoryPage by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryPage.class.getName(), intent.getComponent().getClassName());
        Map<String, String> story = Host.served("stories").get(1);
        // The "Title" and "Description" extras carry the story to StoryPage.
        assertEquals(story.get("title"), intent.getStringExtra("Title"));
        assertEquals(story.get("description"), intent.getStringExtra("Description"));

        StoryPage page = Robolectric.buildActivity(StoryPage.class, intent).setup().get();
        assertEquals(story.get("title"), ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(story.get("description"), ((TextView) page.findViewById(R.id.txtDescription)).getText().toString());
    }

    @Test
    public void storyMainActivityListsTheStories() throws Exception {
        Host.backend();
        assertGridOfStories(Robolectric.buildActivity(StoryMainActivity.class).setup().get());
    }

    @Test
    public void storyMainActivityReportsAnUnreachableBackend() throws Exception {
        Host.answerAll(0, null);
        try {
            Robolectric.buildActivity(StoryMainActivity.class).setup();
            Host.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertNotNull(ShadowToast.getTextOfLatestToast());
            // The loading dialog must be dismissed on failure too.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Host.restoreBackend();
        }
    }

    @Test
    public void storyMainActivityShowsNoStoriesForAnErrorStatus() throws Exception {
        // An empty 500 response reaches onResponse, not onFailure, and Retrofit gives it a null
        // body.
        Host.answerAll(500, "");
        try {
            RecyclerView grid = Robolectric.buildActivity(StoryMainActivity.class).setup().get().findViewById(R.id.postList);
            // The adapter is set even for the error response, so its presence shows the callback
            // has run.
            Host.waitFor(() -> grid.getAdapter() != null);
            shadowOf(Looper.getMainLooper()).idle();
            // Idling lets layout run; afterwards no card may be shown.
            assertEquals(0, grid.getChildCount());
        } finally {
            Host.restoreBackend();
        }
    }
}
