/*
 * Gives typed access to the fourteen required views of the area_fragment_form layout and to its
 * ConstraintLayout root. inflate creates the tree and defers to bind, which checks the views one
 * by one in constructor order and builds the binding only when all fourteen exist. The first
 * absent view aborts with a NullPointerException naming its resource.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.blinkt.openvpn.R;

/**
 * ViewBinding for {@code area_fragment_form.xml}
 */
@SuppressWarnings("all")
public final class AreaFragmentFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final TextView noserverText;

  @NonNull
  public final TextView passTitle;

  @NonNull
  public final ImageView pingButton;

  /**
   * The separators are held as plain View, so without a cast only generic View operations, such as
   * visibility, apply.
   */
  @NonNull
  public final View separatorSelect;

  @NonNull
  public final View separatorServer;

  @NonNull
  public final View serparatorIp;

  /**
   * A ConstraintLayout nested under the root and found by id like the other children, unlike
   * rootView, which is cast directly.
   */
  @NonNull
  public final ConstraintLayout serverLayout;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final TextView serverTitle;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AreaFragmentFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectButton, @NonNull ImageView flag, @NonNull TextView ipAddress,
      @NonNull TextView noserverText, @NonNull TextView passTitle, @NonNull ImageView pingButton,
      @NonNull View separatorSelect, @NonNull View separatorServer, @NonNull View serparatorIp,
      @NonNull ConstraintLayout serverLayout, @NonNull TextView serverName,
      @NonNull TextView serverTitle, @NonNull TextView statusText, @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.flag = flag;
    this.ipAddress = ipAddress;
    this.noserverText = noserverText;
    this.passTitle = passTitle;
    this.pingButton = pingButton;
    this.separatorSelect = separatorSelect;
    this.separatorServer = separatorServer;
    this.serparatorIp = serparatorIp;
    this.serverLayout = serverLayout;
    this.serverName = serverName;
    this.serverTitle = serverTitle;
    this.statusText = statusText;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaFragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and attachToParent false; the caller must attach
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaFragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's root; when attachToParent is true the root
    // is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.area_fragment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaFragmentFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.connect_button;
      // Lookups follow the field order, so the first missing view in that order decides which id
      // is reported; for example, if both flag and status_text are absent, flag is named.
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.ip_address;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.noserver_text;
      TextView noserverText = ViewBindings.findChildViewById(rootView, id);
      if (noserverText == null) {
        break missingId;
      }

      // pass_title is an id the auth layout also uses; the lookup searches under this rootView, so
      // only this layout's view with that id is matched.
      id = R.id.pass_title;
      TextView passTitle = ViewBindings.findChildViewById(rootView, id);
      if (passTitle == null) {
        break missingId;
      }

      id = R.id.ping_button;
      ImageView pingButton = ViewBindings.findChildViewById(rootView, id);
      if (pingButton == null) {
        break missingId;
      }

      id = R.id.separator_select;
      View separatorSelect = ViewBindings.findChildViewById(rootView, id);
      if (separatorSelect == null) {
        break missingId;
      }

      id = R.id.separator_server;
      View separatorServer = ViewBindings.findChildViewById(rootView, id);
      if (separatorServer == null) {
        break missingId;
      }

      id = R.id.serparator_ip;
      View serparatorIp = ViewBindings.findChildViewById(rootView, id);
      if (serparatorIp == null) {
        break missingId;
      }

      id = R.id.server_layout;
      ConstraintLayout serverLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.server_title;
      TextView serverTitle = ViewBindings.findChildViewById(rootView, id);
      if (serverTitle == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout, even after all fourteen children were found.
      return new AreaFragmentFormBinding((ConstraintLayout) rootView, connectButton, flag,
          ipAddress, noserverText, passTitle, pingButton, separatorSelect, separatorServer,
          serparatorIp, serverLayout, serverName, serverTitle, statusText, statusTitle);
    }
    // id still holds the value assigned just before the failed lookup, because every break
    // directly follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
