/*
 * Binds the digital data layout's views into final typed fields, with a ConstraintLayout root that
 * has no field other than rootView. inflate inflates the layout without attaching it, optionally
 * adds it to the given parent, then calls bind. bind looks up each required id below the root in
 * order and either builds the binding or throws a NullPointerException naming the first id not
 * found.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.beltalin.IERL.tower.R;

public final class ActivityDigitaldataBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and returned by getRoot; the cast in bind means a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarMain;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivicon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvtitle;

  private ActivityDigitaldataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarMain, @NonNull FrameLayout frame, @NonNull ImageView ivicon,
      @NonNull RecyclerView recyclerView, @NonNull MaterialSearchView searchView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.appbarMain = appbarMain;
    this.frame = frame;
    this.ivicon = ivicon;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitaldataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitaldataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the new root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_digitaldata, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitaldataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each found view stays in a local until the final return; leaving the block early means at
    // least one required view was not found, and id names it.
    missingId: {
      id = R.id.appbarMain;
      AppBarLayout appbarMain = ViewBindings.findChildViewById(rootView, id);
      if (appbarMain == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ivicon;
      ImageView ivicon = ViewBindings.findChildViewById(rootView, id);
      if (ivicon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Lookups search only the descendants of rootView and yield null when the id is absent,
      // which triggers the break.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned a view.
      return new ActivityDigitaldataBinding((ConstraintLayout) rootView, appbarMain, frame, ivicon,
          recyclerView, searchView, swipeRefreshLayout, toolbar, tvtitle);
    }
    // getResourceName maps the failing id to its package:id/name form, for example a name ending
    // in :id/toolbar when the toolbar view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
