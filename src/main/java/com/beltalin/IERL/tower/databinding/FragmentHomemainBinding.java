/*
 * Holds typed references to the views of the fragment_homemain layout: a button, two cards, an
 * image, a spinner and two text views, so callers need no lookups of their own. A caller either
 * inflates the layout through one of the two inflate overloads, which both end in bind, or passes
 * an already inflated view straight to bind. bind resolves every required child once, in a fixed
 * order. It either returns an instance with every field set or throws on the first view it cannot
 * find, so no field is left null.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.beltalin.IERL.tower.R;

public final class FragmentHomemainBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnShowdata;

  @NonNull
  public final MaterialCardView cardSearch;

  @NonNull
  public final MaterialCardView cardSpinner;

  @NonNull
  public final TextView delta;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final MaterialSpinner spinnerDevicelist;

  @NonNull
  public final TextView tvSelectSite;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentHomemainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnShowdata, @NonNull MaterialCardView cardSearch,
      @NonNull MaterialCardView cardSpinner, @NonNull TextView delta,
      @NonNull AppCompatImageView ivSearch, @NonNull MaterialSpinner spinnerDevicelist,
      @NonNull TextView tvSelectSite) {
    this.rootView = rootView;
    this.btnShowdata = btnShowdata;
    this.cardSearch = cardSearch;
    this.cardSpinner = cardSpinner;
    this.delta = delta;
    this.ivSearch = ivSearch;
    this.spinnerDevicelist = spinnerDevicelist;
    this.tvSelectSite = tvSelectSite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomemainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent, if given, only supplies
    // layout parameters and the add happens below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_homemain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomemainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is declared outside this labelled block so that, after a break, it still holds the id
    // that failed. For example, if R.id.delta is absent, the three earlier lookups succeed, the
    // fourth breaks out, and the message below names delta's resource.
    missingId: {
      id = R.id.btn_showdata;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing matches.
      MaterialButton btnShowdata = ViewBindings.findChildViewById(rootView, id);
      if (btnShowdata == null) {
        break missingId;
      }

      id = R.id.card_search;
      MaterialCardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.card_spinner;
      MaterialCardView cardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardSpinner == null) {
        break missingId;
      }

      id = R.id.delta;
      TextView delta = ViewBindings.findChildViewById(rootView, id);
      if (delta == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.spinner_devicelist;
      MaterialSpinner spinnerDevicelist = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDevicelist == null) {
        break missingId;
      }

      id = R.id.tv_select_site;
      TextView tvSelectSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentHomemainBinding((ConstraintLayout) rootView, btnShowdata, cardSearch,
          cardSpinner, delta, ivSearch, spinnerDevicelist, tvSelectSite);
    }
    // Converts the numeric id to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
