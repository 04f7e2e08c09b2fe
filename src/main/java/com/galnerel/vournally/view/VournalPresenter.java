/*
 * Presenter that runs vournal use cases for a bound IVournalDataLoadView. bindView must be called
 * before deleteVournal, which shows loading, executes the delete use case and, on a result or an
 * error, hides loading and reports the outcome to the view. saveVournal and release have empty
 * bodies.
 */
package com.galnerel.vournally.view;

import android.content.Context;

import com.galnerel.vournally.domain.interactor.DefaultSubscriber;
import com.galnerel.vournally.domain.interactor.VournalUsecase;
import com.galnerel.vournally.view.common.BaseContract;

public class VournalPresenter implements BaseContract.Presenter<IVournalDataLoadView> {
    private VournalUsecase mVournalUsecase;

    private IVournalDataLoadView iVournalDataLoadView;

    public VournalPresenter(Context context) {
        mVournalUsecase = new VournalUsecase(context);

    }

    @Override
    public void bindView(IVournalDataLoadView iVournalDataLoadView) {
        this.iVournalDataLoadView = iVournalDataLoadView;

    }


    @Override
    public void release() {

    }


    public void saveVournal(long vournalId) {


    }

    public void deleteVournal(long vournalId, long dateInMillis) {
        iVournalDataLoadView.showLoading();

        // dateInMillis is passed through unchanged to onDeleteVournalResult on both paths, so the
        // view receives the same date it sent.
        mVournalUsecase.execute(new VournalUsecase.DeleteVournal(vournalId), new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                iVournalDataLoadView.hideLoading();
                iVournalDataLoadView.onDeleteVournalResult(result, dateInMillis);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iVournalDataLoadView.hideLoading();
                // An error is reported as a false result, so the view handles it exactly like a
                // delete that did not succeed.
                iVournalDataLoadView.onDeleteVournalResult(false, dateInMillis);

            }
        });

    }
}
