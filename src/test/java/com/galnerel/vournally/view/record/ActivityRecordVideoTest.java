/*
 * Runs the recording flow end to end under Robolectric. It caches a premium profile, taps Home's
 * create button and builds the recorder from the intent Home started. It then records with capture
 * clicks, advancing the main looper between them, sends the activity to the background and back,
 * and taps the right control. Finally it reads the saved MediaTrack from disk, using the key
 * carried in the editor's intent.
 */
package com.galnerel.vournally.view.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.view.home.ActivityHome;
import com.galnerel.vournally.view.video.ActivityVideoDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** J10: record an entry from Home's create button to the hand-off to the entry editor. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRecordVideoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void premiumUserRecordsTwoPartsAndGoesToTheEditor() {
        // The test expects this roleName to lift the limit to 300000 ms, which shows as "05:00"
        // (300000 / 60000 = 5 minutes, 0 seconds).
        new CacheStoreImpl(app).put("user_profile",
                "{\"user_uid\":\"u1\",\"email_address\":\"ann@example.com\",\"roleName\":\"pro_unlimited_yearly_subscribled\"}");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(R.id.btn_create).performClick();
        Intent recordIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityRecordVideo.class.getName(), recordIntent.getComponent().getClassName());

        ActivityController<ActivityRecordVideo> controller = Robolectric.buildActivity(ActivityRecordVideo.class, recordIntent).setup();
        ActivityRecordVideo record = controller.get();
        // Runs the recorder's posted main-thread work so the max-duration label is set before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The premium limit of 300000 ms reaches the recorder.
        assertEquals("05:00", ((TextView) record.findViewById(R.id.tv_max_duration)).getText().toString());

        // The test expects this click sequence to leave two parts, as asserted below: a click, 300
        // ms of time, two clicks, then 300 ms more.
        record.findViewById(R.id.btn_video_capture).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        record.findViewById(R.id.btn_video_capture).performClick();
        record.findViewById(R.id.btn_video_capture).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Going to the background pauses the part being recorded.
        controller.pause();
        assertEquals(View.VISIBLE, record.findViewById(R.id.btn_record_control_left).getVisibility());
        controller.resume();
        // The right control hands off to the editor; the looper is idled so the start and the
        // track save take effect first.
        record.findViewById(R.id.btn_record_control_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent detail = shadowOf(record).getNextStartedActivity();
        assertEquals(ActivityVideoDetail.class.getName(), detail.getComponent().getClassName());
        String key = detail.getStringExtra("media_key");
        // The track file sits in a folder named by the key and is named after it: for key "k" the
        // path is parent + "k/k.obj".
        MediaTrack track = MediaTrackManager.restoreMediaTrack(
                MediaTrackManager.getParentFilePath() + key + File.separator + key + ".obj");
        assertNotNull(track);
        assertEquals(2, track.mediaParts.size());
        assertTrue(new File(track.mediaParts.get(1).mediaPath).isFile());
        // The stored date is compared with the same TimeUtils conversion of the current time.
        assertEquals(TimeUtils.getDateByTime(System.currentTimeMillis()), track.dateInTimeMillis);
        // The recorder closes itself after the hand-off.
        assertTrue(record.isFinishing());
    }
}
