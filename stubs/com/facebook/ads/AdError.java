package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError (the SDK is not to be had here).
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
