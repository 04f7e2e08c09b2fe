/*
 * Pops up a dialog that lists country names with their codes and reports the entry the user taps.
 * The caller passes the list through initDataList and a listener through setListener before
 * showing it. onCreateDialog builds a RecyclerView adapter over that same list, and a row tap
 * looks up its item, hands it to the listener and dismisses the dialog.
 */
package com.galnerel.vournally.view.home.side_menu.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.user.entity.CountryCodeModel;

import java.util.ArrayList;

public class CountryCodeDialogFragment extends DialogFragment {

  public interface CountryCodeListener {

    void onSelectCountry(CountryCodeModel.CountryCode countryCode);
  }

  /**
   * Set by initDataList to the model's own list, not a copy; it is null until then.
   */
  ArrayList<CountryCodeModel.CountryCode> mCountryCodes;
  /**
   * Receives the tapped country. It is called without a null check, so it has to be set before a
   * row can be tapped.
   */
  private CountryCodeListener mListener;

  public void setListener(CountryCodeListener mListener) {
    this.mListener = mListener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The system recreates a shown dialog (rotation, restore) without its list and listener, so
    // that one is not shown again.
    setShowsDialog(mCountryCodes != null);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // The inflated layout supplies its own title view, so the builder title is left empty and the
    // window title feature is dropped. The window background is made transparent so only the
    // layout's own background is drawn.
    View view = getActivity().getLayoutInflater()
        .inflate(R.layout.fragment_dialog_selection, null);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(view);
    builder.setTitle("");
    AlertDialog dialog = builder.create();

    TextView titltTv = view.findViewById(R.id.title);
    titltTv.setText(getString(R.string.select_countrycode_title));
    RecyclerView mRecyclerView =
        view.findViewById(R.id.rvCountryCodeListInPopup);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter shares mCountryCodes, so the list has to be set before the dialog is built.
    CountryCodeAdapter mAdapter = new CountryCodeAdapter(mCountryCodes);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(
        new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    return dialog;
  }

  /**
   * Keeps a reference to the model's list; call this before show so that onCreate and
   * onCreateDialog see it.
   */
  public void initDataList(CountryCodeModel mCountryCodeModel) {
    mCountryCodes = mCountryCodeModel.mCountryCodes;
  }

  public static CountryCodeDialogFragment newInstance() {
    return new CountryCodeDialogFragment();
  }

  /**
   * Adapter over the country list; each row shows the country name and its code.
   */
  private class CountryCodeAdapter
      extends RecyclerView.Adapter<CountryCodeAdapter.LanguageRowHolder> {

    private ArrayList<CountryCodeModel.CountryCode> mCountryCodes;

    CountryCodeAdapter(ArrayList<CountryCodeModel.CountryCode> mCountryCodes) {
      this.mCountryCodes = mCountryCodes;
    }

    @Override
    public int getItemCount() {
      return mCountryCodes.size();
    }

    @Override
    public void onBindViewHolder(LanguageRowHolder holder, final int position) {
      holder.bindLanguageItem(mCountryCodes.get(position));
    }

    @Override
    public LanguageRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater mInflater = LayoutInflater.from(getActivity());
      View mView = mInflater.inflate(R.layout.layout_coutry_item, parent, false);
      return new LanguageRowHolder(mView);
    }

    class LanguageRowHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

      private CountryCodeModel.CountryCode mCountryCode;
      private TextView tvName;
      private TextView tvContent;

      LanguageRowHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        tvName = itemView.findViewById(R.id.name);
        tvContent = itemView.findViewById(R.id.content);
      }

      void bindLanguageItem(CountryCodeModel.CountryCode item) {
        mCountryCode = item;
        tvName.setText(mCountryCode.name);
        tvContent.setText(mCountryCode.code);
      }

      /**
       * Looks up the item at the holder's current adapter position in the shared list, notifies
       * the listener, then closes the dialog.
       */
      @Override
      public void onClick(View view) {
        CountryCodeModel.CountryCode item =
            mCountryCodes.get(getAdapterPosition());
        mListener.onSelectCountry(item);
        getDialog().dismiss();
      }
    }
  }
}
