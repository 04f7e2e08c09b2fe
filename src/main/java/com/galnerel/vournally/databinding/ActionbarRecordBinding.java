/*
 * Exposes the actionbar_record layout as a typed binding with one back-button field. The static
 * entry points either inflate the layout through ViewDataBinding.inflateInternal or attach to a
 * view that is already inflated. The short overloads fill in DataBindingUtil's default component
 * and forward to the deprecated overloads, which do the work. ActionbarRecordBindingImpl supplies
 * the view through the protected constructor.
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
 * Typed references for actionbar_record: the back button.
 */
public abstract class ActionbarRecordBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnBack;

    protected ActionbarRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnBack
    ) {
        // The field count passed to the superclass reserves observer slots; the subclass passes 0
        // because this layout watches nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
    }

    @NonNull
    public static ActionbarRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so callers never pass
        // one themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionbarRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing a parent with attachToRoot false still sizes the root by the parent's layout
        // params without adding it to the parent.
        return androidx.databinding.ViewDataBinding.<ActionbarRecordBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.actionbar_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActionbarRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is available here, so the root's layout params cannot be resolved against a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionbarRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false flag leave the returned view detached; the caller must add it
        // somewhere.
        return androidx.databinding.ViewDataBinding.<ActionbarRecordBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.actionbar_record, null, false, bindingComponent);
    }

    @NonNull
    public static ActionbarRecordBinding bind(@NonNull View view) {
        // Used when the view came from elsewhere, such as an include or a plain inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionbarRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from actionbar_record; the layout id
        // chooses the binding class.
        return (ActionbarRecordBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.actionbar_record);
    }
}
