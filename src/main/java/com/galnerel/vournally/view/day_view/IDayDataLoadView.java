/*
 * View contract for the day screen, adding the callback through which the presenter delivers a
 * day's videos.
 */
package com.galnerel.vournally.view.day_view;

import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.common.BaseContract;

import java.util.List;

public interface IDayDataLoadView extends BaseContract.View {
    void onGetVideoByDateResult(List<LocalVournalModel> videoModels);
}
