// Stand-in for FinestWebView (com.thefinestartist:finestwebview, not served): opens a URL in FinestWebViewActivity.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.StringRes;

public class FinestWebView {

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void show(@StringRes int urlRes) {
            show(activity.getString(urlRes));
        }

        /**
         * Sends only the URL; none of the library's toolbar, theme or animation options exist
         * here.
         */
        public void show(String url) {
            Intent intent = new Intent(activity, FinestWebViewActivity.class);
            intent.putExtra(FinestWebViewActivity.EXTRA_URL, url);
            activity.startActivity(intent);
        }
    }
}
