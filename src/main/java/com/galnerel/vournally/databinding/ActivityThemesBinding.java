/*
 * Holds the views of R.layout.activity_themes, an app bar, a RecyclerView and the included toolbar
 * binding, and offers inflate and bind methods that return the matching implementation. The
 * constructor registers the toolbar as a child binding so that its rebinds pass through this one.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityThemesBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvThemes;

    @NonNull
    public final com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar;

    /**
     * Fields are assigned once here; _localFieldCount is the number of observed slots the base
     * class allocates.
     */
    protected ActivityThemesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.recyclerview.widget.RecyclerView rvThemes
        , com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.rvThemes = rvThemes;
        this.toolbar = toolbar;
        // Registered right after assignment so the toolbar has its parent before any rebind
        // request.
        setContainedBinding(this.toolbar);
    }

    /**
     * All inflate paths end in inflateInternal with R.layout.activity_themes; this one uses the
     * default binding component.
     */
    @NonNull
    public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityThemesBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_themes, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the view is not attached and no parent's layout
        // params are applied.
        return androidx.databinding.ViewDataBinding.<ActivityThemesBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_themes, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityThemesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityThemesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from activity_themes.
        return (ActivityThemesBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.activity_themes);
    }
}
