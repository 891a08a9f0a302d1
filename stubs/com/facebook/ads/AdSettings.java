/*
 * Accepts the options and records nothing.
 */
package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's AdSettings: the served versions lack
 * setDataProcessingOptions, and the app shows no Facebook ad, so the options have nothing to
 * apply to.
 */
public class AdSettings {

    public static void setDataProcessingOptions(String[] options) {
    }
}
