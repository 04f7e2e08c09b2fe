/*
 * Declares typed fields for every id-bearing view of the activity_video_detail layout, including
 * the nested binding of its included toolbar, plus static inflate and bind factories. The
 * factories delegate to the data binding library, which returns a subclass that locates the views
 * and calls the protected constructor. That constructor stores each view and registers the toolbar
 * binding as contained in this one.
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
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout btnDeleteVideo;

  @NonNull
  public final ImageView btnPlayVideo;

  @NonNull
  public final LinearLayout btnSaveVideo;

  @NonNull
  public final RobotoRegularEdittext edtDescription;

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

  @NonNull
  public final RecyclerView rvMoods;

  /**
   * Unlike the other fields this is a binding, not a view, and it comes from the included
   * actionbar_other layout.
   */
  @NonNull
  public final ActionbarOtherBinding toolbar;

  @NonNull
  public final RobotoRegularTextView tvDate;

  @NonNull
  public final RobotoRegularTextView tvLength;

  @NonNull
  public final RobotoRegularTextView tvPlaceName;

  @NonNull
  public final RobotoRegularTextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters follow the field names in alphabetical order, and the subclass must match them slot
   * by slot. A swapped argument of the same type would still compile but would bind the wrong
   * view.
   */
  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, AppBarLayout appBarLayout, LinearLayout btnDeleteVideo, ImageView btnPlayVideo,
      LinearLayout btnSaveVideo, RobotoRegularEdittext edtDescription,
      RobotoRegularTextView edtLocation, RobotoRegularEdittext edtMood, ImageView icClose,
      ImageView icLocation, ImageView imgSyncStatus, ImageView imgVideoThumnail,
      LinearLayout layoutBottoms, RelativeLayout layoutHashTags, LinearLayout layoutLocation,
      SquaredFrameLayout layoutVideoPreview, RelativeLayout layoutVideoThumnail,
      ProgressBar progressBarVideo, RecyclerView rvMoods, ActionbarOtherBinding toolbar,
      RobotoRegularTextView tvDate, RobotoRegularTextView tvLength,
      RobotoRegularTextView tvPlaceName, RobotoRegularTextView tvTime, VideoView videoView) {
    // _localFieldCount sizes the array of observed fields, and the subclass passes 1 for the
    // toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.appBarLayout = appBarLayout;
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
    this.toolbar = toolbar;
    // Makes this binding the container of the toolbar binding, so the toolbar's rebind requests
    // are routed through this binding instead of being scheduled separately.
    setContainedBinding(this.toolbar);
    this.tvDate = tvDate;
    this.tvLength = tvLength;
    this.tvPlaceName = tvPlaceName;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was installed.
   */
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view comes back
    // unattached.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters.
   */
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_video_detail layout.
   */
  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind helper is typed to ViewDataBinding.
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
