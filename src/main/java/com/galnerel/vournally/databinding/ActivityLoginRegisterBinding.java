/*
 * Gives typed access to the activity_login_register layout and creates instances from an inflater
 * or from an existing view; the logo ImageView is the only view it exposes. The short inflate and
 * bind overloads add DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass the layout resource id to ViewDataBinding's inflateInternal or bind, and that id
 * decides which subclass is built and fills imgLogo.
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
 * Typed references for activity_login_register: the logo above the fragment container.
 */
public abstract class ActivityLoginRegisterBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imgLogo;

    /**
     * Subclasses pass in the ImageView they have already located. _localFieldCount goes to
     * ViewDataBinding as the number of observable fields the subclass tracks.
     */
    protected ActivityLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLogo = imgLogo;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * params.
     */
    @NonNull
    public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_login_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and nothing is attached, so the root view gets no layout params from
        // a parent.
        return androidx.databinding.ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_login_register, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityLoginRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginRegisterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_login_register instead of inflating a new
        // tree.
        return (ActivityLoginRegisterBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.activity_login_register);
    }
}
