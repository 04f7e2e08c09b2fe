/*
 * Holds typed references to the views of the activity_video_view layout and to the binding of its
 * included toolbar, and offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_video_view, and the data binding library creates the
 * concrete subclass, so callers only see this abstract type. The fields are set once in the
 * constructor and never change.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.widget.SquaredFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnPlayVideo;

  @NonNull
  public final ImageView imgSyncStatus;

  @NonNull
  public final ImageView imgVideoThumnail;

  @NonNull
  public final SquaredFrameLayout layoutVideoPreview;

  @NonNull
  public final RelativeLayout layoutVideoThumnail;

  @NonNull
  public final ProgressBar progressBarVideo;

  /**
   * This is a binding for the included actionbar_other layout, not a plain view, so the toolbar's
   * own views are reached through it.
   */
  @NonNull
  public final ActionbarOtherBinding toolbar;

  @NonNull
  public final VideoView videoViewGallery;

  /**
   * _localFieldCount tells the library how many observed fields the subclass uses, and the toolbar
   * binding takes one of them.
   */
  protected ActivityVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView btnPlayVideo, ImageView imgSyncStatus,
      ImageView imgVideoThumnail, SquaredFrameLayout layoutVideoPreview,
      RelativeLayout layoutVideoThumnail, ProgressBar progressBarVideo,
      ActionbarOtherBinding toolbar, VideoView videoViewGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnPlayVideo = btnPlayVideo;
    this.imgSyncStatus = imgSyncStatus;
    this.imgVideoThumnail = imgVideoThumnail;
    this.layoutVideoPreview = layoutVideoPreview;
    this.layoutVideoThumnail = layoutVideoThumnail;
    this.progressBarVideo = progressBarVideo;
    this.toolbar = toolbar;
    // Marks the toolbar binding as contained in this one, so the library treats it as a child
    // binding rather than an independent root.
    setContainedBinding(this.toolbar);
    this.videoViewGallery = videoViewGallery;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller gets a detached root and must add it to a container
    // itself.
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, null, false, component);
  }

  public static ActivityVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns a general ViewDataBinding, and the
    // view must be the root of an activity_video_view layout.
    return (ActivityVideoViewBinding)bind(component, view, R.layout.activity_video_view);
  }
}
