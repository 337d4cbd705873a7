/*
 * Binds the basic_settings layout, whose root is a ScrollView, to twenty-one typed fields: text
 * inputs, spinners, a checkbox, row containers and FileSelectLayout pickers. inflate creates the
 * tree and passes its root to bind. bind resolves each child by id in field order and only then
 * calls the private constructor, so either every field holds a real view or no instance is made.
 * No field is optional. All fields are final, so binding another tree takes a new call to bind.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.views.FileSelectLayout;

/**
 * Implements ViewBinding, so generic code can accept any holder and reach the tree through
 * getRoot.
 */
public final class BasicSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object bind received, narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText authPassword;

  @NonNull
  public final Spinner authRetry;

  @NonNull
  public final EditText authUsername;

  @NonNull
  public final LinearLayout cacert;

  /**
   * This is one of five FileSelectLayout fields, with caselect, certselect, crlfile, keyselect and
   * pkcs12select. Each is matched only by id, and its class is checked by the cast at assignment
   * in bind.
   */
  @NonNull
  public final FileSelectLayout caselect;

  @NonNull
  public final LinearLayout certs;

  @NonNull
  public final FileSelectLayout certselect;

  @NonNull
  public final FileSelectLayout crlfile;

  @NonNull
  public final LinearLayout externalAuth;

  @NonNull
  public final EditText keyPassword;

  @NonNull
  public final LinearLayout keyPasswordLayout;

  @NonNull
  public final FileSelectLayout keyselect;

  @NonNull
  public final LinearLayout keystore;

  @NonNull
  public final CheckBox lzo;

  @NonNull
  public final LinearLayout pkcs12;

  @NonNull
  public final EditText pkcs12password;

  @NonNull
  public final FileSelectLayout pkcs12select;

  @NonNull
  public final EditText profilename;

  @NonNull
  public final LinearLayout statickeys;

  @NonNull
  public final Spinner type;

  @NonNull
  public final LinearLayout userpassword;

  /**
   * Arguments are positional in field order, and many share a type (eight LinearLayouts, five
   * EditTexts, five FileSelectLayouts), so the compiler will not catch two swapped ones.
   */
  private BasicSettingsBinding(@NonNull ScrollView rootView, @NonNull EditText authPassword,
      @NonNull Spinner authRetry, @NonNull EditText authUsername, @NonNull LinearLayout cacert,
      @NonNull FileSelectLayout caselect, @NonNull LinearLayout certs,
      @NonNull FileSelectLayout certselect, @NonNull FileSelectLayout crlfile,
      @NonNull LinearLayout externalAuth, @NonNull EditText keyPassword,
      @NonNull LinearLayout keyPasswordLayout, @NonNull FileSelectLayout keyselect,
      @NonNull LinearLayout keystore, @NonNull CheckBox lzo, @NonNull LinearLayout pkcs12,
      @NonNull EditText pkcs12password, @NonNull FileSelectLayout pkcs12select,
      @NonNull EditText profilename, @NonNull LinearLayout statickeys, @NonNull Spinner type,
      @NonNull LinearLayout userpassword) {
    this.rootView = rootView;
    this.authPassword = authPassword;
    this.authRetry = authRetry;
    this.authUsername = authUsername;
    this.cacert = cacert;
    this.caselect = caselect;
    this.certs = certs;
    this.certselect = certselect;
    this.crlfile = crlfile;
    this.externalAuth = externalAuth;
    this.keyPassword = keyPassword;
    this.keyPasswordLayout = keyPasswordLayout;
    this.keyselect = keyselect;
    this.keystore = keystore;
    this.lzo = lzo;
    this.pkcs12 = pkcs12;
    this.pkcs12password = pkcs12password;
    this.pkcs12select = pkcs12select;
    this.profilename = profilename;
    this.statickeys = statickeys;
    this.type = type;
    this.userpassword = userpassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is the ScrollView itself. When attachToParent
   * is true, parent must be non-null, and the root is added to it before the lookups run.
   */
  @NonNull
  public static BasicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.basic_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicSettingsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out with its id.
    int id;
    // There are twenty-one checks in field order, each setting id first so a break carries the
    // right value. For example, a layout lacking both crlfile and lzo fails at crlfile, the
    // earlier of the two.
    missingId: {
      id = R.id.auth_password;
      EditText authPassword = ViewBindings.findChildViewById(rootView, id);
      if (authPassword == null) {
        break missingId;
      }

      id = R.id.auth_retry;
      Spinner authRetry = ViewBindings.findChildViewById(rootView, id);
      if (authRetry == null) {
        break missingId;
      }

      id = R.id.auth_username;
      EditText authUsername = ViewBindings.findChildViewById(rootView, id);
      if (authUsername == null) {
        break missingId;
      }

      id = R.id.cacert;
      LinearLayout cacert = ViewBindings.findChildViewById(rootView, id);
      if (cacert == null) {
        break missingId;
      }

      id = R.id.caselect;
      // findChildViewById returns a generic type, so this assignment casts it. A view with this id
      // that is not a FileSelectLayout throws ClassCastException here rather than reaching the
      // missing-id path.
      FileSelectLayout caselect = ViewBindings.findChildViewById(rootView, id);
      if (caselect == null) {
        break missingId;
      }

      id = R.id.certs;
      LinearLayout certs = ViewBindings.findChildViewById(rootView, id);
      if (certs == null) {
        break missingId;
      }

      id = R.id.certselect;
      FileSelectLayout certselect = ViewBindings.findChildViewById(rootView, id);
      if (certselect == null) {
        break missingId;
      }

      id = R.id.crlfile;
      FileSelectLayout crlfile = ViewBindings.findChildViewById(rootView, id);
      if (crlfile == null) {
        break missingId;
      }

      id = R.id.external_auth;
      LinearLayout externalAuth = ViewBindings.findChildViewById(rootView, id);
      if (externalAuth == null) {
        break missingId;
      }

      id = R.id.key_password;
      EditText keyPassword = ViewBindings.findChildViewById(rootView, id);
      if (keyPassword == null) {
        break missingId;
      }

      id = R.id.key_password_layout;
      LinearLayout keyPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyPasswordLayout == null) {
        break missingId;
      }

      id = R.id.keyselect;
      FileSelectLayout keyselect = ViewBindings.findChildViewById(rootView, id);
      if (keyselect == null) {
        break missingId;
      }

      id = R.id.keystore;
      LinearLayout keystore = ViewBindings.findChildViewById(rootView, id);
      if (keystore == null) {
        break missingId;
      }

      id = R.id.lzo;
      // A view with this id of another class fails the same way; only absence leads to the
      // missing-id message.
      CheckBox lzo = ViewBindings.findChildViewById(rootView, id);
      if (lzo == null) {
        break missingId;
      }

      id = R.id.pkcs12;
      LinearLayout pkcs12 = ViewBindings.findChildViewById(rootView, id);
      if (pkcs12 == null) {
        break missingId;
      }

      id = R.id.pkcs12password;
      EditText pkcs12password = ViewBindings.findChildViewById(rootView, id);
      if (pkcs12password == null) {
        break missingId;
      }

      id = R.id.pkcs12select;
      FileSelectLayout pkcs12select = ViewBindings.findChildViewById(rootView, id);
      if (pkcs12select == null) {
        break missingId;
      }

      id = R.id.profilename;
      EditText profilename = ViewBindings.findChildViewById(rootView, id);
      if (profilename == null) {
        break missingId;
      }

      id = R.id.statickeys;
      LinearLayout statickeys = ViewBindings.findChildViewById(rootView, id);
      if (statickeys == null) {
        break missingId;
      }

      id = R.id.type;
      Spinner type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.userpassword;
      LinearLayout userpassword = ViewBindings.findChildViewById(rootView, id);
      if (userpassword == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ScrollView, and any other root throws
      // ClassCastException before the holder exists.
      return new BasicSettingsBinding((ScrollView) rootView, authPassword, authRetry, authUsername,
          cacert, caselect, certs, certselect, crlfile, externalAuth, keyPassword,
          keyPasswordLayout, keyselect, keystore, lzo, pkcs12, pkcs12password, pkcs12select,
          profilename, statickeys, type, userpassword);
    }
    // Reached only by a break, so id is the first required id in field order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
