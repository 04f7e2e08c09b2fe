/*
 * View callback that receives a delete result together with its date.
 */
package com.galnerel.vournally.view;

import com.galnerel.vournally.view.common.BaseContract;

public interface IVournalDataLoadView extends BaseContract.View {

    void onDeleteVournalResult(Boolean result, long dateInMills);
}
