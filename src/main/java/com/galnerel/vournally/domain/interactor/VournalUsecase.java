/*
 * Runs the journal-entry operations (save, delete, logout, sync) through its own
 * VournalRepositoryImpl, built from the Context passed in. A caller builds a nested request type,
 * and the dispatch maps it to one repository call. The inherited execute then schedules it and
 * subscribes.
 */
package com.galnerel.vournally.domain.interactor;

import android.content.Context;

import com.galnerel.vournally.data.vournal.VournalRepositoryImpl;
import com.galnerel.vournally.domain.repository.IVournalRepository;

import io.reactivex.Observable;

public class VournalUsecase extends UseCase {
    private IVournalRepository iVournalRepository;

    public VournalUsecase(Context context) {
        iVournalRepository = new VournalRepositoryImpl(context);
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseType type, DefaultSubscriber subscriber) {
        // Save and delete forward the request's localVideoId. Logout and SyncData take no
        // arguments.
        if (type instanceof SaveVournal)
            return iVournalRepository.saveVournal(((SaveVournal) type).localVideoId);
        else if (type instanceof DeleteVournal)
            return iVournalRepository.deleteVournal(((DeleteVournal) type).localVideoId);
        else if (type instanceof Logout)
            return iVournalRepository.logout();
        else if (type instanceof SyncData)
            return iVournalRepository.syncData();
        return null;
    }

    public static class SaveVournal extends UseCaseType {
        long localVideoId;

        public SaveVournal(long localVideoId) {
            this.localVideoId = localVideoId;
        }
    }

    public static class DeleteVournal extends UseCaseType {
        long localVideoId;

        public DeleteVournal(long localVideoId) {
            this.localVideoId = localVideoId;
        }
    }

    /**
     * This type is separate from UserUsecase.Logout, and only this one matches in this dispatch.
     */
    public static class Logout extends UseCaseType {
        public Logout() {
        }
    }

    public static class SyncData extends UseCaseType {
        public SyncData() {
        }
    }
}
