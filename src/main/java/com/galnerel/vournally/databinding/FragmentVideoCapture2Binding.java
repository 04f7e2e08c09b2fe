/*
 * Gives typed access to the twenty members of the video capture layout. These cover the camera
 * surface view and its preview frames, the record, facing and flash buttons, duration texts, a
 * progress view, a seek bar, an ad view and a toolbar. The toolbar is held as a nested
 * ActionbarRecordBinding rather than a plain view, and the constructor links it to this binding.
 * Instances come from inflate, which builds the layout, or from bind, which wraps a root already
 * built. The overloads without a component add the default one and forward to the Deprecated
 * forms.
 */
package com.galnerel.vournally.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.widget.ProgressView;
import com.galnerel.vournally.view.widget.RobotoRegularTextView;
import com.galnerel.vournally.view.widget.SquaredFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

import org.wysaid.view.CameraRecordGLSurfaceView;

public abstract class FragmentVideoCapture2Binding extends ViewDataBinding {

  public final AdView adViewVideoCamera;
  public final AppBarLayout appBarLayout;
  public final ImageButton btnFacing;
  public final ImageButton btnFlash;
  public final ImageButton btnRecordControlLeft;
  public final ImageButton btnRecordControlRight;
  public final ImageButton btnVideoCapture;
  public final RelativeLayout controlsFrame;
  public final ImageView imgRec;
  public final SquaredFrameLayout imgRecordOverlay;
  public final SquaredFrameLayout layoutCameraPreview;
  public final LinearLayout layoutFlash;
  public final CameraRecordGLSurfaceView myGLCameraView;
  public final ProgressView progressBar;
  public final RelativeLayout rootFrame;
  public final SeekBar seekBar;
  /**
   * Holds the binding of the toolbar layout, not its root view. Its views are reached through this
   * object's own fields.
   */
  public final ActionbarRecordBinding toolbar;
  public final RobotoRegularTextView tvMaxDuration;
  public final RobotoRegularTextView tvRec;
  public final RobotoRegularTextView tvRecordDuration;

  /**
   * Takes every view and the toolbar binding already resolved by the subclass. The super call
   * records the root and observed-field count before any field is stored.
   */
  protected FragmentVideoCapture2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adViewVideoCamera, AppBarLayout appBarLayout, ImageButton btnFacing,
      ImageButton btnFlash, ImageButton btnRecordControlLeft, ImageButton btnRecordControlRight,
      ImageButton btnVideoCapture, RelativeLayout controlsFrame, ImageView imgRec,
      SquaredFrameLayout imgRecordOverlay, SquaredFrameLayout layoutCameraPreview,
      LinearLayout layoutFlash, CameraRecordGLSurfaceView myGLCameraView, ProgressView progressBar,
      RelativeLayout rootFrame, SeekBar seekBar, ActionbarRecordBinding toolbar,
      RobotoRegularTextView tvMaxDuration, RobotoRegularTextView tvRec,
      RobotoRegularTextView tvRecordDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewVideoCamera = adViewVideoCamera;
    this.appBarLayout = appBarLayout;
    this.btnFacing = btnFacing;
    this.btnFlash = btnFlash;
    this.btnRecordControlLeft = btnRecordControlLeft;
    this.btnRecordControlRight = btnRecordControlRight;
    this.btnVideoCapture = btnVideoCapture;
    this.controlsFrame = controlsFrame;
    this.imgRec = imgRec;
    this.imgRecordOverlay = imgRecordOverlay;
    this.layoutCameraPreview = layoutCameraPreview;
    this.layoutFlash = layoutFlash;
    this.myGLCameraView = myGLCameraView;
    this.progressBar = progressBar;
    this.rootFrame = rootFrame;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    // Links the nested toolbar binding to this one, so running this binding's pending bindings
    // also runs the toolbar's. It must follow the assignment just above, because it reads the
    // field.
    setContainedBinding(this.toolbar);
    this.tvMaxDuration = tvMaxDuration;
    this.tvRec = tvRec;
    this.tvRecordDuration = tvRecordDuration;
  }

  public static FragmentVideoCapture2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true adds the root to parent. False only borrows parent's layout parameters
    // for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoCapture2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates the video capture layout and types the binding found on its root as this class.
    return ViewDataBinding.<FragmentVideoCapture2Binding>inflateInternal(inflater, R.layout.fragment_video_capture2, parent,
        attachToParent, component);
  }

  public static FragmentVideoCapture2Binding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoCapture2Binding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false, which leaves the new root detached from any container.
    return ViewDataBinding.<FragmentVideoCapture2Binding>inflateInternal(inflater, R.layout.fragment_video_capture2, null,
        false, component);
  }

  public static FragmentVideoCapture2Binding bind(View view) {
    // For a root already inflated from the video capture layout; the default component is filled
    // in here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoCapture2Binding bind(View view, Object component) {
    // The layout id tells the binder which layout the view should belong to, and the result is
    // cast to this type.
    return (FragmentVideoCapture2Binding)bind(component, view, R.layout.fragment_video_capture2);
  }
}
