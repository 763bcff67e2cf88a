/*
 * Builds the profile screen. A button opens the system content picker for an image, and the chosen
 * image is decoded into a bitmap and shown in the circular profile view. Six colour buttons each
 * set the profile layout's background to one colour resource. Picking is a two-step exchange:
 * chooseImage starts the picker with PICK_IMAGE_REQUEST, and onActivityResult accepts only a
 * result tagged with that code. Nothing chosen here is stored, so a recreated view starts from the
 * layout as inflated.
 */
package com.quadatia.MotivationNasha.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.quadatia.MotivationNasha.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class ProfileFragment extends Fragment {

   private CircleImageView ProfileImage;
    Button button;
    /**
     * Request code matched in onActivityResult, so results of other requests started by this
     * fragment are ignored.
     */
    private int PICK_IMAGE_REQUEST = 1;
    LinearLayout activity_story;
    LinearLayout story_activity;
    private FrameLayout profile_main;
    private FrameLayout story_fragment;
    private FrameLayout quotes_layout;
    private ConstraintLayout constraintLayout;
    String[] FILE;
    String ImageDecode;
    Intent intent;
    Uri imageUri;
    private GridLayout gridLayout;
    LinearLayout profilelayout;
    private Button  green,pink,blue,red,purple,orange;


    private ProfileViewModel mViewModel;

    /**
     * Factory returning a fresh instance with no arguments.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root=inflater.inflate(R.layout.profile_fragment, container, false);

        // ProfileImage is a CircleImageView, which shows the picked bitmap cropped to a circle.
        ProfileImage=root.findViewById(R.id.profile_image);

        button=root.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();
            }
        });

        activity_story = root.findViewById(R.id.activity_story);

        story_activity = root.findViewById(R.id.story_activity);

        profile_main = root.findViewById(R.id.profile_main);

        quotes_layout = root.findViewById(R.id.quotes_layout);

        profilelayout= root.findViewById(R.id.profile_layout);

        gridLayout = root.findViewById(R.id.gridlayout);

        green = root.findViewById(R.id.green);

        pink=root.findViewById(R.id.pink);

        blue=root.findViewById(R.id.blue);

        red=root.findViewById(R.id.red);

        purple=root.findViewById(R.id.purple);

        orange=root.findViewById(R.id.orange);

        // Colour mapping: green uses color1, pink color2, blue color3, red color4, purple color5
        // and orange color6, and each tap replaces the previous background.
        pink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                profilelayout.setBackgroundColor(getResources().getColor(R.color.color2));

            }
        });

        blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                profilelayout.setBackgroundColor(getResources().getColor(R.color.color3));

            }
        });

        red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                profilelayout.setBackgroundColor(getResources().getColor(R.color.color4));

            }
        });

        purple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                profilelayout.setBackgroundColor(getResources().getColor(R.color.color5));

            }
        });

        orange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                profilelayout.setBackgroundColor(getResources().getColor(R.color.color6));

            }
        });

        green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                profilelayout.setBackgroundColor(getResources().getColor(R.color.color1));

            }
        });

        return root;


    }



    public void chooseImage() {
        Intent intent = new Intent();
        // Any image MIME type is accepted; ACTION_GET_CONTENT returns a content Uri rather than a
        // file path, and createChooser lets the user pick the source app.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult( Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, a null intent or an intent with no Uri is ignored, and the current
        // profile image stays.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri path = data.getData();
            try {
                // Decodes the whole image at full size on the main thread. An unreadable Uri
                // throws IOException, which is only printed, leaving the previous image in place.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                ProfileImage.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
