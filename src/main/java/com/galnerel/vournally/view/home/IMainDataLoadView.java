/*
 * Callbacks the home presenter uses to return results to its screen. Search and profile failures
 * arrive as null, and upgrade outcomes arrive as integer codes.
 */
package com.galnerel.vournally.view.home;

import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.common.BaseContract;

import java.util.List;

public interface IMainDataLoadView extends BaseContract.View{
    void onSearchVideoResults(List<LocalVournalModel> localVournalModelList);

    void onGetUserProfileResult(LocalUserModel localUserModel);

    void onUpgradeUserResult(Integer result, String userRole);
}
