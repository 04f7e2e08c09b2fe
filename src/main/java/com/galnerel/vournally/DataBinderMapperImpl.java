package com.galnerel.vournally;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnerel.vournally.databinding.ActionbarOtherBindingImpl;
import com.galnerel.vournally.databinding.ActionbarRecordBindingImpl;
import com.galnerel.vournally.databinding.ActionbarSearchBindingImpl;
import com.galnerel.vournally.databinding.ActivityAboutBindingImpl;
import com.galnerel.vournally.databinding.ActivityDayView2BindingImpl;
import com.galnerel.vournally.databinding.ActivityDetailVournalBindingImpl;
import com.galnerel.vournally.databinding.ActivityLoginRegisterBindingImpl;
import com.galnerel.vournally.databinding.ActivityMainDrawerBindingImpl;
import com.galnerel.vournally.databinding.ActivityProfileBindingImpl;
import com.galnerel.vournally.databinding.ActivitySearchBindingImpl;
import com.galnerel.vournally.databinding.ActivityThemesBindingImpl;
import com.galnerel.vournally.databinding.ActivityUserFullVideoViewBindingImpl;
import com.galnerel.vournally.databinding.ActivityUserVideosBindingImpl;
import com.galnerel.vournally.databinding.ActivityVideoDetailBindingImpl;
import com.galnerel.vournally.databinding.ActivityVideoViewBindingImpl;
import com.galnerel.vournally.databinding.FragmentDayViewBindingImpl;
import com.galnerel.vournally.databinding.FragmentDetailVournalBindingImpl;
import com.galnerel.vournally.databinding.FragmentLoginBindingImpl;
import com.galnerel.vournally.databinding.FragmentResetPasswordBindingImpl;
import com.galnerel.vournally.databinding.FragmentSignupBindingImpl;
import com.galnerel.vournally.databinding.FragmentVideoCapture2BindingImpl;
import com.galnerel.vournally.databinding.LayoutMainHomeBindingImpl;
import com.galnerel.vournally.databinding.ToolbarHomeBindingImpl;

/**
 * Maps each bound layout, by its root tag "layout/<name>_0", to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseArray<String> LAYOUTS = new SparseArray<>();

    static {
        LAYOUTS.put(R.layout.actionbar_other, "actionbar_other");
        LAYOUTS.put(R.layout.actionbar_record, "actionbar_record");
        LAYOUTS.put(R.layout.actionbar_search, "actionbar_search");
        LAYOUTS.put(R.layout.activity_about, "activity_about");
        LAYOUTS.put(R.layout.activity_day_view2, "activity_day_view2");
        LAYOUTS.put(R.layout.activity_detail_vournal, "activity_detail_vournal");
        LAYOUTS.put(R.layout.activity_login_register, "activity_login_register");
        LAYOUTS.put(R.layout.activity_main_drawer, "activity_main_drawer");
        LAYOUTS.put(R.layout.activity_profile, "activity_profile");
        LAYOUTS.put(R.layout.activity_search, "activity_search");
        LAYOUTS.put(R.layout.activity_themes, "activity_themes");
        LAYOUTS.put(R.layout.activity_user_full_video_view, "activity_user_full_video_view");
        LAYOUTS.put(R.layout.activity_user_videos, "activity_user_videos");
        LAYOUTS.put(R.layout.activity_video_detail, "activity_video_detail");
        LAYOUTS.put(R.layout.activity_video_view, "activity_video_view");
        LAYOUTS.put(R.layout.fragment_day_view, "fragment_day_view");
        LAYOUTS.put(R.layout.fragment_detail_vournal, "fragment_detail_vournal");
        LAYOUTS.put(R.layout.fragment_login, "fragment_login");
        LAYOUTS.put(R.layout.fragment_reset_password, "fragment_reset_password");
        LAYOUTS.put(R.layout.fragment_signup, "fragment_signup");
        LAYOUTS.put(R.layout.fragment_video_capture2, "fragment_video_capture2");
        LAYOUTS.put(R.layout.layout_main_home, "layout_main_home");
        LAYOUTS.put(R.layout.toolbar_home, "toolbar_home");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = LAYOUTS.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        switch (name) {
            case "actionbar_other":
                return new ActionbarOtherBindingImpl(component, view);
            case "actionbar_record":
                return new ActionbarRecordBindingImpl(component, view);
            case "actionbar_search":
                return new ActionbarSearchBindingImpl(component, view);
            case "activity_about":
                return new ActivityAboutBindingImpl(component, view);
            case "activity_day_view2":
                return new ActivityDayView2BindingImpl(component, view);
            case "activity_detail_vournal":
                return new ActivityDetailVournalBindingImpl(component, view);
            case "activity_login_register":
                return new ActivityLoginRegisterBindingImpl(component, view);
            case "activity_main_drawer":
                return new ActivityMainDrawerBindingImpl(component, view);
            case "activity_profile":
                return new ActivityProfileBindingImpl(component, view);
            case "activity_search":
                return new ActivitySearchBindingImpl(component, view);
            case "activity_themes":
                return new ActivityThemesBindingImpl(component, view);
            case "activity_user_full_video_view":
                return new ActivityUserFullVideoViewBindingImpl(component, view);
            case "activity_user_videos":
                return new ActivityUserVideosBindingImpl(component, view);
            case "activity_video_detail":
                return new ActivityVideoDetailBindingImpl(component, view);
            case "activity_video_view":
                return new ActivityVideoViewBindingImpl(component, view);
            case "fragment_day_view":
                return new FragmentDayViewBindingImpl(component, view);
            case "fragment_detail_vournal":
                return new FragmentDetailVournalBindingImpl(component, view);
            case "fragment_login":
                return new FragmentLoginBindingImpl(component, view);
            case "fragment_reset_password":
                return new FragmentResetPasswordBindingImpl(component, view);
            case "fragment_signup":
                return new FragmentSignupBindingImpl(component, view);
            case "fragment_video_capture2":
                return new FragmentVideoCapture2BindingImpl(component, view);
            case "layout_main_home":
                return new LayoutMainHomeBindingImpl(component, view);
            case "toolbar_home":
                return new ToolbarHomeBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < LAYOUTS.size(); i++) {
            if (("layout/" + LAYOUTS.valueAt(i) + "_0").equals(tag)) {
                return LAYOUTS.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == BR._all ? "_all" : null;
    }
}
