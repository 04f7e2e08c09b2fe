/*
 * Exposes the activity_detail_vournal layout as a typed binding: a ViewPager, a banner AdView and
 * the toolbar. The toolbar comes from the included actionbar_other layout and is held as its own
 * ActionbarOtherBinding, registered as contained so the two refresh together. The static inflate
 * and bind methods either inflate the layout through ViewDataBinding.inflateInternal or wrap a
 * view that is already inflated. The short overloads use DataBindingUtil's default component.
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
 * Typed references for activity_detail_vournal: the included toolbar, the vournal pager and the
 * banner.
 */
public abstract class ActivityDetailVournalBinding extends ViewDataBinding {

    /**
     * The banner view from the Google Mobile Ads library; this binding only holds the reference
     * and loads nothing into it.
     */
    @NonNull
    public final com.google.android.gms.ads.AdView adView;

    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    /**
     * The nested binding for the included actionbar_other; its buttons and title are reached
     * through this object.
     */
    @NonNull
    public final com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar;

    protected ActivityDetailVournalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.gms.ads.AdView adView
        , androidx.viewpager.widget.ViewPager pager
        , com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar
    ) {
        // The concrete class passes 1, reserving observer id 0 for the toolbar include.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.pager = pager;
        this.toolbar = toolbar;
        // Makes this binding the toolbar's container, so the toolbar's rebind requests pass
        // through this binding.
        setContainedBinding(this.toolbar);
    }

    @NonNull
    public static ActivityDetailVournalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards to the overload that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDetailVournalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the view is added to root; the parent's layout params apply
        // either way.
        return androidx.databinding.ViewDataBinding.<ActivityDetailVournalBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_detail_vournal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetailVournalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDetailVournalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the caller must attach the returned view.
        return androidx.databinding.ViewDataBinding.<ActivityDetailVournalBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_detail_vournal, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityDetailVournalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDetailVournalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is valid only for a view inflated from activity_detail_vournal.
        return (ActivityDetailVournalBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.activity_detail_vournal);
    }
}
