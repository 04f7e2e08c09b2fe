/*
 * Offers four upgrade choices in a dialog and reports the chosen one to an IUpgradePopupListener.
 * onCreateDialog inflates the upgrade layout, colors its container with colorPrimary, and binds
 * each choice to dismiss the dialog and then call the matching listener method. The fragment's
 * onDismiss reports every dismissal through onDialogDimiss. The listener has to be set before the
 * dialog is created or dismissed, since each callback uses it without a null check.
 */
package com.galnerel.vournally.view.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.view.widget.RobotoBoldTextView;

public class PopupDialogUpgradeFragment extends DialogFragment {
    /**
     * Set only through the one-argument constructor or newInstance; the no-argument constructor
     * leaves it at 0.
     */
    private int colorPrimary;
    /**
     * Nothing in this class assigns this field, so the value passed to the builder and the dialog
     * is false.
     */
    private boolean isCancelable;
    private IUpgradePopupListener mListener;

    public enum Type {
        NOTIFY, WARNING, ERROR, NOTITY_YES_NO
    }

    public PopupDialogUpgradeFragment() {

    }

    public PopupDialogUpgradeFragment(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public static PopupDialogUpgradeFragment newInstance(int colorPrimary) {
        return new PopupDialogUpgradeFragment(colorPrimary);
    }


    /**
     * Must be called before the dialog is shown, because the click handlers and onDismiss call
     * mListener directly.
     */
    public void setListener(IUpgradePopupListener listener, String test) {
        this.mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_dialog_upgrade_user, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setTitle("");
        builder.setCancelable(isCancelable);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        View mContainer = dialogView.findViewById(R.id.container);
        mContainer.setBackgroundColor(colorPrimary);
        builder.setOnDismissListener(dialogInterface -> {
            mListener.onDialogDimiss();
        });
        builder.setOnCancelListener(dialogInterface -> {
            mListener.onDialogDimiss();
        });
        // The starter choice is a whole LinearLayout row made clickable, while the three unlimited
        // plans are bold text views.
        LinearLayout btnUpgradeStater = dialogView.findViewById(R.id.btn_upgrade_pro_starter);
        RobotoBoldTextView btnUpgradeMonthly = dialogView.findViewById(R.id.btn_upgrade_pro_unlimited_monthly);
        RobotoBoldTextView btnUpgradeSemiAnnual = dialogView.findViewById(R.id.btn_upgrade_pro_unlimited_semi_annual);
        RobotoBoldTextView btnUpgradeYearly = dialogView.findViewById(R.id.btn_upgrade_pro_unlimited_yearly);

        // Every choice dismisses before calling its listener method, so a click also reaches
        // onDismiss, and the listener gets both the plan callback and onDialogDimiss.
        btnUpgradeStater.setOnClickListener(v -> {
            dismiss();
            mListener.onClickUpgradeProStater();
        });
        btnUpgradeMonthly.setOnClickListener(v -> {
            dismiss();
            mListener.onClickUpgradeProUnlimitedMontly();
        });
        btnUpgradeYearly.setOnClickListener(v -> {
            dismiss();
            mListener.onClickUpgradeProUnlimitedYearly();
        });
        btnUpgradeSemiAnnual.setOnClickListener(v -> {
            dismiss();
            mListener.onClickUpgradeProUnlimitedSemiAnnual();
        });
        ViewPressEffectHelper.attach(btnUpgradeStater);
        ViewPressEffectHelper.attach(btnUpgradeMonthly);
        ViewPressEffectHelper.attach(btnUpgradeYearly);
        ViewPressEffectHelper.attach(btnUpgradeSemiAnnual);
        return dialog;
    }

    /**
     * Runs for every dismissal, including cancels and the dismiss() calls made by the buttons, and
     * forwards each one as onDialogDimiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mListener.onDialogDimiss();
    }
}
