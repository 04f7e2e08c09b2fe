/*
 * Robolectric tests of cloud backup. Entries are stored with real video and thumbnail files, an
 * upload or sync is triggered, and the captured VournallyService start intent is then run by hand
 * until the service stops itself. Results are checked on the local rows, the cached profile,
 * shared preferences and the cloud paths read through Journal.cloud. The first test triggers an
 * upload by saving an edited entry on the detail screen; the second runs the GCMNetworkService job
 * on a Wi-Fi connection.
 */
package com.galnerel.vournally.service;

import static com.galnerel.vournally.view.home.Journal.cloud;
import static com.galnerel.vournally.view.home.Journal.entry;
import static com.galnerel.vournally.view.home.Journal.idleUntil;
import static com.galnerel.vournally.view.home.Journal.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.video.pager.ActivityDetailVournal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileOutputStream;

/** J16: back up entries to the cloud (upload one on save, sync pending from the job). */
@RunWith(RobolectricTestRunner.class)
public class VournallyServiceTest {

    /**
     * The entry day is in the 8-digit year-month-day form that the data layer requires.
     */
    private static final long DAY = 20240315;
    /**
     * Profile JSON of a subscribed user, left unclosed so that each test appends its own
     * sync_status and the closing brace.
     */
    private static final String PRO = "{\"user_uid\":\"u1\",\"user_name\":\"Ann\",\"roleName\":\"pro_unlimited_yearly_subscribled\"";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savingAnEntryUploadsVideoThumbnailAndDetails() throws Exception {
        // Here the cached profile already reads synced; the sync test below starts from
        // not_synced.
        new CacheStoreImpl(app).put("user_profile", PRO + ",\"sync_status\":\"synced\"}");
        long id = storeRecordedEntry("k1", "Lake");
        // Opens the stored entry at position 0 of its day.
        ActivityDetailVournal detail = Robolectric.buildActivity(ActivityDetailVournal.class,
                ActivityDetailVournal.createIntent(app, DAY, id, 0)).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager);
        // The pager must have loaded its single entry before its views are touched.
        idleUntil(() -> pager.getAdapter().getCount() == 1);
        // Edit mode is entered first, then the description is changed and saved.
        detail.findViewById(R.id.btn_edit).performClick();
        ((EditText) pager.findViewById(R.id.edt_description)).setText("Lake at dusk");
        pager.findViewById(R.id.btn_save_video).performClick();

        // Saving starts VournallyService with the upload action and the row's id.
        Intent upload = startedService(VournallyService.class);
        assertEquals("vournally.action_upload_video", upload.getAction());
        assertEquals(id, upload.getLongExtra("local_video_id", -1));
        // Robolectric does not run started services on its own, so the captured intent is run
        // here.
        VournallyService service = Robolectric.buildService(VournallyService.class, upload).create().startCommand(0, 1).get();
        // The foreground notification's PendingIntent must be immutable.
        assertTrue(shadowOf(service).getLastForegroundNotification().contentIntent.isImmutable());
        // The upload finishes asynchronously, and the service then stops itself.
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isStoppedBySelf());

        LocalVournalModel row = VideoDBRepository.findVideoById(id);
        // After the upload the row is marked synced, with action code 5.
        assertEquals("synced", row.syncStatus);
        assertEquals(5, row.action);
        // The entry is written under the user's own path and, with its key, under the shared
        // vournals path, both keyed by the row's cloudId; its links match the local row.
        CloudVournalModel entry = cloud("prod/users/u1/vournals/" + row.cloudId, CloudVournalModel.class);
        assertEquals("Lake at dusk", entry.description);
        assertEquals(row.cloudLink, entry.cloudLink);
        assertEquals(row.thumbnailUrl, entry.thumbnailUrl);
        assertEquals("k1", cloud("prod/vournals/" + row.cloudId, CloudVournalModel.class).key);
    }

    @Test
    public void syncJobUploadsPendingEntriesAndProfileOverWifi() throws Exception {
        new CacheStoreImpl(app).put("user_profile", PRO + ",\"sync_status\":\"not_synced\"}");
        long first = storeRecordedEntry("k1", "One");
        storeRecordedEntry("k2", "Two");
        // A connected Wi-Fi network is set up before the job runs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));

        // The job is called directly with null parameters, and it must start VournallyService with
        // the sync action.
        Robolectric.buildService(GCMNetworkService.class).create().get().onStartJob(null);
        Intent sync = startedService(VournallyService.class);
        assertEquals("vournally.action_sync_video", sync.getAction());
        VournallyService service = Robolectric.buildService(VournallyService.class, sync).create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Pending entries were uploaded: the first one's description is in the cloud and no
        // unsynced row is left.
        assertEquals("One", cloud("prod/users/u1/vournals/" + VideoDBRepository.findVideoById(first).cloudId,
                CloudVournalModel.class).description);
        assertTrue(VideoDBRepository.selectUnSyncModels().isEmpty());
        // The profile is pushed too, and the sync time is recorded.
        assertTrue(new CacheStoreImpl(app).getJsonData("user_profile").contains("\"sync_status\":\"synced\""));
        assertTrue(SharePrefUtils.getLongValue(app, "vournally_prefs", "last_time_sync") > 0);
    }

    private long storeRecordedEntry(String key, String description) throws Exception {
        // The track gets its paths from createMediaTrack; the files are then filled with 100000
        // dummy bytes for the video and 100 for the thumbnail, so the upload has data to send.
        MediaTrack track = MediaTrackManager.createMediaTrack(key, MediaTrackManager.getParentFilePath() + key);
        track.dateInTimeMillis = DAY;
        MediaTrackManager.saveMediaTrack(track);
        try (FileOutputStream out = new FileOutputStream(track.outputVideoPath)) {
            out.write(new byte[100000]);
        }
        try (FileOutputStream out = new FileOutputStream(track.thumbnailUrl)) {
            out.write(new byte[100]);
        }
        LocalVournalModel model = entry(DAY, key);
        // Record time is a fixed epoch-millisecond base plus the description's length, e.g.
        // 1710500000004 for Lake.
        model.recordTime = 1710500000000L + description.length();
        model.description = description;
        return save(model).getId();
    }

    /**
     * Drains the started-service queue until it finds an intent whose component is the given
     * class. Intents without a component are skipped, and an empty queue yields null, which fails
     * the assertion.
     */
    private Intent startedService(Class<?> service) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && (intent.getComponent() == null
                || !service.getName().equals(intent.getComponent().getClassName())));
        assertNotNull(intent);
        return intent;
    }
}
