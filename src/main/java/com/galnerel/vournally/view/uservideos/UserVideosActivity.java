/*
 * Shows a screen on which only a signed-in email that matches one of four string resources gets
 * search controls. That user can look up another account's cloud journal entries in the Firebase
 * Realtime Database under the "prod" root. Fetching all users fills two parallel lists of user ids
 * and emails, and these feed the email field's suggestions. A search maps the typed email to its
 * id by index and then queries "vournals" by "byUserUid". A second path reads the most recently
 * updated entries, keeps up to ten distinct author ids and loads each author's profile one request
 * at a time through the shared position counter, then shows the emails in a list whose taps run
 * the same entry query.
 */
package com.galnerel.vournally.view.uservideos;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.databinding.ActivityUserVideosBinding;
import com.galnerel.vournally.view.common.BasePinActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.otaliastudios.autocomplete.Autocomplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Receives taps on the email list through onViewClickedEmail.
 */
public class UserVideosActivity  extends BasePinActivity implements UserEmailsAdapter.onEmailClicked {

    ActivityUserVideosBinding mBinding;
    DatabaseReference databaseReferences;
    UserVideoAdapter userVideoAdapter;
    UserEmailsAdapter userEmailsAdapter;
    /**
     * Holds emails in the same order as useIdArrayList, so index i in one matches index i in the
     * other, and the search button relies on that pairing.
     */
    ArrayList<String> emailId = new ArrayList<>();
    String email;
    /**
     * Index into uniqueUserId of the next profile that getUserEmailId loads; it is reset to zero
     * before each run of recent-author lookups.
     */
    int position = 0;
    /**
     * Author ids whose profiles getUserEmailId walks, set either to a fresh list of up to ten
     * recent authors or to useIdArrayList itself.
     */
    ArrayList<String> uniqueUserId = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    private ArrayList<String> useIdArrayList = new ArrayList<>();
    private ArrayList<CloudVournalModel> postArrayList = new ArrayList<>();
    /**
     * Author ids of the fetched entries in query order, duplicates included.
     */
    private ArrayList<String> lastUpdateUserId = new ArrayList<>();
    /**
     * Profiles found for the distinct recent authors; the email list adapter is built over this
     * list.
     */
    private ArrayList<User> lastUpdatedTenEmail = new ArrayList<>();
    private Autocomplete<User12> userAutocomplete;
    private boolean isAutoCompleteDataSet = false;
    /**
     * The entry query attached last and its listener, kept so the next search can detach them.
     */
    private Query videosQuery;
    private ValueEventListener videosListener;

    @Override
    protected void onShowLoading() {
        // The first call creates and shows the dialog, and later calls reuse the same instance;
        // any exception is swallowed so a failure to show it does not stop the caller.
        try {
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialog.show(this, "", getString(R.string.loading));
            }
            mProgressDialog.show();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onHideLoading() {
        try {
            // Nothing to hide if loading was never shown.
            if (mProgressDialog == null) {
                return;
            }

            mProgressDialog.dismiss();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_videos);
        // Null when the launching intent carried no "email" extra, which takes the same
        // hidden-controls path as an unlisted email.
        email = getIntent().getStringExtra("email");
        if (email != null) {
            // Only these four addresses see the search and fetch controls; any other address sees
            // the no-access text with all result views hidden.
            if (email.equals(getString(R.string.figital_babies_email_id)) || email.equals(getString(R.string.test_email_1)) || email.equals(getString(R.string.test_email_2)) || email.equals(getString(R.string.test_mail_3))) {
                mBinding.btnSearchUserVideos.setVisibility(View.VISIBLE);
                mBinding.edEnterUserEmailId.setVisibility(View.VISIBLE);
                mBinding.btnFetchUsers.setVisibility(View.VISIBLE);
                mBinding.btnSearchLastUpdatedEmail.setVisibility(View.VISIBLE);
                mBinding.tvDontAccess.setVisibility(View.GONE);

            } else {
                mBinding.btnSearchUserVideos.setVisibility(View.GONE);
                mBinding.edEnterUserEmailId.setVisibility(View.GONE);
                mBinding.btnFetchUsers.setVisibility(View.GONE);
                mBinding.btnSearchLastUpdatedEmail.setVisibility(View.GONE);
                mBinding.tvDontAccess.setVisibility(View.VISIBLE);
                handleVisibility();
            }
        } else {
            mBinding.btnSearchUserVideos.setVisibility(View.GONE);
            mBinding.edEnterUserEmailId.setVisibility(View.GONE);
            mBinding.btnFetchUsers.setVisibility(View.GONE);
            mBinding.btnSearchLastUpdatedEmail.setVisibility(View.GONE);
            mBinding.tvDontAccess.setVisibility(View.VISIBLE);
            handleVisibility();
        }

        // Runs in every case, so the listeners are attached even when the buttons are hidden.
        init();
    }

    @Override
    protected void saveUserPurchased(String productId, Purchase purchase) {

    }

    private void getProUserEmails() {
        // Assigns the same list object, not a copy, so the profile walk covers every fetched user
        // id.
        uniqueUserId = useIdArrayList;
        emailId.clear();
        getUserEmailId();
    }



    private void init() {

        // Every path below is read relative to the "prod" node.
        databaseReferences = FirebaseDatabase.getInstance().getReference("prod");

        // Loads all user emails, which the search button needs before it can map an email to a
        // user id.
        mBinding.btnFetchUsers.setOnClickListener(view ->
        {
            getListOfAllUsersEmailId();
        });


        // Two-column grid for the found entries; the adapter is given postArrayList itself, which
        // searchUserIdByVideos refills in place before calling notifyDataSetChanged.
        GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mBinding.recycleViewEmailsPosts.setLayoutManager(manager);
        userVideoAdapter = new UserVideoAdapter(this, postArrayList);
        mBinding.recycleViewEmailsPosts.setAdapter(userVideoAdapter);

        mBinding.btnSearchUserVideos.setOnClickListener(view -> {
            try {
                // The empty check uses the untrimmed text, while the pattern check trims it first.
                if (mBinding.edEnterUserEmailId.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "enter email address", Toast.LENGTH_SHORT).show();
                } else {
                    if (mBinding.edEnterUserEmailId.getText().toString().trim().matches(emailPattern)) {
                        handleVisibility();
                        mBinding.textViewUsersPost.setVisibility(View.VISIBLE);
                        mBinding.recycleViewEmailsPosts.setVisibility(View.VISIBLE);
                        String userId = null;
                        // Finds the typed email's index in emailId and takes the id at the same
                        // index; if the email was not among those fetched, userId stays null and
                        // the query is built with a null id.
                        for (int i = 0; i < useIdArrayList.size(); i++) {
                            if (mBinding.edEnterUserEmailId.getText().toString().equals(emailId.get(i))) {
                                userId = useIdArrayList.get(i);
                                break;
                            }
                        }
                        searchUserIdByVideos(userId);
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mBinding.btnSearchLastUpdatedEmail.setOnClickListener(view -> {
            try {
                handleVisibility();
                mBinding.textViewUsersEmail.setVisibility(View.VISIBLE);
                mBinding.recycleViewEmails.setVisibility(View.VISIBLE);
                // Starts with the 50 most recently updated entries; the method may retry once with
                // 100.
                getLastTenUpdatedMail(50);


            } catch (Exception e) {
                e.printStackTrace();
            }

        });


        mBinding.backUserVideos.setOnClickListener(view -> finish());


    }

    /**
     * Hides both headings and both lists, so each action reveals only its own results.
     */
    private void handleVisibility() {
        mBinding.textViewUsersPost.setVisibility(View.GONE);
        mBinding.textViewUsersEmail.setVisibility(View.GONE);
        mBinding.recycleViewEmailsPosts.setVisibility(View.GONE);
        mBinding.recycleViewEmails.setVisibility(View.GONE);

    }

    private void searchUserIdByVideos(String userId) {
        onShowLoading();
        // Matches every entry whose byUserUid child equals the given id.
        Query query = databaseReferences.child("vournals")
                .orderByChild("byUserUid")
                .equalTo(userId);

        // Only the account searched last fills the list.
        if (videosQuery != null) {
            // Detaching first keeps an earlier query's updates from overwriting the list with
            // another account's entries.
            videosQuery.removeEventListener(videosListener);
        }
        videosQuery = query;
        // A value listener fires once with the current data and again on every change, so the list
        // stays live until the next search replaces the listener.
        videosListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    // Cleared on each delivery so that a repeat callback does not duplicate
                    // entries.
                    postArrayList.clear();
                    // An empty result hides the results area, stops the spinner and shows a
                    // message.
                    if (snapshot.getChildrenCount() == 0) {
                        mBinding.textViewUsersPost.setVisibility(View.GONE);
                        mBinding.recycleViewEmailsPosts.setVisibility(View.GONE);
                        onHideLoading();
                        Toast.makeText(UserVideosActivity.this, "No data Found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mBinding.textViewUsersPost.setVisibility(View.VISIBLE);
                    mBinding.recycleViewEmailsPosts.setVisibility(View.VISIBLE);

                    for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                        CloudVournalModel model;
                        try {
                            model = childSnapshot.getValue(CloudVournalModel.class);
                        } catch (Exception exception) {
                            // Fall back to reading the raw map when automatic mapping fails
                            Map<String, Object> map = (Map<String, Object>) childSnapshot.getValue();
                            model = new CloudVournalModel();
                            if (map != null) {
                                // The date is parsed from its string form; a missing date throws,
                                // and the outer catch then hides the spinner without refreshing
                                // the adapter.
                                model.date = Long.parseLong(Objects.requireNonNull(map.get("date")).toString());
                            }
                            // String.valueOf turns a missing key into the text "null" rather than
                            // a null field.
                            model.byUsername = String.valueOf(map.get("byUsername"));
                            model.title = String.valueOf(map.get("title"));
                            model.description = String.valueOf(map.get("description"));
                            // Numeric fields are cast directly, so they stay null when the key is
                            // absent.
                            model.duration = (Long) map.get("duration");
                            model.recordTime = (Long) map.get("recordTime");
                            model.updateTime = (Long) map.get("updateTime");
                            model.thumbnailUrl = String.valueOf(map.get("thumbnailUrl"));
                            model.cloudLink = String.valueOf(map.get("cloudLink"));
                            model.cloudId = String.valueOf(map.get("cloudId"));
                            model.byUserUid = String.valueOf(map.get("byUserUid"));
                            model.location = String.valueOf(map.get("location"));
                            model.placeName = String.valueOf(map.get("placeName"));
                            model.mood = String.valueOf(map.get("mood"));
                            model.hashtags = String.valueOf(map.get("hashtags"));
                        }
                        postArrayList.add(model);
                    }

                    // Sorting ascending by date and then reversing gives newest first; for
                    // example, dates 5, 9, 7 become 5, 7, 9 and then 9, 7, 5.
                    Collections.sort(postArrayList, (r1, r2) -> Long.compare(r1.date, r2.date));

                    Collections.reverse(postArrayList);
                    userVideoAdapter.notifyDataSetChanged();
                    onHideLoading();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    onHideLoading();
                }

            }


            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a read error the spinner is hidden and the list keeps its previous contents.
                onHideLoading();
                Toast.makeText(UserVideosActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * pageLimit is how many of the latest entries by updateTime to read; callers pass 50, and the
     * method passes 100 to itself once.
     */
    private void getLastTenUpdatedMail(int pageLimit) {
        onShowLoading();
        lastUpdateUserId.clear();
        // A new list rather than a clear, so uniqueUserId stops sharing useIdArrayList if
        // getProUserEmails had made them the same object.
        uniqueUserId = new ArrayList<>();
        position = 0;

        Query query = databaseReferences.child("vournals").
                orderByChild("updateTime").limitToLast(pageLimit);
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Children arrive in the query's ascending updateTime order, and the ids are
                // collected in that order.
                for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                    UserEmailCloud model = childSnapshot.getValue(UserEmailCloud.class);
                    if (model != null) {
                        lastUpdateUserId.add(model.byUserUid);
                    }

                }


                // Keeps the first ten distinct author ids; for example, ids A, B, A, C give A, B,
                // C.
                for (int i = 0; i < lastUpdateUserId.size(); i++) {
                    if (uniqueUserId.size() >= 10) {
                        break;
                    }

                    if (!uniqueUserId.contains(lastUpdateUserId.get(i))) {
                        uniqueUserId.add(lastUpdateUserId.get(i));
                    }
                }

                // Too few distinct users: retry once with a larger page
                if (uniqueUserId.size() < 10) {
                    // A page of 50 with fewer than ten authors triggers one retry with 100; after
                    // 100 the lookup proceeds with however many authors were found.
                    if (pageLimit != 100) {
                        getLastTenUpdatedMail(100);
                    } else {
                        lastUpdatedTenEmail.clear();
                        getUserEmailId();
                    }

                } else {
                    lastUpdatedTenEmail.clear();
                    getUserEmailId();
                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void getUserEmailId() {
        try {
            // Reads one profile per call; when uniqueUserId is empty, get(0) throws, the catch
            // only logs it, and the spinner stays shown.
            Query query = databaseReferences.child("users").child(uniqueUserId.get(position)).child("profile");
            query.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    UserEmailCloud userEmailCloud = snapshot.getValue(UserEmailCloud.class);
                    if (userEmailCloud != null) {
                        lastUpdatedTenEmail.add(new User(userEmailCloud.userUid, userEmailCloud.email));
                    }
                    // Advancing and recursing from inside the callback makes the lookups run
                    // strictly one after another, so results keep the id order; with three ids,
                    // position goes 0, 1, 2, and the list is built after the third reply.
                    position++;
                    if (position < uniqueUserId.size()) {
                        getUserEmailId();
                    } else {
                        onHideLoading();
                        System.out.println(emailId);
                        // The adapter is created only once the last profile arrives, with this
                        // activity as the click receiver.
                        userEmailsAdapter = new UserEmailsAdapter(UserVideosActivity.this, lastUpdatedTenEmail, UserVideosActivity.this);
                        mBinding.recycleViewEmails.setLayoutManager(new LinearLayoutManager(UserVideosActivity.this));
                        mBinding.recycleViewEmails.setAdapter(userEmailsAdapter);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    onHideLoading();
                    Toast.makeText(UserVideosActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        // Suggestions come from emailId, and this is called after each fetch so the adapter sees
        // the current emails.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.select_dialog_item, emailId);
        mBinding.edEnterUserEmailId.setAdapter(adapter);
    }

    private void getListOfAllUsersEmailId() {
        emailId.clear();
        useIdArrayList.clear();
        onShowLoading();
        // Reads the whole users node at once, and only profiles with an email are counted; this
        // keeps useIdArrayList and emailId the same length and order.
        databaseReferences.child("users").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                        UserEmailCloud userEmailCloud = childSnapshot.child("profile").getValue(UserEmailCloud.class);
                        if (userEmailCloud != null && userEmailCloud.email != null) {
                            useIdArrayList.add(userEmailCloud.userUid);
                            emailId.add(userEmailCloud.email);
                            System.out.println(userEmailCloud.userUid);
                            // Each email is also added to User12.USERS with a fixed name, and that
                            // list is not cleared here, so repeated fetches add the emails again.
                            User12.USERS.add(new User12("test", userEmailCloud.email));
                        }

                    }
                    initAdapter();
                    onHideLoading();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // After a failure partway through, the suggestions still show whatever was
                    // read before the exception.
                    initAdapter();
                    onHideLoading();
                    Toast.makeText(UserVideosActivity.this, "Something wen't wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }



    @Override
    public void onViewClickedEmail(int position, String userId) {
        mBinding.textViewUsersPost.setVisibility(View.VISIBLE);
        mBinding.recycleViewEmailsPosts.setVisibility(View.VISIBLE);
        postArrayList.clear();
        searchUserIdByVideos(userId);
    }
}
