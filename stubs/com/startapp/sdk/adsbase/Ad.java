// Stand-in for the StartApp (Start.io) SDK (com.startapp.sdk): Ad. Plain replacement with the members the app calls.
package com.startapp.sdk.adsbase;

/** An ad of any kind. */
public abstract class Ad {
}
