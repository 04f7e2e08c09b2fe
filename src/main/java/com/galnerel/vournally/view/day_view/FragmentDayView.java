/*
 * Shows the videos recorded on one day as a two-column staggered grid, and lets the user open,
 * delete or share each one. A DayViewPresenter is bound to the fragment and asked for the day's
 * videos in setupData, and again on each resume through updateData. Its answer comes back in
 * onGetVideoByDateResult, which stores the list in mVideoModels, switches between the empty layout
 * and the grid, and refreshes VideoAdapter. The adapter reads mVideoModels and isShowMonthItem
 * directly from the fragment. Item taps, long presses and loading state go to the
 * IDayViewEventListener, while sharing is handled here.
 */
package com.galnerel.vournally.view.day_view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.galnerel.vournally.R;
import com.galnerel.vournally.VournallyApplication;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.data.vournal.entity.VideoDate;
import com.galnerel.vournally.databinding.FragmentDayViewBinding;
import com.galnerel.vournally.materialcamera.util.CameraUtil;
import com.galnerel.vournally.view.common.BaseFragment;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class FragmentDayView extends BaseFragment implements IDayDataLoadView {

    private FragmentDayViewBinding mBinding;

    private DayViewPresenter mPresenter;
    private IDayViewEventListener mListener;
    private VideoAdapter mAdapter;
    /**
     * The current day's videos, replaced whole by each presenter result. Adapter positions index
     * straight into this list.
     */
    private List<LocalVournalModel> mVideoModels = new ArrayList<>();

    /**
     * True while the empty-day layout is shown. Callers read it through isShownTvClickToNew.
     */
    private boolean isShown;
    private int colorPrimary;

    private long mDateInTimeMillis;
    /**
     * When true, each card shows its date. It is taken from the day's VideoDate and keeps its last
     * value when no VideoDate is found.
     */
    private boolean isShowMonthItem;

    // Shares the downloaded video once the DownloadManager has finished
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            hideLoading();
            // Rebuilds the same fixed path that downloadManager gave the DownloadManager. The two
            // paths must stay identical, or the share would point at a file that was never
            // written.
            File outputFile = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/" + Objects.requireNonNull(getContext()).getPackageName() + "/" + "VournallyShare" + ".mp4");
            shareVideo(outputFile);
        }
    };

    /**
     * Keeps the date and listener in fields, which setupData and the click handlers read later.
     */
    public static FragmentDayView newInstance(long dateInTimeMillis, IDayViewEventListener listener) {
        FragmentDayView fragmentDayView = new FragmentDayView();
        fragmentDayView.setDateInTimeMillis(dateInTimeMillis);
        fragmentDayView.setListener(listener);
        return fragmentDayView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_day_view, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupData runs before setupLayout, so the query starts before the adapter exists.
        // onGetVideoByDateResult allows for a null adapter because of this order.
        setupData();
        setupLayout();
    }

    private void setupLayout() {
        ViewCompat.setNestedScrollingEnabled(mBinding.rvFeed, false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBinding.rvFeed.setLayoutManager(layoutManager);
        mAdapter = new VideoAdapter();
        mBinding.rvFeed.setAdapter(mAdapter);

        // Until a non-empty list has been stored, the spinner shows and both the grid and the
        // empty layout stay hidden.
        if (mVideoModels == null || mVideoModels.size() == 0) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.layoutNoVournals.setVisibility(View.GONE);
            mBinding.rvFeed.setVisibility(View.GONE);
        } else {
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.layoutNoVournals.setVisibility(View.GONE);
            mBinding.rvFeed.setVisibility(View.VISIBLE);
        }
        // Tapping the empty-day text asks the listener to open the record screen. The tap does
        // nothing when no listener was set.
        mBinding.tvNoDataFound.setOnClickListener(v -> {
            if (mListener == null) {
                return;
            }
            mListener.onClickOpenRecordScreen();
        });
    }

    private void setupData() {
        mPresenter = new DayViewPresenter(getActivity());
        mPresenter.bindView(this);

        mPresenter.getVideosByDate(mDateInTimeMillis);
    }

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, in addition to the query already made in setupData.
        updateData(mDateInTimeMillis, isShowMonthItem, colorPrimary);
    }

    @Override
    public void onDestroy() {
        // A share still downloading is dropped with the screen. Only a share that downloads
        // registers the receiver, so otherwise there is nothing to unregister.
        try {
            Objects.requireNonNull(getContext()).unregisterReceiver(onComplete);
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }

    /**
     * Switches the fragment to another day. It stores the date, takes isShowMonthItem from the
     * day's VideoDate if one exists, and asks the presenter for that day's videos. The result
     * arrives in onGetVideoByDateResult. mPresenter must already exist, so setupData has to have
     * run first.
     */
    public void updateData(long dateInTimeMillis, boolean isShowMonthItem, int color) {
        mDateInTimeMillis = dateInTimeMillis;
        VideoDate newVideoDate = VideoDBRepository.findVideoDateByDate(mDateInTimeMillis);
        if (newVideoDate != null) {
            this.isShowMonthItem = newVideoDate.isFirstDayInMonth;
        }
        mPresenter.getVideosByDate(mDateInTimeMillis);
        colorPrimary = color;
    }

    public void setDateInTimeMillis(long dateInTimeMillis) {
        mDateInTimeMillis = dateInTimeMillis;
    }

    public void setListener(IDayViewEventListener listener) {
        mListener = listener;
    }

    @Override
    public void showLoading() {
        // Forwards to the listener. mListener must be non-null here, because this path has no null
        // check.
        mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        mListener.hideLoading();
    }

    @Override
    public void onGetVideoByDateResult(List<LocalVournalModel> videoModels) {
        // A null list is accepted and handled the same way as an empty day.
        mVideoModels = videoModels;

        mBinding.progressBar.setVisibility(View.GONE);
        if (mVideoModels == null || mVideoModels.size() == 0) {
            mBinding.layoutNoVournals.setVisibility(View.VISIBLE);
            mBinding.rvFeed.setVisibility(View.GONE);
            isShown = true;

        } else {
            mBinding.layoutNoVournals.setVisibility(View.GONE);
            mBinding.rvFeed.setVisibility(View.VISIBLE);
            isShown = false;
        }

        // With no adapter there is nothing to refresh. setupLayout creates the adapter later and
        // reads mVideoModels itself.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reports whether the day's empty layout is showing, as last set by onGetVideoByDateResult.
     */
    public boolean isShownTvClickToNew() {
        return isShown;
    }

    /**
     * pos comes from getAdapterPosition at click time. While the list is refreshed it is
     * NO_POSITION, and the tap is ignored.
     */
    private void onClickVideoItem(int pos) {
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        LocalVournalModel videoModel = mVideoModels.get(pos);
        mListener.onClickVournal(videoModel.getId(), pos);
    }

    /**
     * Returns true to consume the long press, so the ordinary click does not also fire. The
     * listener receives the video together with the day's date for deletion.
     */
    private boolean onLongClickVideoItem(int pos) {
        if (pos == RecyclerView.NO_POSITION) {
            return false;
        }
        LocalVournalModel videoModel = mVideoModels.get(pos);
        mListener.onClickDeleteVournal(videoModel, mDateInTimeMillis);
        return true;
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_video_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewholder, int position) {
            // Each position maps one-to-one to an entry in mVideoModels.
            viewholder.bind(mVideoModels.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return mVideoModels == null ? 0 : mVideoModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgThumbnail;
            private RobotoRegularTextView tvVideoDuration;
            private RobotoRegularTextView tvVideoDate;
            private ImageView imgSyncStatus;
            private ImageView ivShare;

            ViewHolder(View itemView) {
                super(itemView);
                imgThumbnail = itemView.findViewById(R.id.img_video_thumbnail);
                tvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
                tvVideoDate = itemView.findViewById(R.id.tv_video_date);
                imgSyncStatus = itemView.findViewById(R.id.img_sync_status);
                ivShare = itemView.findViewById(R.id.ivShare);
                // The position is read at click time, not captured at bind time, so a holder
                // reused for another row reports its current row.
                itemView.setOnClickListener(view -> onClickVideoItem(getAdapterPosition()));
                itemView.setOnLongClickListener(view -> {
                    return onLongClickVideoItem(getAdapterPosition());
                });

            }

            /**
             * The thumbnail source depends on thumbnailUrl. An empty value means a frame is taken
             * from the local file at localLink. A value starting with http is loaded remotely by
             * Glide. Any other value is treated as a local file path and loaded through a file
             * Uri.
             */
            public void bind(LocalVournalModel videoModel) {
                if (!TextUtils.isEmpty(videoModel.thumbnailUrl)) {
                    imgThumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoModel.thumbnailUrl,
                            MediaStore.Video.Thumbnails.MINI_KIND));
                }
                if (TextUtils.isEmpty(videoModel.thumbnailUrl)) {
                    imgThumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoModel.localLink,
                            MediaStore.Video.Thumbnails.MINI_KIND));
                } else {
                    if (videoModel.thumbnailUrl.startsWith("http")) {
                        Glide.with(VournallyApplication.getContext())
                                .load(videoModel.thumbnailUrl)
                                .into(imgThumbnail);
                    } else {
                        File file = new File(videoModel.thumbnailUrl);
                        Uri newUri = Uri.fromFile(file);
                        Glide.with(VournallyApplication.getContext()).load(newUri).into(imgThumbnail);
                    }
                }

                // The date line is shown only when the day is marked as first in its month. Its
                // text joins the suffix from TimeUtils.getDayOfMonthSuffix, the long month name in
                // the default locale and the year, each preceded by a space.
                if (isShowMonthItem) {
                    tvVideoDate.setVisibility(View.VISIBLE);
                    Calendar calendar = TimeUtils.getCalendarFromDate(videoModel.date);
                    String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                    int year = calendar.get(Calendar.YEAR);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String dayOfMonthSuffix = TimeUtils.getDayOfMonthSuffix(day);
                    tvVideoDate.setText(String.format(" %s %s %s", dayOfMonthSuffix, month, year));
                } else {
                    tvVideoDate.setVisibility(View.GONE);
                }

                tvVideoDuration.setText(String.format(" %1s", CameraUtil.getDurationString(videoModel.duration)));

                // Sync icons appear only for premium users. An empty or not_synced status shows
                // the not-synced icon when offline and the syncing icon when online. Any other
                // status shows the cloud icon.
                if (!isPremiumUser()) {
                    imgSyncStatus.setVisibility(View.GONE);
                } else {
                    imgSyncStatus.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(videoModel.syncStatus) || TextUtils.equals(videoModel.syncStatus, "not_synced")) {
                        if (!NetworkUtils.isNetworkAvailable(VournallyApplication.getContext())) {
                            imgSyncStatus.setBackgroundResource(R.drawable.ic_vournally_not_synced);
                        } else {
                            imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_syncing);
                        }
                    } else {
                        imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_synced_cloud);
                    }
                }

                ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A video with a local file is shared at once. Otherwise its cloudLink is
                        // downloaded first, and onComplete shares the result when the download
                        // finishes.
                        if(videoModel.localLink!=null) {
                            File fileWithinMyDir = new File(videoModel.localLink);
                            shareVideo(fileWithinMyDir);
                        }else{
                            downloadManager(videoModel.cloudLink);
                        }

                    }
                });
            }
        }
    }

    /**
     * Sends an ACTION_SEND intent with the file as a video/mp4 stream plus a text extra. From
     * Android N onward, the file is exposed through the FileProvider authority with a read grant,
     * because plain file Uris passed to other apps are refused there. Older versions pass the file
     * Uri. Any failure is printed and otherwise ignored.
     */
    public void shareVideo(File fileWithinMyDir) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Download now from playstore " +
                            "\nhttps://play.google.com/store/apps/details?id=com.galnerel.vournally" +
                            "\n\n");
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(Objects.requireNonNull(getContext()), "com.galnerel.vournally.providers", fileWithinMyDir)
                    : Uri.fromFile(fileWithinMyDir);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/mp4");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Objects.requireNonNull(getContext()).startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows loading, then asks the system DownloadManager to save downloadUrl to a fixed file
     * under the app's external data folder. hideLoading runs later, in onComplete.
     */
    private void downloadManager(String downloadUrl){
        showLoading();
        DownloadManager dm = null;
        Uri downloadUri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setDescription("download");
        request.setTitle("VournallyShare");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
        }
        File outputFile = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/" + Objects.requireNonNull(getContext()).getPackageName() + "/" + "VournallyShare" + ".mp4");
        // Removes the file left by an earlier share before the same name is reused.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        request.setDestinationUri(Uri.fromFile(outputFile));
        // The receiver is registered before the request is enqueued, so the completion broadcast
        // cannot arrive unheard.
        Objects.requireNonNull(getContext()).registerReceiver(onComplete,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // get download service and enqueue file
        dm = (DownloadManager) Objects.requireNonNull(getContext()).getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
    }
}
