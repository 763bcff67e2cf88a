package com.quadatia.MotivationNasha.Music;

/**
 * One track, as Gson reads it from the backend's JSON: its title and the URL of its file.
 */
public class MusicPojo {

    /**
     * Gson fills these fields by name, so they must match the JSON keys title and file.
     */
    private String title;
    private String file;

    public String getTitle() {
        return title;
    }

    public String getFile() {
        return file;
    }
}
