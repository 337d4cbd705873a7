/*
 * Holds typed references to the six required child views of the area_fragment_auth layout and to
 * its ConstraintLayout root. Both inflate methods build the view tree and hand it to bind, which
 * resolves each child by id once so callers use fields instead of repeated lookups. An instance
 * exists only when every listed view was found; otherwise bind throws before the constructor runs.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.blinkt.openvpn.R;

/**
 * ViewBinding for {@code area_fragment_auth.xml}
 */
@SuppressWarnings("all")
public final class AreaFragmentAuthBinding implements ViewBinding {
  /**
   * Top view of the layout, cast from the view passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button authButton;

  @NonNull
  public final EditText pass;

  @NonNull
  public final TextView passTitle;

  @NonNull
  public final CheckBox savepass;

  @NonNull
  public final EditText username;

  @NonNull
  public final TextView usernameTitle;

  private AreaFragmentAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button authButton,
      @NonNull EditText pass, @NonNull TextView passTitle, @NonNull CheckBox savepass,
      @NonNull EditText username, @NonNull TextView usernameTitle) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.pass = pass;
    this.passTitle = passTitle;
    this.savepass = savepass;
    this.username = username;
    this.usernameTitle = usernameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaFragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaFragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns this layout's own root rather than the parent,
    // which is what bind needs; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.area_fragment_auth, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaFragmentAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.auth_button;
      // Lookups run in this order, so when several views are missing the exception names the
      // earliest, here auth_button before pass.
      Button authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass_title;
      TextView passTitle = ViewBindings.findChildViewById(rootView, id);
      if (passTitle == null) {
        break missingId;
      }

      id = R.id.savepass;
      CheckBox savepass = ViewBindings.findChildViewById(rootView, id);
      if (savepass == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_title;
      TextView usernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitle == null) {
        break missingId;
      }

      return new AreaFragmentAuthBinding((ConstraintLayout) rootView, authButton, pass, passTitle,
          savepass, username, usernameTitle);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
