/*
 * Declares the Retrofit call that fetches the image quotes list as JSON, relative to the shared
 * motivational story base path.
 */
package com.quadatia.MotivationNasha.QuotesImage;

import com.quadatia.MotivationNasha.Music.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiQuotesImage {

     String BASE_URL=ApiClient.BASE_URL+"v1/motivational_story/";

    @GET("motivational_story_image_quotes")
    Call<List<QuotesImage>> getQuotesImage();

}
