/*
 * Robolectric tests of restoring a subscriber's journal entries from the Firebase database.
 * storeLocal writes entries with media files into the local database. cloud writes entries under
 * the user's vournals node, and cloudProfile writes the account's role. The tests then start the
 * splash screen or sign in, and wait for the entries to appear, found by cloud_id through
 * byCloudId. The first test checks how local and cloud copies merge by update time and sync
 * status. The second checks that restored entries keep their moods across a logout and a new
 * sign-in.
 */
package com.galnerel.vournally.view.login_register;

import static com.galnerel.vournally.view.home.Journal.entry;
import static com.galnerel.vournally.view.home.Journal.idleUntil;
import static com.galnerel.vournally.view.home.Journal.openHome;
import static com.galnerel.vournally.view.home.Journal.save;
import static com.galnerel.vournally.view.home.Journal.writeMedia;
import static com.galnerel.vournally.view.login_register.ActivityLoginRegisterTest.install;
import static com.galnerel.vournally.view.login_register.ActivityLoginRegisterTest.type;
import static com.galnerel.vournally.view.login_register.ActivityLoginRegisterTest.waitForStartedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Select;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodDBRepository;
import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.common.CustomPinActivity;
import com.galnerel.vournally.view.home.ActivityHome;
import com.galnerel.vournally.view.video.pager.ActivityDetailVournal;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

/** J16: a subscriber's entries are restored from the cloud when the app resumes the session or at sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudRestoreTest {

    /**
     * The day number that every local and cloud entry in these tests shares.
     */
    private static final long DAY = 20240315;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void subscriberStartImportsNewEntriesAndKeepsLocalFilesAndOfflineEdits() throws Exception {
        install(app);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The cached profile has the free role and the cloud profile a subscriber role, yet the
        // import below still happens.
        new CacheStoreImpl(app).put("user_profile", "{\"user_uid\":\"" + uid + "\",\"roleName\":\"free_user\"}");
        cloudProfile(uid, "pro_unlimited_monthly_subscribled");

        // On this device: one entry recorded here and uploaded, one edited offline after its upload.
        long recorded = storeLocal("c2", "k2", "Old text", 1000, "synced");
        long editedOffline = storeLocal("c3", "k3", "Offline edit", 5000, "not_synced");
        // In the cloud: an entry from another device, a newer edit of c2, an older copy of c3.
        cloud(uid, "c1", "k1", "From the other phone", 2000);
        cloud(uid, "c2", "k2", "Edited elsewhere", 3000);
        cloud(uid, "c3", "k3", "Before the offline edit", 4000);

        Robolectric.buildActivity(ActivitySplash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Waits past the splash delay, then until the imported c1 row exists.
        idleUntil(() -> byCloudId("c1") != null);

        LocalVournalModel imported = byCloudId("c1");
        assertNotNull(imported);
        assertEquals("From the other phone", imported.description);
        assertEquals("k1", imported.key);
        // It plays from the cloud.
        ActivityDetailVournal detail = Robolectric.buildActivity(ActivityDetailVournal.class,
                ActivityDetailVournal.createIntent(app, DAY, imported.getId(), 0)).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager);
        // The pager holds the three entries of that day: the imported c1 and the local c2 and c3.
        idleUntil(() -> pager.getAdapter().getCount() == 3);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        // k1 has no local media file, so the video view plays the entry's cloud link.
        assertEquals("https://cloud.example/k1.mp4",
                shadowOf((VideoView) page.findViewById(R.id.video_view)).getVideoURIString());

        LocalVournalModel updated = VideoDBRepository.findVideoById(recorded);
        assertEquals("Edited elsewhere", updated.description);
        // The text takes the newer cloud edit, while the local path still points to the k2 file
        // written under the media parent path.
        assertEquals(MediaTrackManager.getParentFilePath() + "k2/k2.mp4", updated.localLink);

        LocalVournalModel offline = VideoDBRepository.findVideoById(editedOffline);
        assertEquals("Offline edit", offline.description);
        assertEquals("not_synced", offline.syncStatus);
        // The offline edit is still among the unsynced models after the restore.
        assertTrue(VideoDBRepository.selectUnSyncModels().stream().anyMatch(m -> m.getId() == editedOffline));
    }

    @Test
    public void restoredEntriesKeepTheirMoodsAfterALogoutAndANewSignIn() throws Exception {
        install(app);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        cloudProfile(uid, "pro_unlimited_yearly_subscribled");
        cloud(uid, "c1", "k1", "First", 1000);
        cloud(uid, "c2", "k2", "Second", 2000);
        FirebaseAuth.getInstance().signOut();
        // A fresh install: the start seeds the default moods, then the login screen.
        Robolectric.buildActivity(ActivitySplash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // The first sign-in restores c1 and c2 with their moods.
        signInAndCheckMoods();
        ActivityHome home = openHome(null);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.drawer_navigation_logout, 0);
        idleUntil(() -> VideoDBRepository.selectAllLocalVideos().isEmpty());
        // Signed out, a later cloud change brings none of the account's entries back.
        cloud(uid, "c3", "k3", "Third", 3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VideoDBRepository.selectAllLocalVideos().isEmpty());
        signInAndCheckMoods();
    }

    private void signInAndCheckMoods() throws Exception {
        // Clears earlier recorded starts so that waitForStartedForResult sees only the launch from
        // this sign-in.
        shadowOf(app).clearNextStartedActivities();
        ActivityLoginRegister login = Robolectric.buildActivity(ActivityLoginRegister.class).setup().get();
        type(login, R.id.tv_email, "ann@example.com");
        type(login, R.id.tv_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // Reaching the PIN set-up means sign-in has finished, and by then both entries must be
        // restored.
        assertEquals(CustomPinActivity.class.getName(), waitForStartedForResult(login).intent.getComponent().getClassName());
        for (String cloudId : new String[] {"c1", "c2"}) {
            // The moods come back in order, happy then calm, from the single mood string stored in
            // each cloud entry.
            assertEquals(Arrays.asList("happy", "calm"), MoodDBRepository.getMoodModelsByVideoId(
                    byCloudId(cloudId).getId()).stream().map(mood -> mood.content).collect(Collectors.toList()));
        }
    }

    private long storeLocal(String cloudId, String key, String description, long updateTime, String syncStatus)
            throws Exception {
        // Writes the media files for the key before saving, so the entry's local files exist.
        writeMedia(key);
        LocalVournalModel model = entry(DAY, key);
        model.cloudId = cloudId;
        model.cloudLink = "https://cloud.example/" + key + ".mp4";
        model.description = description;
        model.updateTime = updateTime;
        model.syncStatus = syncStatus;
        // Returns the local row id, which the test uses later to reload the entry.
        return save(model).getId();
    }

    private static void cloudProfile(String uid, String role) {
        CloudUserModel profile = new CloudUserModel();
        profile.userUid = uid;
        profile.email = "ann@example.com";
        profile.roleName = role;
        FirebaseDatabase.getInstance().getReference("prod/users/" + uid + "/profile").setValue(profile);
    }

    private static void cloud(String uid, String cloudId, String key, String description, long updateTime) {
        CloudVournalModel model = new CloudVournalModel();
        model.cloudId = cloudId;
        model.key = key;
        model.byUserUid = uid;
        model.date = DAY;
        model.description = description;
        model.updateTime = updateTime;
        // The mood string must restore to the moods happy and calm, in that order.
        model.mood = "happy~2qcalm";
        model.cloudLink = "https://cloud.example/" + key + ".mp4";
        model.thumbnailUrl = "https://cloud.example/" + key + ".png";
        FirebaseDatabase.getInstance().getReference("prod/users/" + uid + "/vournals/" + cloudId).setValue(model);
    }

    private static LocalVournalModel byCloudId(String cloudId) {
        // Matches on the cloud_id column. executeSingle gives null when no row matches, which the
        // waits above depend on.
        return new Select().from(LocalVournalModel.class).where("cloud_id = ?", cloudId).executeSingle();
    }
}
