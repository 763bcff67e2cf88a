package com.quadatia.MotivationNasha.StoryApp;

/**
 * One story, as Gson reads it from the backend's JSON.
 */
public class Hero {

    /**
     * Gson fills these fields by name from the JSON keys title and description.
     */
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
