package com.quadatia.MotivationNasha.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadatia.MotivationNasha.BottomActivity;
import com.quadatia.MotivationNasha.Host;
import com.quadatia.MotivationNasha.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    BottomActivity activity;
    ImageView picture;

    @Before
    public void setUp() throws Exception {
        activity = Host.launch();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        picture = activity.findViewById(R.id.profile_image);
    }

    /** Taps the button and checks that it asks for an image; the started request, to answer. */
    private Intent pick() {
        activity.findViewById(R.id.button).performClick();
        // The request must go through startActivityForResult so its answer can be delivered back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent get = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        // The chooser wraps the real request, and the result is matched against the intent that
        // was started, so the chooser is what gets returned.
        return started.intent;
    }

    @Test
    public void pickedImageBecomesThePicture() {
        // Robolectric plays the gallery: MediaStore yields its own bitmap for the picked URI.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // receiveResult answers the recorded request as the gallery would: RESULT_OK with the URI
        // as data.
        shadowOf(activity).receiveResult(pick(), Activity.RESULT_OK, new Intent().setData(uri));
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // Robolectric's bitmap description names the URI it was loaded from, which ties the
        // picture to this pick.
        assertEquals("Bitmap for " + uri, shadowOf(shown).getDescription());
    }

    @Test
    public void cancelledPickKeepsThePicture() {
        Drawable before = picture.getDrawable();
        // A cancelled pick with null data must leave the very same drawable object in place.
        shadowOf(activity).receiveResult(pick(), Activity.RESULT_CANCELED, null);
        assertSame(before, picture.getDrawable());
    }

    @Test
    public void colourButtonsSetTheBackground() {
        // Parallel arrays: button i must set colour i.
        int[] buttons = {R.id.green, R.id.pink, R.id.blue, R.id.red, R.id.purple, R.id.orange};
        int[] colours = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.profile_layout).getBackground();
            // Compares resolved colour ints, since a ColorDrawable holds the colour value, not its
            // resource id.
            assertEquals(activity.getColor(colours[i]), background.getColor());
        }
    }
}
