/*
 * Wraps the root of area_fragment_vpnstatus and four child views, circle_shape, imageView2,
 * status_check and textview_status, which bind finds once so callers read fields instead of
 * searching. inflate builds the tree, then bind validates and constructs, throwing if any of the
 * four is absent.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.blinkt.openvpn.R;

/**
 * ViewBinding for {@code area_fragment_vpnstatus.xml}
 */
@SuppressWarnings("all")
public final class AreaFragmentVpnstatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so it offers only generic View operations.
   */
  @NonNull
  public final View circleShape;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView statusCheck;

  @NonNull
  public final TextView textviewStatus;

  private AreaFragmentVpnstatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleShape, @NonNull ImageView imageView2, @NonNull ImageView statusCheck,
      @NonNull TextView textviewStatus) {
    this.rootView = rootView;
    this.circleShape = circleShape;
    this.imageView2 = imageView2;
    this.statusCheck = statusCheck;
    this.textviewStatus = textviewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaFragmentVpnstatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against a container and
    // the caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaFragmentVpnstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the returned view is the layout's root, which bind expects; attaching is done
    // afterwards through addView.
    View root = inflater.inflate(R.layout.area_fragment_vpnstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaFragmentVpnstatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.circle_shape;
      // Checked first, so a missing circle_shape is reported even if later views are absent too.
      View circleShape = ViewBindings.findChildViewById(rootView, id);
      if (circleShape == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.status_check;
      ImageView statusCheck = ViewBindings.findChildViewById(rootView, id);
      if (statusCheck == null) {
        break missingId;
      }

      id = R.id.textview_status;
      TextView textviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewStatus == null) {
        break missingId;
      }

      return new AreaFragmentVpnstatusBinding((ConstraintLayout) rootView, circleShape, imageView2,
          statusCheck, textviewStatus);
    }
    // The resource name of the failed id becomes the message; if status_check alone is missing, it
    // is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
