/*
 * Robolectric tests of the day view. Entries are saved through the Journal helpers, the screen is
 * built for a day, and each check first waits with idleUntil until the page shown has loaded the
 * expected number of rows. The helpers read the pager's current fragment, its RecyclerView and the
 * header texts. The tests cover picking a day from home and swiping to later days, deleting by
 * long press for free and subscribed users online and offline, and sharing a local or cloud-only
 * video through a send intent or a DownloadManager request.
 */
package com.galnerel.vournally.view.day_view;

import static com.galnerel.vournally.view.home.Journal.cloud;
import static com.galnerel.vournally.view.home.Journal.entry;
import static com.galnerel.vournally.view.home.Journal.idleUntil;
import static com.galnerel.vournally.view.home.Journal.layOutTall;
import static com.galnerel.vournally.view.home.Journal.openHome;
import static com.galnerel.vournally.view.home.Journal.save;
import static com.galnerel.vournally.view.home.Journal.saveEntry;
import static com.galnerel.vournally.view.home.Journal.signIn;
import static com.galnerel.vournally.view.home.Journal.writeMedia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.data.vournal.entity.CloudVournalModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.view.home.ActivityHome;
import com.galnerel.vournally.view.video.pager.ActivityDetailVournal;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J9 browsing entries day by day, J13 deleting an entry, J14 sharing an entry's video. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDayViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Gets the current page's fragment from the adapter and returns its view.
     */
    private static View currentPage(ActivityDayView dayView) {
        ViewPager pager = dayView.findViewById(R.id.pager);
        return ((FragmentDayView) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static RecyclerView page(ActivityDayView dayView) {
        RecyclerView list = currentPage(dayView).findViewById(R.id.rvFeed);
        // The list is laid out before it is returned, because findViewHolderForAdapterPosition
        // only finds rows that are laid out.
        layOutTall(list);
        return list;
    }

    /** Entries listed on the page shown, or -1 while it is still loading. */
    private static int shown(ActivityDayView dayView) {
        // A visible progress bar means the page is still loading, hence -1.
        if (currentPage(dayView).findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE) {
            return -1;
        }
        RecyclerView list = page(dayView);
        // A hidden list counts as no entries.
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getItemCount() : 0;
    }

    private static String header(ActivityDayView dayView) {
        // Joins the day text and the count text, e.g. Tuesday, 5th March 2024 / 1 Vournal.
        return ((TextView) dayView.findViewById(R.id.tv_day_of_week)).getText() + " / "
                + ((TextView) dayView.findViewById(R.id.tv_video_numbers)).getText();
    }

    @Test
    public void pickedEmptyDaySwipesToNextDaysAndOpensTheTappedEntry() throws Exception {
        // Signs in a free user, then saves one entry on the 5th and two on the 6th.
        signIn(app, ",\"email_address\":\"ann@example.com\",\"roleName\":\"free_user\"");
        saveEntry(20240305, "a");
        saveEntry(20240306, "b");
        LocalVournalModel second = saveEntry(20240306, "c");

        ActivityHome home = openHome(null);
        home.findViewById(R.id.btn_draw_calendar).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March; the 4th is a day with no entries.
        picker.updateDate(2024, 2, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The picked day reaches the day view as the 8-digit date 20240304.
        assertEquals(20240304L, open.getLongExtra("date_in_time_millis", -1));

        ActivityDayView dayView = Robolectric.buildActivity(ActivityDayView.class, open).setup().get();
        idleUntil(() -> shown(dayView) == 0);
        assertEquals("Monday, 4th March 2024 / " + app.getString(R.string.video_zero_number), header(dayView));
        assertEquals(0, shown(dayView));

        // The picked day has no video_date row, yet swiping loads the next days (S25).
        ViewPager pager = dayView.findViewById(R.id.pager);
        // One page forward is the next day.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idleUntil(() -> shown(dayView) == 1);
        assertEquals("Tuesday, 5th March 2024 / 1 Vournal", header(dayView));
        assertEquals(1, shown(dayView));

        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idleUntil(() -> shown(dayView) == 2);
        assertEquals("Wednesday, 6th March 2024 / 2 Vournals", header(dayView));
        assertEquals(2, shown(dayView));

        // The detail screen gets the day of the tapped entry, not the day first opened (S4).
        page(dayView).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(dayView).getNextStartedActivity();
        assertEquals(ActivityDetailVournal.class.getName(), detail.getComponent().getClassName());
        assertEquals(20240306L, detail.getLongExtra("video_date", -1));
        assertEquals((long) second.getId(), detail.getLongExtra("local_video_id", -1));
        assertEquals(1, detail.getIntExtra("position", -1));

        // Deleting there refreshes the page, though the day first opened has no record.
        page(dayView).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        idleUntil(() -> shown(dayView) == 1);
        assertEquals(1, shown(dayView));
    }

    /**
     * Opens the day view for date and waits until the page lists the given number of entries.
     */
    private ActivityDayView openDay(long date, int entries) throws InterruptedException {
        ActivityDayView dayView = Robolectric.buildActivity(ActivityDayView.class,
                ActivityDayView.createIntent(app, date)).setup().get();
        idleUntil(() -> shown(dayView) == entries);
        return dayView;
    }

    @Test
    public void longPressDeletesALocalEntryWithItsMedia() throws Exception {
        signIn(app, ",\"email_address\":\"ann@example.com\",\"roleName\":\"free_user\"");
        LocalVournalModel entry = saveEntry(20240305, "a");
        File media = writeMedia("a");
        ActivityController<ActivityDayView> controller = Robolectric.buildActivity(ActivityDayView.class,
                ActivityDayView.createIntent(app, 20240305)).setup();
        idleUntil(() -> shown(controller.get()) == 1);
        // The long press opens the delete dialog.
        page(controller.get()).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen can be turned while the dialog shows.
        controller.recreate();
        // A new screen for the same day still lists the entry, so the dialog shown before the
        // recreate deleted nothing.
        ActivityDayView dayView = openDay(20240305, 1);

        page(dayView).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Free users get the free-user message, with an upgrade button as the negative action.
        assertEquals(app.getString(R.string.delete_vournal_message_free_user),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(app.getString(R.string.upgrade),
                ((TextView) dialog.findViewById(R.id.btn_negative)).getText().toString());
        dialog.findViewById(R.id.btn_positive).performClick();
        idleUntil(() -> shown(dayView) == 0);

        assertEquals(app.getString(R.string.this_vournal_is_deleted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shown(dayView));
        // The row, the day's date row and the media file are all gone.
        assertNull(VideoDBRepository.findVideoById(entry.getId()));
        assertNull(VideoDBRepository.findVideoDateByDate(20240305));
        assertFalse(media.exists());
    }

    @Test
    public void subscriberDeletesAnUploadedEntryInTheCloudToo() throws Exception {
        // Subscriber sign-in returns the uid used in the cloud paths.
        String uid = signIn(app, ",\"email_address\":\"ann@example.com\",\"roleName\":\"pro_unlimited_yearly_subscribled\"");
        LocalVournalModel entry = entry(20240305, "a");
        // The entry is marked as uploaded: cloud id c1, an owner and synced status.
        entry.cloudId = "c1";
        entry.byUserUid = uid;
        entry.syncStatus = "synced";
        save(entry);
        File media = writeMedia("a");
        // The same converted model is written to both the shared and the per-user cloud path.
        CloudVournalModel uploaded = VideoDBRepository.convertLocalToCloudModel(entry.getId());
        FirebaseDatabase.getInstance().getReference("prod/vournals/c1").setValue(uploaded);
        FirebaseDatabase.getInstance().getReference("prod/users/" + uid + "/vournals/c1").setValue(uploaded);
        ActivityDayView dayView = openDay(20240305, 1);

        page(dayView).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For this entry the full button row is hidden, and deletion is confirmed with the second
        // positive button.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_bottoms_full).getVisibility());
        dialog.findViewById(R.id.btn_positive_2).performClick();
        idleUntil(() -> shown(dayView) == 0);

        // Both cloud copies remain but are flagged isDeleted; locally, the row, the date row and
        // the media are removed.
        assertTrue(cloud("prod/vournals/c1", CloudVournalModel.class).isDeleted);
        assertTrue(cloud("prod/users/" + uid + "/vournals/c1", CloudVournalModel.class).isDeleted);
        assertNull(VideoDBRepository.findVideoById(entry.getId()));
        assertNull(VideoDBRepository.findVideoDateByDate(20240305));
        assertFalse(media.exists());
        assertEquals(0, shown(dayView));
    }

    @Test
    public void offlineDeleteOfAnUploadedEntryFinishesAndKeepsTheSoftDeletedRow() throws Exception {
        signIn(app, ",\"email_address\":\"ann@example.com\",\"roleName\":\"pro_unlimited_yearly_subscribled\"");
        LocalVournalModel entry = entry(20240305, "a");
        entry.cloudId = "c1";
        save(entry);
        ActivityDayView dayView = openDay(20240305, 1);
        // From here on there is no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        page(dayView).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_2).performClick();
        idleUntil(() -> shown(dayView) == 0);

        // Without a network the dialog still closes and the success toast is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.this_vournal_is_deleted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shown(dayView));
        assertNull(VideoDBRepository.findVideoDateByDate(20240305));
        assertNull(VideoDBRepository.findVideoDateByDate(20240301));
        // The local row is kept, flagged as deleted, with action code 6 and not_synced.
        LocalVournalModel row = VideoDBRepository.findVideoById(entry.getId());
        assertTrue(row.isDeleted);
        assertEquals(6, row.action);
        assertEquals("not_synced", row.syncStatus);
    }

    @Test
    public void shareIconSendsTheVideoFileOrDownloadsTheCloudCopyFirst() throws Exception {
        // AppConstants.BASE_FOLDER keeps the storage folder of the first test run in this JVM; share from there.
        ShadowEnvironment.setExternalStorageDirectory(
                AppConstants.BASE_FOLDER.getParentFile().getParentFile().getParentFile().toPath());
        signIn(app, ",\"email_address\":\"ann@example.com\",\"roleName\":\"free_user\"");
        LocalVournalModel local = saveEntry(20240305, "a");
        writeMedia("a");
        // A second entry with only a cloud link, recorded 1 ms later so that it is listed after
        // the local one.
        LocalVournalModel restored = entry(20240305, "b");
        restored.recordTime = local.recordTime + 1;
        restored.localLink = null;
        restored.cloudLink = "https://storage.example/videos/b.mp4";
        save(restored);
        ActivityController<ActivityDayView> controller = Robolectric.buildActivity(ActivityDayView.class,
                ActivityDayView.createIntent(app, 20240305)).setup();
        ActivityDayView dayView = controller.get();
        idleUntil(() -> shown(dayView) == 2);

        // Row 0 has a local file, so sharing starts ACTION_SEND with a content Uri from the app's
        // provider for a/a.mp4.
        page(dayView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivShare).performClick();
        Intent share = shadowOf(dayView).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        Uri video = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galnerel.vournally.providers", video.getAuthority());
        assertTrue(video.getPath().endsWith("/a/a.mp4"));

        // Row 1 has no local file, so one DownloadManager request is made for its cloud link.
        page(dayView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivShare).performClick();
        DownloadManager downloads = (DownloadManager) dayView.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(restored.cloudLink), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        // The download-complete broadcast leads to sharing VournallyShare.mp4.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        share = shadowOf(dayView).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/VournallyShare.mp4"));

        // Leaving while a download is pending: its completion no longer reaches the closed screen.
        page(dayView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivShare).performClick();
        controller.pause().stop().destroy();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(dayView).getNextStartedActivity());
    }
}
