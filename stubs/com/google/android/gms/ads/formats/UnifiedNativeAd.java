// Stand-in for Google Mobile Ads (play-services-ads, not served; plain stand-in): type only.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
