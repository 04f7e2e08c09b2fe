/*
 * Declares the public view fields of R.layout.activity_search and the static methods that produce
 * them. The inflate methods inflate that layout, and the bind methods attach to a view that is
 * already inflated. Both end in ViewDataBinding helpers that return the implementation subclass,
 * which fills these fields through the protected constructor. The toolbar field is itself a
 * binding for an included layout and is linked as a child so that its work runs with this binding.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    /**
     * Each field is final and set once in the constructor to a view that the implementation
     * mapped.
     */
    @NonNull
    public final com.google.android.gms.ads.AdView adView;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.LinearLayout layoutHashTags;

    @NonNull
    public final android.widget.LinearLayout layoutMood;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.RelativeLayout root;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFeed;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLabels;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMoods;

    /**
     * A binding, not a view; the toolbar's views are reached through its own fields.
     */
    @NonNull
    public final com.galnerel.vournally.databinding.ActionbarSearchBinding toolbar;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvHashtags;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvMoods;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvNoDataFound;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvNoHashtags;

    /**
     * _localFieldCount sets how many observed fields the base class tracks; the implementation
     * passes 1, for the toolbar.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.gms.ads.AdView adView
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.LinearLayout layoutHashTags
        , android.widget.LinearLayout layoutMood
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout root
        , androidx.recyclerview.widget.RecyclerView rvFeed
        , androidx.recyclerview.widget.RecyclerView rvLabels
        , androidx.recyclerview.widget.RecyclerView rvMoods
        , com.galnerel.vournally.databinding.ActionbarSearchBinding toolbar
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvHashtags
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvMoods
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvNoDataFound
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvNoHashtags
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.appBarLayout = appBarLayout;
        this.layoutHashTags = layoutHashTags;
        this.layoutMood = layoutMood;
        this.progressBar = progressBar;
        this.root = root;
        this.rvFeed = rvFeed;
        this.rvLabels = rvLabels;
        this.rvMoods = rvMoods;
        this.toolbar = toolbar;
        // Links the toolbar to this binding, so a rebind request from the toolbar is handled
        // through this parent.
        setContainedBinding(this.toolbar);
        this.tvHashtags = tvHashtags;
        this.tvMoods = tvMoods;
        this.tvNoDataFound = tvNoDataFound;
        this.tvNoHashtags = tvNoHashtags;
    }

    /**
     * Uses the default binding component; when attachToRoot is true, LayoutInflater adds the
     * inflated view to root.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_search, null, false, bindingComponent);
    }

    /**
     * The result is cast to this type, so the view must have been inflated from activity_search.
     */
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySearchBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.activity_search);
    }
}
