/*
 * Hosts the bottom navigation and swaps a fresh fragment into one of two stacked containers for
 * each tab. Quotes goes into container_a, while story, profile and music go into container_b; each
 * tab method shows its own container and hides the other, so one is visible at a time. onCreate
 * registers a notification channel on Android 8.0 and later, loads quotes into container_a, and
 * only then attaches the navigation listener, which routes each menu id to its tab method.
 */
package com.quadatia.MotivationNasha;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadatia.MotivationNasha.ui.MusicFragment;
import com.quadatia.MotivationNasha.ui.ProfileFragment;
import com.quadatia.MotivationNasha.ui.QuotesFragment;
import com.quadatia.MotivationNasha.ui.StoryFragment;

public class BottomActivity extends AppCompatActivity {
        /**
         * Each tab method overwrites these with a new instance on every tap, so a tab's earlier
         * fragment state is not kept.
         */
        QuotesFragment quotes;
        MusicFragment music;
        ProfileFragment profile;
        StoryFragment story;
        FrameLayout containerA;
        FrameLayout containerB;

    /**
     * Replaces whatever is in container_a; a null fragment commits nothing and returns false. Only
     * the first quotes load in onCreate uses it.
     */
    private boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_a, fragment)
                    .commit();
            return true;
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);

        // Channels exist only from API 26, so older versions skip this; creating a channel whose
        // id already exists leaves it as it is, so repeating this on each create does not add
        // channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "mynotic";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("MyNotifications", name, importance);

            // Register the channel with the system.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        // A null tint lets each menu icon draw in its own colours instead of the view's tint.
        navView.setItemIconTintList(null);
        loadFragment(new QuotesFragment());
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }


    /**
     * Built when the activity object is constructed, so it already exists when onCreate attaches
     * it.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {


            // Returning true marks the tapped item as selected; an unknown id returns false and
            // the highlight stays where it was.
            switch (item.getItemId()) {
                case R.id.navigation_qoutes:
                    getQuotes();
                    return true;
                case R.id.navigation_story:
                    getStory();
                    return true;
                case R.id.navigation_profile:
                    getProfile();
                    return true;
                case R.id.navigation_music:
                    getMusic();
                    return true;
            }
            return false;
        }
    };

    public void getQuotes() {
        containerB = findViewById(R.id.container_b);
        containerB.setVisibility(View.GONE);
        // Quotes is the only tab shown in container_a; the other three tabs hide it.
        containerA = findViewById(R.id.container_a);
        containerA.setVisibility(View.VISIBLE);
        quotes = new QuotesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container_a, quotes).commit();

    }

    public void getStory() {
        containerB = findViewById(R.id.container_b);
        // Story, profile and music share container_b, so replacing it here also removes whatever
        // the other tabs or the music player put there.
        containerB.setVisibility(View.VISIBLE);
        containerA = findViewById(R.id.container_a);
        containerA.setVisibility(View.GONE);
                story = new StoryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container_b, story).commit();

    }

    public void getProfile() {
        containerB = findViewById(R.id.container_b);
        containerB.setVisibility(View.VISIBLE);
        containerA = findViewById(R.id.container_a);
        containerA.setVisibility(View.GONE);

        profile = new ProfileFragment();


        getSupportFragmentManager().beginTransaction().replace(R.id.container_b, profile).commit();


    }

    public void getMusic() {
        containerB = findViewById(R.id.container_b);
        containerB.setVisibility(View.VISIBLE);
        containerA = findViewById(R.id.container_a);
        containerA.setVisibility(View.GONE);
        music = new MusicFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container_b, music).commit();

    }


}
