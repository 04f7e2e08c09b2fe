/*
 * Callback view for ServicePresenter: it receives a save result, null on failure, and a sync
 * success flag.
 */
package com.galnerel.vournally.service;

import com.galnerel.vournally.service.eventbus.data.VournalBusMessage;
import com.galnerel.vournally.view.common.BaseContract;

public interface IServiceDataLoadView extends BaseContract.View {
    void onSaveVournalResult(VournalBusMessage vournalBusMessage);
    void onRunSyncDataResult(boolean isSuccess);
}
