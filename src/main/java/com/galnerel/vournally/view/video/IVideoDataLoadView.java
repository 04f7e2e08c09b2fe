/*
 * Callbacks the video presenter uses to return query, delete and join results to its screen.
 */
package com.galnerel.vournally.view.video;

import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.common.BaseContract;

import java.util.List;

public interface IVideoDataLoadView extends BaseContract.View {
    /**
     * Receives null when the query fails or no video date exists.
     */
    void onGetVideoByDateResult(List<LocalVournalModel> localVournalModels);

    void onDeleteVournalResult(long videoLocalId, Boolean isSuccess);

    void joinFileResult(boolean success);
}
