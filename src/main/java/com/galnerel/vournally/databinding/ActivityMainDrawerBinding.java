/*
 * Gives typed access to the activity_main_drawer layout: the DrawerLayout root, the NavigationView
 * and the nested LayoutMainHomeBinding for the included main content. The factories follow the
 * usual pattern: the short overloads add DataBindingUtil's default component, and the deprecated
 * ones inflate or bind by the layout resource id. The constructor links the nested binding to this
 * one, so the include's rebind requests go through this binding.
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
 * Typed references for activity_main_drawer: the drawer, its navigation view and the included main
 * content.
 */
public abstract class ActivityMainDrawerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    /**
     * This is a binding rather than a view; the included views are reached through its own fields
     * or getRoot().
     */
    @NonNull
    public final com.galnerel.vournally.databinding.LayoutMainHomeBinding layoutMain;

    @NonNull
    public final com.google.android.material.navigation.NavigationView navView;

    protected ActivityMainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , com.galnerel.vournally.databinding.LayoutMainHomeBinding layoutMain
        , com.google.android.material.navigation.NavigationView navView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.layoutMain = layoutMain;
        // Must come after the assignment above, since it registers this.layoutMain as a child of
        // this binding.
        setContainedBinding(this.layoutMain);
        this.navView = navView;
    }

    @NonNull
    public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Works like the short overload but takes an explicit component. With attachToRoot false,
        // root only supplies layout params.
        return androidx.databinding.ViewDataBinding.<ActivityMainDrawerBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_main_drawer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and nothing is attached, so the tree comes back detached.
        return androidx.databinding.ViewDataBinding.<ActivityMainDrawerBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_main_drawer, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMainDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainDrawerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMainDrawerBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.activity_main_drawer);
    }
}
