/*
 * Presents home data to one view set through bindView. That view must be bound before any call
 * whose callback fires. Video search runs on a new thread, and its results are delivered on the
 * Android main thread. Profile loading and upgrades go through UserUsecase, and logout goes
 * through VournalUsecase. Each error is turned into a normal view callback, such as a null list, a
 * null profile or the code -1, so the view needs no separate error handling. Logout also clears
 * the local cache and preferences.
 */
package com.galnerel.vournally.view.home;

import android.content.Context;

import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.user.entity.Subscription_Purchase;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.domain.interactor.DefaultSubscriber;
import com.galnerel.vournally.domain.interactor.UserUsecase;
import com.galnerel.vournally.domain.interactor.VournalUsecase;
import com.galnerel.vournally.view.common.BaseContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter implements BaseContract.Presenter<IMainDataLoadView>{
    private IMainDataLoadView iMainDataLoadView;
    private Context mContext;
    private UserUsecase mUserUsecase;
    private VournalUsecase mVournalUsecase;

    /**
     * Both use cases are built once from the given context and reused for every call.
     */
    MainPresenter(Context context) {
        this.mContext = context;
        mUserUsecase = new UserUsecase(mContext);
        mVournalUsecase = new VournalUsecase(mContext);
    }
    @Override
    public void bindView(IMainDataLoadView view) {
        this.iMainDataLoadView = view;
    }

    @Override
    public void release() {

    }

    void searchVideos(int whereParam, String keyword, ArrayList<ActivitySearch.LabelItem> selectedLabelList, long fromDate, long toDate) {
        Observable<List<LocalVournalModel>> observable = querySearchVideos(whereParam, keyword, selectedLabelList, fromDate, toDate);
        // subscribeOn keeps the database query off the caller's thread, and observeOn moves
        // delivery to the main thread so the view can update widgets directly.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<LocalVournalModel>>(){
                    @Override
                    public void onNext(List<LocalVournalModel> localVournalModelList) {
                        AppLog.d("Vournally", "onNext: searchVideos:"+localVournalModelList);
                        iMainDataLoadView.onSearchVideoResults(localVournalModelList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e("Vournally", "searchVideos :"+e.getMessage());
                        // A failed search reaches the view as a null list, not as an empty one.
                        iMainDataLoadView.onSearchVideoResults(null);
                    }
                });
    }

    void getUserProfile(String userId, boolean isFullInfo) {
        UserUsecase.GetUserProfile getUserProfile = new UserUsecase.GetUserProfile(userId, isFullInfo);
        mUserUsecase.execute(getUserProfile, new DefaultSubscriber<LocalUserModel>(){
            @Override
            public void onNext(LocalUserModel localUserModel) {
                super.onNext(localUserModel);
                iMainDataLoadView.onGetUserProfileResult(localUserModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the view receives a null profile.
                iMainDataLoadView.onGetUserProfileResult(null);
            }
        });
    }

    private Observable<List<LocalVournalModel>> querySearchVideos(int whereParam, String keyword, ArrayList<ActivitySearch.LabelItem> selectedLabelList, long fromDate, long toDate) {
        // The repository call is made inside create, so the query runs only when the Observable is
        // subscribed, on the subscribeOn thread, and not when this method is called.
        return Observable.create(e -> e.onNext(VideoDBRepository.searchVideos(whereParam, keyword, selectedLabelList, fromDate, toDate)));
    }

    public void logout() {
        //delete all cache
        CacheStoreImpl cacheStore = new CacheStoreImpl(mContext);
        // The cached profile is overwritten with an empty string; it is not deleted.
        cacheStore.put("user_profile", "");
        // Wipes every key in the vournally_prefs file before the writes that follow.
        mContext.getSharedPreferences("vournally_prefs", Context.MODE_PRIVATE).edit().clear().apply();
        SharePrefUtils.getBooleanValue(mContext, "vournally_prefs", "setup_moods_2", false);
        // Written after the clear, so theme_config is set to 0 and is not left absent.
        SharePrefUtils.putIntValue(mContext, "vournally_prefs", "theme_config", 0);
        SharePrefUtils.removeKey(mContext, "vournally_prefs", "setup_moods_2");
        VournalUsecase.Logout logout = new VournalUsecase.Logout();
        // The subscriber adds no handling, so the outcome of the use-case logout is not reported
        // back to the view.
        mVournalUsecase.execute(logout, new DefaultSubscriber<>());
    }

    void upgradeUser(String userRole, Subscription_Purchase purchase) {
        UserUsecase.UpgradeUser upgradeUserProfile = new UserUsecase.UpgradeUser(userRole, purchase);
        // The loading indicator is hidden before each result is sent, whether it succeeds or
        // fails. userRole is passed through so the view can choose the matching label.
        mUserUsecase.execute(upgradeUserProfile, new DefaultSubscriber<Integer>(){
            @Override
            public void onNext(Integer upgradeResult) {
                super.onNext(upgradeResult);
                iMainDataLoadView.hideLoading();
                iMainDataLoadView.onUpgradeUserResult(upgradeResult, userRole);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                iMainDataLoadView.hideLoading();
                // Errors are mapped to -1, which the upgrade screen treats as a failure that needs
                // a toast.
                iMainDataLoadView.onUpgradeUserResult(-1, userRole);
            }
        });
    }
}
