package com.lorvatix.simplymoney.common;

public class Config {

    // Address of the backend: the system property "simplymoney.server", by default the backend
    // stand-in on this machine (stubs/server).
    public static final String BASE_URL = System.getProperty("simplymoney.server", "http://127.0.0.1:8080/");

    // Images (avatars, offer icons, banners) are served under the backend's address
    public static final String FILE_PATH_URL = BASE_URL;

    public static final String ACCESS_KEY = "simplymoney";

    public static final boolean IS_TEST = true;

    public static final String AD_FB_BANNER = "YOUR_PLACEMENT_ID_BANNER";
    public static final String AD_FB_INTERSTITIAL = "YOUR_PLACEMENT_ID_INTERSTITIAL";
    public static final String AD_FB_REWARD = "YOUR_PLACEMENT_ID_REWARD";
}
