/*
 * Exposes typed references to the five views of fragment_day_view, plus static factories that
 * inflate that layout or attach to a view already inflated from it, each ending in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_day_view. There is no included
 * layout and no observed field, so the constructor only stores the views it is given.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;

public abstract class FragmentDayViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNoVournals;

  @NonNull
  public final LinearLayout layoutNoVournals;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * No adapter or layout manager is set on this RecyclerView here, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final RobotoRegularTextView tvNoDataFound;

  protected FragmentDayViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNoVournals, LinearLayout layoutNoVournals, ProgressBar progressBar,
      RecyclerView rvFeed, RobotoRegularTextView tvNoDataFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoVournals = imgNoVournals;
    this.layoutNoVournals = layoutNoVournals;
    this.progressBar = progressBar;
    this.rvFeed = rvFeed;
    this.tvNoDataFound = tvNoDataFound;
  }

  @NonNull
  public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDayViewBinding>inflateInternal(inflater, R.layout.fragment_day_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached, and the caller must add it to a container.
    return ViewDataBinding.<FragmentDayViewBinding>inflateInternal(inflater, R.layout.fragment_day_view, null, false, component);
  }

  public static FragmentDayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns ViewDataBinding, and the view must be
    // the root of a fragment_day_view layout.
    return (FragmentDayViewBinding)bind(component, view, R.layout.fragment_day_view);
  }
}
