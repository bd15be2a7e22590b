/*
 * Binds the row_digitaldata layout, whose LinearLayout root holds three text views (lasttime,
 * sitename, srno), the maincard layout, a RecyclerView and the seemore button. Both inflate
 * methods end in bind, and bind can also be called on a tree that is already inflated. bind looks
 * up each child once and keeps it in a final field. Either every field is set or a
 * NullPointerException is thrown, so a half-filled binding is never returned.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.beltalin.IERL.tower.R;

/**
 * This binding binds the layout and allows you to
 * write code safely to interact with views, and it has two variants:
 *
 * One for inflating them, taking layoutInflater arg, and another one for
 * when the views are already inflated and you just need to bind them.
 */
public final class RowDigitaldataBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to LinearLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lasttime;

  @NonNull
  public final LinearLayout maincard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton seemore;

  @NonNull
  public final TextView sitename;

  @NonNull
  public final TextView srno;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private RowDigitaldataBinding(@NonNull LinearLayout rootView, @NonNull TextView lasttime,
      @NonNull LinearLayout maincard, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton seemore, @NonNull TextView sitename, @NonNull TextView srno) {
    this.rootView = rootView;
    this.lasttime = lasttime;
    this.maincard = maincard;
    this.recyclerView = recyclerView;
    this.seemore = seemore;
    this.sitename = sitename;
    this.srno = srno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDigitaldataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDigitaldataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. Attaching happens in the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_digitaldata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDigitaldataBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found. Lookups
    // run in field order, so when several children are missing, the first of them (lasttime before
    // maincard, and so on) is the one reported.
    int id;
    missingId: {
      id = R.id.lasttime;
      TextView lasttime = ViewBindings.findChildViewById(rootView, id);
      if (lasttime == null) {
        break missingId;
      }

      id = R.id.maincard;
      LinearLayout maincard = ViewBindings.findChildViewById(rootView, id);
      if (maincard == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seemore;
      MaterialButton seemore = ViewBindings.findChildViewById(rootView, id);
      if (seemore == null) {
        break missingId;
      }

      id = R.id.sitename;
      TextView sitename = ViewBindings.findChildViewById(rootView, id);
      if (sitename == null) {
        break missingId;
      }

      id = R.id.srno;
      TextView srno = ViewBindings.findChildViewById(rootView, id);
      if (srno == null) {
        break missingId;
      }

      return new RowDigitaldataBinding((LinearLayout) rootView, lasttime, maincard, recyclerView,
          seemore, sitename, srno);
    }
    // Gives, for example, "Missing required view with ID: com.beltalin.IERL.tower:id/seemore"
    // when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
