/*
 * Wraps the config_converter layout, whose root is a RelativeLayout, so callers use eight typed
 * fields instead of id lookups. inflate builds the tree and calls bind. bind checks each required
 * child in field order and calls the private constructor only when all eight are found. Any
 * missing view aborts with a NullPointerException naming that view's id.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.blinkt.openvpn.R;

public final class ConfigConverterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout configConvertRoot;

  /**
   * Held as a Space, which draws nothing, yet it is required all the same, so removing it from the
   * layout makes bind fail.
   */
  @NonNull
  public final Space fabFooterspace;

  @NonNull
  public final TextView filesMissingHint;

  @NonNull
  public final CheckBox importpkcs12;

  @NonNull
  public final TextView permssionHint;

  @NonNull
  public final EditText profilename;

  @NonNull
  public final TextView profilenameLabel;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, with arguments in field order.
   */
  private ConfigConverterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout configConvertRoot, @NonNull Space fabFooterspace,
      @NonNull TextView filesMissingHint, @NonNull CheckBox importpkcs12,
      @NonNull TextView permssionHint, @NonNull EditText profilename,
      @NonNull TextView profilenameLabel, @NonNull TextView textView) {
    this.rootView = rootView;
    this.configConvertRoot = configConvertRoot;
    this.fabFooterspace = fabFooterspace;
    this.filesMissingHint = filesMissingHint;
    this.importpkcs12 = importpkcs12;
    this.permssionHint = permssionHint;
    this.profilename = profilename;
    this.profilenameLabel = profilenameLabel;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params during inflation and receives the view solely
   * through addView. That call needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ConfigConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.config_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigConverterBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out with its id.
    int id;
    // For example, if permssion_hint is absent, the checks for the four views before it pass. id
    // is then set to R.id.permssion_hint, the null result breaks out, and the message names that
    // id.
    missingId: {
      id = R.id.config_convert_root;
      LinearLayout configConvertRoot = ViewBindings.findChildViewById(rootView, id);
      if (configConvertRoot == null) {
        break missingId;
      }

      id = R.id.fab_footerspace;
      Space fabFooterspace = ViewBindings.findChildViewById(rootView, id);
      if (fabFooterspace == null) {
        break missingId;
      }

      id = R.id.files_missing_hint;
      TextView filesMissingHint = ViewBindings.findChildViewById(rootView, id);
      if (filesMissingHint == null) {
        break missingId;
      }

      id = R.id.importpkcs12;
      CheckBox importpkcs12 = ViewBindings.findChildViewById(rootView, id);
      if (importpkcs12 == null) {
        break missingId;
      }

      id = R.id.permssion_hint;
      TextView permssionHint = ViewBindings.findChildViewById(rootView, id);
      if (permssionHint == null) {
        break missingId;
      }

      id = R.id.profilename;
      EditText profilename = ViewBindings.findChildViewById(rootView, id);
      if (profilename == null) {
        break missingId;
      }

      id = R.id.profilename_label;
      TextView profilenameLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilenameLabel == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout, matching
      // getRoot's return type.
      return new ConfigConverterBinding((RelativeLayout) rootView, configConvertRoot,
          fabFooterspace, filesMissingHint, importpkcs12, permssionHint, profilename,
          profilenameLabel, textView);
    }
    // The message is built from the resource name, so it reads as a name rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
