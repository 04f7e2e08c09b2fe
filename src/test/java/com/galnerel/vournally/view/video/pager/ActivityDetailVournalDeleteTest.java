/*
 * Saves one entry for a day and opens its detail pager at that entry. It waits until the pager
 * holds one page, then taps the page's delete button and confirms the dialog. The checks require
 * both the entry and its day to be gone.
 */
package com.galnerel.vournally.view.video.pager;

import static com.galnerel.vournally.view.home.Journal.idleUntil;
import static com.galnerel.vournally.view.home.Journal.saveEntry;
import static com.galnerel.vournally.view.home.Journal.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

/** J13 from the entry's detail screen: its delete button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailVournalDeleteTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deleteButtonRemovesTheDaysLastEntryAndCloses() throws Exception {
        signIn(app, ",\"email_address\":\"ann@example.com\",\"roleName\":\"free_user\"");
        LocalVournalModel entry = saveEntry(20240305, "a");
        ActivityDetailVournal detail = Robolectric.buildActivity(ActivityDetailVournal.class,
                ActivityDetailVournal.createIntent(app, 20240305, entry.getId(), 0)).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager);
        // The day's entries load asynchronously, so the test idles until the adapter reports one
        // page.
        idleUntil(() -> pager.getAdapter().getCount() == 1);

        // instantiateItem is used here to reach the fragment shown at position 0.
        FragmentDetailVournal page = (FragmentDetailVournal) pager.getAdapter().instantiateItem(pager, 0);
        page.getView().findViewById(R.id.btn_delete_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete only happens after the confirm dialog's positive button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        idleUntil(detail::isFinishing);

        assertTrue(detail.isFinishing());
        assertNull(VideoDBRepository.findVideoById(entry.getId()));
        // The deleted entry was the day's only one, so no dates remain.
        assertEquals(0, VideoDBRepository.getAllVideoDates().size());
    }
}
