/*
 * Base fragment that gives subclasses a short toast, forwards the loading show and hide calls to
 * the host activity, and asks that host for premium status.
 */
package com.galnerel.vournally.view.common;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected abstract int getType();

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void onShowLoading() {
        Activity activity = getActivity();
        // BasePinActivity is checked first. With any other host, or when detached and getActivity
        // returns null, both instanceof checks fail and nothing happens.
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

    /**
     * The host's rule: every fragment that asks is hosted by a BasePinActivity.
     */
    protected boolean isPremiumUser() {
        // Any other host makes this cast throw ClassCastException.
        return ((BasePinActivity) getActivity()).isPremiumUser();
    }
}
