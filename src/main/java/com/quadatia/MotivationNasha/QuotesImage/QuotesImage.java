package com.quadatia.MotivationNasha.QuotesImage;

/**
 * One image quote, as Gson reads it from the backend's JSON: the URL of its image.
 */
public class QuotesImage {

    /**
     * Gson fills this field from the JSON key image, by name.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
