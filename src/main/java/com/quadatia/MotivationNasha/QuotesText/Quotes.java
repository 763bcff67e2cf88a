package com.quadatia.MotivationNasha.QuotesText;

/**
 * One text quote, as Gson reads it from the backend's JSON.
 */
public class Quotes {

    /**
     * Gson fills this field from the JSON key text, by name.
     */
    private String text;

    public String getText() {
        return text;
    }
}
