/*
 * Holds typed references to the twenty-two views of fragment_detail_vournal, including a
 * VideoView, two RobotoRegularEdittext inputs, several RobotoRegularTextView labels, a
 * RecyclerView, and a number of image and container views. Static factories either inflate the
 * layout or attach to a view already inflated from it, and every one ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_detail_vournal. The constructor
 * stores each view once in a final field and, with no included layout or observed field, does
 * nothing else.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.widget.RobotoRegularEdittext;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;
import com.galnerel.vournally.view.widget.SquaredFrameLayout;

public abstract class FragmentDetailVournalBinding extends ViewDataBinding {
  /**
   * btnDeleteVideo and btnSaveVideo are LinearLayout containers, not Button views, so click
   * listeners go on the container.
   */
  @NonNull
  public final LinearLayout btnDeleteVideo;

  @NonNull
  public final ImageView btnPlayVideo;

  @NonNull
  public final LinearLayout btnSaveVideo;

  @NonNull
  public final RobotoRegularEdittext edtDescription;

  /**
   * Typed as RobotoRegularTextView, unlike edtDescription and edtMood, which are
   * RobotoRegularEdittext, so it offers only that class's text view API.
   */
  @NonNull
  public final RobotoRegularTextView edtLocation;

  @NonNull
  public final RobotoRegularEdittext edtMood;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView imgSyncStatus;

  @NonNull
  public final ImageView imgVideoThumnail;

  @NonNull
  public final LinearLayout layoutBottoms;

  @NonNull
  public final RelativeLayout layoutHashTags;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final SquaredFrameLayout layoutVideoPreview;

  @NonNull
  public final RelativeLayout layoutVideoThumnail;

  @NonNull
  public final ProgressBar progressBarVideo;

  /**
   * No adapter or layout manager is set on this RecyclerView here, so the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvMoods;

  @NonNull
  public final RobotoRegularTextView tvDate;

  @NonNull
  public final RobotoRegularTextView tvLength;

  @NonNull
  public final RobotoRegularTextView tvPlaceName;

  @NonNull
  public final RobotoRegularTextView tvTime;

  /**
   * No video source or media controls are set by this binding, so the caller must provide them
   * before playback.
   */
  @NonNull
  public final VideoView videoView;

  protected FragmentDetailVournalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnDeleteVideo, ImageView btnPlayVideo, LinearLayout btnSaveVideo,
      RobotoRegularEdittext edtDescription, RobotoRegularTextView edtLocation,
      RobotoRegularEdittext edtMood, ImageView icClose, ImageView icLocation,
      ImageView imgSyncStatus, ImageView imgVideoThumnail, LinearLayout layoutBottoms,
      RelativeLayout layoutHashTags, LinearLayout layoutLocation,
      SquaredFrameLayout layoutVideoPreview, RelativeLayout layoutVideoThumnail,
      ProgressBar progressBarVideo, RecyclerView rvMoods, RobotoRegularTextView tvDate,
      RobotoRegularTextView tvLength, RobotoRegularTextView tvPlaceName,
      RobotoRegularTextView tvTime, VideoView videoView) {
    // The subclass passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteVideo = btnDeleteVideo;
    this.btnPlayVideo = btnPlayVideo;
    this.btnSaveVideo = btnSaveVideo;
    this.edtDescription = edtDescription;
    this.edtLocation = edtLocation;
    this.edtMood = edtMood;
    this.icClose = icClose;
    this.icLocation = icLocation;
    this.imgSyncStatus = imgSyncStatus;
    this.imgVideoThumnail = imgVideoThumnail;
    this.layoutBottoms = layoutBottoms;
    this.layoutHashTags = layoutHashTags;
    this.layoutLocation = layoutLocation;
    this.layoutVideoPreview = layoutVideoPreview;
    this.layoutVideoThumnail = layoutVideoThumnail;
    this.progressBarVideo = progressBarVideo;
    this.rvMoods = rvMoods;
    this.tvDate = tvDate;
    this.tvLength = tvLength;
    this.tvPlaceName = tvPlaceName;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentDetailVournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailVournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailVournalBinding>inflateInternal(inflater, R.layout.fragment_detail_vournal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailVournalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailVournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached, and the caller must add it to a container.
    return ViewDataBinding.<FragmentDetailVournalBinding>inflateInternal(inflater, R.layout.fragment_detail_vournal, null, false, component);
  }

  public static FragmentDetailVournalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailVournalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns ViewDataBinding, and the view must be
    // the root of a fragment_detail_vournal layout.
    return (FragmentDetailVournalBinding)bind(component, view, R.layout.fragment_detail_vournal);
  }
}
