/*
 * Gives fields for the six views of the area_home_content layout under a ConstraintLayout root.
 * Besides inflating on its own, its bind is called from AreaHomeBinding on the included
 * homeContent view, so one lookup and validation path serves both uses. bind resolves the views in
 * field order and throws on the first one missing.
 */
package de.blinkt.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.blinkt.openvpn.R;

/**
 * ViewBinding for {@code area_home_content.xml}
 */
@SuppressWarnings("all")
public final class AreaHomeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * One of two FrameLayout containers; the binding only locates them and adds no children.
   */
  @NonNull
  public final FrameLayout formFrame;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final Toolbar toolbar;

  private AreaHomeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout formFrame,
      @NonNull ImageView headerBack, @NonNull FrameLayout headerFrame,
      @NonNull ImageView imageView5, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.formFrame = formFrame;
    this.headerBack = headerBack;
    this.headerFrame = headerFrame;
    this.imageView5 = imageView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root, then attaches it by hand when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.area_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaHomeContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Checked first; when AreaHomeBinding binds the included view, a view missing here surfaces
      // as this method's exception, raised from inside AreaHomeBinding.bind.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.form_frame;
      FrameLayout formFrame = ViewBindings.findChildViewById(rootView, id);
      if (formFrame == null) {
        break missingId;
      }

      id = R.id.header_back;
      ImageView headerBack = ViewBindings.findChildViewById(rootView, id);
      if (headerBack == null) {
        break missingId;
      }

      id = R.id.header_frame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // When called from AreaHomeBinding, rootView is the included homeContent view, so that view
      // must be a ConstraintLayout or this cast throws ClassCastException.
      return new AreaHomeContentBinding((ConstraintLayout) rootView, appBarLayout, formFrame,
          headerBack, headerFrame, imageView5, toolbar);
    }
    // id holds the last assigned lookup id, which is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
