/*
 * Exposes the activity_day_view2 layout as a typed binding: the header row with back and search
 * buttons, two header texts, a ViewPager, a prompt text and a floating create button. The static
 * inflate and bind methods either inflate activity_day_view2 through
 * ViewDataBinding.inflateInternal or wrap a view that is already inflated. Overloads without a
 * component fall back to DataBindingUtil's default and forward to the deprecated overloads.
 * ActivityDayView2BindingImpl fills every field through the protected constructor.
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
 * Typed references for activity_day_view2: header with back/search, the day pager and the create
 * button.
 */
public abstract class ActivityDayView2Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnBack;

    @NonNull
    public final android.widget.LinearLayout btnSearch;

    /**
     * A FloatingActionButton from the com.github.clans.fab library, not the Material one, so
     * callers must use that library's API.
     */
    @NonNull
    public final com.github.clans.fab.FloatingActionButton fabCreate;

    /**
     * The header container is exposed in addition to its children, so callers can reach the whole
     * row as well as each button.
     */
    @NonNull
    public final android.widget.LinearLayout header;

    /**
     * The binding holds only the pager; nothing here sets its adapter, so callers must supply one.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvClickToRecordOne;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvDayOfWeek;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvVideoNumbers;

    protected ActivityDayView2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnBack
        , android.widget.LinearLayout btnSearch
        , com.github.clans.fab.FloatingActionButton fabCreate
        , android.widget.LinearLayout header
        , androidx.viewpager.widget.ViewPager pager
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvClickToRecordOne
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvDayOfWeek
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvVideoNumbers
    ) {
        // The concrete class passes 0 because nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnSearch = btnSearch;
        this.fabCreate = fabCreate;
        this.header = header;
        this.pager = pager;
        this.tvClickToRecordOne = tvClickToRecordOne;
        this.tvDayOfWeek = tvDayOfWeek;
        this.tvVideoNumbers = tvVideoNumbers;
    }

    @NonNull
    public static ActivityDayView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards to the overload that does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDayView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; the parent's layout
        // params apply either way.
        return androidx.databinding.ViewDataBinding.<ActivityDayView2Binding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_day_view2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDayView2Binding inflate(@NonNull LayoutInflater inflater) {
        // For callers that have no parent view at inflation time.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDayView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root comes back detached and unsized by any container.
        return androidx.databinding.ViewDataBinding.<ActivityDayView2Binding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_day_view2, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityDayView2Binding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDayView2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from activity_day_view2.
        return (ActivityDayView2Binding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.activity_day_view2);
    }
}
