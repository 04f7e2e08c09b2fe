package com.galnerel.vournally.view.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Select;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.video.pager.ActivityDetailVournal;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** J16: a subscriber's entries are restored from the cloud when the app resumes the session. */
@RunWith(RobolectricTestRunner.class)
public class CloudRestoreTest {

    private static final long DAY = 20240315;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void subscriberStartImportsNewEntriesAndKeepsLocalFilesAndOfflineEdits() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        new CacheStoreImpl(app).put("user_profile", "{\"user_uid\":\"" + uid + "\",\"roleName\":\"free_user\"}");
        CloudUserModel profile = new CloudUserModel();
        profile.userUid = uid;
        profile.email = "ann@example.com";
        profile.roleName = "pro_unlimited_monthly_subscribled";
        FirebaseDatabase.getInstance().getReference("prod/users/" + uid + "/profile").setValue(profile);

        // On this device: one entry recorded here and uploaded, one edited offline after its upload.
        long recorded = storeLocal("c2", "k2", "Old text", 1000, "synced");
        long editedOffline = storeLocal("c3", "k3", "Offline edit", 5000, "not_synced");
        // In the cloud: an entry from another device, a newer edit of c2, an older copy of c3.
        cloud(uid, "c1", "k1", "From the other phone", 2000);
        cloud(uid, "c2", "k2", "Edited elsewhere", 3000);
        cloud(uid, "c3", "k3", "Before the offline edit", 4000);

        Robolectric.buildActivity(ActivitySplash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        for (int i = 0; i < 250 && byCloudId("c1") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        LocalVournalModel imported = byCloudId("c1");
        assertNotNull(imported);
        assertEquals("From the other phone", imported.description);
        assertEquals("k1", imported.key);
        // It plays from the cloud.
        ActivityDetailVournal detail = Robolectric.buildActivity(ActivityDetailVournal.class,
                ActivityDetailVournal.createIntent(app, DAY, imported.getId(), 0)).setup().get();
        for (int i = 0; i < 50 && ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewPager pager = detail.findViewById(R.id.pager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        assertEquals("https://cloud.example/k1.mp4",
                shadowOf((VideoView) page.findViewById(R.id.video_view)).getVideoURIString());

        LocalVournalModel updated = VideoDBRepository.findVideoById(recorded);
        assertEquals("Edited elsewhere", updated.description);
        assertEquals(MediaTrackManager.getParentFilePath() + "k2/k2.mp4", updated.localLink);

        LocalVournalModel offline = VideoDBRepository.findVideoById(editedOffline);
        assertEquals("Offline edit", offline.description);
        assertEquals("not_synced", offline.syncStatus);
        assertTrue(VideoDBRepository.selectUnSyncModels().stream().anyMatch(m -> m.getId() == editedOffline));
    }

    private long storeLocal(String cloudId, String key, String description, long updateTime, String syncStatus)
            throws Exception {
        File video = new File(MediaTrackManager.getParentFilePath() + key + "/" + key + ".mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        LocalVournalModel model = new LocalVournalModel();
        model.cloudId = cloudId;
        model.key = key;
        model.date = DAY;
        model.localLink = video.getAbsolutePath();
        model.cloudLink = "https://cloud.example/" + key + ".mp4";
        model.description = description;
        model.updateTime = updateTime;
        model.syncStatus = syncStatus;
        return MediaTrackManager.saveLocalVideo(model, new ArrayList<HashTagModel>(), new ArrayList<MoodModel>());
    }

    private static void cloud(String uid, String cloudId, String key, String description, long updateTime) {
        CloudVournalModel model = new CloudVournalModel();
        model.cloudId = cloudId;
        model.key = key;
        model.byUserUid = uid;
        model.date = DAY;
        model.description = description;
        model.updateTime = updateTime;
        model.cloudLink = "https://cloud.example/" + key + ".mp4";
        model.thumbnailUrl = "https://cloud.example/" + key + ".png";
        FirebaseDatabase.getInstance().getReference("prod/users/" + uid + "/vournals/" + cloudId).setValue(model);
    }

    private static LocalVournalModel byCloudId(String cloudId) {
        return new Select().from(LocalVournalModel.class).where("cloud_id = ?", cloudId).executeSingle();
    }
}
