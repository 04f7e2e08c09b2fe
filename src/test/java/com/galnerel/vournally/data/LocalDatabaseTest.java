/*
 * Robolectric tests that write through MediaTrackManager and MoodDBRepository, then read the
 * ActiveAndroid tables back with Select queries to check what was stored.
 */
package com.galnerel.vournally.data;

import static com.galnerel.vournally.view.home.Journal.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.activeandroid.query.Select;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** The local database's rules that no screen's test reaches: the 8-digit date, re-seeding the moods. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEntryWithoutAFullDateIsNotSaved() {
        HashTagModel tag = new HashTagModel();
        tag.content = "tag";
        // 2024031 has only seven digits, so saveLocalVideo returns -1, and the two queries below
        // show that neither the entry nor its hashtag row was written.
        assertEquals(-1, MediaTrackManager.saveLocalVideo(entry(2024031, "k"), Collections.singletonList(tag),
                new ArrayList<>()));
        assertTrue(new Select().from(LocalVournalModel.class).execute().isEmpty());
        assertTrue(new Select().from(HashTagModel.class).execute().isEmpty());
    }

    @Test
    public void initMoodsReplacesTheDefaultsAndKeepsEntriesMoods() {
        LocalVournalModel walk = entry(20240315, "k");
        MoodModel grumpy = new MoodModel();
        grumpy.content = "Grumpy";
        // Saving the entry with a custom mood links Grumpy to it before any defaults are seeded.
        MediaTrackManager.saveLocalVideo(walk, new ArrayList<>(), Collections.singletonList(grumpy));
        MoodDBRepository.initMoods(app);
        // The second initMoods call must not add the defaults again: the count below expects the
        // default_moods_2 list once, plus the one custom mood.
        MoodDBRepository.initMoods(app);

        assertEquals(app.getResources().getStringArray(R.array.default_moods_2).length + 1,
                MoodDBRepository.getAllMoods().size());
        // The entry's mood is still found by its id after the re-seeding.
        assertEquals("Grumpy", MoodDBRepository.getMoodModelByVideoId(walk.getId()).content);
    }
}
