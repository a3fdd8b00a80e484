// Stand-in for the StartApp (Start.io) SDK (com.startapp.sdk): SplashConfig. Plain replacement with the members the app calls.
package com.startapp.sdk.ads.splash;

/** Settings of the splash ad. */
public class SplashConfig {
    Theme theme;
    int logo;
    String appName;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public SplashConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public enum Theme {
        /**
         * Only SKY here; the SDK's Theme enum offers further themes.
         */
        SKY
    }
}
