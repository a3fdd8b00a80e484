// Stand-in for the AppLovin MAX SDK (com.applovin): MaxError. Plain replacement with the members the app calls.
package com.applovin.mediation;

/** A load or display error (the stand-ins fail with code 204, "No Fill"). */
public interface MaxError {
    int getCode();

    String getMessage();
}
