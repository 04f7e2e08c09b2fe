/*
 * Shows the journal home screen: a two-column grid of recorded days read from VideoDBRepository,
 * with full-width banner ads after every eight days for users that isPremiumUser reports as free.
 * onCreate loads the dates and asks MainPresenter for the profile, then builds the drawer, the ads
 * and the grid. onResume rebuilds the shared item list that the inner HomeAdapter reads, and
 * presenter callbacks refresh the drawer header. Tapping a day or picking a calendar date opens
 * the day view, and the record buttons open the recording screen; the drawer covers sharing,
 * settings, upgrade, support mail and signing out of Firebase, Google and Facebook. A video
 * returned for PICK_VIDEO_REQUEST is copied into the app's external files folder under a
 * time-based key and opened in the video viewer.
 */
package com.galnerel.vournally.view.home;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.ApplicationUtils;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.common.utils.ViewPressEffectHelper;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.data.user.entity.Subscription_Purchase;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.data.vournal.entity.VideoDate;
import com.galnerel.vournally.databinding.ActivityMainDrawerBinding;
import com.galnerel.vournally.view.common.BasePinActivity;
import com.galnerel.vournally.view.day_view.ActivityDayView;
import com.galnerel.vournally.view.home.side_menu.ActivityAbout;
import com.galnerel.vournally.view.home.side_menu.profile.ActivityProfile;
import com.galnerel.vournally.view.home.side_menu.settings.ActivitySettings;
import com.galnerel.vournally.view.login_register.ActivityLoginRegister;
import com.galnerel.vournally.view.uservideos.UserVideosActivity;
import com.galnerel.vournally.view.video.VideoViewActivity;
import com.galnerel.vournally.view.widget.RobotoBoldTextView;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;
import com.facebook.login.LoginManager;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.thefinestartist.finestwebview.FinestWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the drawer and the home grid, and acts as the presenter's view: MainPresenter calls back
 * onGetUserProfileResult and onUpgradeUserResult, and the drawer reports taps through
 * onNavigationItemSelected.
 */
public class ActivityHome extends BasePinActivity implements NavigationView.OnNavigationItemSelectedListener, IMainDataLoadView {

    /**
     * Binding for the drawer layout. It is set in onCreate before any view is touched, and every
     * view lookup below goes through it except the top banner.
     */
    private ActivityMainDrawerBinding mBinding;
    private boolean isActivityStarted;
    /**
     * Profile delivered by onGetUserProfileResult. It is null until then, and updateUserInfo and
     * sendSupport both check for that case.
     */
    private LocalUserModel mUserModel;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    private HomeAdapter mAdapter;
    /**
     * Days that have recordings, as returned by the repository. It is reloaded on each resume and
     * scanned by the delayed scroll in setupLayout.
     */
    private List<VideoDate> mVideoDates = new ArrayList<>();
    private MainPresenter mPresenter;
    private boolean isSignUp;
    /**
     * Keeps the last picked date, so the next calendar dialog opens on that date instead of today.
     */
    private Calendar myCalendar = Calendar.getInstance();

    /**
     * Takes the picked day, sets the time fields to zero and then opens that day. The picker's
     * month is zero-based, as Calendar expects, so the values pass straight through.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        myCalendar.set(Calendar.HOUR, 0);
        myCalendar.set(Calendar.MINUTE, 0);
        myCalendar.set(Calendar.SECOND, 0);
        myCalendar.set(Calendar.MILLISECOND, 0);
        openPickedDay();
    };

    /**
     * Number of native ads.
     */
    public static final int NUMBER_OF_ADS = 2;

    /**
     * The {@link AdLoader} used to load ads.
     */
    private AdLoader adLoader;
    /**
     * Block number used by insertAdsInMenuItems. The first ad goes at counter × 8 and each
     * inserted ad advances the counter; onResume resets it to 1 together with the list.
     */
    private int counter = 1;

    /**
     * Plain launch intent. isSignUp then stays false, so no welcome panel is shown.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityHome.class);
    }

    /**
     * Launch intent that flags a fresh sign-up. If there are no recordings yet, setupLayout then
     * shows the welcome panel.
     */
    public static Intent createIntent(Context context, boolean isSignUp) {
        Intent intent = new Intent(context, ActivityHome.class);
        intent.putExtra("isSignUp", isSignUp);
        return intent;
    }

    /**
     * Converts the picked calendar moment with TimeUtils.getDateByTime and hands that day value to
     * ActivityDayView, the same kind of value a grid tap passes.
     */
    private void openPickedDay() {
        long dateTimeInMillis = TimeUtils.getDateByTime(myCalendar.getTime().getTime());
        AppLog.d("Vournally", "mDateTime from calendar:" + myCalendar.getTime().getTime() + ",date:" + dateTimeInMillis);
        Intent dayViewIntent = ActivityDayView.createIntent(this, dateTimeInMillis);
        startActivity(dayViewIntent);
    }

    /**
     * setupData runs before setupLayout because the layout reads mVideoDates and isSignUp, and
     * updateUserInfo may call mPresenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_drawer);
        setupData();
        setupLayout();
    }

    /**
     * Prepares the sign-in clients, loads the recording days and binds the presenter before the
     * profile request, so the result can reach this view through onGetUserProfileResult.
     */
    private void setupData() {
        mAuth = FirebaseAuth.getInstance();
        // The Google client built from these options is the one that signOut later signs out of.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mVideoDates = VideoDBRepository.getAllVideoDates();
        mPresenter = new MainPresenter(this);
        // Binding comes before the profile request so the callback has a view to deliver to.
        mPresenter.bindView(this);
        mPresenter.getUserProfile(mAuth.getUid(), false);
        // Falls back to the field's current value, false, when the extra is absent.
        isSignUp = getIntent().getBooleanExtra("isSignUp", isSignUp);
    }

    /**
     * Rows the grid shows, a mix of VideoDate items and AdView banners. HomeAdapter holds this
     * same list object, so every change here must be followed by a notify call.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    /**
     * Spreads the native ads through the list. With 20 rows and 2 ads, offset is 20/2+1 = 11, so
     * ads go at 8 and then 19, and counter moves from 1 to 3. The method returns at once when
     * there are no ads, and any exception, such as an index beyond the list, is swallowed with the
     * list left as far as it got.
     */
    private void insertAdsInMenuItems() {
        try {
            if (mNativeAds.size() <= 0) {
                return;
            }

            int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 1;
            int index = counter * 8;
            for (UnifiedNativeAd ad : mNativeAds) {
                mRecyclerViewItems.add(index, ad);
                index = index + offset;
                counter++;
            }
            // A full refresh is used because inserted ads shift the positions of every later row.
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    /**
     * Loads the banners one at a time. Each load, whether it succeeds or fails, starts the next
     * one at index + 8, and the chain stops once the index passes the end of the list. With 20
     * days the list holds banners at 8 and 16, so loads run for 8 and 16 and the call for 24
     * returns. Any item at the index that is not an AdView raises ClassCastException.
     */
    private void loadBannerAd(final int index) {
        if (index >= mRecyclerViewItems.size()) {
            return;
        }

        Object item = mRecyclerViewItems.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Banner ads sit at every 8th position
                loadBannerAd(index + 8);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadBannerAd(index + 8);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder()
                .build());
    }

    /**
     * Inserts an unloaded banner at every eighth position. The loop bound reads the growing list
     * size, and each insert shifts the later dates down. With 20 days, banners land at 8 and 16
     * (size 22) and i = 24 ends the loop, leaving groups of 8, 7 and 5 days. With 8 days or fewer
     * nothing is added.
     */
    private void addBannerAds() {
        int size = mRecyclerViewItems.size();
        if (size > 8) {
            for (int i = 8; i <= mRecyclerViewItems.size(); i += 8) {
                // Banner ads sit at every 8th position
                AdView adView = new AdView(this);
                // Each banner gets the standard banner size and the unit id from resources;
                // loadBannerAd requests its content later.
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                mRecyclerViewItems.add(i, adView);

            }
        }

    }

    /**
     * Starts the banner chain at the first slot that addBannerAds fills. If no banner was added,
     * the size check in loadBannerAd ends the chain at once.
     */
    private void loadNativeAds() {
        loadBannerAd(8);
    }

    /**
     * Builds the drawer and the ads first, then the grid, its span rule, the delayed scroll to
     * today and the click handlers. The adapter starts on the still-empty item list that onResume
     * fills.
     */
    private void setupLayout() {
        setupSideMenu();
        initAds();
        ViewCompat.setNestedScrollingEnabled(mBinding.layoutMain.rvFeed, false);
        // Two vertical columns. Dates take one cell each, so eight days make four rows before each
        // banner.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mBinding.layoutMain.rvFeed.setLayoutManager(gridLayoutManager);

        mAdapter = new HomeAdapter(this, mRecyclerViewItems);
        mBinding.layoutMain.rvFeed.setAdapter(mAdapter);
        // Makes banners span the full row while dates take one of the two columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (mAdapter.getItemViewType(position)) {
                    case HomeAdapter.MENU_ITEM_VIEW_TYPE:
                        // A date item occupies only a single column.
                        return 1;

                    case HomeAdapter.UNIFIED_NATIVE_AD_VIEW_TYPE:
                        // Banner Ad View Holder occupies the entire width of the screen.
                        return gridLayoutManager.getSpanCount();

                    default:
                        return -1;
                }
            }
        });

        // Today's date as of building the layout, for the scroll target below. The record buttons
        // take the date of the tap, so a screen kept open past midnight records for the new day.
        long dateTimeInMillis = TimeUtils.getDateByTime(System.currentTimeMillis());
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // Delayed by 500 ms so it runs after onResume has filled mRecyclerViewItems and notified
        // the adapter. The loop reads the mVideoDates field when it runs and takes the first date
        // not before today. indexOf finds that date's row in the mixed list, so any banners before
        // it are counted. Nothing scrolls when every date is in the past.
        new Handler().postDelayed(() -> {
                for (VideoDate videoDate : mVideoDates) {
                    AppLog.d("Vournally", "setupLayout:" + videoDate.date + ", dateTimeInMillis:" + dateTimeInMillis);
                    if (videoDate.date >= dateTimeInMillis) {
                        // Scroll to the first date from today on
                        int targetPosition = mRecyclerViewItems.indexOf(videoDate);
                        AppLog.d("Vournally", "setupLayout:" + targetPosition);
                        // Places the target row 50 pixels below the top of the grid.
                        gridLayoutManager.scrollToPositionWithOffset(targetPosition, 50);
                        break;
                    }
                }
        }, 500);
        mBinding.layoutMain.btnCreate.setOnClickListener(v -> {
            // Maximum recording time in milliseconds
            int timeOut = isPremiumUser() ? 300000 : 90501;
            // 300000 ms is five minutes for premium users and 90501 ms is just over ninety seconds
            // for others. The day passed is taken at tap time.
            openVideoRecordScreen(timeOut, TimeUtils.getDateByTime(System.currentTimeMillis()));
        });

        mBinding.layoutMain.tvNoDataFound.setTextColor(fetchAccentColor());
        // The empty-state link does the same as the record button, with the same time limits.
        mBinding.layoutMain.tvNoDataFound.setOnClickListener(v -> {
            AppLog.d("Vournally", "mDateTime from create new:" + dateTimeInMillis);
            int timeOut = isPremiumUser() ? 300000 : 90501;
            openVideoRecordScreen(timeOut, TimeUtils.getDateByTime(System.currentTimeMillis()));
        });

        // On first build the empty state depends on the dates read in setupData. onResume repeats
        // this check later without touching the welcome panel, which keeps the visibility set here
        // until its OK button hides it.
        if (mVideoDates == null || mVideoDates.size() == 0) {
            if (isSignUp) {
                mBinding.layoutMain.layoutWelcome.setVisibility(View.VISIBLE);
            }
            mBinding.layoutMain.layoutNoVournals.setVisibility(View.VISIBLE);
            mBinding.layoutMain.tvClickToRecordOne.setVisibility(View.VISIBLE);
            mBinding.layoutMain.rvFeed.setVisibility(View.GONE);
        } else {
            mBinding.layoutMain.layoutWelcome.setVisibility(View.GONE);
            mBinding.layoutMain.layoutNoVournals.setVisibility(View.GONE);
            mBinding.layoutMain.tvClickToRecordOne.setVisibility(View.GONE);
            mBinding.layoutMain.rvFeed.setVisibility(View.VISIBLE);
        }

        //Open sidemenu
        mBinding.layoutMain.toolbar.btnHamburger.setOnClickListener(v -> {
            mBinding.drawerLayout.openDrawer(GravityCompat.START);
        });

        //Open calendar dialog
        mBinding.layoutMain.toolbar.btnDrawCalendar.setOnClickListener(v -> {
            // The dialog opens on myCalendar's date, which starts as now and then follows the last
            // pick.
            new DatePickerDialog(ActivityHome.this, dateSetListener, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });

        //Open search screen
        mBinding.layoutMain.toolbar.btnDrawSearch.setOnClickListener(v -> {
            Intent intent = ActivitySearch.createIntent(this);
            startActivity(intent);
        });
    }

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Only users that isPremiumUser reports as free get ads: the top banner is requested at once,
     * and the interstitial is created but not loaded, because onResume loads it. For premium users
     * mInterstitialAd stays null, and the null checks in onResume and in the giveaway entry depend
     * on that.
     */
    private void initAds() {
        // The top banner lives in the activity layout and is looked up by id, not through the
        // binding fields used elsewhere.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (!isPremiumUser()) {
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A banner that fails to load is hidden so it leaves no empty strip.
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Premium status is read again when the load finishes, so a user who upgraded
                    // in the meantime does not see the banner.
                    if (!isPremiumUser()) {
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }
            });

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The first loaded ad is not shown
                    if (!isAdShown) {
                        isAdShown = true;
                    } else {
                        // Every later load, requested on each resume that finds no loaded ad,
                        // shows the ad when the user is not premium and ApplicationUtils allows
                        // it.
                        if (!isPremiumUser() && ApplicationUtils.shouldShowInterstitialAds(ActivityHome.this)) {
                            mInterstitialAd.show();
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    AppLog.d("Vournally", "onAdFailedToLoad:" + errorCode);
                }

                @Override
                public void onAdClosed() {
                }
            });
        }


    }

    /**
     * False until the first interstitial loads; after that, every load may show the ad.
     */
    private boolean isAdShown;

    /**
     * Colours the record controls with the accent colour, registers this activity for drawer taps,
     * adds the drawer header and fills it through updateUserInfo.
     */
    private void setupSideMenu() {
        mBinding.layoutMain.tvClickToRecordOne.setTextColor(fetchAccentColor());
        mBinding.navView.setNavigationItemSelectedListener(this);

        mBinding.layoutMain.btnCreate.setColorNormal(fetchAccentColor());

        View headerView = LayoutInflater
                .from(this)
                .inflate(R.layout.layout_nav_header_home, mBinding.navView, false);
        mBinding.navView.addHeaderView(headerView);

        mBinding.layoutMain.btnOkWelcome.setTextColor(fetchAccentColor());
        mBinding.layoutMain.btnOkWelcome.setOnClickListener(v -> {
            mBinding.layoutMain.layoutWelcome.setVisibility(View.GONE);
        });
        ViewPressEffectHelper.attach(mBinding.layoutMain.btnOkWelcome);

        updateUserInfo();
    }

    /**
     * Fills the drawer header and menu from mUserModel. It runs once from setupSideMenu and again
     * on every profile result. With no profile the header is blanked and the method returns before
     * the menu or the ads are touched.
     */
    private void updateUserInfo() {
        AppCompatImageButton btnEditProfile = mBinding.navView.getHeaderView(0).findViewById(R.id.btn_edit_profile);
        ViewPressEffectHelper.attach(btnEditProfile);
        // The drawer closes first and the profile screen opens 500 ms later, giving the close
        // animation time to run.
        btnEditProfile.setOnClickListener(v -> {
            mBinding.drawerLayout.closeDrawer(GravityCompat.START);
            new Handler().postDelayed(() -> {
                Intent intent = ActivityProfile.creatIntent(this, false);
                startActivity(intent);
            }, 500);
        });
        RobotoRegularTextView tvUsername = mBinding.navView.getHeaderView(0).findViewById(R.id.tv_username);
        RobotoRegularTextView tvUserType = mBinding.navView.getHeaderView(0).findViewById(R.id.tv_user_type);
        if (mUserModel == null) {
            btnEditProfile.setVisibility(View.GONE);
            tvUsername.setText("");
            tvUserType.setText("");
            return;
        }
        btnEditProfile.setVisibility(View.VISIBLE);
        tvUsername.setText(mUserModel.username);
        // Roles not listed below keep the free label. An empty role triggers a profile reload with
        // the second argument true, and the label stays free until that result calls back here.
        String typeName = getString(R.string.free_user);
        boolean hideBtnUpgrade = false;
        if (!TextUtils.isEmpty(mUserModel.roleName)) {
            switch (mUserModel.roleName) {
                case "free_user":
                    typeName = getString(R.string.free_user);
                    break;
                case "pro_unlimited_monthly_subscribled":
                    typeName = getString(R.string.pro_unlimited_monthly);
                    break;
                case "pro_unlimited_semi_annual_subscribled":
                    typeName = getString(R.string.pro_unlimited_semi_annual);
                    break;
                case "pro_unlimited_yearly_subscribled":
                    typeName = getString(R.string.pro_unlimited_yearly);
                    // Only the yearly plan hides the upgrade entry by role name; the isPremiumUser
                    // check below hides it for every non-free role.
                    hideBtnUpgrade = true;
                    break;
                case "pro_starter":
                    typeName = getString(R.string.pro_starter);
                    break;
            }
        } else {
            mPresenter.getUserProfile(mUserModel.userUid, true);
        }
        tvUserType.setText(typeName);
        if (hideBtnUpgrade) {
            mBinding.navView.getMenu().findItem(R.id.drawer_navigation_upgrade_now).setVisible(false);
        }

        // mAdView is assigned only in initAds, which setupLayout runs after setupSideMenu. A
        // premium profile hides both the upgrade entry and the top banner.
        if (isPremiumUser()) {
            mBinding.navView.getMenu().findItem(R.id.drawer_navigation_upgrade_now).setVisible(false);
            mAdView.setVisibility(View.GONE);
        }

        Menu menu = mBinding.navView.getMenu();
        // The user-videos drawer entry is visible only when the email equals one of four string
        // resources. A profile without an email never matches.
        if (getString(R.string.figital_babies_email_id).equals(mUserModel.email)
                || getString(R.string.test_email_1).equals(mUserModel.email)
                || getString(R.string.test_email_2).equals(mUserModel.email)
                || getString(R.string.test_mail_3).equals(mUserModel.email)) {
            menu.findItem(R.id.drawer_user_videos).setVisible(true);
        } else {
            menu.findItem(R.id.drawer_user_videos).setVisible(false);
        }
        // The welcome text is filled whenever a profile arrives, although the panel is shown only
        // after a sign-up.
        mBinding.layoutMain.tvWelcomeUsername.setText(getString(R.string.welcome_username, mUserModel.username));
    }


    /**
     * Signs out of Firebase, Google and Facebook, calls the presenter's logout, then opens the
     * login screen and finishes this one. The Google sign-out completes asynchronously and its
     * listener only logs, so this screen can finish before the sign-out ends.
     */
    private void signOut() {
        //Firebase account
        mAuth.signOut();
        //Google account
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, task -> {
                    AppLog.d("Vournally", "sign out google");
                });
        //Facebook account
        LoginManager.getInstance().logOut();

        mPresenter.logout();
        Intent intent = ActivityLoginRegister.createIntent(this);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from the repository on every resume so edits made on other screens
        // show up. The counter is reset alongside it, and the previous banners are destroyed.
        for (Object item : mRecyclerViewItems) {
            if (item instanceof AdView) ((AdView) item).destroy();
        }
        mRecyclerViewItems.clear();
        counter = 1;
        mVideoDates = VideoDBRepository.getAllVideoDates();
        // The same VideoDate objects go into both lists, which lets the delayed scroll in
        // setupLayout find a date with indexOf.
        for (int i = 0; i < mVideoDates.size(); i++) {
            mRecyclerViewItems.add(mVideoDates.get(i));
        }
        // Banners are added only for free users with at least one day, and only after the dates
        // are in, because their positions depend on the date count.
        if (!isPremiumUser() && (mRecyclerViewItems.size() > 0)) {
            addBannerAds();
            loadNativeAds();
        }
        AppLog.d("Vournally", "mVideoDates:" + (mVideoDates == null ? null : mVideoDates.size()));
        // A full refresh is needed because the whole list was rebuilt.
        mAdapter.notifyDataSetChanged();
        // This mirrors the empty-state check in setupLayout but leaves the welcome panel as it is.
        if (mVideoDates == null || mVideoDates.size() <= 0) {
            mBinding.layoutMain.rvFeed.setVisibility(View.GONE);
            mBinding.layoutMain.layoutNoVournals.setVisibility(View.VISIBLE);
            mBinding.layoutMain.tvClickToRecordOne.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutMain.rvFeed.setVisibility(View.VISIBLE);
            mBinding.layoutMain.layoutNoVournals.setVisibility(View.GONE);
            mBinding.layoutMain.tvClickToRecordOne.setVisibility(View.GONE);
        }
        if (!isActivityStarted) {
            isActivityStarted = true;
        }

        if (mAdView != null) {
            mAdView.resume();
        }

        // A loaded interstitial is kept; otherwise a new one is requested on each resume.
        // mInterstitialAd is null for premium users, so nothing is requested for them.
        if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
            requestNewInterstitial();
        }
    }

    private void requestNewInterstitial() {
        if (!isPremiumUser()) {
            AdRequest adRequestInter = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequestInter);
        }
    }

    /**
     * Request code for the settings screen; its result makes onActivityResult rebuild this
     * activity.
     */
    private static final int REQUEST_OPEN_SETTINGS = 12321;

    /**
     * Handles the two request codes regardless of resultCode; any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_VIDEO_REQUEST:
                //the address of the video on SD Card.
                String filePath = getPath(data.getData());

                File videoFrom = new File(filePath);
                // The current time in milliseconds becomes the media key and names both the folder
                // and the file, giving <external
                // storage>/Android/data/<package>/files/<key>/<key>.mp4.
                String mediaKey = String.valueOf(System.currentTimeMillis());
                File outputFile = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/"
                        + getPackageName() + File.separator + "files" + File.separator + mediaKey + File.separator
                        + mediaKey + ".mp4");

                File mediaDir = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/"
                        + getPackageName() + File.separator + "files" + File.separator + mediaKey);

                //Store media key
                MediaTrack mediaTrack = new MediaTrack(mediaKey, mediaDir.toString());
                // The key and folder are recorded before the copy, so the track is saved even when
                // the copy fails.
                MediaTrackManager.saveMediaTrack(mediaTrack);

                try {
                    // A failed copy is only printed, and the viewer below still opens with the
                    // output path.
                    copyVideoFile(videoFrom, outputFile, mediaDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // video_date is today's date as an eight-digit yyyyMMdd number, not the date of
                // the picked video.
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                String date = simpleDateformat.format(new Date());

                Intent captureIntent = new Intent(this, VideoViewActivity.class);
                captureIntent.putExtra("media_key", mediaKey);
                captureIntent.putExtra("local_video_id", 1);
                captureIntent.putExtra("video_date", Integer.parseInt(date));
                captureIntent.putExtra("VideoUrl", outputFile.toString());
                startActivity(captureIntent);
                break;
            case REQUEST_OPEN_SETTINGS:
                // The lock timeout and the last active time are read only for the log line below.
                long timeout = LockManager.getInstance().getAppLock().getTimeout();
                long lastTimeInMillis = LockManager.getInstance().getAppLock().getLastActiveMillis();
                // recreate() rebuilds the activity, so onCreate and onResume run again and the
                // layout, accent colours and ads are set up anew.
                recreate();
                AppLog.d("Vournally", "timeout set:" + timeout + ",lastActiveTime:" + lastTimeInMillis);
                break;
        }
    }

    /**
     * Returns the file path of a media URI, or null if it can't be resolved.
     */
    public String getPath(Uri uri) {
        // Queries the DATA column of the media store for the URI and returns the value in the
        // first row; a null cursor gives null.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return null;
    }

    /**
     * Copies the source file into destFile, creating outputDir if needed.
     */
    public void copyVideoFile(File sourFile, File destFile, File outputDir) throws IOException {
        // Creates the target folder first, then copies the whole source into the destination with
        // one transferTo call starting at offset 0. Both channels are closed in finally. The
        // source opens before the try, so if opening it fails nothing is left open, and if the
        // destination fails to open the source is still closed.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        FileChannel source = new FileInputStream(sourFile).getChannel();
        FileChannel destination = null;
        try {
            destination = new FileOutputStream(destFile).getChannel();
            source.transferTo(0, source.size(), destination);
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Request code checked in onActivityResult for a video picked from the gallery.
     */
    private static final int PICK_VIDEO_REQUEST = 1233;

    @Override
    public void onPause() {
        // Only the top banner is paused here; the banners in the list are destroyed on the next
        // resume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the top banner before the base class tears the activity down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Copies the purchase's order id, time, token, signature, sku and renewal flag into a
     * Subscription_Purchase and passes it to the presenter; the outcome comes back through
     * onUpgradeUserResult.
     */
    @Override
    protected void saveUserPurchased(String userUid, Purchase purchase) {
        Subscription_Purchase mPurchase = new Subscription_Purchase();
        mPurchase.orderId = purchase.getOrderId();
        mPurchase.purchaseTime = purchase.getPurchaseTime();
        mPurchase.purchaseToken = purchase.getPurchaseToken();
        mPurchase.signature = purchase.getSignature();
        mPurchase.sku = purchase.getSku();
        mPurchase.isAutoRenewing = purchase.isAutoRenewing();
        mPresenter.upgradeUser(userUid, mPurchase);
    }

    /**
     * Gives package-level access to the top banner.
     */
    AdView getAdView() {
        return mAdView;
    }


    /**
     * Closes the drawer before acting on any entry, and always returns true so the tap counts as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.drawer_navigation_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text carries a store link built from this app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.checkout_this_app_i_used_to_record_video_diary,
                                "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share"));
                break;
            case R.id.drawer_user_videos:
                // This entry can only be reached when updateUserInfo has made it visible, which
                // requires a loaded profile with a matching email.
                Intent userVideosIntent = new Intent(ActivityHome.this, UserVideosActivity.class).putExtra("email", mUserModel.email);

                startActivity(userVideosIntent);

                break;
            case R.id.drawer_navigation_upgrade_now:

                onClickUpgradeUser();
                break;
            case R.id.drawer_navigation_new_vournally:
                // Records for today, with the same time limits as the record button.
                long dateTimeInMillis = TimeUtils.getDateByTime(System.currentTimeMillis());
                int timeOut = isPremiumUser() ? 300000 : 90501;
                openVideoRecordScreen(timeOut, dateTimeInMillis);
                break;
            case R.id.drawer_navigation_about_us:
                startActivity(ActivityAbout.createIntent(this));
                break;
            case R.id.drawer_navigation_settings:
                Intent settingsIntent = ActivitySettings.createIntent(this);
                // Started for a result so that returning from settings rebuilds this screen.
                startActivityForResult(settingsIntent, REQUEST_OPEN_SETTINGS);
                break;
            case R.id.drawer_navigation_giveaway:
                // With a loaded interstitial, a new request is made and the ad is then shown to
                // free users when ApplicationUtils allows it; otherwise the giveaway page opens
                // directly. Without a loaded ad, the page opens at once.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    requestNewInterstitial();
                    if (!isPremiumUser() && ApplicationUtils.shouldShowInterstitialAds(this)) {
                        mInterstitialAd.show();

                    } else {
                        new FinestWebView.Builder(this).show(R.string.giveaway_link);
                    }
                    // This listener replaces the one set in initAds for the rest of the activity's
                    // life: from then on, closing the ad opens the giveaway page and a load no
                    // longer shows anything.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            new FinestWebView.Builder(ActivityHome.this).show(R.string.giveaway_link);
                        }
                    });
                } else {
                    new FinestWebView.Builder(this).show(R.string.giveaway_link);
                }
                break;
            case R.id.drawer_navigation_support:
                // Support and feature requests use the same mail path with a different subject.
                sendSupport(getString(R.string.vournally_support_request));
                break;
            case R.id.drawer_navigation_request_feature:
                sendSupport(getString(R.string.feature_request));
                break;
            case R.id.drawer_navigation_logout:
                signOut();
                break;
        }
        return true;
    }

    @Override
    public void onSearchVideoResults(List<LocalVournalModel> trendingVournalModels) {

    }

    /**
     * Reads the cached user_profile JSON on every call and parses it with Gson. No cached profile
     * means not premium. Any role other than free_user counts as premium, including a null role,
     * because TextUtils.equals treats null as unequal.
     */
    @Override
    protected boolean isPremiumUser() {
        String json = new CacheStoreImpl(this).getJsonData("user_profile");
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        LocalUserModel user = new Gson().fromJson(json, LocalUserModel.class);
        return !TextUtils.equals(user.roleName, "free_user");
    }

    /**
     * Appends the user id to the subject when it is known, so a subject S becomes "S : uid".
     * Without a profile or an id, the subject is unchanged.
     */
    private void sendSupport(String supportText) {
        String userId = mUserModel == null ? "" : mUserModel.userUid;
        if (!TextUtils.isEmpty(userId)) {
            supportText = supportText + " : " + userId;
        }

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + "support@app.example")); // only email apps should handle this

        intent.putExtra(Intent.EXTRA_SUBJECT, supportText);

        startActivity(intent);
    }

    /**
     * Stores the profile and refreshes the drawer header, the upgrade entry and the banner
     * visibility from it.
     */
    @Override
    public void onGetUserProfileResult(LocalUserModel user) {
        mUserModel = user;
        updateUserInfo();
    }

    /**
     * A result of -1 shows a failure toast; -2, 1 and UPDATE_FAILED_NO_USER end silently. Any
     * other result reloads the profile and shows a congratulation that names the plan. The pro
     * starter label is used when the role is empty or is not one of the three listed.
     */
    @Override
    public void onUpgradeUserResult(Integer result, String role) {
        if (result == -1) {
            showLongToast(getString(R.string.not_upgrade_user_successfully_or_something_went_wrong));
            return;
        } else if (result == -2 || result == 1) {
            return;
        } else if (result == AppConstants.PurchaseUpdateResult.UPDATE_FAILED_NO_USER) {
            return;
        }
        // The reloaded profile arrives through onGetUserProfileResult, which updates the drawer
        // and the ad visibility.
        mPresenter.getUserProfile(mUserModel.userUid, false);
        String roleName = getString(R.string.pro_starter);
        if (!TextUtils.isEmpty(role)) {
            switch (role) {
                case "pro_unlimited_monthly_subscribled":
                    roleName = getString(R.string.pro_unlimited_monthly);
                    break;
                case "pro_unlimited_semi_annual_subscribled":
                    roleName = getString(R.string.pro_unlimited_semi_annual);
                    break;
                case "pro_unlimited_yearly_subscribled":
                    roleName = getString(R.string.pro_unlimited_yearly);
                    break;
            }
        }
        showLongToast(getString(R.string.congrats_you_have_just_upgraded_to_user_role_enjoy_unlimited_records_and_unblocked_features, roleName));
    }

    /**
     * Loading indicators are delegated to the base activity.
     */
    @Override
    public void showLoading() {
        super.onShowLoading();
    }

    @Override
    public void hideLoading() {
        super.onHideLoading();
    }

    /**
     * Only date holders call this, so the item at the position is a VideoDate; its date value is
     * passed to the day view.
     */
    private void onClickDateItem(int position) {
        Intent newIntent = ActivityDayView.createIntent(this, ((VideoDate) mRecyclerViewItems.get(position)).date);
        startActivity(newIntent);
    }

    /**
     * Adapter over the activity's mixed list: VideoDate entries render as day or month tiles, and
     * AdView entries as full-width banner rows. It reads the list it was given, so it sees the
     * activity's changes after each notify call.
     */
    public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View holder for the date item view.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Day tile views come first, then the month tile views. Both sit in one item layout,
             * and bind toggles which of them is visible.
             */
            private ImageView imgThumbnail;
            private RobotoRegularTextView tvDayOfMonth;
            private RobotoRegularTextView tvDayOfWeek;
            private RobotoRegularTextView tvVideoNumbers;
            private LinearLayout layoutDayItem;

            private RelativeLayout layoutMonthItem;
            private ImageView imgMonthlyBG;
            private RobotoRegularTextView tvYear;
            private RobotoBoldTextView tvMonth;
            private RobotoRegularTextView tvMonthVournalNumbers;
            private ImageView imgSyncStatus;



            ViewHolder(View view) {
                super(view);

                imgThumbnail = view.findViewById(R.id.img_video_thumbnail);
                tvDayOfMonth = view.findViewById(R.id.tv_day_of_month);
                tvDayOfWeek = view.findViewById(R.id.tv_day_of_week);
                tvVideoNumbers = view.findViewById(R.id.tv_video_numbers);
                layoutDayItem = view.findViewById(R.id.layout_day_item);
                layoutMonthItem = view.findViewById(R.id.layout_month_item);
                imgMonthlyBG = view.findViewById(R.id.img_monthly_background);
                tvYear = view.findViewById(R.id.tv_year);
                tvMonth = view.findViewById(R.id.tv_month);
                tvMonthVournalNumbers= view.findViewById(R.id.tv_vournals_number);
                imgSyncStatus = view.findViewById(R.id.img_sync_status);

                // The position is checked because a holder can be unbound while a tap is being
                // delivered, in which case getAdapterPosition returns NO_POSITION.
                view.setOnClickListener(v -> {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) ActivityHome.this.onClickDateItem(getAdapterPosition());
                });
            }

            /**
             * Picks the month header or the day layout from isFirstDayInMonth. A first-of-month
             * date, for example, shows the month name and the year over the accent colour at 20%
             * opacity.
             */
            public void bind(VideoDate date) {
                Calendar calendar = TimeUtils.getCalendarFromDate(date.date);
                if (date.isFirstDayInMonth) {
                    layoutDayItem.setVisibility(View.GONE);
                    layoutMonthItem.setVisibility(View.VISIBLE);
                    imgMonthlyBG.setBackgroundColor(fetchAccentColor());
                    imgMonthlyBG.setAlpha(0.2f);
                    tvMonth.setText(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
                    tvYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                } else {
                    layoutMonthItem.setVisibility(View.GONE);
                    layoutDayItem.setVisibility(View.VISIBLE);
                    tvDayOfWeek.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
                    tvDayOfMonth.setText(TimeUtils.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)));
                }


                // Both counters are filled whichever layout is showing. Zero uses its own string;
                // other counts use the plural resource, so a count of 3 gives "3" followed by the
                // plural word for three.
                if (date.videoNumbers == 0) {
                    tvVideoNumbers.setText(getString(R.string.video_zero_number));
                    tvMonthVournalNumbers.setText(getString(R.string.video_zero_number));
                } else {
                    tvVideoNumbers.setText(String.format("%s %s", date.videoNumbers, getResources().getQuantityString(R.plurals.video_numbers, date.videoNumbers)));
                    tvMonthVournalNumbers.setText(String.format("%s %s", date.videoNumbers, getResources().getQuantityString(R.plurals.video_numbers, date.videoNumbers)));
                }

                if (!TextUtils.isEmpty(date.thumnailVideoUrl)) {
                    // Web URLs load from the network, and a failure sets the tile background to
                    // the error colour; returning false lets Glide carry on with its normal
                    // handling. Any other value is treated as a local file path, cached on disk,
                    // with the error drawable as both placeholder and fallback.
                    if (date.thumnailVideoUrl.startsWith("http")) {
                        Glide.with(ActivityHome.this)
                                .load(date.thumnailVideoUrl)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        imgThumbnail.setBackgroundColor(getResources().getColor(R.color.bgLoadImageError));
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(imgThumbnail);
                    } else {
                        Uri imgUri = Uri.fromFile(new File(date.thumnailVideoUrl));

                        Glide.with(ActivityHome.this)
                                .load(imgUri)
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(R.drawable.ic_image_error)
                                        .placeholder(R.drawable.ic_image_error))
                                .into(imgThumbnail);
                    }
                } else {
                    // A recycled tile drops the image of the date it showed before.
                    Glide.with(ActivityHome.this).clear(imgThumbnail);
                    imgThumbnail.setBackgroundColor(getResources().getColor(R.color.bgLoadImageError));
                }

                // The sync badge appears only for premium users: not_synced shows the syncing
                // icon, and any other status shows the synced cloud.
                if (!isPremiumUser()) {
                    imgSyncStatus.setVisibility(View.GONE);
                } else {
                    imgSyncStatus.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(date.syncStatus, "not_synced")) {
                        imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_syncing);
                    } else {
                        imgSyncStatus.setBackgroundResource(R.drawable.ic_vournal_synced_cloud);
                    }
                }
            }

        }

        /**
         * View holder for the ad view.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {

            AdViewHolder(View view) {
                super(view);
            }
        }

        /**
         * The date item view type.
         */
        private static final int MENU_ITEM_VIEW_TYPE = 0;

        /**
         * The ad view type.
         */
        private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

        /**
         * The {@link Context} the {@link HomeAdapter} is running in.
         */
        private final Context mContext;

        /**
         * The list of dates and banner ads in the RecyclerView.
         */
        private final List<Object> mRecyclerViewItems;

        /**
         * Keeps a reference to the caller's list rather than a copy, so the activity's later
         * changes appear after a notify call.
         */
        public HomeAdapter(Context context, List<Object> recyclerViewItems) {
            this.mContext = context;
            this.mRecyclerViewItems = recyclerViewItems;
        }

        /**
         * Determines the view type for the given position.
         */
        @Override
        public int getItemViewType(int position) {
            // Any AdView counts as a banner row and anything else as a date row, which matches the
            // span rule in setupLayout.
            return (mRecyclerViewItems.get(position) instanceof AdView)
                    ? UNIFIED_NATIVE_AD_VIEW_TYPE
                    : MENU_ITEM_VIEW_TYPE;
        }


        /**
         * Creates a new view for a date item or a banner ad
         * based on the viewType. This method is invoked by the layout manager.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


            // Any unknown type falls through to the date layout.
            switch (viewType) {
                case MENU_ITEM_VIEW_TYPE:
                    // Fall through.
                default:
                    View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.layout_home_item, viewGroup, false);
                    return new ViewHolder(menuItemLayoutView);

                case UNIFIED_NATIVE_AD_VIEW_TYPE:
                    // The banner container is inflated to hold the ad.
                    View unifiedNativeLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.banner_ad_container, viewGroup, false);
                    return new AdViewHolder(unifiedNativeLayoutView);
            }

        }

        /**
         * Replaces the content in the views that make up the date item view and the
         * banner ad. This method is invoked by the layout manager.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            int viewType = getItemViewType(position);

            if (viewType == MENU_ITEM_VIEW_TYPE) {
                ViewHolder holder = (ViewHolder) viewHolder;
                VideoDate date = (VideoDate) mRecyclerViewItems.get(position);
                holder.bind(date);
            } else if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
                AdViewHolder adHolder = (AdViewHolder) viewHolder;
                AdView adView = (AdView) mRecyclerViewItems.get(position);
                // The item view inflated from banner_ad_container is itself the container that
                // receives the banner.
                ViewGroup adCardView = (ViewGroup) adHolder.itemView;

                // The AdViewHolder recycled by the RecyclerView may be a different
                // instance than the one used previously for this position. Clear the
                // AdViewHolder of any subviews in case it has a different
                // AdView associated with it, and make sure the AdView for this position doesn't
                // already have a parent of a different recycled AdViewHolder.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // Add the banner ad to the ad view.
                adCardView.addView(adView);
            }


        }

        /**
         * Returns the total number of items in the data set hold by the adapter.
         */
        @Override
        public int getItemCount() {
            // Counts dates and banners together, matching the positions used by the span rule and
            // the delayed scroll.
            return mRecyclerViewItems.size();
        }

    }
}
