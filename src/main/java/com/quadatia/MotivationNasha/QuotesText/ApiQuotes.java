/*
 * Declares the Retrofit call that fetches the text quotes list, resolved against the shared
 * motivational story base path.
 */
package com.quadatia.MotivationNasha.QuotesText;

import com.quadatia.MotivationNasha.Music.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public  interface ApiQuotes{
   String BASE_URL=ApiClient.BASE_URL+"v1/motivational_story/";

  @GET("motivational_story_text_quotes")
   Call<List<Quotes>> getQuotes();
}
