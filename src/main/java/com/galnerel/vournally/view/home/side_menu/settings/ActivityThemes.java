/*
 * Shows the colour themes from two resource arrays in a two-column grid and marks the one whose
 * index equals the stored "theme_config" preference. The activity and its adapter share
 * mSelection: onCreate loads it, onBindViewHolder compares each position with it, and
 * onSelectTheme replaces it. Tapping a different theme saves it at once and replaces this activity
 * with a fresh instance. That is why the check button and back only leave the screen.
 */
package com.galnerel.vournally.view.home.side_menu.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.R;
import com.galnerel.vournally.VournallyApplication;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.databinding.ActivityThemesBinding;
import com.galnerel.vournally.view.common.BasePinActivity;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;

public class ActivityThemes extends BasePinActivity {

  /**
   * Index into the theme arrays of the current theme, compared with adapter positions while
   * binding.
   */
  private int mSelection;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mSelection = SharePrefUtils
        .getIntValue(this, "vournally_prefs", "theme_config");

    ActivityThemesBinding binding = DataBindingUtil
        .setContentView(this, R.layout.activity_themes);

    binding.rvThemes.setLayoutManager(new GridLayoutManager(this, 2));
    ThemeAdapter adapter = new ThemeAdapter();
    binding.rvThemes.setAdapter(adapter);

    binding.toolbar.btnEdit.setVisibility(View.VISIBLE);
    binding.toolbar.tvTitle.setText(getString(R.string.color_theme));
    binding.toolbar.imgEdit.setBackgroundResource(R.drawable.ic_check);
    // Nothing is saved here because onSelectTheme has already written the choice when the cell was
    // tapped.
    binding.toolbar.btnEdit.setOnClickListener(view -> {
      finish();
    });
    binding.toolbar.btnBack.setOnClickListener(view -> onBackPressed());
  }

  private void onSelectTheme(int selection) {
    // Tapping the already-marked theme returns early, so there is no preference write and no
    // restart.
    if (mSelection == selection) {
      return;
    }
    mSelection = selection;
    SharePrefUtils.putIntValue(VournallyApplication.getContext(), "vournally_prefs",
        "theme_config", mSelection);
    AppLog.d("Vournally", "onSelectTheme:" + mSelection);

    // restart the screen so the new theme is applied
    Intent intent = new Intent(this, ActivityThemes.class);
    // A new instance is started instead of calling notifyDataSetChanged, so its onCreate rereads
    // the saved value and rebinds every cell.
    finish();
    startActivity(intent);
  }

  /**
   * Position i indexes both arrays, but the count comes from themeColors alone, so
   * theme_names_array must be at least as long as themes_colors_array or binding throws.
   */
  private class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {

    private String[] themeNames;
    private int[] themeColors;

    ThemeAdapter() {
      themeNames = getResources().getStringArray(R.array.theme_names_array);
      themeColors = getResources().getIntArray(R.array.themes_colors_array);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(ActivityThemes.this).inflate(R.layout.layout_theme_item, viewGroup, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
      viewHolder.container.setBackgroundColor(themeColors[i]);
      // For example, a stored value of 3 gives the selected indicator to the fourth cell, counting
      // left to right and row by row, and the normal indicator to all others.
      viewHolder.radioTheme.setBackgroundResource( mSelection == i ? R.drawable.ic_indicator_selected : R.drawable.ic_indicator_normal );
      viewHolder.tvTheme.setText(themeNames[i]);
    }

    @Override
    public int getItemCount() {
      // A null colour array gives an empty grid instead of a crash.
      return themeColors != null ? themeColors.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      RelativeLayout container;
      ImageView radioTheme;
      RobotoRegularTextView tvTheme;

      ViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        radioTheme = itemView.findViewById(R.id.radio_theme);
        tvTheme = itemView.findViewById(R.id.tv_theme_name);
        // The holder's current adapter position is passed as the theme index, so it matches the
        // position used for binding.
        itemView.setOnClickListener(view -> onSelectTheme(getAdapterPosition()));
      }
    }
  }

  @Override
  protected void saveUserPurchased(String sku, Purchase purchase) {

  }
}
