/*
 * Declares the typed view fields of the activity_user_videos layout and the static factories that
 * inflate or bind that layout. Every factory ends in a call into the data binding library, which
 * returns the concrete binding with each field already filled through the protected constructor.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.widget.RobotoMediumTextView;
import com.galnerel.vournally.view.widget.RobotoRegularButton;

/**
 * ActivityUserVideosBinding.java
 * This class is used to hold all the components of the layout "activity_user_videos".
 */
public abstract class ActivityUserVideosBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backUserVideos;

  @NonNull
  public final RobotoRegularButton btnFetchUsers;

  @NonNull
  public final RobotoRegularButton btnSearchLastUpdatedEmail;

  @NonNull
  public final Button btnSearchUserVideos;

  @NonNull
  public final AutoCompleteTextView edEnterUserEmailId;

  @NonNull
  public final RecyclerView recycleViewEmails;

  @NonNull
  public final RecyclerView recycleViewEmailsPosts;

  @NonNull
  public final RelativeLayout relativeSearch;

  @NonNull
  public final TextView textViewUsersEmail;

  @NonNull
  public final TextView textViewUsersPost;

  /**
   * Here the toolbar is a plain RelativeLayout rather than an included binding, so there is no
   * nested binding to cascade to.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RobotoMediumTextView tvDontAccess;

  /**
   * Views arrive as slots that have already been located. _localFieldCount is the number of
   * observable fields the subclass tracks, which is 0 for this layout's Impl.
   */
  protected ActivityUserVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backUserVideos, RobotoRegularButton btnFetchUsers,
      RobotoRegularButton btnSearchLastUpdatedEmail, Button btnSearchUserVideos,
      AutoCompleteTextView edEnterUserEmailId, RecyclerView recycleViewEmails,
      RecyclerView recycleViewEmailsPosts, RelativeLayout relativeSearch,
      TextView textViewUsersEmail, TextView textViewUsersPost, RelativeLayout toolbar,
      RobotoMediumTextView tvDontAccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backUserVideos = backUserVideos;
    this.btnFetchUsers = btnFetchUsers;
    this.btnSearchLastUpdatedEmail = btnSearchLastUpdatedEmail;
    this.btnSearchUserVideos = btnSearchUserVideos;
    this.edEnterUserEmailId = edEnterUserEmailId;
    this.recycleViewEmails = recycleViewEmails;
    this.recycleViewEmailsPosts = recycleViewEmailsPosts;
    this.relativeSearch = relativeSearch;
    this.textViewUsersEmail = textViewUsersEmail;
    this.textViewUsersPost = textViewUsersPost;
    this.toolbar = toolbar;
    this.tvDontAccess = tvDontAccess;
  }

  /**
   * Uses the app-wide default component held by DataBindingUtil, which is null unless one was
   * installed.
   */
  @NonNull
  public static ActivityUserVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityUserVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view comes
    // back unattached.
    return ViewDataBinding.<ActivityUserVideosBinding>inflateInternal(inflater, R.layout.activity_user_videos, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters.
   */
  @NonNull
  public static ActivityUserVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserVideosBinding>inflateInternal(inflater, R.layout.activity_user_videos, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_user_videos layout.
   */
  @NonNull
  public static ActivityUserVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind helper returns a general ViewDataBinding.
    return (ActivityUserVideosBinding)bind(component, view, R.layout.activity_user_videos);
  }
}
