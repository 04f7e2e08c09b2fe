/*
 * Loads the recordings of one day, or of its whole month when that day is flagged as the month's
 * first. The query runs off the main thread and the list goes to the bound IDayDataLoadView on the
 * main thread. bindView must be called before getVideosByDate, because results go straight to the
 * stored view. A day without a record and a failed query both reach the view as a null list.
 */
package com.galnerel.vournally.view.day_view;

import android.content.Context;

import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.data.vournal.entity.VideoDate;
import com.galnerel.vournally.domain.interactor.DefaultSubscriber;
import com.galnerel.vournally.view.common.BaseContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

public class DayViewPresenter implements BaseContract.Presenter<IDayDataLoadView> {

    private IDayDataLoadView iDayDataLoadView;
    private Context mContext;

    DayViewPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void bindView(IDayDataLoadView view) {
        iDayDataLoadView = view;
    }

    @Override
    public void release() {
    }

    /**
     * Each call starts a new thread for the query, and the result is delivered on the Android main
     * thread.
     */
    void getVideosByDate(long dateInTimeMillis) {
        queryVideosByDate(dateInTimeMillis)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<LocalVournalModel>>() {
                    @Override
                    public void onNext(List<LocalVournalModel> localVournalModels) {
                        AppLog.d("Vournally", "onNext:" + dateInTimeMillis
                                + ",localVournalModels:" + localVournalModels);
                        iDayDataLoadView.onGetVideoByDateResult(localVournalModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e("Vournally", "onGetVideoByDateResult:" + e.getMessage());
                        // Both a missing day record and a repository exception arrive here, so the
                        // view must treat null as no data.
                        iDayDataLoadView.onGetVideoByDateResult(null);
                    }
                });
    }

    private Observable<List<LocalVournalModel>> queryVideosByDate(long dateInTimeMillis) {
        return Observable.create(emitter -> {
            VideoDate videoDate = VideoDBRepository.findVideoDateByDate(dateInTimeMillis);
            if (videoDate == null) {
                // A day without a record is signalled as an error; the emitter is already
                // terminated by then, so the following onComplete has no effect.
                emitter.onError(new Throwable());
                emitter.onComplete();
                return;
            }

            List<LocalVournalModel> videos;

            // For a month summary the range runs from day 1 to the month's actual last day, for
            // example 1 to 29 for February in a leap year, passing Calendar.MONTH's zero-based
            // value unchanged.
            if (videoDate.isFirstDayInMonth) {
                Calendar calendar = TimeUtils.getCalendarFromDate(dateInTimeMillis);

                long fromDate = TimeUtils.getDateByTime(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), 1);
                long toDate = TimeUtils.getDateByTime(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                AppLog.d("Vournally", "fromDate:" + fromDate + ",toDate:" + toDate);
                videos = VideoDBRepository.getVideosByDateRange(fromDate, toDate);
            } else {
                videos = VideoDBRepository.getVideosByDate(dateInTimeMillis);
            }

            emitter.onNext(videos);
        });
    }
}
