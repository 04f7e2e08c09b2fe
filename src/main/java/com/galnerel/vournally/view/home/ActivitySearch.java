/*
 * Drives the video search screen: a text box sets the filter text, while a date-range picker and
 * selectable hashtag and mood labels set the search mode and their own filters, and searches go
 * through MainPresenter.searchVideos, whose answer returns through onSearchVideoResults into the
 * video grid. Typing is debounced through a Handler message posted one second after each edit,
 * while the keyboard search action and the calendar and label clicks search at once. The
 * activity's fields hold the shared filter state (text, mode, date bounds, selected labels), and
 * most search calls read all of it, so a later search carries filters set by earlier ones.
 * Suggested labels are loaded in setupData before setupLayout builds the adapters that wrap those
 * same lists. A banner ad is requested only for non-premium users.
 */
package com.galnerel.vournally.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.billingclient.api.Purchase;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.bumptech.glide.Glide;
import com.galnerel.vournally.R;
import com.galnerel.vournally.VournallyApplication;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.hashTag.HashTagDBRepository;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.databinding.ActivitySearchBinding;
import com.galnerel.vournally.materialcamera.util.CameraUtil;
import com.galnerel.vournally.service.GCMNetworkService;
import com.galnerel.vournally.view.common.BasePinActivity;
import com.galnerel.vournally.view.video.pager.ActivityDetailVournal;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivitySearch extends BasePinActivity implements DatePickerDialog.OnDateSetListener, IMainDataLoadView {
    /**
     * Identifies the debounce message that the text watcher posts and the handler in setupData
     * checks.
     */
    private static final int REQUEST_CODE_SEARCH_MESSAGE = 1001;
    /**
     * Search modes (TYPE_SEARCH_*) and label kinds (TYPE_LABEL_*) are separate value sets, so
     * GLOBAL and HASHTAG sharing 1 does not clash: in this class mSearchType only ever holds
     * TYPE_SEARCH_* values and LabelItem.type only TYPE_LABEL_* values.
     */
    public static final int TYPE_SEARCH_GLOBAL = 1;
    public static final int TYPE_LABEL_HASHTAG = 1;
    public static final int TYPE_LABEL_MOOD = 2;
    public static final int TYPE_SEARCH_HASHTAG = 3;
    public static final int TYPE_SEARCH_MOOD = 4;
    public static final int TYPE_SEARCH_DATE = 5;

    private ActivitySearchBinding mBinding;
    /**
     * Date-range bounds set in onDateSet; 0 for both means no date filter, which is what the
     * calendar button writes when it leaves date mode.
     */
    private long fromDate;
    private long toDate;

    /**
     * Latest text from the search box, written by the text watcher; null until the first edit, and
     * passed unchanged to each search.
     */
    private String mFilterSearch;
    private Handler mHandler;
    private HashtagAdapter mHashTagAdapter;
    private LabelAdapter mMoodAdapter;
    /**
     * Time of the latest edit; the debounce handler measures against it when a delayed message
     * arrives.
     */
    private long mLastSearchTime;
    private boolean isSearchable;
    /**
     * Mode sent to the presenter; the latest action (date set, label click, calendar clear)
     * decides it, not the combination of active filters.
     */
    private int mSearchType;
    private MainPresenter mPresenter;
    private VideoAdapter mVideoAdapter;
    /**
     * Results shown by VideoAdapter; onSearchVideoResults replaces the reference rather than the
     * contents, which works because the adapter reads this field on each call.
     */
    private List<LocalVournalModel> mVideoModels = new ArrayList<>();
    private ArrayList<LabelItem> mHashtagItems = new ArrayList<>();
    private ArrayList<LabelItem> mMoodItems = new ArrayList<>();
    /**
     * Selected labels from both lists, hashtags first then moods, rebuilt on every label click; it
     * holds the same LabelItem objects as mHashtagItems and mMoodItems.
     */
    private ArrayList<LabelItem> mSelectLabels = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivitySearch.class);
    }

    /**
     * Puts the screen into its loading state (spinner shown, grid and empty message hidden) and
     * asks the presenter for results with every current filter; onSearchVideoResults sets the
     * visibility back when the answer arrives.
     */
    private void startSearch(){
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.rvFeed.setVisibility(View.GONE);
        mBinding.tvNoDataFound.setVisibility(View.GONE);
        mPresenter.searchVideos(mSearchType,mFilterSearch,mSelectLabels,fromDate,toDate);
        AppLog.d("Vournally","startSearch:"+mSearchType+","+mFilterSearch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        // setupData runs first because setupLayout's adapters wrap the label lists it fills, and
        // setupLabelsUI reads their sizes to hide empty sections.
        setupData();
        setupLayout();

    }

    private void setupData() {
       List<HashTagModel> hashTagModels = HashTagDBRepository.getSuggestedHashTag();
       List<MoodModel> moodModels = MoodDBRepository.getSuggestedMoods();
        // Debounce: only search when no text change happened in the last 900 ms; the first message is skipped
        mHandler =  new Handler(message -> {
            if(message.what == REQUEST_CODE_SEARCH_MESSAGE){
                AppLog.d("Vournally","deltaTime:"+(System.currentTimeMillis()-mLastSearchTime)+",searchable:"+isSearchable);
                if(!isSearchable){
                    isSearchable = true;
                    return false;
                }

                // Example: edits at t=0 and t=500 post messages due at t=1000 and t=1500; at
                // t=1000 only 500 ms have passed since the last edit, so nothing happens, and at
                // t=1500 the gap is 1000 ms, so one search runs with the final text.
                if((System.currentTimeMillis()-mLastSearchTime)>=900){
                    startSearch();
                }

            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler built with a callback.
            return false;
        });
        mSearchType = TYPE_SEARCH_GLOBAL;
        mPresenter = new MainPresenter(this);
        // The presenter answers through the IMainDataLoadView methods below, so the view is bound
        // before any search can start.
        mPresenter.bindView(this);
        mHashtagItems.addAll(convertHashTags(hashTagModels));
        mMoodItems.addAll(convertMoods(moodModels));

        // Repeating background work is scheduled only when Google Play services reports success.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            GCMNetworkService.scheduleRepeat(this);
        }
    }

    private AdView mAdView;
    /**
     * The ad view is looked up for every user so the lifecycle methods can forward to it, but an
     * ad is requested only for non-premium users; a failed load hides the view, and a loaded ad is
     * shown only if the user is still non-premium at that moment.
     */
    private void initAds() {
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            if (!isPremiumUser()) {
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        mAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if(!isPremiumUser()){
                            mAdView.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the activity lifecycle lets the ad view pause its work while the screen is
        // hidden, resume with it and be released on destroy.
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    AdView getAdView() {
        return mAdView;
    }



    /**
     * Sets up the label grids and ads, then the two-column staggered video feed with nested
     * scrolling turned off, then the search box, back and calendar listeners.
     */
    private void setupLayout() {
        setupLabelsUI();
        initAds();
        ViewCompat.setNestedScrollingEnabled(mBinding.rvFeed, false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBinding.rvFeed.setLayoutManager(layoutManager);
        mVideoAdapter = new VideoAdapter();
        mBinding.rvFeed.setAdapter(mVideoAdapter);

        mBinding.toolbar.edtSearchVideos.addTextChangedListener(textWatcher);
        // The keyboard's search action searches at once without waiting for the debounce; a
        // message still pending from typing may search again when it arrives.
        mBinding.toolbar.edtSearchVideos.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
                return true;
            }
            return false;
        });
        mBinding.toolbar.btnBack.setOnClickListener(view -> onBackPressed());
        // The calendar button toggles date mode: while a date search is active it clears both
        // bounds, restores full opacity and searches again in global mode; otherwise it opens a
        // range picker starting at today, whose result arrives in onDateSet.
        mBinding.toolbar.btnDrawCalendar.setOnClickListener(v -> {
            if(mSearchType == TYPE_SEARCH_DATE){
                mSearchType = TYPE_SEARCH_GLOBAL;
                mBinding.toolbar.btnDrawCalendar.setAlpha(1f);
                fromDate = 0;
                toDate = 0;
                mPresenter.searchVideos(mSearchType,mFilterSearch,mSelectLabels,0,0);
            }else {
                final Calendar c = Calendar.getInstance();
                int currentYear = c.get(Calendar.YEAR);
                int currentMonth = c.get(Calendar.MONTH);
                int currentDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = DatePickerDialog.newInstance(ActivitySearch.this, currentYear, currentMonth, currentDay);
                dpd.vibrate(false);
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }

        });
    }

    /**
     * Both label grids use three columns; an empty mood list hides the whole mood section, while
     * an empty hashtag list swaps its grid for a no-hashtags message.
     */
    private void setupLabelsUI() {
        mBinding.rvLabels.setLayoutManager(new GridLayoutManager(ActivitySearch.this, 3));
        mHashTagAdapter = new HashtagAdapter(mHashtagItems);
        mBinding.rvLabels.setAdapter(mHashTagAdapter);
        mBinding.rvMoods.setLayoutManager(new GridLayoutManager(ActivitySearch.this, 3));
        mMoodAdapter = new LabelAdapter(mMoodItems);
        mBinding.rvMoods.setAdapter(mMoodAdapter);
        if (mMoodItems == null || mMoodItems.size() == 0) {
            mBinding.layoutMood.setVisibility(View.GONE);
        }

        if (mHashtagItems == null || mHashtagItems.size() == 0) {
            mBinding.rvLabels.setVisibility(View.GONE);
            mBinding.tvNoHashtags.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Switches to date mode, converts both picked days with TimeUtils.getDateByTime and searches
     * with the current text and labels as well; the half-transparent calendar icon marks date
     * mode, so the next button press clears it.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        AppLog.d("Vournally","onDateSet:"+year+"-"+monthOfYear+"-"+dayOfMonth+","+yearEnd+"-"+monthOfYearEnd+"-"+dayOfMonthEnd);
        mSearchType = TYPE_SEARCH_DATE;
        fromDate = TimeUtils.getDateByTime(year,monthOfYear,dayOfMonth);
        toDate = TimeUtils.getDateByTime(yearEnd,monthOfYearEnd,dayOfMonthEnd);
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.rvFeed.setVisibility(View.GONE);
        mBinding.tvNoDataFound.setVisibility(View.GONE);
        mBinding.toolbar.btnDrawCalendar.setAlpha(0.5f);
        mPresenter.searchVideos(mSearchType,mFilterSearch,mSelectLabels,fromDate,toDate);
    }
    /**
     * Only afterTextChanged acts: each edit stores the text, stamps the time and posts a new
     * delayed message, so fast typing queues several messages and the handler drops those that
     * arrive less than 900 ms after the latest edit.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mFilterSearch = editable.toString();
            mLastSearchTime = System.currentTimeMillis();
            Message message = mHandler.obtainMessage();
            message.what = REQUEST_CODE_SEARCH_MESSAGE;
            // The 1000 ms delay exceeds the handler's 900 ms threshold, so the message posted by
            // the latest edit passes the check when no later edit follows it.
            mHandler.sendMessageDelayed(message, 1000);
        }
    };


    @Override
    public void showLoading() {
        super.onShowLoading();
    }

    @Override
    public void hideLoading() {
        super.onHideLoading();
    }

    @Override
    public void onGetUserProfileResult(LocalUserModel currentUser) {

    }

    @Override
    public void onUpgradeUserResult(Integer result, String message) {

    }

  /**
   * Hides the spinner and shows either the grid or the empty message; a null result counts as
   * empty, and getItemCount returns 0 for it.
   */
  @Override
    public void onSearchVideoResults(List<LocalVournalModel> videos) {
        mBinding.progressBar.setVisibility(View.GONE);
        mVideoModels = videos;
        mVideoAdapter.notifyDataSetChanged();
        if (mVideoModels == null || mVideoModels.size() == 0) {
            mBinding.rvFeed.setVisibility(View.GONE);
            mBinding.tvNoDataFound.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvFeed.setVisibility(View.VISIBLE);
            mBinding.tvNoDataFound.setVisibility(View.GONE);
        }

    }


    @Override
    protected void saveUserPurchased(String result, Purchase purchase) {

    }

    /**
     * One selectable label; type holds TYPE_LABEL_HASHTAG or TYPE_LABEL_MOOD, and isSelect is its
     * only changing state, flipped in onClickLabelItem and read by both adapters to style the
     * chip.
     */
    public class LabelItem {
        public int type;
        public String content;
        boolean isSelect;
    }

    /**
     * Toggles the clicked label, rebuilds mSelectLabels from both lists and takes the search mode
     * from the clicked label's kind, so a mixed selection is searched under the kind clicked last.
     * Example: selecting hashtag a and then mood b gives [a, b] and TYPE_SEARCH_MOOD; clicking a
     * again leaves [b] but switches to TYPE_SEARCH_HASHTAG. Date bounds are still passed along
     * after date mode is replaced.
     */
    private void onClickLabelItem(LabelItem labelItem){
        labelItem.isSelect = !labelItem.isSelect;
        mSelectLabels.clear();
        for(LabelItem item: mHashtagItems){
            if(item.isSelect){
                mSelectLabels.add(item);
            }
        }
        for(LabelItem item: mMoodItems){
            if(item.isSelect){
                mSelectLabels.add(item);
            }
        }
        // Only the clicked kind's adapter is refreshed, since toggling one item cannot change the
        // other list's styling.
        switch (labelItem.type){
            case TYPE_LABEL_HASHTAG:
                mSearchType = TYPE_SEARCH_HASHTAG;
                mHashTagAdapter.updateData();
                break;
            case TYPE_LABEL_MOOD:
                mSearchType = TYPE_SEARCH_MOOD;
                mMoodAdapter.updateData();
                break;
        }
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.rvFeed.setVisibility(View.GONE);
        mBinding.tvNoDataFound.setVisibility(View.GONE);
        mPresenter.searchVideos(mSearchType,mFilterSearch,mSelectLabels,fromDate,toDate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Resets to a global search: clearing the text box fires the text watcher, which sets
     * mFilterSearch to the empty string and posts a debounce message, so the search here runs with
     * an empty filter and no date bounds, while the selected labels are kept.
     */
    private void updateSearchGlobal(){
        mSearchType = TYPE_SEARCH_GLOBAL;
        mBinding.toolbar.edtSearchVideos.setHint(getString(R.string.search_videos));
        mBinding.toolbar.edtSearchVideos.setText("");
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.rvFeed.setVisibility(View.GONE);
        mBinding.tvNoDataFound.setVisibility(View.GONE);
        mPresenter.searchVideos(mSearchType,mFilterSearch,mSelectLabels,0,0);
    }

    /**
     * Opens the detail pager for the tapped video with its date, id and its position in the
     * current result list.
     */
    private void onClickVideoItem(int position) {
        LocalVournalModel localVournalModel = mVideoModels.get(position);
        startActivity(ActivityDetailVournal.createIntent(this, localVournalModel.date, localVournalModel.getId().longValue(), position));
    }

    /**
     * Reads the activity's mVideoModels directly instead of keeping its own list, so swapping that
     * field and calling notifyDataSetChanged is enough to refresh it.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ActivitySearch.this).inflate(R.layout.layout_video_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.bind(mVideoModels.get(i));
        }


        @Override
        public int getItemCount() {
            return mVideoModels == null ? 0 : mVideoModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgThumbnail;
            private RobotoRegularTextView tvVideoDuration;
            private ImageView imgSyncStatus;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.imgThumbnail = itemView.findViewById(R.id.img_video_thumbnail);
                this.tvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
                this.imgSyncStatus = itemView.findViewById(R.id.img_sync_status);
                itemView.setOnClickListener(view -> {
                    // Taps while the holder has no adapter position, as during a rebind, are
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onClickVideoItem(getAdapterPosition());
                });
            }

            public void bind(LocalVournalModel localVournalModel) {
                // Thumbnail source: an empty thumbnailUrl means a frame is extracted from
                // localLink, a URL starting with http is loaded remotely by Glide, and any other
                // value is loaded as a local file path; for a non-empty thumbnailUrl a frame is
                // first extracted from that path, then the Glide request sets the image.
                if(!TextUtils.isEmpty(localVournalModel.thumbnailUrl)){
                    imgThumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(localVournalModel.thumbnailUrl, MediaStore.Video.Thumbnails.MINI_KIND));
                }
                if(TextUtils.isEmpty(localVournalModel.thumbnailUrl)){
                    imgThumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(localVournalModel.localLink, MediaStore.Video.Thumbnails.MINI_KIND));
                }else if(localVournalModel.thumbnailUrl.startsWith("http")){
                    Glide.with(VournallyApplication.getContext()).load(localVournalModel.thumbnailUrl).into(imgThumbnail);
                }
                else {
                    Uri uri = Uri.fromFile(new File(localVournalModel.thumbnailUrl));
                    Glide.with(VournallyApplication.getContext()).load(uri).into(imgThumbnail);
                }

                tvVideoDuration.setText(String.format(" %1s", CameraUtil.getDurationString(localVournalModel.duration)));
                // Sync status shows only for premium users: an empty or not_synced status shows
                // the syncing icon when a network is available and the not-synced icon otherwise;
                // any other status shows the cloud icon.
                if (!isPremiumUser()) {
                    imgSyncStatus.setVisibility(View.GONE);
                } else {
                    imgSyncStatus.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(localVournalModel.syncStatus) || TextUtils.equals(localVournalModel.syncStatus, "not_synced")) {
                        if (NetworkUtils.isNetworkAvailable(ActivitySearch.this)) {
                            imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_syncing);
                        } else {
                            imgSyncStatus.setBackgroundResource(R.drawable.ic_vournally_not_synced);
                        }
                    } else {
                        imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_synced_cloud);
                    }
                }
            }
        }
    }

    /**
     * Wraps each model as an unselected hashtag label in input order; a null list would make the
     * for-each loop throw.
     */
    public ArrayList<LabelItem> convertHashTags(List<HashTagModel> hashTags) {
        ArrayList<LabelItem> myHashTags = new ArrayList<>();
        for (HashTagModel hashTag : hashTags) {
            LabelItem item = new LabelItem();
            item.type = TYPE_LABEL_HASHTAG;
            item.content = hashTag.content;
            item.isSelect = false;
            myHashTags.add(item);
        }
        return myHashTags;
    }

    /**
     * Same conversion as convertHashTags, but marks each item as a mood label.
     */
    public ArrayList<LabelItem> convertMoods(List<MoodModel> moods) {
        ArrayList<LabelItem> myMoods = new ArrayList<>();
        for (MoodModel mood : moods) {
            LabelItem item = new LabelItem();
            item.type = TYPE_LABEL_MOOD;
            item.content = mood.content;
            item.isSelect = false;
            myMoods.add(item);
        }
        return myMoods;
    }

    /**
     * Shows hashtag labels with a # prefix and underlined text; it holds the activity's hashtag
     * list itself, so toggles made in onClickLabelItem appear after updateData.
     */
    private class HashtagAdapter extends RecyclerView.Adapter<HashtagAdapter.ViewHolder> {
        private ArrayList<LabelItem> labelItems;

        HashtagAdapter(ArrayList<LabelItem> tags) {
            this.labelItems = tags;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ActivitySearch.this).inflate(
                    R.layout.layout_search_mood_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder mHolder, int position) {
            LabelItem labelItem = labelItems.get(position);
            mHolder.tvHashTag.setText(String.format("#%s", labelItem.content));

            if(labelItem.isSelect){
                mHolder.container.setBackgroundResource(R.drawable.bg_layout_corner);
            }else {
                mHolder.container.setBackgroundResource(android.R.color.transparent);
            }

            // This block sets the final background and colour: selected chips get the OK-button
            // background and white text, others the rounded-corner background and the accent
            // colour.
            if (labelItem.isSelect) {
                mHolder.container.setBackgroundResource(R.drawable.bg_btn_ok);
                mHolder.tvHashTag.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                mHolder.container.setBackgroundResource(R.drawable.bg_layout_corner);
                mHolder.tvHashTag.setTextColor(fetchAccentColor());
            }
        }

        @Override
        public int getItemCount() {
            return labelItems.size();
        }

        /**
         * Full refresh, because a click only flips a flag inside a shared item and no
         * single-position change is reported.
         */
        void updateData() {
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private RobotoRegularTextView tvHashTag;
            private LinearLayout container;

            ViewHolder(View itemView) {
                super(itemView);

                tvHashTag = itemView.findViewById(R.id.tv_hashtag);
                container = itemView.findViewById(R.id.container);
                tvHashTag.setPaintFlags(tvHashTag.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                itemView.setOnClickListener(view -> {
                    // The item is looked up by the holder's current position, because holders are
                    // rebound to other items; none while the list is being rebound.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onClickLabelItem(labelItems.get(getAdapterPosition()));
                });
            }
        }
    }

    /**
     * Uses the same item layout as the hashtag grid but for moods: the text has no # prefix or
     * underline, and unselected chips use the primary colour instead of the accent colour.
     */
    private class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
        private ArrayList<LabelItem> labelItems;

        LabelAdapter(ArrayList<LabelItem> tags) {
            this.labelItems = tags;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ActivitySearch.this).inflate(
                    R.layout.layout_search_mood_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder mHolder, int position) {
            LabelItem labelItem = labelItems.get(position);
            mHolder.tvHashTag.setText(labelItem.content);
            if (labelItem.isSelect) {
                mHolder.layoutText.setBackgroundResource(R.drawable.bg_btn_ok);
                mHolder.tvHashTag.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                mHolder.layoutText.setBackgroundResource(R.drawable.bg_layout_corner);
                mHolder.tvHashTag.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        @Override
        public int getItemCount() {
            return labelItems.size();
        }

        void updateData() {
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private RobotoRegularTextView tvHashTag;
            private LinearLayout layoutText;

            ViewHolder(View itemView) {
                super(itemView);

                tvHashTag = itemView.findViewById(R.id.tv_hashtag);
                layoutText = itemView.findViewById(R.id.container);
                itemView.setOnClickListener(view -> {
                    // A click toggles the mood at the holder's current position and starts a
                    // search through onClickLabelItem.
                    onClickLabelItem(labelItems.get(getAdapterPosition()));
                });
            }
        }
    }


}
