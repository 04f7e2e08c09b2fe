/*
 * Journal-entry operations keyed by local video id, called from VournalUsecase's dispatch.
 */
package com.galnerel.vournally.domain.repository;

import io.reactivex.Observable;

public interface IVournalRepository {

    Observable saveVournal(long localVideoId);

    Observable deleteVournal(long localVideoId);

    Observable syncData();

    Observable logout();
}
