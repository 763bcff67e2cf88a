package com.quadatia.MotivationNasha.Music;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the backend's root, against which ApiInterface's path resolves.
 */
public class ApiClient {

    /**
     * The backend's root. The system property backend.url points every call elsewhere, e.g. at a
     * local stand-in; it must end with a slash.
     */
    public static final String BASE_URL = System.getProperty("backend.url", "https://mapi.quotes-backend.example/");

    /**
     * Each call builds a new client. BASE_URL is fixed when this class first loads, so backend.url
     * must be set before anything touches ApiClient.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
