/*
 * Colours the hashtags in one TextView and reads them back. handle stores the view, attaches a
 * watcher that recolours after each edit, and colours any existing spannable text. getAllHashTags
 * scans that same view, so handle must have run first. Instances come only from Creator.create.
 */
package com.galnerel.vournally.view.video.hashtag_helper;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours every #hashtag in a TextView while the user types, and lists the hashtags of its text.
 */
public final class HashTagHelper {

    /**
     * Matches a '#' followed by one or more letters, digits or underscores in any script.
     * "#trip_day1 and #café!" yields "#trip_day1" and "#café", while a lone "#" matches nothing.
     */
    private static final Pattern HASH_TAG = Pattern.compile("#[\\p{L}\\p{N}_]+");

    private final int mHashTagColor;
    private TextView mTextView;

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            colorHashTags(s);
        }
    };

    private HashTagHelper(int hashTagColor) {
        mHashTagColor = hashTagColor;
    }

    public static final class Creator {

        private Creator() {
        }

        public static HashTagHelper create(int color) {
            return new HashTagHelper(color);
        }
    }

    public void handle(TextView textView) {
        mTextView = textView;
        mTextView.addTextChangedListener(mTextWatcher);
        // Text that is not Spannable cannot take spans, so it is skipped here and coloured only
        // through the watcher.
        if (mTextView.getText() instanceof Spannable) {
            colorHashTags((Spannable) mTextView.getText());
        }
    }

    private void colorHashTags(Spannable text) {
        // Every ForegroundColorSpan is removed first, so a tag that was edited away loses its
        // colour before the remaining matches are recoloured.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        Matcher matcher = HASH_TAG.matcher(text);
        while (matcher.find()) {
            text.setSpan(new ForegroundColorSpan(mHashTagColor), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The distinct hashtags of the text in order of appearance, each with its leading '#'.
     */
    public List<String> getAllHashTags() {
        Set<String> hashTags = new LinkedHashSet<>();
        Matcher matcher = HASH_TAG.matcher(mTextView.getText());
        while (matcher.find()) {
            // The LinkedHashSet keeps first-seen order and drops repeats. Matching is
            // case-sensitive, so "#Trip" and "#trip" are both kept.
            hashTags.add(matcher.group());
        }
        return new ArrayList<>(hashTags);
    }
}
