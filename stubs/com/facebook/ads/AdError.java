/* Stand-in for the Audience Network ad SDK (an ad service; its SDK can't run here): a failed ad. This stand-in never fails. */
package com.facebook.ads;

public class AdError {

    /**
     * Always gives the same message, unlike the SDK's AdError, whose message describes the actual
     * failure.
     */
    public String getErrorMessage() {
        return "The ad failed to load";
    }
}
