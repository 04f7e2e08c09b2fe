/*
 * Lets the user pick a theme color from a four-column grid and reports each pick, and the dialog's
 * closing, to an IThemePoupListener. setListener supplies both the listener and the index to mark
 * as current. onCreateDialog builds a titled dialog around a RecyclerView whose ThemeAdapter reads
 * names and colors from two resource arrays and draws the marked item with selection overlays.
 * Tapping a cell records its position in mSelection and reports it at once, without closing the
 * dialog.
 */
package com.galnerel.vournally.view.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PopupThemeDialogFragment extends DialogFragment {
    /**
     * Defaults to false; set it with setCancelableOutSide before the dialog is created.
     */
    private boolean isCancelable;
    /**
     * Index of the highlighted theme, shared by the fragment and its adapter. It stays 0 until
     * setListener supplies another value, so the first theme is marked by default, and a value
     * outside the array range marks none.
     */
    private int mSelection;

    public void setCancelableOutSide(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public static PopupThemeDialogFragment newInstance() {
        return new PopupThemeDialogFragment();
    }

    private IThemePoupListener mListener;

    /**
     * Call before showing, because onDismiss and every cell tap use mListener without a null
     * check.
     */
    public void setListener(IThemePoupListener listener, int itemSelection) {
        this.mListener = listener;
        this.mSelection = itemSelection;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_dialog_theme_colors, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setTitle(getString(R.string.select_a_theme));
        builder.setCancelable(isCancelable);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        RecyclerView rvThemes = dialogView.findViewById(R.id.rv_themes);
        // Four cells per row, so for example 10 colors fill three rows, the last holding 2.
        rvThemes.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ThemeAdapter adapter = new ThemeAdapter();
        rvThemes.setAdapter(adapter);
        return dialog;
    }

    /**
     * The fragment is the dialog's own dismiss and cancel listener, so a cancel (back, outside
     * touch) or any other dismiss reaches the listener here, once.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mListener.onDialogDimiss();
    }

    public interface IThemePoupListener {
        void onSelectTheme(int selectedItem);
        void onDialogDimiss();
    }

    private class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
        /**
         * Parallel arrays indexed by adapter position; themeNames must be at least as long as
         * themeColors, since the item count comes from themeColors alone.
         */
        private String[] themeNames;
        private int [] themeColors;

        /**
         * The resources are read once, when onCreateDialog builds the adapter, so the fragment
         * must be attached at that point.
         */
        ThemeAdapter() {
            themeNames = getResources().getStringArray(R.array.theme_names_array);
            themeColors = getResources().getIntArray(R.array.themes_colors_array);
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View mView = inflater.inflate(R.layout.layout_theme_dialog_item, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position N shows themeColors[N] as a flat ColorDrawable in the circular image and
            // labels it with themeNames[N].
            ColorDrawable drawable = new ColorDrawable(themeColors[position]);
            holder.imgTheme.setImageDrawable(drawable);
            // Both overlays show only on the cell whose position equals mSelection; for example,
            // mSelection 2 marks the third cell.
            holder.imgSelection.setVisibility(mSelection == position  ? View.VISIBLE : View.GONE);
            holder.imgBGSelection.setVisibility(mSelection == position  ? View.VISIBLE : View.GONE);
            holder.tvTheme.setText(themeNames[position]);
        }

        @Override
        public int getItemCount() {
            return themeColors != null ? themeColors.length : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView imgTheme;
            CircleImageView imgSelection;
            CircleImageView imgBGSelection;
            RobotoRegularTextView tvTheme;

            ViewHolder(View itemView) {
                super(itemView);
                imgTheme = itemView.findViewById(R.id.img_theme);
                imgSelection = itemView.findViewById(R.id.img_select_theme);
                imgBGSelection = itemView.findViewById(R.id.img_select_theme_bg);
                tvTheme = itemView.findViewById(R.id.tv_theme_name);
                // The holder reports its adapter position at tap time rather than the position it
                // was first bound with, so a recycled holder reports the item it currently shows.
                itemView.setOnClickListener(v -> {
                    onSelectTheme(getAdapterPosition());
                });
            }
        }
        /**
         * Stores the pick in mSelection, which later bindings read, then passes the same index to
         * the listener; the dialog stays open.
         */
        private void onSelectTheme(int selectedItem) {
            mSelection = selectedItem;
            mListener.onSelectTheme(mSelection);
        }
    }
}
