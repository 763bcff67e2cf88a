/*
 * Displays one story's title and description, taken from the Title and Description extras of the
 * starting intent.
 */
package com.quadatia.MotivationNasha.StoryApp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quadatia.MotivationNasha.R;

public class StoryPage extends AppCompatActivity {

      private TextView tvTitle;
      private TextView tvDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_page);

        tvTitle=findViewById(R.id.txtTitle);
        tvDescription=findViewById(R.id.txtDescription);

        Intent intent = getIntent();
        // getExtras is null for an intent with no extras, so the activity must be started as
        // PostAdapter does; a missing key yields null.
        String title = intent.getExtras().getString("Title");
        String description = intent.getExtras().getString("Description");

        tvTitle.setText(title);
        tvDescription.setText(description);


    }
}
