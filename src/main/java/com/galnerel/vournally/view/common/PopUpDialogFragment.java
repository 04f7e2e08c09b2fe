/*
 * Shows a one- or two-button message dialog whose text, kind and request code come from a Builder
 * handed over through setBuilder before showing. onCreateDialog inflates the popup layout, colors
 * its container with colorPrimary, and fills the title, content and button labels, using defaults
 * chosen by Type for anything left empty. Both buttons dismiss the dialog and then report the
 * builder's requestCode to the IPopupDialogListener. Cancelability follows setCancelableOutSide
 * and is applied to both the AlertDialog builder and the created dialog, so it must be set before
 * the dialog is created.
 */
package com.galnerel.vournally.view.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.view.widget.KozGoProRegularTextView;
import com.galnerel.vournally.view.widget.RobotoBoldTextView;

import java.util.Objects;

public class PopUpDialogFragment extends DialogFragment {
    /**
     * Background color for the layout's container, held only in this field and not in the fragment
     * arguments, so an instance made with the no-argument constructor uses 0.
     */
    private int colorPrimary;
    /**
     * False unless setCancelableOutSide(true) is called; the value is applied to the builder and
     * the dialog for both back-key and outside-touch cancelling.
     */
    private boolean isCancelable;

    public PopUpDialogFragment() {
    }

    public PopUpDialogFragment(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public void setCancelableOutSide(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public static PopUpDialogFragment newInstance(int colorPrimary) {
        return new PopUpDialogFragment(colorPrimary);
    }

    /**
     * Supplies all displayed text and must be set before the dialog is created, because
     * onCreateDialog reads it without a null check; onCreateDialog also writes the defaulted type
     * and labels back into it.
     */
    private Builder mBuilder;
    /**
     * Optional: when null, button presses still dismiss the dialog but report nothing.
     */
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
        View dialogView = inflater.inflate(R.layout.layout_dialog_popup, null);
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
        ViewPressEffectHelper.attach(btnPositive);
        ViewPressEffectHelper.attach(btnNegative);
        // A missing type is treated as ERROR and written back into the builder, which also means
        // the negative button is hidden.
        if (mBuilder.type == null) {
            mBuilder.type = Type.ERROR;
        }

        // An explicit title always wins, and the switch below only replaces empty text with a
        // per-type default; for example, type NOTIFY with a null title shows the R.string.notice
        // title and both buttons.
        tvTitle.setText(!TextUtils.isEmpty(mBuilder.mTitle) ? mBuilder.mTitle : "");
        switch (mBuilder.type) {
            case ERROR:
                if (TextUtils.isEmpty(mBuilder.mTitle)){
                    tvTitle.setText(getActivity().getString(R.string.error));
                }

                // ERROR and WARNING show only the positive button, while NOTIFY and NOTITY_YES_NO
                // keep both.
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
        // Null or empty labels fall back to the app's R.string.yes and R.string.no, and the chosen
        // text is stored in the builder, so getBuilder afterwards returns the filled labels.
        if (TextUtils.isEmpty(mBuilder.positiveText)){
            mBuilder.positiveText = getActivity().getString(R.string.yes);
        }
        if (TextUtils.isEmpty(mBuilder.negativeText)){
            mBuilder.negativeText = getActivity().getString(R.string.no);
        }
        btnPositive.setText(mBuilder.positiveText);
        btnNegative.setText(mBuilder.negativeText);
        // Each button dismisses first and then passes the builder's requestCode, so one listener
        // can tell apart several dialogs it opened.
        btnPositive.setOnClickListener(v -> {
            dismiss();
            if (mListener != null){
                mListener.clickPositiveText(mBuilder.requestCode);
            }
        });
        btnNegative.setOnClickListener(v -> {
            dismiss();
            if (mListener!=null){
                mListener.clickNegativeText(mBuilder.requestCode);
            }
        });
        // Replaces the window's default background with a transparent one so only the inflated
        // layout is drawn; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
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
    /**
     * Returns the same instance given to setBuilder, including any type and labels that
     * onCreateDialog filled in.
     */
    public Builder getBuilder() {
        return mBuilder;
    }

    public void setBuilder(Builder mBuilder) {
        this.mBuilder = mBuilder;
    }
}
