/*
 * Binds a DrawerLayout root, an included content layout and a NavigationView. bind reuses the root
 * itself as the drawer, delegates the included view to AreaHomeContentBinding.bind and then looks
 * up nav_view, so a failure can come from either class.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import de.blinkt.openvpn.R;

/**
 * ViewBinding for {@code area_home.xml}
 */
@SuppressWarnings("all")
public final class AreaHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView; both are set from the view passed to bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Nested binding for the included content view, giving access to that layout's children through
   * its own fields.
   */
  @NonNull
  public final AreaHomeContentBinding homeContent;

  @NonNull
  public final NavigationView navView;

  private AreaHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull AreaHomeContentBinding homeContent, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.homeContent = homeContent;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.area_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is the drawer, so it is cast rather than looked up; a root of any other type
      // throws ClassCastException here, before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.homeContent;
      View homeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeContent == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException for a view missing inside the content
      // layout, before nav_view is checked at all.
      AreaHomeContentBinding binding_homeContent = AreaHomeContentBinding.bind(homeContent);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new AreaHomeBinding((DrawerLayout) rootView, drawerLayout, binding_homeContent,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
