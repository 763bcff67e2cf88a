/*
 * Fetches the stories in the background when the fragment's view is built, and fills the grid once
 * the response arrives. The view is returned before any data, so the grid stays empty until the
 * callback runs on the main thread. That callback then sets the layout manager and a PostAdapter
 * over the returned stories.
 */
package com.quadatia.MotivationNasha.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.MotivationNasha.R;
import com.quadatia.MotivationNasha.StoryApp.Api;
import com.quadatia.MotivationNasha.StoryApp.Hero;
import com.quadatia.MotivationNasha.StoryApp.PostAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Story tab: fetches the stories when the view is created and shows them in a two-column
 * grid, as StoryMainActivity does. Tapping a card opens StoryPage.
 */
public class StoryFragment extends Fragment {

    RecyclerView recyclerView;
    PostAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.story_activity_main, container, false);
        recyclerView = root.findViewById(R.id.postList);

        // A client is built on each call here, with Gson turning the JSON array into Hero objects.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api = retrofit.create(Api.class);

        Call<List<Hero>> call = api.getHeroes();
        call.enqueue(new Callback<List<Hero>>() {
            @Override
            public void onResponse(Call<List<Hero>> call, Response<List<Hero>> response) {
                // The layout manager is set only here, so the RecyclerView lays out nothing until
                // a response arrives; the two spans give the grid's two columns.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                // For an error status, Retrofit's body() is null, and that null goes to the
                // adapter as the list.
                adapter = new PostAdapter(getContext(), response.body());
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<Hero>> call, Throwable t) {

            }
        });

        return root;
    }
}
