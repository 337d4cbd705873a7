/*
 * Binds the two text-entry fields, ip_address and server_name, of a LinearLayout-rooted layout.
 * inflate creates the tree and bind finds both fields in that order, throwing with the name of the
 * first one missing.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.blinkt.openvpn.R;

/**
 * ViewBinding for {@code area_newserver_dialog.xml}
 */
@SuppressWarnings("all")
public final class AreaNewserverDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ip_address and server_name are ids the form layout also uses, where they are typed as
   * TextView; each binding searches only under its own root, so the two layouts do not mix.
   */
  @NonNull
  public final TextInputEditText ipAddress;

  @NonNull
  public final TextInputEditText serverName;

  private AreaNewserverDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText ipAddress, @NonNull TextInputEditText serverName) {
    this.rootView = rootView;
    this.ipAddress = ipAddress;
    this.serverName = serverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaNewserverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so getRoot must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaNewserverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.area_newserver_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaNewserverDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ip_address;
      // Checked first, so if both fields are missing, ip_address is the one named in the
      // exception.
      TextInputEditText ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextInputEditText serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new AreaNewserverDialogBinding((LinearLayout) rootView, ipAddress, serverName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
