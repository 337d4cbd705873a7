/*
 * Binds the auth layout's views. inflate inflates the layout and hands the root to bind, which
 * finds the signup button, the form frame and the toolbar by id, in that order, and keeps them
 * with the root in final fields. The first of them that is missing stops binding with an exception
 * naming its id.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.blinkt.openvpn.R;

/**
 * ViewBinding for {@code area_auth.xml}
 */
public final class AreaAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSignup;

  @NonNull
  public final FrameLayout formFrame;

  @NonNull
  public final Toolbar toolbar;

  private AreaAuthBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSignup,
      @NonNull FrameLayout formFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSignup = buttonSignup;
    this.formFrame = formFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; adding to it happens below, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.area_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view. For
    // example, a layout without button_signup fails naming it before form_frame is ever checked.
    missingId: {
      id = R.id.button_signup;
      Button buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      id = R.id.form_frame;
      FrameLayout formFrame = ViewBindings.findChildViewById(rootView, id);
      if (formFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AreaAuthBinding((LinearLayout) rootView, buttonSignup, formFrame, toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
