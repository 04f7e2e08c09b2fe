/*
 * Exposes the activity_about layout as a typed binding: three text views and the toolbar. The
 * toolbar comes from the included actionbar_other layout, so it is held as its own
 * ActionbarOtherBinding rather than as a View. The static inflate and bind methods either inflate
 * activity_about through ViewDataBinding.inflateInternal or wrap a view that is already inflated.
 * The overloads that take no component use DataBindingUtil's default.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references for activity_about: the included toolbar and the about texts.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {

    /**
     * The nested binding for the included actionbar_other, so its buttons are reached as toolbar's
     * fields and not through this class.
     */
    @NonNull
    public final com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvAboutContent;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvPrivacyPolicy;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvVersion;

    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvAboutContent
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvPrivacyPolicy
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvVersion
    ) {
        // The concrete class passes 1 here, reserving one observed field for the toolbar include.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        // Marks this binding as the toolbar's container, so rebind requests from the toolbar pass
        // through this binding and both refresh in one pass.
        setContainedBinding(this.toolbar);
        this.tvAboutContent = tvAboutContent;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent's layout params size the root; attachToRoot decides whether it is added to
        // the parent.
        return androidx.databinding.ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the caller must attach the returned view.
        return androidx.databinding.ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_about, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from activity_about.
        return (ActivityAboutBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.activity_about);
    }
}
