package com.quadatia.MotivationNasha.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.quadatia.MotivationNasha.BottomActivity;
import com.quadatia.MotivationNasha.Host;
import com.quadatia.MotivationNasha.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuotesFragmentTest {

    BottomActivity activity;
    ViewPager pager;
    RecyclerView list;
    ImageView imageButton;
    ImageView textButton;

    @Before
    public void setUp() throws Exception {
        // launch has already waited for the first image and for the loading dialog to close, so
        // the pager is filled when each test starts.
        activity = Host.launch();
        pager = activity.findViewById(R.id.viewPage);
        list = activity.findViewById(R.id.my_recycler_view_for_textquotes);
        imageButton = activity.findViewById(R.id.imagebtn);
        textButton = activity.findViewById(R.id.txtbtn);
    }

    private List<Map<String, String>> showText() throws Exception {
        List<Map<String, String>> quotes = Host.served("text_quotes");
        textButton.performClick();
        // Text quotes load only on the tap; waits until one row per served quote is laid out, so
        // all rows must fit on screen.
        Host.waitFor(() -> list.getChildCount() == quotes.size());
        return quotes;
    }

    private int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagerShowsTheImageQuotes() throws Exception {
        assertEquals(Host.served("image_quotes").size(), pager.getAdapter().getCount());
        // These are the icons at start; switching to text changes both buttons to other drawables,
        // as the next test checks.
        assertEquals(R.drawable.image, iconOf(imageButton));
        assertEquals(R.drawable.text, iconOf(textButton));
    }

    @Test
    public void textButtonListsTheTextQuotes() throws Exception {
        List<Map<String, String>> quotes = showText();
        for (int i = 0; i < quotes.size(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.txtView_forFragment);
            assertEquals(quotes.get(i).get("text"), row.getText().toString());
        }
        // The text list takes the pager's place, so the pager must be gone.
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(R.drawable.textbt, iconOf(textButton));
        assertEquals(R.drawable.imgbt, iconOf(imageButton));
        // No loading dialog may remain once the text rows are shown.
        assertTrue(Host.noDialogShowing());
    }

    @Test
    public void likeTogglesAndShareSendsTheQuote() throws Exception {
        List<Map<String, String>> quotes = showText();
        View row = list.getChildAt(1);
        ImageView like = row.findViewById(R.id.likeText);
        // The first tap fills the like icon and the second restores it, as the two checks below
        // show.
        like.performClick();
        assertEquals(R.drawable.ic_favorite_black_24dp, iconOf(like));
        like.performClick();
        assertEquals(R.drawable.liketext, iconOf(like));

        row.findViewById(R.id.shareText).performClick();
        // The shared text is the quote on the tapped row, index 1.
        assertEquals(quotes.get(1).get("text"), Host.sharedText(activity));
    }

    @Test
    public void imageButtonShowsTheImagesAgain() throws Exception {
        showText();
        imageButton.performClick();
        // Waits for an image to show again and no dialog, before checking that the list has gone.
        Host.waitFor(() -> Host.quotesLoaded(activity));
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(Host.served("image_quotes").size(), pager.getAdapter().getCount());
    }

    @Test
    public void imageButtonShowsTheImageQuotesFetchedAgain() throws Exception {
        showText();
        // Every request now gets a one-element list, so a pager count of 1 proves the image button
        // fetched again rather than reusing the first list.
        Host.answerAll(200, new Gson().toJson(Collections.singletonList(Host.served("image_quotes").get(0))));
        try {
            imageButton.performClick();
            Host.waitFor(() -> Host.noDialogShowing() && pager.getAdapter().getCount() == 1);
        } finally {
            Host.restoreBackend();
        }
    }

    /** Waits until the loading dialog is closed and a message has told the user. */
    private void assertFailureShown() throws Exception {
        // Passes only when both hold: no dialog is left showing and some toast has appeared.
        Host.waitFor(() -> Host.noDialogShowing() && ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means the next call sees only a toast raised by the step that
        // follows it.
        ShadowToast.reset();
    }

    @Test
    public void failedLoadsCloseTheDialogAndTellTheUser() throws Exception {
        // Refuses every connection from here on; the reset drops any toast left from launch.
        Host.answerAll(0, null);
        ShadowToast.reset();
        try {
            // Reloading the image quotes now fails.
            imageButton.performClick();
            assertFailureShown();
            // A fresh activity is built directly, because launch would wait for images that can
            // never load; its first load must fail and report.
            BottomActivity offline = Robolectric.buildActivity(BottomActivity.class).setup().get();
            assertFailureShown();
            ((BottomNavigationView) offline.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_music);
            shadowOf(Looper.getMainLooper()).idle();
            // The Music tab's track fetch must fail the same way: dialog closed and a toast shown.
            assertFailureShown();
        } finally {
            Host.restoreBackend();
        }
    }
}
