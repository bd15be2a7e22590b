/*
 * Binds the three text views of the nav_header_navigation_drawer layout under its LinearLayout
 * root. inflate creates the tree and calls bind, and bind can also wrap an existing header view.
 * bind looks up delta, tv_user_inner and tv_usertype in that order and throws, naming the first
 * one missing.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltalin.IERL.tower.R;

public final class NavHeaderNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delta;

  @NonNull
  public final TextView tvUserInner;

  @NonNull
  public final TextView tvUsertype;

  /**
   * Private; only bind creates instances, once all three text views have been found.
   */
  private NavHeaderNavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView delta, @NonNull TextView tvUserInner, @NonNull TextView tvUsertype) {
    this.rootView = rootView;
    this.delta = delta;
    this.tvUserInner = tvUserInner;
    this.tvUsertype = tvUsertype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, so the header root is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent adds it afterward and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.nav_header_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderNavigationDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups search only below rootView. A header without tv_usertype passes the first two checks
    // and then fails with that resource name in the message.
    missingId: {
      id = R.id.delta;
      TextView delta = ViewBindings.findChildViewById(rootView, id);
      if (delta == null) {
        break missingId;
      }

      id = R.id.tv_user_inner;
      TextView tvUserInner = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInner == null) {
        break missingId;
      }

      id = R.id.tv_usertype;
      TextView tvUsertype = ViewBindings.findChildViewById(rootView, id);
      if (tvUsertype == null) {
        break missingId;
      }

      // Throws ClassCastException if the header's root is not a LinearLayout.
      return new NavHeaderNavigationDrawerBinding((LinearLayout) rootView, delta, tvUserInner,
          tvUsertype);
    }
    // id still holds the failed lookup here, since it is declared before the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
