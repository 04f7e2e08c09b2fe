/*
 * Saves a MediaTrack with one empty output part, opens the editor for its key and idles until the
 * activity finishes. It then checks the error toast, the start of Home and that no unsynced rows
 * were left. A second editor is opened with a numeric id that matches no stored row, which must
 * also go back to Home.
 */
package com.galnerel.vournally.view.video;

import static com.galnerel.vournally.view.home.Journal.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.view.home.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * J11: the editor for a new recording joins its parts with FFmpeg. FFmpeg cannot run on this host, so the
 * join fails and the editor goes back Home.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityVideoDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void failedJoinOrAnUnknownStoredEntryReturnsHome() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new CacheStoreImpl(app).put("user_profile", "{\"user_uid\":\"u1\",\"roleName\":\"free_user\"}");
        // The key names both the track and its folder under the parent path, matching the path the
        // recorder test reads.
        String key = "1710500000000";
        MediaTrack track = MediaTrackManager.createMediaTrack(key, MediaTrackManager.getParentFilePath() + key);
        // The date uses the yyyyMMdd form.
        track.dateInTimeMillis = 20240315;
        // Creates an empty file so the part exists on disk; the join still fails.
        new File(track.generateOutputMediaPartFile().mediaPath).createNewFile();
        // The track is saved so the editor can restore it from the key in its intent.
        MediaTrackManager.saveMediaTrack(track);

        ActivityVideoDetail detail = Robolectric.buildActivity(ActivityVideoDetail.class,
                ActivityVideoDetail.createIntent(app, key)).setup().get();
        // Idles the looper until the editor closes itself after the failed join.
        idleUntil(detail::isFinishing);

        assertTrue(detail.isFinishing());
        assertEquals(app.getString(R.string.something_went_wrong_please_try_again_later),
                ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityHome.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The failed join left nothing waiting to be synced.
        assertTrue(VideoDBRepository.selectUnSyncModels().isEmpty());

        // A stored entry that is no longer in the database: no crash, back Home.
        detail = Robolectric.buildActivity(ActivityVideoDetail.class, ActivityVideoDetail.createIntent(app, 999L)).setup().get();
        // No idling is needed: the activity has already finished by the end of setup.
        assertTrue(detail.isFinishing());
        assertEquals(ActivityHome.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
