/*
 * Shows one journal video entry in a pager page and lets the user edit its description, location
 * and moods before handing them back. The model and its stored hashtags and moods are loaded by
 * setData or updateData. updateUI copies them into the views, but only once the binding exists.
 * Saving writes the edited view text into the same model object, and the mood list is changed in
 * place by the popup and the clear callback. Location picking, deletion, saving and the keyboard
 * are delegated to the listener. Pages start read-only and are switched by updateEditableMode,
 * which enables the fields and the save button.
 */
package com.galnerel.vournally.view.video.pager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.galnerel.vournally.R;
import com.galnerel.vournally.VournallyApplication;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.data.hashTag.HashTagDBRepository;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.databinding.FragmentDetailVournalBinding;
import com.galnerel.vournally.materialcamera.util.CameraUtil;
import com.galnerel.vournally.view.common.BaseFragment;
import com.galnerel.vournally.view.video.HashTagAdapter;
import com.galnerel.vournally.view.video.IMoodEventListener;
import com.galnerel.vournally.view.video.MoodAdapter;
import com.galnerel.vournally.view.video.hashtag_helper.HashTagHelper;
import com.galnerel.vournally.view.video.hashtag_helper.MoodPresenter;
import com.google.android.gms.location.places.Place;
import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.AutocompleteCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentDetailVournal extends BaseFragment implements IMoodEventListener {

    /**
     * Null until onCreateView runs, which is why updateEditableUI and updateData check it and can
     * be called before the view exists.
     */
    private FragmentDetailVournalBinding mBinding;
    /**
     * Entry being shown; the save handler writes the edited text back into this same object before
     * passing it to the listener.
     */
    private LocalVournalModel mLocalVournalModel;
    /**
     * Address and place name copied from the model by setData and updateData; updateUI displays
     * these rather than reading the model, and updateLocation changes only the views, not these
     * fields.
     */
    private String mAddressOutput;
    private String mPlaceName;
    /**
     * Both lists are replaced by repository results whenever data is set; the mood list is also
     * mutated in place by the mood popup and by onClearMood.
     */
    private List<HashTagModel> mHashTags = new ArrayList<>();
    private List<MoodModel> mMoodModels = new ArrayList<>();
    private HashTagAdapter mHashTagAdapter;
    private MoodAdapter mMoodAdapter;


    private IDetailVournalEventListener mListener;
    private Autocomplete mMoodComplete;
    private HashTagHelper mHashTagHelper;
    /**
     * Highlight color handed to the hashtag helper in setupLayout, so setData must run before the
     * view is created.
     */
    private int colorPrimary;
    /**
     * False by default, so a page stays read-only until updateEditableMode(true) is called.
     */
    private boolean isEditable;

    public FragmentDetailVournal() {
        // Required empty public constructor
    }


    @Override
    protected int getType() {
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail_vournal, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters are created inside setupLayout, and updateEditableUI and updateUI both use
        // them, so this call must come first.
        setupLayout();
        updateEditableUI();
        if (mLocalVournalModel != null) {
            updateUI();
        }
    }


    private void setupLayout() {
        ViewPressEffectHelper.attach(mBinding.btnDeleteVideo);
        ViewPressEffectHelper.attach(mBinding.btnSaveVideo);
        setupHashTagUI();
        setupMoodUI();
        mBinding.btnPlayVideo.setOnClickListener(view -> {


            // With no entry loaded there is nothing to play, so a message is shown and the views
            // are left unchanged.
            if (mLocalVournalModel == null) {
                showToast(getString(R.string.this_video_has_not_been_available_for_viewing));
                return;
            }
            // The play button and the thumbnail are hidden so the VideoView shows; the completion
            // listener below restores only the play button.
            mBinding.btnPlayVideo.setVisibility(View.GONE);
            mBinding.videoView.setVisibility(View.VISIBLE);
            AppLog.d("Vournally", "show Progressbar video:" + mLocalVournalModel.localLink);
            mBinding.imgVideoThumnail.setVisibility(View.GONE);
            mBinding.videoView.start();
        });

        mBinding.videoView.setOnCompletionListener(mediaPlayer -> mBinding.btnPlayVideo.setVisibility(View.VISIBLE));

        mBinding.btnDeleteVideo.setOnClickListener(view -> onClickDeleteVournal());
        // The three text fields are read into the model with the title cleared and the description
        // trimmed. The page is then made read-only before the listener gets the hashtags parsed
        // from the description text and the current mood list.
        mBinding.btnSaveVideo.setOnClickListener(view -> {
            mListener.hideKeyboard(mBinding.edtDescription);
            String description = mBinding.edtDescription.getText().toString();
            String address = mBinding.edtLocation.getText().toString();
            String placeName = mBinding.tvPlaceName.getText().toString();
            onShowLoading();
            mLocalVournalModel.title = "";
            mLocalVournalModel.description = description.trim();
            mLocalVournalModel.location = address;
            mLocalVournalModel.placeName = placeName;

            isEditable = false;
            updateEditableUI();
            List<String> hashTags = mHashTagHelper.getAllHashTags();
            mListener.onSaveVournal(mLocalVournalModel, hashTags, mMoodModels);
            // The loading indicator is hidden after a fixed 1000 ms, whatever the listener does
            // with the save.
            new Handler().postDelayed(() -> onHideLoading(), 1000);

        });
        // The helper is attached to the description field so that getAllHashTags in the save
        // handler can read the tags typed there.
        mHashTagHelper = HashTagHelper.Creator.create(colorPrimary);
        mHashTagHelper.handle(mBinding.edtDescription);


        mBinding.edtDescription.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus && TextUtils.isEmpty(mBinding.edtDescription.getText().toString())){
                mBinding.edtDescription.setText("");
            }
        });
        // Clearing the location resets the address, the place name and the hint, and enables save;
        // the model keeps its old location until the user saves.
        mBinding.icClose.setOnClickListener(v -> {
            mBinding.edtLocation.setText("");
            mBinding.tvPlaceName.setText("");
            mBinding.tvPlaceName.setVisibility(View.GONE);
            mBinding.edtLocation.setHint(getString(R.string.add_location));
            mBinding.icClose.setVisibility(View.GONE);
            updateSaveButtonUI(true);

        });

        // The picker opens only while the location field is empty, so a filled location must first
        // be cleared with the close icon.
        mBinding.edtLocation.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mBinding.edtLocation.getText().toString())) return;
            mListener.pickLocation();
        });

        mBinding.icLocation.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mBinding.edtLocation.getText().toString())) return;
            updateSaveButtonUI(true);
            mListener.pickLocation();
        });
        // Save starts disabled; updateEditableUI then sets it from isEditable.
        updateSaveButtonUI(false);
    }

    private void updateUI() {
        mBinding.tvLength.setText(String.format(" %1s", CameraUtil.getDurationString(mLocalVournalModel.duration)));
        // The formatted date text is split on spaces, and the first two parts go to the date and
        // time labels. For example "A B" gives date " A" and time " B", so the text must have at
        // least two space-separated parts.
        String time = TimeUtils.getTextDate(mLocalVournalModel.recordTime);


        if (!TextUtils.isEmpty(time)) {
            String[] array = time.split(" ");
            mBinding.tvDate.setText(String.format(" %1s", array[0]));
            mBinding.tvTime.setText(String.format(" %1s", array[1]));
        }
        mBinding.edtDescription.setText(mLocalVournalModel.description);
        mBinding.edtLocation.setText(mAddressOutput);
        mBinding.tvPlaceName.setText(mPlaceName);
        mBinding.tvPlaceName.setVisibility(TextUtils.isEmpty(mPlaceName) ? View.GONE : View.VISIBLE);

        // The close icon appears only when there is an address to clear.
        if (!TextUtils.isEmpty(mAddressOutput)) {
            mBinding.icClose.setVisibility(View.VISIBLE);
        } else {
            mBinding.icClose.setVisibility(View.GONE);

        }

        setupVideoView();
        mMoodAdapter.updateData(mMoodModels, isEditable);
        mHashTagAdapter.updateData(mHashTags);
        mBinding.rvMoods.setVisibility(mMoodModels.size() > 0 ? View.VISIBLE : View.GONE);
        // The sync icon is only for premium users. An empty or "not_synced" status shows the
        // not-synced icon when offline and the syncing icon when online; any other status shows
        // the synced icon.
        if (!isPremiumUser()) {
            mBinding.imgSyncStatus.setVisibility(View.GONE);
        } else {
            mBinding.imgSyncStatus.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mLocalVournalModel.syncStatus) || TextUtils.equals(mLocalVournalModel.syncStatus, "not_synced")) {
                if (!NetworkUtils.isNetworkAvailable(VournallyApplication.getContext())) {
                    mBinding.imgSyncStatus.setBackgroundResource(R.drawable.ic_vournally_not_synced);
                } else {
                    mBinding.imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_syncing);
                }
            } else {
                mBinding.imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_synced_cloud);
            }

        }
    }


    /**
     * The listener and the data are set directly on the new instance before it is attached, so
     * onViewCreated and setupLayout can use them.
     */
    public static BaseFragment newInstance(IDetailVournalEventListener detailVournalEventListener, LocalVournalModel localVournalModel, int color) {
        FragmentDetailVournal fragment = new FragmentDetailVournal();
        fragment.setListener(detailVournalEventListener);
        fragment.setData(localVournalModel, color);
        return fragment;
    }


    /**
     * The button is disabled and drawn half transparent when false, and fully opaque and clickable
     * when true.
     */
    private void updateSaveButtonUI(boolean edit) {
        if (edit) {
            mBinding.btnSaveVideo.setAlpha(1f);
            mBinding.btnSaveVideo.setEnabled(true);
        } else {
            mBinding.btnSaveVideo.setAlpha(0.5f);
            mBinding.btnSaveVideo.setEnabled(false);
        }
    }

    /**
     * Focusing, re-setting the same text and selecting at its length puts the cursor after the
     * last character.
     */
    private void requestFocus(EditText editText) {
        String text = editText.getText().toString();
        editText.requestFocus();
        editText.setText(text);
        int textLength = editText.length();
        editText.setSelected(true);
        editText.setSelection(textLength);
    }

    /**
     * The close icon follows the model's saved location, not the text in the location field. The
     * keyboard and focus are applied after 500 ms, and only when editable and this page is not
     * hidden.
     */
    private void updateEditableUI() {
        if(mBinding == null)return;
        mBinding.edtDescription.setEnabled(isEditable);
        mBinding.edtMood.setEnabled(isEditable);
        mBinding.icClose.setVisibility(isEditable && !TextUtils.isEmpty(mLocalVournalModel.location) ? View.VISIBLE : View.GONE);
        updateSaveButtonUI(isEditable);
        mMoodAdapter.updateData(mMoodModels, isEditable);
        if (isEditable && !isHidden()) {
            new Handler().postDelayed(() -> {
                mListener.showKeyboard(mBinding.edtDescription);
                requestFocus(mBinding.edtDescription);
            }, 500);

        }
    }

    private void onClickDeleteVournal() {
        // The entry is identified to the listener only by its id.
        mListener.deleteVournal(mLocalVournalModel.getId());
    }

    private void setupHashTagUI() {
        mHashTagAdapter = new HashTagAdapter(getActivity(), mHashTags);
        mBinding.edtDescription.setCursorVisible(true);
        // A single space is placed in the description; updateUI later replaces it with the model's
        // description when a model is loaded.
        mBinding.edtDescription.setText(" ");
    }

    private void setupMoodUI() {
        mMoodAdapter = new MoodAdapter(getActivity(), mMoodModels);
        mMoodAdapter.setListener(this);
        // The mood list is horizontal with reverse layout, so items are laid out starting from the
        // right end.
        mBinding.rvMoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        mBinding.rvMoods.setAdapter(mMoodAdapter);
        if (mMoodModels != null && mMoodModels.size() > 0) {
            mBinding.rvMoods.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvMoods.setVisibility(View.GONE);
        }

        ColorDrawable backgroundColor = new ColorDrawable(Color.WHITE);
        MoodPresenter moodPresenter = new MoodPresenter(getActivity());
        // Picking a suggestion clears the typed text, hides the keyboard and adds the mood unless
        // one with equal content is already listed. The save button is enabled in every case.
        AutocompleteCallback callback = new AutocompleteCallback<MoodModel>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, MoodModel moodModel) {
                editable.clear();
                mListener.hideKeyboard(mBinding.edtMood);
                if (mMoodModels == null) {
                    mMoodModels = new ArrayList<>();
                }
                mBinding.rvMoods.setVisibility(View.VISIBLE);
                // The first mood is added with no duplicate scan.
                if (mMoodModels.size() == 0) {
                    mMoodModels.add(moodModel);
                    updateSaveButtonUI(true);
                    mMoodAdapter.updateData(mMoodModels, isEditable);
                    mBinding.rvMoods.setVisibility(mMoodModels.size() > 0 ? View.VISIBLE : View.GONE);
                    return true;
                }
                // Duplicates are matched by content with TextUtils.equals, so two moods with null
                // content also count as equal.
                boolean hasExist = false;
                for (MoodModel mood : mMoodModels) {
                    if (TextUtils.equals(mood.content, moodModel.content))
                        hasExist = true;
                }
                if (!hasExist) {
                    mMoodModels.add(moodModel);
                    mMoodAdapter.updateData(mMoodModels, isEditable);
                    mBinding.rvMoods.setVisibility(mMoodModels.size() > 0 ? View.VISIBLE : View.GONE);
                }
                updateSaveButtonUI(true);
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {

            }
        };
        mMoodComplete = Autocomplete.<MoodModel>on(mBinding.edtMood)
                .with(6f)
                .with(backgroundColor)
                .with(moodPresenter)
                .with(callback)
                .build();
        // The popup starts closed; the text and focus listeners below open it on demand.
        mMoodComplete.dismissPopup();
        mBinding.edtMood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Any change to the mood text opens the popup with an empty query, but only while
                // editable and not already showing.
                if (!mMoodComplete.isPopupShowing() && isEditable) {
                    mMoodComplete.showPopup("");
                }
            }
        });

        // Focusing an empty mood field opens the same popup, under the same editable and
        // not-showing conditions.
        mBinding.edtMood.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus && TextUtils.isEmpty(mBinding.edtMood.getText().toString())
                   && !mMoodComplete.isPopupShowing() && isEditable) {
                mMoodComplete.showPopup("");
            }
        });
    }

    private void setupVideoView() {
        AppLog.d("Vournally", "mLocalVournalModel.thumbnailUrl:" + mLocalVournalModel.thumbnailUrl);
        // An empty thumbnail URL means a thumbnail is generated from the local video file. A URL
        // starting with "http" is loaded remotely, and anything else is treated as a local file
        // path.
        if (TextUtils.isEmpty(mLocalVournalModel.thumbnailUrl)) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mLocalVournalModel.localLink, MediaStore.Video.Thumbnails.MINI_KIND);
            mBinding.imgVideoThumnail.setImageBitmap(bitmap);
        } else if (mLocalVournalModel.thumbnailUrl.startsWith("http")) {
            Glide.with(this).load(mLocalVournalModel.thumbnailUrl).into(mBinding.imgVideoThumnail);
        } else {
            Uri uri = Uri.fromFile(new File(mLocalVournalModel.thumbnailUrl));
            Glide.with(this).load(uri).into(mBinding.imgVideoThumnail);
        }
        try {
            Uri uri = null;
            // The local link wins when it is non-empty, but it is used only if the file exists.
            // The cloud link is tried only when the local link is empty, so a set but missing
            // local file leaves no video source.
            if (!TextUtils.isEmpty(mLocalVournalModel.localLink)) {
                File file = new File(mLocalVournalModel.localLink);
                if (file.exists()) {
                    uri = Uri.parse(mLocalVournalModel.localLink);
                }
            } else if (!TextUtils.isEmpty(mLocalVournalModel.cloudLink)) {
                uri = Uri.parse(mLocalVournalModel.cloudLink);
            }

            MediaController vidControl = new MediaController(getActivity());
            mBinding.videoView.setMediaController(vidControl);

            if (uri != null) {
                mBinding.videoView.setVideoURI(uri);
            }
            vidControl.setAnchorView(mBinding.videoView);
        } catch (Exception e) {
            AppLog.e("Error", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The position comes from the mood adapter and must be a valid index into mMoodModels; the
     * list is hidden once it becomes empty.
     */
    @Override
    public void onClearMood(int adapterPosition) {
        AppLog.d("Vournally", "adapterPosition:" + adapterPosition);
        mMoodModels.remove(adapterPosition);
        mMoodAdapter.updateData(mMoodModels, isEditable);
        if (mMoodModels.size() == 0) {
            mBinding.rvMoods.setVisibility(View.GONE);
        } else {
            mBinding.rvMoods.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(IDetailVournalEventListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Reloads the entry and its hashtags and moods from the repositories. When the view already
     * exists, it also pauses any playing video and redraws; before onCreateView only the fields
     * are stored, and onViewCreated shows them later.
     */
    public void updateData(LocalVournalModel localVournalModel) {
        mLocalVournalModel = localVournalModel;
        mAddressOutput = localVournalModel.location;
        mPlaceName = mLocalVournalModel.placeName;
        mHashTags = HashTagDBRepository.getHashTagByLocalVideoId(mLocalVournalModel.getId());
        mMoodModels = MoodDBRepository.getMoodModelsByVideoId(mLocalVournalModel.getId());
        String path = mLocalVournalModel != null ? MediaTrackManager.getParentFilePath() + localVournalModel.key
                + File.separator + localVournalModel.key : "";
        if (mBinding == null) return;
        if (mBinding.videoView != null && mBinding.videoView.isPlaying()) {
            mBinding.videoView.pause();
        }
        updateUI();
    }

    /**
     * Only the views change here; the model gets the new address and place name when the user
     * saves.
     */
    public void updateLocation(Place place) {
        mBinding.edtLocation.setText(place.getAddress());
        mBinding.tvPlaceName.setText(place.getName());
        mBinding.tvPlaceName.setVisibility(TextUtils.isEmpty(place.getName()) ? View.GONE : View.VISIBLE);
        mBinding.icClose.setVisibility(View.VISIBLE);
        updateSaveButtonUI(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.d("Vournally", "mBinding.videoView.isPlaying:" + mBinding.videoView.isPlaying());
        // Playback is paused whenever the fragment pauses, so video does not keep playing in the
        // background.
        if (mBinding.videoView.isPlaying()) {
            mBinding.videoView.pause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.d("Vournally", "onHiddenChanged:" + hidden);
        // Playback is paused only when the page becomes hidden, not when it is shown again.
        if (hidden == true && mBinding.videoView.isPlaying()) {

            mBinding.videoView.pause();
        }
    }

    /**
     * The model must be non-null.
     */
    public void setData(LocalVournalModel localVournalModel, int color) {
        mLocalVournalModel = localVournalModel;
        mAddressOutput = localVournalModel.location;
        mPlaceName = localVournalModel.placeName;
        mHashTags = HashTagDBRepository.getHashTagByLocalVideoId(mLocalVournalModel.getId());
        mMoodModels = MoodDBRepository.getMoodModelsByVideoId(mLocalVournalModel.getId());
        colorPrimary = color;
    }


    /**
     * Stores the mode and reapplies it to the fields, the close icon, the save button and the mood
     * adapter.
     */
    public void updateEditableMode(boolean editable) {
        isEditable = editable;
        updateEditableUI();
    }
}
