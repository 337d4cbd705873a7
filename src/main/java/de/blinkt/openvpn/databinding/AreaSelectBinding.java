/*
 * Wraps the area_select layout so callers reach its views through typed fields instead of repeated
 * id lookups. Either inflate overload builds the layout from R.layout.area_select and hands the
 * root to bind. bind resolves each child by id and then calls the private constructor once. Eight
 * views are required, and bind throws if any of them is absent. Four are optional and may be null.
 * All fields are final, so a holder stays tied to the one view tree it was bound to.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.blinkt.openvpn.R;

public final class AreaSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonPingall;

  @NonNull
  public final Button buttonSettings;

  @NonNull
  public final FloatingActionButton fab;

  @Nullable
  public final ImageView headerBack;

  @Nullable
  public final TextView heading;

  @Nullable
  public final ImageView imageView3;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final TextView selectSubtitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after every required view has passed its null check.
   */
  private AreaSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull AppBarLayout appBarLayout,
      @NonNull Button buttonPingall, @NonNull Button buttonSettings,
      @NonNull FloatingActionButton fab, @Nullable ImageView headerBack, @Nullable TextView heading,
      @Nullable ImageView imageView3, @NonNull RecyclerView recyclerView,
      @Nullable TextView selectSubtitle, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.appBarLayout = appBarLayout;
    this.buttonPingall = buttonPingall;
    this.buttonSettings = buttonSettings;
    this.fab = fab;
    this.headerBack = headerBack;
    this.heading = heading;
    this.imageView3 = imageView3;
    this.recyclerView = recyclerView;
    this.selectSubtitle = selectSubtitle;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static AreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still letting a
    // non-null parent supply its layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaSelectBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out with its id.
    int id;
    // On any break, the code after this block runs with id still set to the last id tried. For
    // example, with fab and toolbar both absent, the checks stop at fab, so only fab is reported.
    missingId: {
      id = R.id.add_fab;
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_pingall;
      Button buttonPingall = ViewBindings.findChildViewById(rootView, id);
      if (buttonPingall == null) {
        break missingId;
      }

      id = R.id.button_settings;
      Button buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // There is no id assignment or check here, because an absent optional view is never reported
      // and simply leaves its field null.
      ImageView headerBack = ViewBindings.findChildViewById(rootView, R.id.header_back);

      TextView heading = ViewBindings.findChildViewById(rootView, R.id.heading);

      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      TextView selectSubtitle = ViewBindings.findChildViewById(rootView, R.id.select_subtitle);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is itself a ConstraintLayout, as
      // getRoot's return type requires.
      return new AreaSelectBinding((ConstraintLayout) rootView, addFab, appBarLayout, buttonPingall,
          buttonSettings, fab, headerBack, heading, imageView3, recyclerView, selectSubtitle,
          tabLayout, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
