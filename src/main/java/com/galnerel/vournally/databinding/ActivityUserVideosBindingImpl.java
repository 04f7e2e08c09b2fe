/*
 * Maps the activity_user_videos layout's views into the abstract binding's fields and implements
 * the rebind hooks. The layout has no includes and no bound expressions. After construction, the
 * only state is a single dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.galnerel.vournally.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnerel.vournally.R;

/**
 * ActivityUserVideosBindingImpl.java
 * This class is used to hold all the components of the layout "activity_user_videos".
 */
public class ActivityUserVideosBindingImpl extends ActivityUserVideosBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because this layout includes no other layouts, so no nested binding is created.
    sIncludes = null;
    // Each id maps to its slot in the 13-slot array, with slot 0 being the NestedScrollView root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.backUserVideos, 2);
    sViewsWithIds.put(R.id.btnFetchUsers, 3);
    sViewsWithIds.put(R.id.relativeSearch, 4);
    sViewsWithIds.put(R.id.edEnterUserEmailId, 5);
    sViewsWithIds.put(R.id.btnSearchUserVideos, 6);
    sViewsWithIds.put(R.id.btnSearchLastUpdatedEmail, 7);
    sViewsWithIds.put(R.id.textViewUsersEmail, 8);
    sViewsWithIds.put(R.id.recycleViewEmails, 9);
    sViewsWithIds.put(R.id.textViewUsersPost, 10);
    sViewsWithIds.put(R.id.recycleViewEmailsPosts, 11);
    sViewsWithIds.put(R.id.tvDontAccess, 12);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public ActivityUserVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityUserVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // There are 0 observed local fields, so onFieldChange has nothing to route. Slots go in the
      // superclass's parameter order, for example the back image from slot 2 and the toolbar
      // layout from slot 1.
      super(bindingComponent, root, 0
          , (android.widget.ImageView) bindings[2]
          , (com.galnerel.vournally.view.widget.RobotoRegularButton) bindings[3]
          , (com.galnerel.vournally.view.widget.RobotoRegularButton) bindings[7]
          , (android.widget.Button) bindings[6]
          , (android.widget.AutoCompleteTextView) bindings[5]
          , (androidx.recyclerview.widget.RecyclerView) bindings[9]
          , (androidx.recyclerview.widget.RecyclerView) bindings[11]
          , (android.widget.RelativeLayout) bindings[4]
          , (android.widget.TextView) bindings[8]
          , (android.widget.TextView) bindings[10]
          , (android.widget.RelativeLayout) bindings[1]
          , (com.galnerel.vournally.view.widget.RobotoMediumTextView) bindings[12]
          );
      this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
      this.mboundView0.setTag(null);
      // Records this binding on the root so the library can find it from that view.
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Bit 0 (0x1) is the only flag and stands for full invalidation.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Nothing is stored for any id, yet true is returned.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no change ever asks for a rebind.
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // Clearing the flag is the whole rebind, because no view here takes a bound value.
          mDirtyFlags = 0;
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
