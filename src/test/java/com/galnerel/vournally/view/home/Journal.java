package com.galnerel.vournally.view.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.media.MediaTrack;
import com.galnerel.vournally.data.media.MediaTrackManager;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test set-up shared by the journal screens' tests: a signed-in user and entries stored the way the app stores them. */
public class Journal {

    /** What the start asks for; granted, the start goes on. */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /** Signs in ann@example.com and caches her profile; profileFields is appended to the profile JSON. */
    public static String signIn(Application app, String profileFields) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getUid();
        new CacheStoreImpl(app).put("user_profile", "{\"user_uid\":\"" + uid
                + "\",\"user_name\":\"Ann\"" + profileFields + "}");
        return uid;
    }

    public static LocalVournalModel entry(long date, String key) {
        LocalVournalModel model = new LocalVournalModel();
        model.date = date;
        model.key = key;
        model.recordTime = System.currentTimeMillis();
        model.updateTime = model.recordTime;
        model.duration = 5000;
        model.syncStatus = "not_synced";
        MediaTrack track = new MediaTrack(key, MediaTrackManager.getParentFilePath() + key);
        model.localLink = track.outputVideoPath;
        model.thumbnailUrl = track.thumbnailUrl;
        return model;
    }

    /** Writes the entry's media directory as the recorder leaves it: the .obj track and the video. */
    public static File writeMedia(String key) throws IOException {
        MediaTrack track = new MediaTrack(key, MediaTrackManager.getParentFilePath() + key);
        MediaTrackManager.saveMediaTrack(track);
        try (FileOutputStream video = new FileOutputStream(track.outputVideoPath)) {
            video.write(new byte[] {0, 0, 0, 24});
        }
        return new File(track.outputDirectory);
    }

    public static LocalVournalModel saveEntry(long date, String key) {
        return save(entry(date, key));
    }

    public static LocalVournalModel save(LocalVournalModel model) {
        MediaTrackManager.saveLocalVideo(model, new ArrayList<>(), new ArrayList<>());
        return model;
    }

    /** Starts Home and waits until the cached profile has reached the drawer header. */
    public static ActivityHome openHome(Intent intent) throws InterruptedException {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, intent).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        idleUntil(() -> drawer.getHeaderView(0).findViewById(R.id.btn_edit_profile).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Lets background work finish and runs the main looper until done, for at most 5 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The value stored at path in the cloud database, as type; null where there is none. */
    public static <T> T cloud(String path, Class<T> type) {
        List<T> value = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.add(snapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value.get(0);
    }

    public static void layOutTall(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 5000);
    }
}
