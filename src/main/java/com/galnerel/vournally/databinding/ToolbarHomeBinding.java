/*
 * Abstract typed holder for the three LinearLayout buttons of toolbar_home, filled once through
 * the protected constructor by a subclass that has found the views. The static inflate and bind
 * methods build an instance in one of two ways: by inflating toolbar_home, or by binding a view
 * already inflated from it. When no component is given, they use DataBindingUtil's default
 * component.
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
 * Typed references for toolbar_home: the drawer, calendar and search buttons.
 */
public abstract class ToolbarHomeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnDrawCalendar;

    @NonNull
    public final android.widget.LinearLayout btnDrawSearch;

    @NonNull
    public final android.widget.LinearLayout btnHamburger;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * three views are stored in final fields and are never reassigned.
     */
    protected ToolbarHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnDrawCalendar
        , android.widget.LinearLayout btnDrawSearch
        , android.widget.LinearLayout btnHamburger
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDrawCalendar = btnDrawCalendar;
        this.btnDrawSearch = btnDrawSearch;
        this.btnHamburger = btnHamburger;
    }

    @NonNull
    public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates toolbar_home under root, attaching it only when attachToRoot is
        // true, and returns the binding for the new view.
        return androidx.databinding.ViewDataBinding.<ToolbarHomeBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.toolbar_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // wherever it needs it.
        return androidx.databinding.ViewDataBinding.<ToolbarHomeBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.toolbar_home, null, false, bindingComponent);
    }

    @NonNull
    public static ToolbarHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolbarHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks which binding is built for the view, so the view must come from
        // toolbar_home.
        return (ToolbarHomeBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.toolbar_home);
    }
}
