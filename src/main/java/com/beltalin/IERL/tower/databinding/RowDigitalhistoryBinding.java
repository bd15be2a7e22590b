/*
 * Binds the row_digitalhistory layout, whose root is a CardView holding two text views, ivSignal
 * and tvValuename. The inflate methods produce the root and pass it to bind. bind fills the final
 * fields or throws NullPointerException for the first missing text view.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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
public final class RowDigitalhistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, so the layout's root is exposed under this name too.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView ivSignal;

  @NonNull
  public final TextView tvValuename;

  private RowDigitalhistoryBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView ivSignal, @NonNull TextView tvValuename) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivSignal = ivSignal;
    this.tvValuename = tvValuename;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDigitalhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDigitalhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_digitalhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDigitalhistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so it is taken by a cast instead of a child lookup and never
      // causes a break. A root that is not a CardView fails here with ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.iv_signal;
      // ivSignal is checked first, so when both text views are absent the error names iv_signal.
      TextView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tv_valuename;
      TextView tvValuename = ViewBindings.findChildViewById(rootView, id);
      if (tvValuename == null) {
        break missingId;
      }

      return new RowDigitalhistoryBinding((CardView) rootView, cardView, ivSignal, tvValuename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
