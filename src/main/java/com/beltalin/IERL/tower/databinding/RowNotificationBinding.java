/*
 * Binds the row_notification layout: a LinearLayout root with ten required children. These are
 * three plain views (background and two dividers), two nested LinearLayouts, an ImageView, and
 * four text views for sender, title, body and date. The inflate methods create the root and pass
 * it to bind, and bind can also be applied to a tree inflated elsewhere. bind finds every child
 * once, in a fixed order. It either returns a binding whose final fields all point at live views
 * or throws NullPointerException naming the first child it did not find.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltalin.IERL.tower.R;

/**
 * This binding binds the layout and allows you to
 * write code safely to interact with views, and it has two variants:
 *
 * One for inflating them, taking layoutInflater arg, and another one for
 * when the views are already inflated and you just need to bind them.
 */
public final class RowNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods on it without a cast; the same holds
   * for both dividers.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvNotificationBody;

  @NonNull
  public final TextView tvNotificationDate;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final View verticalDivider;

  /**
   * Private, and reached only from bind once all ten lookups have succeeded.
   */
  private RowNotificationBinding(@NonNull LinearLayout rootView, @NonNull View background,
      @NonNull View horizontalDivider, @NonNull LinearLayout imageLayout,
      @NonNull ImageView imageView, @NonNull LinearLayout linear,
      @NonNull TextView tvNotificationBody, @NonNull TextView tvNotificationDate,
      @NonNull TextView tvNotificationTitle, @NonNull TextView tvSender,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.background = background;
    this.horizontalDivider = horizontalDivider;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.linear = linear;
    this.tvNotificationBody = tvNotificationBody;
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvSender = tvSender;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent, so the new root has no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. When attachToParent is true, addView
    // adds the root instead, and either way bind then reads the same root.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // Reassigned before each of the ten lookups, so when a check breaks out it holds the id that
    // failed. The order runs from background to vertical_divider, and the earliest missing child
    // is the one reported.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // imageView and image_layout are separate lookups, and image_layout is found first, so if
      // both are missing only image_layout is reported.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tvNotificationBody;
      TextView tvNotificationBody = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBody == null) {
        break missingId;
      }

      id = R.id.tvNotificationDate;
      TextView tvNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDate == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tvSender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException here.
      return new RowNotificationBinding((LinearLayout) rootView, background, horizontalDivider,
          imageLayout, imageView, linear, tvNotificationBody, tvNotificationDate,
          tvNotificationTitle, tvSender, verticalDivider);
    }
    // Uses the XML id, not the field name: a missing divider reports
    // "com.beltalin.IERL.tower:id/horizontal_divider", not horizontalDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
