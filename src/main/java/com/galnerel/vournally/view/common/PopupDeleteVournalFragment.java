/*
 * Shows a delete confirmation dialog that uses the same Builder fields, Type rules and
 * IPopupDialogListener contract as PopUpDialogFragment, over a layout with two alternative bottom
 * bars. onCreateDialog fills the title, content and labels from the Builder. It then wires two
 * confirm buttons to dismiss and report clickPositiveText, the negative button to report
 * clickNegativeText, and two cancel buttons that only dismiss. Which bottom bar is shown is picked
 * by comparing the content text with one fixed string resource, so callers select the bar through
 * the message they pass.
 */
package com.galnerel.vournally.view.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.view.widget.KozGoProRegularTextView;
import com.galnerel.vournally.view.widget.RobotoBoldTextView;

public class PopupDeleteVournalFragment extends DialogFragment {
    /**
     * Container background color, held only in this field, so an instance made with the
     * no-argument constructor uses 0.
     */
    private int colorPrimary;
    /**
     * False unless setCancelableOutSide(true) is called before the dialog is created.
     */
    private boolean isCancelable;

    public PopupDeleteVournalFragment() {
    }

    public PopupDeleteVournalFragment(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public void setCancelableOutSide(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public static PopupDeleteVournalFragment newInstance(int colorPrimary) {
        return new PopupDeleteVournalFragment(colorPrimary);
    }

    /**
     * Must be set before showing, because onCreateDialog reads it without a null check and writes
     * the defaulted type and labels back into it.
     */
    private Builder mBuilder;
    private IPopupDialogListener mListener;

    public void setListener(IPopupDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates a shown dialog (rotation, restore) without its Builder and listener,
        // so that one is not shown again.
        setShowsDialog(mBuilder != null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_dialog_delete_popup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setTitle("");
        builder.setCancelable(isCancelable);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        View mContainer = dialogView.findViewById(R.id.container);
        mContainer.setBackgroundColor(colorPrimary);
        RobotoBoldTextView tvTitle = dialogView.findViewById(R.id.popup_title);
        KozGoProRegularTextView tvContent = dialogView.findViewById(R.id.tv_content);
        KozGoProRegularTextView btnPositive = dialogView.findViewById(R.id.btn_positive);
        KozGoProRegularTextView btnNegative = dialogView.findViewById(R.id.btn_negative);
        // btnPositive2 and btnCancel2 get the same handlers as btnPositive and btnCancel, but no
        // label text is set on them here.
        KozGoProRegularTextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
        KozGoProRegularTextView btnPositive2 = dialogView.findViewById(R.id.btn_positive_2);
        KozGoProRegularTextView btnCancel2 = dialogView.findViewById(R.id.btn_cancel_2);
        LinearLayout layoutBottomFull = dialogView.findViewById(R.id.layout_bottoms_full);
        LinearLayout layoutBottomNoUpgrade = dialogView.findViewById(R.id.layout_bottoms_no_upgrade);

        ViewPressEffectHelper.attach(btnCancel);
        ViewPressEffectHelper.attach(btnCancel2);
        ViewPressEffectHelper.attach(btnPositive);
        ViewPressEffectHelper.attach(btnPositive2);
        ViewPressEffectHelper.attach(btnNegative);
        // A null type becomes ERROR and is stored back in the builder, which hides btnNegative.
        if (mBuilder.type == null) {
            mBuilder.type = Type.ERROR;
        }

        // A non-empty title is kept as given; otherwise the per-type default below is used, so
        // WARNING with no title shows R.string.warning and no negative button.
        tvTitle.setText(!TextUtils.isEmpty(mBuilder.mTitle) ? mBuilder.mTitle : "");
        switch (mBuilder.type) {
            case ERROR:
                if (TextUtils.isEmpty(mBuilder.mTitle)){
                    tvTitle.setText(getActivity().getString(R.string.error));
                }

                btnNegative.setVisibility(View.GONE);
                break;
            case NOTIFY:
                if (TextUtils.isEmpty(mBuilder.mTitle)){
                    tvTitle.setText(getActivity().getString(R.string.notice));
                }

                break;
            case WARNING:
                if (TextUtils.isEmpty(mBuilder.mTitle)){
                    tvTitle.setText(getActivity().getString(R.string.warning));
                }
                btnNegative.setVisibility(View.GONE);
                break;
            case NOTITY_YES_NO:
                if (TextUtils.isEmpty(mBuilder.mTitle)){
                    tvTitle.setText(getActivity().getString(R.string.notice));
                }
                break;
        }
        tvContent.setText(mBuilder.mContent);
        // The defaults here are the platform's android.R.string.yes and no resources, and they are
        // stored into the builder.
        if (TextUtils.isEmpty(mBuilder.positiveText)){
            mBuilder.positiveText = getActivity().getString(android.R.string.yes);
        }
        if (TextUtils.isEmpty(mBuilder.negativeText)){
            mBuilder.negativeText = getActivity().getString(android.R.string.no);
        }
        // Only btnPositive and btnNegative get label text; the second confirm button and both
        // cancel buttons keep whatever text the layout gives them.
        btnPositive.setText(mBuilder.positiveText);
        btnNegative.setText(mBuilder.negativeText);
        btnPositive.setOnClickListener(v -> {
            dismiss();
            if (mListener != null){
                mListener.clickPositiveText(mBuilder.requestCode);
            }
        });
        // Behaves like btnPositive: it dismisses, then reports the builder's requestCode as a
        // positive choice.
        btnPositive2.setOnClickListener(v -> {
            dismiss();
            if (mListener != null){
                mListener.clickPositiveText(mBuilder.requestCode);
            }
        });
        // Hidden for ERROR and WARNING, so only NOTIFY and NOTITY_YES_NO dialogs can produce
        // clickNegativeText.
        btnNegative.setOnClickListener(v -> {
            dismiss();
            if (mListener!=null){
                mListener.clickNegativeText(mBuilder.requestCode);
            }
        });
        // The cancel buttons only dismiss, and the listener hears nothing from them.
        btnCancel.setOnClickListener(v -> dismiss());
        btnCancel2.setOnClickListener(v -> dismiss());
        // Yearly unlimited users get the bottom bar without the upgrade option
        if (TextUtils.equals(mBuilder.mContent, getString(R.string.delete_vournal_message_pro_unlimited_yearly_user))){
            layoutBottomFull.setVisibility(View.GONE);
            layoutBottomNoUpgrade.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    public static class Builder {
        public String mTitle;
        public String mContent;
        public String positiveText;
        public String negativeText;
        public int requestCode;
        public Type type;
    }

    public enum Type {
        NOTIFY, WARNING, ERROR, NOTITY_YES_NO
    }
    public void setTitle(String title) {
    }
    public Builder getBuilder() {
        return mBuilder;
    }

    public void setBuilder(Builder mBuilder) {
        this.mBuilder = mBuilder;
    }
}
