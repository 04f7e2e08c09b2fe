package com.galnerel.vournally.data.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.user.entity.LocalUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

/** A profile written to the cloud database by UserRepositoryImpl is read back from it. */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryImplTest {

    @Test
    public void profileWrittenToTheCloudIsReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        CacheStoreImpl cache = new CacheStoreImpl(app);
        cache.put("user_profile", "{\"user_uid\":\"uid-1\",\"user_name\":\"Ann\",\"roleName\":\"free_user\"}");
        UserRepositoryImpl repository = new UserRepositoryImpl(app);

        LocalUserModel edit = new LocalUserModel();
        edit.username = "Annie";
        edit.country = "Norway";
        edit.gender = 0;
        TestObserver<Object> update = repository.updateProfile(edit, "").test();
        shadowOf(Looper.getMainLooper()).idle();
        update.assertValue(true);

        cache.put("user_profile", "{\"user_uid\":\"uid-1\",\"user_name\":\"stale\"}");
        TestObserver<Object> read = repository.getUserProfile("uid-1", true).test();
        shadowOf(Looper.getMainLooper()).idle();
        LocalUserModel profile = (LocalUserModel) read.values().get(0);
        assertEquals("Annie", profile.username);
        assertEquals("Norway", profile.country);
        assertEquals("free_user", profile.roleName);
        assertEquals("synced", profile.syncStatus);
    }
}
