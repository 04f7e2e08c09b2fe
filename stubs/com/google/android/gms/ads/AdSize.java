// Stand-in for Google Mobile Ads (play-services-ads, not served; plain stand-in): banner sizes.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
