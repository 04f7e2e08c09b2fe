package com.galnerel.vournally.view.common;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.google.gson.Gson;

public abstract class BaseFragment extends Fragment {

    protected abstract int getType();

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void onShowLoading() {
        Activity activity = getActivity();
        if (activity instanceof BasePinActivity) {
            ((BasePinActivity) activity).onShowLoading();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onShowLoading();
        }
    }

    protected void onHideLoading() {
        Activity activity = getActivity();
        if (activity instanceof BasePinActivity) {
            ((BasePinActivity) activity).onHideLoading();
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onHideLoading();
        }
    }

    protected boolean isPremiumUser() {
        CacheStoreImpl cacheStore = new CacheStoreImpl(getContext());
        String profile = cacheStore.getJsonData("user_profile");
        if (TextUtils.isEmpty(profile)) {
            return false;
        }
        Gson gson = new Gson();
        LocalUserModel localUserModel = gson.fromJson(profile, LocalUserModel.class);
        return !TextUtils.equals(localUserModel.roleName, "free_user");
    }
}
