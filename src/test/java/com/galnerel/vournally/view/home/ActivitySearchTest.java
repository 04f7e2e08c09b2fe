/*
 * Robolectric test of ActivitySearch's filters. It saves two entries through MediaTrackManager,
 * each with one hashtag, then narrows the feed by free text, a hashtag label and a date range, and
 * finally opens the match. The filters stack: a label tap toggles that label, and a second tap on
 * the calendar button drops the range. After each step the test waits until the progress bar is no
 * longer visible before counting feed items.
 */
package com.galnerel.vournally.view.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.video.pager.ActivityDetailVournal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** J15: search entries by text, hashtag and date range from the Home toolbar's search screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    /**
     * The hashtag is everything after the first '#', so "Long #hike today" gives "hike today".
     * With no '#', indexOf returns -1 and the +1 yields the whole text. The id returned by
     * saveLocalVideo is later compared with the detail screen's local_video_id extra.
     */
    private static long save(String description, long date) {
        LocalVournalModel model = Journal.entry(date, "k" + date);
        model.description = description;
        HashTagModel tag = new HashTagModel();
        tag.content = description.substring(description.indexOf('#') + 1);
        return MediaTrackManager.saveLocalVideo(model, Collections.singletonList(tag), new ArrayList<>());
    }

    /**
     * Returns at once whenever the bar is already hidden.
     */
    private static void waitForResults(ActivitySearch activity) throws InterruptedException {
        Journal.idleUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
    }

    @Test
    public void textHashtagAndDateSearchShowMatchesAndOpenTheEntry() throws Exception {
        save("A day at the #beach", 20240310);
        long hikeId = save("Long #hike today", 20240312);

        ActivitySearch activity = Robolectric.buildActivity(ActivitySearch.class,
                ActivitySearch.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView feed = activity.findViewById(R.id.rvFeed);
        RecyclerView labels = activity.findViewById(R.id.rv_labels);
        // One label for each saved entry's hashtag.
        assertEquals(2, labels.getAdapter().getItemCount());
        // Nothing searched yet: no spinner and no "No data found".
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data_found).getVisibility());

        // Free text, sent with the keyboard's search key.
        EditText search = activity.findViewById(R.id.edt_search_videos);
        search.setText("HIKE");
        // Sends the keyboard's search action. "HIKE" in capitals still finds "Long #hike today",
        // so the match ignores case.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForResults(activity);
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, feed.getVisibility());

        // A hashtag label narrows the same text search; "beach" and "HIKE" match nothing together.
        labels.measure(0, 0);
        labels.layout(0, 0, 1000, 1000);
        labels.getChildAt(0).performClick();
        waitForResults(activity);
        assertEquals(0, feed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data_found).getVisibility());

        // Tapping the same label again removes it, and the text-only result returns.
        labels.getChildAt(0).performClick();
        waitForResults(activity);
        assertEquals(1, feed.getAdapter().getItemCount());

        // A date range that ends before the hike leaves nothing; tapping the calendar again drops it.
        activity.findViewById(R.id.btn_draw_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The range picker is a framework DialogFragment tagged "Datepickerdialog". In its first
        // child layout, index 1 is the start picker, index 3 the end picker and index 4 the
        // confirm view.
        LinearLayout range = (LinearLayout) ((ViewGroup) ((DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("Datepickerdialog")).getView()).getChildAt(0);
        ((DatePicker) range.getChildAt(1)).updateDate(2024, 2, 1);
        ((DatePicker) range.getChildAt(3)).updateDate(2024, 2, 11);
        range.getChildAt(4).performClick();
        waitForResults(activity);
        assertEquals(0, feed.getAdapter().getItemCount());
        activity.findViewById(R.id.btn_draw_calendar).performClick();
        // Waits on the item count instead of the progress bar, because the result reappears only
        // once the range is dropped.
        Journal.idleUntil(() -> feed.getAdapter().getItemCount() != 0);
        assertEquals(1, feed.getAdapter().getItemCount());

        // Lays out the feed so its single row exists as a child to click.
        feed.measure(0, 0);
        feed.layout(0, 0, 1000, 1000);
        feed.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetailVournal.class.getName(), detail.getComponent().getClassName());
        assertEquals(hikeId, detail.getLongExtra("local_video_id", -1));
        // video_date carries the stored yyyyMMdd value of the hike entry.
        assertEquals(20240312, detail.getLongExtra("video_date", -1));
    }
}
