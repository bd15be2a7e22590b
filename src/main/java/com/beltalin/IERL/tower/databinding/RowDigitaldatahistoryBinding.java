/*
 * Binds the row_digitaldatahistory layout: a LinearLayout root with lasttime, sitename and srno
 * text views, the maincard layout and a RecyclerView, but no button. inflate builds the layout and
 * hands the root to bind, and bind alone serves a tree that already exists. bind finds each child
 * once and stores it in a final field, or throws NullPointerException naming the first child it
 * could not find.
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

import com.beltalin.IERL.tower.R;

/**
 * This binding binds the layout and allows you to
 * write code safely to interact with views, and it has two variants:
 *
 * One for inflating them, taking layoutInflater arg, and another one for
 * when the views are already inflated and you just need to bind them.
 */
public final class RowDigitaldatahistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lasttime;

  @NonNull
  public final LinearLayout maincard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sitename;

  @NonNull
  public final TextView srno;

  /**
   * Only bind calls this, and only after each of the five children was found.
   */
  private RowDigitaldatahistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView lasttime,
      @NonNull LinearLayout maincard, @NonNull RecyclerView recyclerView,
      @NonNull TextView sitename, @NonNull TextView srno) {
    this.rootView = rootView;
    this.lasttime = lasttime;
    this.maincard = maincard;
    this.recyclerView = recyclerView;
    this.sitename = sitename;
    this.srno = srno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDigitaldatahistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the root to a parent later
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDigitaldatahistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, which is why the inflater is told not to
    // attach and addView does the attaching instead.
    View root = inflater.inflate(R.layout.row_digitaldatahistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDigitaldatahistoryBinding bind(@NonNull View rootView) {
    // Tracks which lookup is running, so a break leaves the failing id here for the error message.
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

      // If the root passed to bind is not a LinearLayout, this cast throws ClassCastException,
      // even when every child was found.
      return new RowDigitaldatahistoryBinding((LinearLayout) rootView, lasttime, maincard,
          recyclerView, sitename, srno);
    }
    // The resource name has the form "package:id/entry", for example
    // "com.beltalin.IERL.tower:id/srno".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
