/*
 * Exposes the actionbar_search layout as a typed binding: a back button, a date-range button and
 * the search text field. The inflate and bind entry points either inflate actionbar_search through
 * ViewDataBinding.inflateInternal or wrap a view that is already inflated. Overloads without a
 * component fall back to DataBindingUtil's default component and forward to the deprecated
 * overloads. ActionbarSearchBindingImpl fills the three fields through the protected constructor,
 * in the alphabetical order of the parameters.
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
 * Typed references for actionbar_search: back button, search field and date range button.
 */
public abstract class ActionbarSearchBinding extends ViewDataBinding {

    /**
     * Final and non-null: layout variants must each contain btn_back, btn_draw_calendar and
     * edt_search_videos.
     */
    @NonNull
    public final android.widget.LinearLayout btnBack;

    @NonNull
    public final android.widget.LinearLayout btnDrawCalendar;

    /**
     * Typed as EditText, so callers can read and watch the text directly; this binding attaches no
     * listener of its own.
     */
    @NonNull
    public final android.widget.EditText edtSearchVideos;

    protected ActionbarSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnBack
        , android.widget.LinearLayout btnDrawCalendar
        , android.widget.EditText edtSearchVideos
    ) {
        // The count passed up sizes the observer table; the concrete class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnDrawCalendar = btnDrawCalendar;
        this.edtSearchVideos = edtSearchVideos;
    }

    @NonNull
    public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers never handle one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; the parent's layout
        // params apply either way.
        return androidx.databinding.ViewDataBinding.<ActionbarSearchBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.actionbar_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers that have no parent view at inflation time.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated view is returned detached.
        return androidx.databinding.ViewDataBinding.<ActionbarSearchBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.actionbar_search, null, false, bindingComponent);
    }

    @NonNull
    public static ActionbarSearchBinding bind(@NonNull View view) {
        // Wraps an existing view; the default component is supplied here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionbarSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id makes the library build the matching binding class; a view from another
        // layout would fail this cast.
        return (ActionbarSearchBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.actionbar_search);
    }
}
