/*
 * Drives save and sync work for an IServiceDataLoadView and reports each outcome to it. bindView
 * must come before saveVournal or runSyncData, because the callbacks call the stored view
 * directly. runSyncData syncs user data through UserUsecase first. It then loads the unsynced
 * local models and saves them one at a time through VournalUsecase, reporting true once the
 * pending list is empty. That pending list is the state shared by the chained callbacks.
 */
package com.galnerel.vournally.service;

import android.content.Context;

import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.domain.interactor.DefaultSubscriber;
import com.galnerel.vournally.domain.interactor.UserUsecase;
import com.galnerel.vournally.domain.interactor.VournalUsecase;
import com.galnerel.vournally.service.eventbus.data.VournalBusMessage;
import com.galnerel.vournally.view.common.BaseContract;

import java.util.ArrayList;
import java.util.List;

public class ServicePresenter implements BaseContract.Presenter<IServiceDataLoadView> {

    private UserUsecase mUserUsecase;
    private VournalUsecase mVournalUsecase;

    private IServiceDataLoadView iServiceDataLoadView;
    /**
     * Models still to be saved in the current sync chain; the list is non-empty while a chain is
     * running.
     */
    private List<LocalVournalModel> mVournalModels = new ArrayList<>();

    ServicePresenter(Context context) {
        mVournalUsecase = new VournalUsecase(context);
        mUserUsecase = new UserUsecase(context);
    }

    @Override
    public void bindView(IServiceDataLoadView view) {
        iServiceDataLoadView = view;
    }

    /**
     * Does nothing, so the view reference and any running chain are kept.
     */
    @Override
    public void release() {
    }

    /**
     * Saves one vournal by id and reports the resulting message to the view, or null if the
     * usecase errors.
     */
    void saveVournal(long vournalId) {
        mVournalUsecase.execute(
                new VournalUsecase.SaveVournal(vournalId),
                new DefaultSubscriber<VournalBusMessage>() {
                    @Override
                    public void onNext(VournalBusMessage vournalBusMessage) {
                        super.onNext(vournalBusMessage);
                        iServiceDataLoadView.onSaveVournalResult(vournalBusMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        iServiceDataLoadView.onSaveVournalResult(null);
                    }
                }
        );
    }

    /**
     * Local vournal syncing starts only after the user sync emits a value; an error reports false
     * and leaves the local models untouched.
     */
    void runSyncData() {
        mUserUsecase.execute(
                new UserUsecase.SyncData(),
                new DefaultSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean synced) {
                        super.onNext(synced);
                        // The Boolean value is not inspected, so any emitted value continues on to
                        // the vournal sync.
                        runSyncVournalData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        iServiceDataLoadView.onRunSyncDataResult(false);
                    }
                }
        );
    }

    private void runSyncVournalData() {
        // A chain still saving keeps its list and reports once it drains. Otherwise the pending
        // list takes the models not yet synced, and a null or empty result reports success at once.
        if (!mVournalModels.isEmpty()) {
            return;
        }
        mVournalModels = VideoDBRepository.selectUnSyncModels();
        if (mVournalModels == null || mVournalModels.size() == 0) {
            iServiceDataLoadView.onRunSyncDataResult(true);
            return;
        }

        startSyncVournalData();
    }

    // Saves the pending models one at a time; a failed one is dropped and the rest continue
    private void startSyncVournalData() {
        if (mVournalModels.size() == 0) {
            iServiceDataLoadView.onRunSyncDataResult(true);
            return;
        }
        // The head of the list is saved first, and the callback removes that same object, so the
        // next call picks up the following model.
        LocalVournalModel localVournalModel = mVournalModels.get(0);

        mVournalUsecase.execute(
                new VournalUsecase.SaveVournal(localVournalModel.getId()),
                new DefaultSubscriber<VournalBusMessage>() {
                    @Override
                    public void onNext(VournalBusMessage vournalBusMessage) {
                        super.onNext(vournalBusMessage);
                        // Example: with three pending models, each success or failure removes one
                        // model and recurses, and after the third removal the empty list reports
                        // true.
                        mVournalModels.remove(localVournalModel);
                        startSyncVournalData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mVournalModels.remove(localVournalModel);
                        startSyncVournalData();
                    }
                }
        );
    }
}
