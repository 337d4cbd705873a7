/*
 * Wraps only the LinearLayout root of the area_nav_header_drawer layout; no child views are bound,
 * so bind just checks the root for null and casts it.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.blinkt.openvpn.R;

/**
 * ViewBinding for {@code area_nav_header_drawer.xml}
 */
@SuppressWarnings("all")
public final class AreaNavHeaderDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AreaNavHeaderDrawerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaNavHeaderDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaNavHeaderDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout parameters; attachment happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.area_nav_header_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaNavHeaderDrawerBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the one case caught, reported with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new AreaNavHeaderDrawerBinding((LinearLayout) rootView);
  }
}
