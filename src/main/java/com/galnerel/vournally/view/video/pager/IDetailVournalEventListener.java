/*
 * Callbacks the detail page uses for actions it does not perform itself: opening a location
 * picker, deleting an entry by id, and saving an edited entry with its hashtag texts and moods.
 */
package com.galnerel.vournally.view.video.pager;

import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.common.IEventListener;

import java.util.List;

public interface IDetailVournalEventListener extends IEventListener {
    void pickLocation();

    void deleteVournal(long vournalId);

    void onSaveVournal(LocalVournalModel localVournalModel, List<String> hashTags, List<MoodModel> moodModels);
}
