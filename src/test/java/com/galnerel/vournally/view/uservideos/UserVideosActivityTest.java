/*
 * Checks the admin screen for another user's cloud videos against FirebaseDatabase data written by
 * two helpers. Profiles go under prod/users and entries under prod/vournals. The tests reach the
 * screen from Home's drawer or build it directly with an "email" extra. They fetch and search
 * users, then read the video list. Further writes to the database while the screen is open check
 * that the list follows only the account searched last and never duplicates an entry.
 */
package com.galnerel.vournally.view.uservideos;

import static com.galnerel.vournally.view.home.Journal.layOutTall;
import static com.galnerel.vournally.view.home.Journal.openHome;
import static com.galnerel.vournally.view.home.Journal.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.view.home.ActivityHome;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25: an admin browses another user's cloud videos. */
@RunWith(RobolectricTestRunner.class)
public class UserVideosActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes a profile with only a uid and email at prod/users/<uid>/profile, which is what the
     * user fetch lists.
     */
    private static void putUser(String uid, String email) {
        CloudUserModel profile = new CloudUserModel();
        profile.userUid = uid;
        profile.email = email;
        FirebaseDatabase.getInstance().getReference("prod/users/" + uid + "/profile").setValue(profile);
    }

    /**
     * Writes a complete entry at prod/vournals/<cloudId>. The date is in yyyyMMdd form, and the
     * play link is derived from cloudId, so c1 gives ".../videos/c1.mp4". Mood and hashtags keep
     * each value followed by "~2q".
     */
    private static void putVideo(String cloudId, String uid, long date, String description) {
        CloudVournalModel video = new CloudVournalModel();
        video.cloudId = cloudId;
        video.byUserUid = uid;
        video.date = date;
        video.description = description;
        video.cloudLink = "https://storage.example/videos/" + cloudId + ".mp4";
        video.thumbnailUrl = "";
        video.duration = 5000;
        video.recordTime = 1709640000000L;
        video.updateTime = video.recordTime;
        video.mood = "happy~2q";
        video.hashtags = "sun~2qbeach~2q";
        FirebaseDatabase.getInstance().getReference("prod/vournals/" + cloudId).setValue(video);
    }

    @Test
    public void adminFindsAUserByEmailAfterLastUpdatedAndSeesEachOfTheirVideosOnce() throws Exception {
        // The role is free_user, yet the drawer item for user videos is expected to be visible
        // below.
        signIn(app, ",\"email_address\":\"admin@example.com\",\"roleName\":\"free_user\"");
        putUser("u2", "bob@example.com");
        putUser("u3", "cat@example.com");
        // Bob gets two entries on consecutive days; cat gets one, dated the same as Bob's newer
        // one.
        putVideo("c1", "u2", 20240305, "Beach day");
        putVideo("c2", "u2", 20240306, "Sunset");
        putVideo("c0", "u3", 20240306, "Cat video");

        ActivityHome home = openHome(null);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.drawer_user_videos).isVisible());
        // Acts as a tap on the drawer item; Home then starts UserVideosActivity with the signed-in
        // email as the "email" extra.
        drawer.getMenu().performIdentifierAction(R.id.drawer_user_videos, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("admin@example.com", open.getStringExtra("email"));

        UserVideosActivity screen = Robolectric.buildActivity(UserVideosActivity.class, open).setup().get();
        // Fetching loads both stored profiles into the email field's suggestion adapter, hence the
        // count of 2.
        screen.findViewById(R.id.btnFetchUsers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AutoCompleteTextView emailField = screen.findViewById(R.id.edEnterUserEmailId);
        assertEquals(2, emailField.getAdapter().getCount());
        // "Last updated" lists cat first; a search still finds the account typed.
        screen.findViewById(R.id.btnSearchLastUpdatedEmail).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        emailField.setText("bob@example.com");
        screen.findViewById(R.id.btnSearchUserVideos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = screen.findViewById(R.id.recycleViewEmailsPosts);
        // The list is laid out tall so that view holders exist for every row read below.
        layOutTall(videos);
        assertEquals(2, videos.getAdapter().getItemCount());
        // Newest first.
        assertEquals(" 6th March 2024", ((TextView) videos.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_video_date)).getText().toString());

        // Position 1 is then c1, so the play intent carries c1's link.
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://storage.example/videos/c1.mp4", play.getStringExtra("VideoUrl"));

        UserFullVideoViewActivity full = Robolectric.buildActivity(UserFullVideoViewActivity.class, play).setup().get();
        assertEquals("Beach day", ((TextView) full.findViewById(R.id.edt_description)).getText().toString());
        // The full view shows the mood without its "~2q" suffix: "happy~2q" becomes "happy".
        assertEquals("happy", ((TextView) full.findViewById(R.id.edt_mood)).getText().toString());

        // Bob uploads another entry: the list shows each of his videos once.
        putVideo("c4", "u2", 20240307, "Picnic");
        shadowOf(Looper.getMainLooper()).idle();
        // The new entry arrives through the open search without a new click; 3 rather than 4 means
        // the two listed entries were not added again.
        assertEquals(3, videos.getAdapter().getItemCount());

        // A search for another user lists only that user's videos.
        emailField.setText("cat@example.com");
        screen.findViewById(R.id.btnSearchUserVideos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, videos.getAdapter().getItemCount());
        // Bob's next upload leaves the list of the account searched last.
        putVideo("c5", "u2", 20240308, "Lunch");
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: the screen lists only cat's c0 after Bob's upload.
        assertEquals(1, videos.getAdapter().getItemCount());
    }

    @Test
    public void lastUpdatedUsersListOpensAUsersVideosAndCanBeRunAgain() throws Exception {
        signIn(app, ",\"email_address\":\"admin@example.com\",\"roleName\":\"free_user\"");
        putUser("u2", "bob@example.com");
        putUser("u3", "cat@example.com");
        putVideo("c1", "u2", 20240305, "Beach day");
        putVideo("c3", "u3", 20240306, "Cat video");
        // Builds the screen directly with the admin email, bypassing Home.
        UserVideosActivity screen = Robolectric.buildActivity(UserVideosActivity.class,
                new Intent(app, UserVideosActivity.class).putExtra("email", "admin@example.com")).setup().get();
        RecyclerView emails = screen.findViewById(R.id.recycleViewEmails);

        // Running the last-updated search twice still gives 2 rows, so a rerun replaces the list
        // rather than appending to it.
        for (int run = 0; run < 2; run++) {
            screen.findViewById(R.id.btnSearchLastUpdatedEmail).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            layOutTall(emails);
            assertEquals(2, emails.getAdapter().getItemCount());
        }

        // With this data the test expects cat's row at position 1.
        TextView cat = emails.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textViewUserEmails);
        assertEquals("cat@example.com", cat.getText().toString());
        // Tapping an email row loads that user's videos, here only c3.
        cat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = screen.findViewById(R.id.recycleViewEmailsPosts);
        assertEquals(1, videos.getAdapter().getItemCount());

        // An entry read through the raw map (date stored as text, no user name) is listed too.
        putVideo("c4", "u3", 20240307, "Nap");
        // Overwrites the numeric date of c4 with text after it was written; the list must still
        // count it.
        FirebaseDatabase.getInstance().getReference("prod/vournals/c4/date").setValue("20240307");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, videos.getAdapter().getItemCount());
    }
}
