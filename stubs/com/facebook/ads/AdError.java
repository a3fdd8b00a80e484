// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): AdError. Plain replacement with the members the app calls.
package com.facebook.ads;

/** An ad error (the stand-ins fail with code 1001, "No Fill"). */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
