/*
 * Gives typed access to the activity_profile layout through 31 final fields: 30 views, plus the
 * included toolbar as a nested ActionbarOtherBinding. The fields and the constructor parameters
 * are both in alphabetical order of field name, and a subclass must supply the views in exactly
 * that order. The factories follow the usual pattern: the short overloads add DataBindingUtil's
 * default component, and the deprecated ones inflate or bind using the activity_profile resource
 * id. The constructor registers the toolbar binding as a child, so its rebind requests go through
 * this binding.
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
 * Typed references for activity_profile: the included toolbar and the profile, password and
 * subscription views.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    /**
     * Typed as AppCompatTextView, so callers get TextView methods rather than Button ones.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnUpgradeUser;

    @NonNull
    public final android.widget.LinearLayout layoutBirthday;

    @NonNull
    public final android.widget.LinearLayout layoutChangePassword;

    @NonNull
    public final android.widget.LinearLayout layoutContainer;

    @NonNull
    public final android.widget.LinearLayout layoutCountry;

    @NonNull
    public final android.widget.LinearLayout layoutCurrentPassword;

    /**
     * The only RelativeLayout among the container fields; the other six are LinearLayouts.
     */
    @NonNull
    public final android.widget.RelativeLayout layoutGender;

    @NonNull
    public final android.widget.LinearLayout layoutUserSubscriptionType;

    /**
     * Two independent RadioButton fields, so a caller reads the choice by checking isChecked on
     * each one.
     */
    @NonNull
    public final android.widget.RadioButton radioFemale;

    @NonNull
    public final android.widget.RadioButton radioMale;

    /**
     * Being a NestedScrollView, this scrolling container can take part in nested scrolling.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    /**
     * A Material TextInputLayout wrapper, not the text field itself; getEditText() returns the
     * field it wraps, if there is one.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputPasswd;

    /**
     * A nested binding, not a view: reach its views through its fields or getRoot().
     */
    @NonNull
    public final com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar;

    /**
     * RobotoRegularEdittext is the app's own widget type, and eight fields here share it.
     */
    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext tvBirthday;

    /**
     * One of only two plain android TextView fields; the other is tvCountryTitle.
     */
    @NonNull
    public final android.widget.TextView tvBirthdayTitle;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext tvConfirmPassword;

    /**
     * These three fields use the app's KozGoProRegularTextView type rather than the Roboto
     * widgets.
     */
    @NonNull
    public final com.galnerel.vournally.view.widget.KozGoProRegularTextView tvContentUserTypeFeatures;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext tvCountry;

    @NonNull
    public final android.widget.TextView tvCountryTitle;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext tvCurrentPassword;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext tvEmail;

    /**
     * A RobotoRegularTextView, unlike the RobotoRegularEdittext fields around it.
     */
    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularTextView tvGender;

    /**
     * TextInputLayout wrappers like textInputPasswd, with the same getEditText() rule.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tvInputEmail;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tvInputPhone;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tvInputUsername;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext tvNewPassword;

    @NonNull
    public final com.galnerel.vournally.view.widget.KozGoProRegularTextView tvNextSubscriptionAt;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext tvPhoneNumber;

    @NonNull
    public final com.galnerel.vournally.view.widget.KozGoProRegularTextView tvUserTypeTitle;

    @NonNull
    public final com.galnerel.vournally.view.widget.RobotoRegularEdittext tvUsername;

    /**
     * Parameters follow the field order exactly. If a caller swaps two views of the same type,
     * such as layoutBirthday and layoutChangePassword, the code still compiles and casts, but each
     * view lands in the other's field.
     */
    protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.appcompat.widget.AppCompatTextView btnUpgradeUser
        , android.widget.LinearLayout layoutBirthday
        , android.widget.LinearLayout layoutChangePassword
        , android.widget.LinearLayout layoutContainer
        , android.widget.LinearLayout layoutCountry
        , android.widget.LinearLayout layoutCurrentPassword
        , android.widget.RelativeLayout layoutGender
        , android.widget.LinearLayout layoutUserSubscriptionType
        , android.widget.RadioButton radioFemale
        , android.widget.RadioButton radioMale
        , androidx.core.widget.NestedScrollView scrollView
        , com.google.android.material.textfield.TextInputLayout textInputPasswd
        , com.galnerel.vournally.databinding.ActionbarOtherBinding toolbar
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext tvBirthday
        , android.widget.TextView tvBirthdayTitle
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext tvConfirmPassword
        , com.galnerel.vournally.view.widget.KozGoProRegularTextView tvContentUserTypeFeatures
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext tvCountry
        , android.widget.TextView tvCountryTitle
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext tvCurrentPassword
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext tvEmail
        , com.galnerel.vournally.view.widget.RobotoRegularTextView tvGender
        , com.google.android.material.textfield.TextInputLayout tvInputEmail
        , com.google.android.material.textfield.TextInputLayout tvInputPhone
        , com.google.android.material.textfield.TextInputLayout tvInputUsername
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext tvNewPassword
        , com.galnerel.vournally.view.widget.KozGoProRegularTextView tvNextSubscriptionAt
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext tvPhoneNumber
        , com.galnerel.vournally.view.widget.KozGoProRegularTextView tvUserTypeTitle
        , com.galnerel.vournally.view.widget.RobotoRegularEdittext tvUsername
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnUpgradeUser = btnUpgradeUser;
        this.layoutBirthday = layoutBirthday;
        this.layoutChangePassword = layoutChangePassword;
        this.layoutContainer = layoutContainer;
        this.layoutCountry = layoutCountry;
        this.layoutCurrentPassword = layoutCurrentPassword;
        this.layoutGender = layoutGender;
        this.layoutUserSubscriptionType = layoutUserSubscriptionType;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
        this.scrollView = scrollView;
        this.textInputPasswd = textInputPasswd;
        this.toolbar = toolbar;
        // Runs after toolbar is assigned, because it links this.toolbar as a child binding;
        // calling it earlier would pass null.
        setContainedBinding(this.toolbar);
        this.tvBirthday = tvBirthday;
        this.tvBirthdayTitle = tvBirthdayTitle;
        this.tvConfirmPassword = tvConfirmPassword;
        this.tvContentUserTypeFeatures = tvContentUserTypeFeatures;
        this.tvCountry = tvCountry;
        this.tvCountryTitle = tvCountryTitle;
        this.tvCurrentPassword = tvCurrentPassword;
        this.tvEmail = tvEmail;
        this.tvGender = tvGender;
        this.tvInputEmail = tvInputEmail;
        this.tvInputPhone = tvInputPhone;
        this.tvInputUsername = tvInputUsername;
        this.tvNewPassword = tvNewPassword;
        this.tvNextSubscriptionAt = tvNextSubscriptionAt;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvUserTypeTitle = tvUserTypeTitle;
        this.tvUsername = tvUsername;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Deprecated overload that takes an explicit component; the other inflate overloads funnel
        // into it or into its detached twin below.
        return androidx.databinding.ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and nothing is attached, so the tree comes back detached, with no
        // layout params from a parent.
        return androidx.databinding.ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, com.galnerel.vournally.R.layout.activity_profile, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_profile rather than inflating a new tree.
        return (ActivityProfileBinding)bind(bindingComponent, view, com.galnerel.vournally.R.layout.activity_profile);
    }
}
