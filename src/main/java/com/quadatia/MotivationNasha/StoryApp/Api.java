/*
 * Declares the Retrofit call that fetches the story list, which StoryMainActivity turns into a
 * grid of titles.
 */
package com.quadatia.MotivationNasha.StoryApp;

import com.quadatia.MotivationNasha.Music.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Api {

    String BASE_URL=ApiClient.BASE_URL+"v1/motivational_story/";

    @GET("motivational_story_stories")
    Call<List<Hero>> getHeroes();

}
