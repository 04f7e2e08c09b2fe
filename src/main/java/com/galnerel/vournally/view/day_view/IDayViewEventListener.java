/*
 * Callbacks that a day page sends to its host: opening or deleting a video, opening the record
 * screen, and the empty-day prompt's visibility.
 */
package com.galnerel.vournally.view.day_view;

import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.common.IEventListener;

public interface IDayViewEventListener extends IEventListener {
    void showTvClickToRecordNew(boolean isShown);

    void onClickVournal(Long id, int pos);

    void onClickDeleteVournal(LocalVournalModel localVournalModel, long dateInTimeMillis);

    void onClickOpenRecordScreen();
}
