package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references for actionbar_other: back button, edit button with its icon, and title.
 */
public abstract class ActionbarOtherBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnBack;

    @NonNull
    public final android.widget.LinearLayout btnEdit;

    @NonNull
    public final android.widget.ImageView imgEdit;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvTitle;

    protected ActionbarOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnBack
        , android.widget.LinearLayout btnEdit
        , android.widget.ImageView imgEdit
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnEdit = btnEdit;
        this.imgEdit = imgEdit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActionbarOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionbarOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActionbarOtherBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.actionbar_other, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActionbarOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionbarOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActionbarOtherBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.actionbar_other, null, false, bindingComponent);
    }

    @NonNull
    public static ActionbarOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionbarOtherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActionbarOtherBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.actionbar_other);
    }
}
