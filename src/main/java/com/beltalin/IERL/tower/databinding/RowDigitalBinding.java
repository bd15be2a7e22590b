/*
 * Binds a row_digital card: the card itself plus an image and a text view inside it. bind treats
 * the root as the card, checks the two children in order and throws, naming the first missing one.
 * Both inflate overloads end in bind.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltalin.IERL.tower.R;

public final class RowDigitalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, since bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Variable Value
   */
  @NonNull
  public final ImageView ivSignal;

  /**
   * Variable Name
   */
  @NonNull
  public final TextView tvValuename;

  private RowDigitalBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivSignal, @NonNull TextView tvValuename) {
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
  public static RowDigitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent adds it afterward and then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.row_digital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDigitalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is the card, so it is cast instead of searched for; findChildViewById looks only
      // beneath the root. A root that is not a CardView throws ClassCastException.
      CardView cardView = (CardView) rootView;

      // If iv_signal is absent the block exits here and the exception names it; tv_valuename is
      // checked only after iv_signal is found.
      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tv_valuename;
      TextView tvValuename = ViewBindings.findChildViewById(rootView, id);
      if (tvValuename == null) {
        break missingId;
      }

      return new RowDigitalBinding((CardView) rootView, cardView, ivSignal, tvValuename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
