/*
 * Exposes the views of R.layout.activity_user_full_video_view as public final fields: a VideoView
 * with its thumbnail, play button and progress bar, text fields for date, time, length and place,
 * and the included toolbar binding. Callers get an instance only through the static inflate and
 * bind methods. These go through ViewDataBinding, which creates the implementation subclass for
 * this layout, and that subclass hands its mapped views to the protected constructor. The
 * constructor links the toolbar as a child binding, so the toolbar's rebinds run through this
 * binding.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserFullVideoViewBinding extends ViewDataBinding {

    /**
     * None of these fields can be reassigned; each points to the view mapped when the binding was
     * built.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.ImageView btnPlayVideo;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext edtDescription;

    /**
     * Typed as RobotoRegularTextView, unlike edtDescription and edtMood, so only text view members
     * are reachable through it.
     */
    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView edtLocation;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext edtMood;

    @NonNull
    public final android.widget.ImageView icClose;

    @NonNull
    public final android.widget.ImageView icLocation;

    @NonNull
    public final android.widget.ImageView imgSyncStatus;

    @NonNull
    public final android.widget.ImageView imgVideoThumnail;

    @NonNull
    public final android.widget.RelativeLayout layoutHashTags;

    @NonNull
    public final android.widget.LinearLayout layoutLocation;

    @NonNull
    public final com.galnerel.vournally.view.widget.SquaredFrameLayout layoutVideoPreview;

    @NonNull
    public final android.widget.RelativeLayout layoutVideoThumnail;

    @NonNull
    public final android.widget.ProgressBar progressBarVideo;

    /**
     * Declared as a TextView, so only TextView members are reachable through it.
     */
    @NonNull
    public final android.widget.TextView rvMoods;

    /**
     * A binding for the included toolbar layout, not a view; reach its views through its own
     * fields.
     */
    @NonNull
    public final com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvDate;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvLength;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvPlaceName;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvTime;

    @NonNull
    public final android.widget.VideoView videoView;

    /**
     * _localFieldCount is forwarded to the base class, which sizes its list of observed fields
     * from it.
     */
    protected ActivityUserFullVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.ImageView btnPlayVideo
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext edtDescription
        , com.galnerel.vournally.view.widget.RobotoRegularTextView edtLocation
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext edtMood
        , android.widget.ImageView icClose
        , android.widget.ImageView icLocation
        , android.widget.ImageView imgSyncStatus
        , android.widget.ImageView imgVideoThumnail
        , android.widget.RelativeLayout layoutHashTags
        , android.widget.LinearLayout layoutLocation
        , com.galnerel.vournally.view.widget.SquaredFrameLayout layoutVideoPreview
        , android.widget.RelativeLayout layoutVideoThumnail
        , android.widget.ProgressBar progressBarVideo
        , android.widget.TextView rvMoods
        , com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvDate
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvLength
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvPlaceName
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvTime
        , android.widget.VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnPlayVideo = btnPlayVideo;
        this.edtDescription = edtDescription;
        this.edtLocation = edtLocation;
        this.edtMood = edtMood;
        this.icClose = icClose;
        this.icLocation = icLocation;
        this.imgSyncStatus = imgSyncStatus;
        this.imgVideoThumnail = imgVideoThumnail;
        this.layoutHashTags = layoutHashTags;
        this.layoutLocation = layoutLocation;
        this.layoutVideoPreview = layoutVideoPreview;
        this.layoutVideoThumnail = layoutVideoThumnail;
        this.progressBarVideo = progressBarVideo;
        this.rvMoods = rvMoods;
        this.toolbar = toolbar;
        // Registered right after assignment so the toolbar knows its parent before any rebind
        // request.
        setContainedBinding(this.toolbar);
        this.tvDate = tvDate;
        this.tvLength = tvLength;
        this.tvPlaceName = tvPlaceName;
        this.tvTime = tvTime;
        this.videoView = videoView;
    }

    /**
     * Uses the default component; when attachToRoot is true, the inflated view is added to root.
     */
    @NonNull
    public static ActivityUserFullVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserFullVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Each inflate overload ends in inflateInternal with this layout id, which returns the
        // binding for the new tree.
        return androidx.databinding.ViewDataBinding.<ActivityUserFullVideoViewBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_user_full_video_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserFullVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, leaving the caller to attach the returned root view.
     */
    @Deprecated
    @NonNull
    public static ActivityUserFullVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityUserFullVideoViewBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_user_full_video_view, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityUserFullVideoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserFullVideoViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the view must come from the same layout.
        return (ActivityUserFullVideoViewBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.activity_user_full_video_view);
    }
}
