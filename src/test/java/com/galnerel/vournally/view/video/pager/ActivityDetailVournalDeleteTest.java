package com.galnerel.vournally.view.video.pager;

import static com.galnerel.vournally.view.home.Journal.idleUntil;
import static com.galnerel.vournally.view.home.Journal.saveEntry;
import static com.galnerel.vournally.view.home.Journal.signIn;
import static com.galnerel.vournally.view.home.Journal.writeMedia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** J13 from the entry's detail screen: its delete button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailVournalDeleteTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deleteButtonRemovesTheShownEntryAndClosesAfterTheLast() throws Exception {
        signIn(app, ",\"email_address\":\"ann@example.com\",\"roleName\":\"free_user\"");
        LocalVournalModel first = saveEntry(20240305, "a");
        LocalVournalModel second = saveEntry(20240305, "b");
        File media = writeMedia("a");
        ActivityDetailVournal detail = Robolectric.buildActivity(ActivityDetailVournal.class,
                ActivityDetailVournal.createIntent(app, 20240305, first.getId(), 0)).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager);
        idleUntil(() -> pager.getAdapter().getCount() == 2);

        deleteShownEntry(pager);
        idleUntil(() -> pager.getAdapter().getCount() == 1);
        assertNull(VideoDBRepository.findVideoById(first.getId()));
        assertFalse(media.exists());
        assertNotNull(VideoDBRepository.findVideoById(second.getId()));
        assertFalse(detail.isFinishing());

        deleteShownEntry(pager);
        idleUntil(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertNull(VideoDBRepository.findVideoById(second.getId()));
        assertEquals(0, VideoDBRepository.getAllVideoDates().size());
    }

    private static void deleteShownEntry(ViewPager pager) {
        FragmentDetailVournal page = (FragmentDetailVournal) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        page.getView().findViewById(R.id.btn_delete_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
    }
}
