/*
 * Loads the story list from the server once, when the activity is created, and shows the titles in
 * a two-column grid. A progress dialog covers the wait. Retrofit runs the request off the main
 * thread and delivers either callback on it, where the dialog is dismissed. On success,
 * generateDataList attaches the list to the RecyclerView.
 */
package com.quadatia.MotivationNasha.StoryApp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.MotivationNasha.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StoryMainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private PostAdapter adapter;
    private List<Hero> heroList;
    RecyclerView.LayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.story_activity_main);



        // Api.BASE_URL ends in a slash, so Retrofit appends the relative GET path after
        // v1/motivational_story/ instead of replacing that last segment.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api api= retrofit.create(Api.class);

        Call<List<Hero>> call=api.getHeroes();

        final ProgressDialog dialog=new ProgressDialog(this);
       dialog.show();
        call.enqueue(new Callback<List<Hero>>() {
            @Override
            public void onResponse(Call<List<Hero>> call, Response<List<Hero>> response) {

                dialog.dismiss();
                Toast.makeText(getApplicationContext(),"hiiiiiii",Toast.LENGTH_SHORT).show();
                // The body is null when the response is not 2xx or has no content, and the adapter
                // then shows no stories.
                List<Hero> heroList=response.body();
                generateDataList(heroList);



            }

            @Override
            public void onFailure(Call<List<Hero>> call, Throwable t) {
                dialog.dismiss();
                // On failure no adapter is attached, so the grid stays empty and only the message
                // is shown.
                Log.d("onResponse","onFailure " + t.getMessage()  );
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Runs once per successful response and installs a new layout manager and adapter each time it
     * runs.
     */
    private void generateDataList(List<Hero> heroList) {
        recyclerView=findViewById(R.id.postList);
        // Two columns, so five stories fill three rows, the last holding one card.
        layoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PostAdapter(StoryMainActivity.this, heroList);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

    }
}
