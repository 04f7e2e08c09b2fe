/*
 * Shows the About screen. It has a toolbar whose back button closes the screen, a version line and
 * a privacy-policy link that opens with ACTION_VIEW. The link and the about text are coloured with
 * the accent colour from fetchAccentColor. Purchases reported to this screen are ignored.
 */
package com.galnerel.vournally.view.home.side_menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.databinding.ActivityAboutBinding;
import com.galnerel.vournally.view.common.BasePinActivity;

public class ActivityAbout extends BasePinActivity {

  public static Intent createIntent(Context context) {
    return new Intent(context, ActivityAbout.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityAboutBinding binding =
        DataBindingUtil.setContentView(this, R.layout.activity_about);
    // This screen has nothing to edit, so the toolbar's edit button is removed from the layout.
    binding.toolbar.btnEdit.setVisibility(View.GONE);
    binding.toolbar.tvTitle.setText(getString(R.string.about_us));
    // The fixed string "3.2" is inserted into the version_content format.
    binding.tvVersion.setText(getString(R.string.version_content, "3.2"));
    binding.toolbar.btnBack.setOnClickListener(view -> {
      finish();
    });
    // Gives the link visual press feedback.
    ViewPressEffectHelper.attach(binding.tvPrivacyPolicy);
    binding.tvPrivacyPolicy.setTextColor(
        fetchAccentColor());
    binding.tvAboutContent.setTextColor(
        fetchAccentColor());
    binding.tvPrivacyPolicy.setOnClickListener(view -> {
      // ACTION_VIEW hands the URI to whichever installed app handles web links.
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://appmaker.example/privacy-policy/")));
    });
    binding.tvPrivacyPolicy.setTextColor(
        fetchAccentColor());
    binding.tvAboutContent.setTextColor(
        fetchAccentColor());
  }

  @Override
  protected void saveUserPurchased(String role, Purchase purchase) {

  }
}
