/*
 * Gives typed access to the layout_main_home layout through nine final fields: eight views, plus
 * the included home toolbar as a nested ToolbarHomeBinding. ActivityMainDrawerBinding holds an
 * instance of this type as its layoutMain field, which makes this binding a child of that one.
 * This binding in turn links its toolbar as its own child. The factories follow the usual pattern:
 * short overloads add the default component and delegate to deprecated ones that use the
 * layout_main_home resource id.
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
 * Typed references for layout_main_home: the home toolbar include, welcome box, feed, empty state
 * and create button.
 */
public abstract class LayoutMainHomeBinding extends ViewDataBinding {

    /**
     * A FloatingActionButton from the com.github.clans.fab library, not the Material one.
     */
    @NonNull
    public final com.github.clans.fab.FloatingActionButton btnCreate;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView btnOkWelcome;

    @NonNull
    public final android.widget.LinearLayout layoutNoVournals;

    @NonNull
    public final android.widget.LinearLayout layoutWelcome;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFeed;

    /**
     * A nested binding, not a view; its views are reached through its fields or getRoot().
     */
    @NonNull
    public final com.galnerel.vournally.databinding.ToolbarHomeBinding toolbar;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvClickToRecordOne;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvNoDataFound;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvWelcomeUsername;

    /**
     * Parameters follow the alphabetical field order. Four RobotoRegularTextView parameters share
     * a type, and so do two LinearLayouts. Swapping any two of the same type still compiles and
     * casts but links the wrong views.
     */
    protected LayoutMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.clans.fab.FloatingActionButton btnCreate
        , com.galnerel.vournally.view.widget.RobotoRegularTextView btnOkWelcome
        , android.widget.LinearLayout layoutNoVournals
        , android.widget.LinearLayout layoutWelcome
        , androidx.recyclerview.widget.RecyclerView rvFeed
        , com.galnerel.vournally.databinding.ToolbarHomeBinding toolbar
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvClickToRecordOne
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvNoDataFound
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvWelcomeUsername
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreate = btnCreate;
        this.btnOkWelcome = btnOkWelcome;
        this.layoutNoVournals = layoutNoVournals;
        this.layoutWelcome = layoutWelcome;
        this.rvFeed = rvFeed;
        this.toolbar = toolbar;
        // Comes after the assignment, so it links the toolbar binding, not null, as a child.
        setContainedBinding(this.toolbar);
        this.tvClickToRecordOne = tvClickToRecordOne;
        this.tvNoDataFound = tvNoDataFound;
        this.tvWelcomeUsername = tvWelcomeUsername;
    }

    @NonNull
    public static LayoutMainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<LayoutMainHomeBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.layout_main_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and nothing is attached, so the tree comes back detached.
        return androidx.databinding.ViewDataBinding.<LayoutMainHomeBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.layout_main_home, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutMainHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMainHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from layout_main_home instead of inflating a new tree.
        return (LayoutMainHomeBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.layout_main_home);
    }
}
