// Stand-in for Google Mobile Ads (play-services-ads, not served; plain stand-in): type only.
package com.google.android.gms.ads;

public class AdLoader {
}
