/*
 * Retrofit endpoint that GETs the music track list, resolved against the client's base URL.
 */
package com.quadatia.MotivationNasha.Music;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {
    @GET("v1/motivational_story/motivational_story_music")
    Call<List<MusicPojo>> getMusic();
}
