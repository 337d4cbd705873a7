/*
 * Gives typed access to the views of one area_select_row layout. inflate builds the tree, and bind
 * finds its ten child views by id and wraps them with the ConstraintLayout root in an immutable
 * holder. Every view here is required, so a returned instance never has a null field, and a tree
 * lacking any of them makes bind throw.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.blinkt.openvpn.R;

public final class AreaSelectRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView ip;

  @NonNull
  public final TextView msLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView ping;

  @NonNull
  public final TextView pingTime;

  /**
   * Declared as a plain View, so only View methods are available without a cast, and bind accepts
   * any view class under this id.
   */
  @NonNull
  public final View pingclickLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Like pingclickLayout, this is held as a plain View and matched by id alone.
   */
  @NonNull
  public final View view;

  /**
   * Arguments are positional in field order, and several share a type, so two swapped TextViews or
   * ImageViews would still compile.
   */
  private AreaSelectRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickLayout, @NonNull ImageView flag, @NonNull TextView ip,
      @NonNull TextView msLabel, @NonNull TextView name, @NonNull ImageView ping,
      @NonNull TextView pingTime, @NonNull View pingclickLayout, @NonNull ProgressBar progressBar,
      @NonNull View view) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.flag = flag;
    this.ip = ip;
    this.msLabel = msLabel;
    this.name = name;
    this.ping = ping;
    this.pingTime = pingTime;
    this.pingclickLayout = pingclickLayout;
    this.progressBar = progressBar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaSelectRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent, as from the one-argument overload, the root's own layout_* attributes have
   * no parent to turn them into layout params.
   */
  @NonNull
  public static AreaSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.area_select_row, parent, false);
    // Passing attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaSelectRowBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out with its id.
    int id;
    // Views are checked in field order, ten in all. For example, if ip and view are both absent,
    // ip is reached first and is the one named.
    missingId: {
      id = R.id.click_layout;
      ConstraintLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.ip;
      TextView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.ms_label;
      TextView msLabel = ViewBindings.findChildViewById(rootView, id);
      if (msLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ping;
      ImageView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.ping_time;
      TextView pingTime = ViewBindings.findChildViewById(rootView, id);
      if (pingTime == null) {
        break missingId;
      }

      id = R.id.pingclick_layout;
      View pingclickLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingclickLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException for any other root type.
      return new AreaSelectRowBinding((ConstraintLayout) rootView, clickLayout, flag, ip, msLabel,
          name, ping, pingTime, pingclickLayout, progressBar, view);
    }
    // The id held here is the one whose lookup returned null, and its resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
