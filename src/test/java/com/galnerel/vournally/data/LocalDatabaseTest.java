package com.galnerel.vournally.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.activeandroid.query.Select;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.hashTag.HashTagDBRepository;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.data.vournal.entity.VideoDate;
import com.galnerel.vournally.view.home.ActivitySearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The local database as the app uses it: saving entries, rebuilding day and month rows, search, moods. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static long save(long date, String description, String location, String mood, String... tags) {
        LocalVournalModel video = new LocalVournalModel();
        video.date = date;
        video.description = description;
        video.location = location;
        video.mood = mood;
        List<HashTagModel> hashTags = new ArrayList<>();
        for (String tag : tags) {
            HashTagModel hashTag = new HashTagModel();
            hashTag.content = tag;
            hashTags.add(hashTag);
        }
        MoodModel moodModel = new MoodModel();
        moodModel.content = mood;
        return MediaTrackManager.saveLocalVideo(video, hashTags, Collections.singletonList(moodModel));
    }

    @Test
    public void savingAnEntryStoresItsTagsMoodsAndDayAndMonthRows() {
        long first = save(20240315, "Walk in the #park", "Berlin", "Happy", "park", "sun");
        save(20240315, "Lunch", "Berlin", "Calm");
        save(20240320, "Rain", "Paris", "Sad");

        LocalVournalModel stored = VideoDBRepository.findVideoById(first);
        assertEquals("Walk in the #park", stored.description);
        assertEquals(2, HashTagDBRepository.getHashTagByLocalVideoId(first).size());
        assertEquals("Happy", MoodDBRepository.getMoodModelByVideoId(first).content);

        assertEquals(2, VideoDBRepository.findVideoDateByDate(20240315).videoNumbers);
        assertEquals(1, VideoDBRepository.findVideoDateByDate(20240320).videoNumbers);
        VideoDate month = VideoDBRepository.findVideoDateByDate(20240301);
        assertEquals(3, month.videoNumbers);
        assertTrue(month.isFirstDayInMonth);
        assertEquals(3, VideoDBRepository.getAllVideoDates().size());
    }

    @Test
    public void anEntryWithoutAFullDateIsNotSaved() {
        assertEquals(-1, save(2024031, "Short date", "", "Happy", "tag"));
        assertTrue(new Select().from(LocalVournalModel.class).execute().isEmpty());
        assertTrue(new Select().from(HashTagModel.class).execute().isEmpty());
    }

    @Test
    public void searchFindsByTextLabelAndDateRange() {
        save(20240301, "Birthday party", "Rome", "Excited");
        save(20240310, "Quiet evening", "Oslo", "Calm");
        save(20240420, "Trip to the sea", "Nice", "Happy");
        ActivitySearch search = new ActivitySearch();
        ActivitySearch.LabelItem calm = search.new LabelItem();
        calm.type = 2;
        calm.content = "calm";
        ArrayList<ActivitySearch.LabelItem> labels = new ArrayList<>(Collections.singletonList(calm));

        assertEquals("Rome", VideoDBRepository.searchVideos(0, "PARTY", null, 0, 0).get(0).location);
        assertEquals("Nice", VideoDBRepository.searchVideos(0, "nice", null, 0, 0).get(0).location);
        assertEquals("Oslo", VideoDBRepository.searchVideos(0, null, labels, 0, 0).get(0).location);
        assertEquals(2, VideoDBRepository.searchVideos(0, null, null, 20240301, 20240310).size());
        assertEquals(0, VideoDBRepository.searchVideos(0, "party", labels, 0, 0).size());
        assertTrue(VideoDBRepository.searchVideos(0, "", null, 0, 0).isEmpty());
    }

    @Test
    public void initMoodsReplacesEveryMoodWithTheDefaults() {
        save(20240315, "Walk", "Berlin", "Grumpy");
        MoodDBRepository.initMoods(app);

        String[] defaults = app.getResources().getStringArray(R.array.default_moods_2);
        List<MoodModel> moods = MoodDBRepository.getAllMoods();
        assertEquals(defaults.length, moods.size());
        for (MoodModel mood : moods) {
            assertEquals(-1, mood.videoLocalId);
            assertFalse("Grumpy".equals(mood.content));
        }
    }
}
