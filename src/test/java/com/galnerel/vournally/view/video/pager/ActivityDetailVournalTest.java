/*
 * Stores two entries for one day through MediaTrackManager and opens the detail pager with the
 * later entry's id. The new-thread scheduler is replaced with a TestScheduler, so the test decides
 * when background loading finishes. It then plays the entry, pages back to the earlier one, edits
 * its description and adds a suggested mood. The checks cover the saved row, its hashtags,
 * location and mood rows, and confirm the other entry is unchanged.
 */
package com.galnerel.vournally.view.video.pager;

import static com.galnerel.vournally.view.home.Journal.entry;
import static com.galnerel.vournally.view.home.Journal.writeMedia;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** J12: open a day's entry, play it, edit and save its details. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailVournalTest {

    /**
     * The yyyyMMdd day shared by both entries and the intent.
     */
    private static final long DAY = 20240315;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The scheduler handler set in the test is global to RxJava, so it is reset after each test.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void opensTheChosenEntryPlaysItAndSavesEditsKeepingLocationAndMoods() throws Exception {
        new CacheStoreImpl(app).put("user_profile",
                "{\"user_uid\":\"u1\",\"user_name\":\"Ann\",\"roleName\":\"free_user\"}");
        // record times order the day's entries: k1 (earlier) at page 0, k2 at page 1.
        long first = storeEntry("k1", 1710490000000L, "Morning", "1 Main St", "Cafe", "calm");
        long second = storeEntry("k2", 1710500000000L, "Evening", "2 Side Rd", "Park", "happy");

        // As ActivitySearch opens its only result: position 0 among the results, the day's second entry.
        // The day's list arrives after the pager's 100 ms start-page retry.
        TestScheduler background = new TestScheduler();
        // Work scheduled on the new-thread scheduler now waits until triggerActions runs it.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> background);
        ActivityDetailVournal detail = Robolectric.buildActivity(ActivityDetailVournal.class,
                ActivityDetailVournal.createIntent(app, DAY, second, 0)).setup().get();
        // 200 ms covers the 100 ms start-page retry. The background load then runs, and a final
        // idle delivers its result to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        background.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = detail.findViewById(R.id.pager);

        // The pager lands on page 1 because of the id of the second entry, although the intent's
        // position is 0.
        assertEquals(1, pager.getCurrentItem());
        View page = page(pager, 1);
        assertEquals("Evening", text(page, R.id.edt_description));
        assertEquals("2 Side Rd", text(page, R.id.edt_location));

        // Play swaps the button for the video view.
        page.findViewById(R.id.btn_play_video).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_play_video).getVisibility());

        // Swipe back to the first entry of the day.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        page = page(pager, 0);
        assertEquals("Morning", text(page, R.id.edt_description));
        assertEquals("1 Main St", text(page, R.id.edt_location));
        // Page 1 still shows its own entry after the change.
        assertEquals("Evening", text(page(pager, 1), R.id.edt_description));

        detail.findViewById(R.id.btn_edit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((EditText) page.findViewById(R.id.edt_description)).setText("Morning walk #park");
        // Type in the mood field and pick the suggestion (the other entry's mood).
        ((EditText) page.findViewById(R.id.edt_mood)).setText("hap");
        // Of the stored moods, calm and happy, only happy matches "hap", so the popup list must
        // show one row.
        RecyclerView suggestions = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView();
        // RecyclerView creates child views only on layout, so the popup content is measured and
        // laid out by hand: 600 wide, at most 1000 tall.
        suggestions.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        suggestions.layout(0, 0, 600, 1000);
        assertEquals(1, suggestions.getChildCount());
        suggestions.getChildAt(0).performClick();
        page.findViewById(R.id.btn_save_video).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        LocalVournalModel saved = VideoDBRepository.findVideoById(first);
        assertEquals("Morning walk #park", saved.description);
        // The hashtag is taken from "#park" in the description and stored with the "~2q" suffix.
        assertEquals("park~2q", saved.hashtags);
        assertEquals("1 Main St", saved.location);
        assertEquals("Cafe", saved.placeName);
        // The picked mood is appended to the existing one: "calm~2q" + "happy~2q".
        assertEquals("calm~2qhappy~2q", saved.mood);
        // The edited entry now has two mood rows; the second entry keeps its single row.
        assertEquals(2, MoodDBRepository.getMoodModelsByVideoId(first).size());
        assertEquals(1, MoodDBRepository.getMoodModelsByVideoId(second).size());
        // An edit marks the entry for syncing again.
        assertEquals("not_synced", saved.syncStatus);
        assertEquals("Evening", VideoDBRepository.findVideoById(second).description);
    }

    /**
     * Writes media for the key and builds the entry for DAY. It stores the mood both as
     * "<mood>~2q" and as one MoodModel, and returns the id saveLocalVideo gives the new row.
     */
    private long storeEntry(String key, long recordTime, String description, String location, String placeName,
                            String mood) throws Exception {
        writeMedia(key);
        LocalVournalModel model = entry(DAY, key);
        model.recordTime = recordTime;
        model.description = description;
        model.location = location;
        model.placeName = placeName;
        model.mood = mood + "~2q";
        MoodModel moodModel = new MoodModel();
        moodModel.content = mood;
        return MediaTrackManager.saveLocalVideo(model, new ArrayList<>(), Collections.singletonList(moodModel));
    }

    /**
     * Returns the root view of the fragment at that position.
     */
    private static View page(ViewPager pager, int position) {
        return ((FragmentDetailVournal) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
