package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.beltalin.IERL.tower.R;

/**
 * This binding binds the layout and allows you to
 * write code safely to interact with views, and it has two variants:
 *
 * One for inflating them, taking layoutInflater arg, and another one for
 * when the views are already inflated and you just need to bind them.
 */
public final class SelectsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so any Button subclass in the layout, such as MaterialButton, satisfies it.
   */
  @NonNull
  public final Button btnShowdata;

  /**
   * Must be a MaterialSpinner or a subclass; a platform Spinner under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialSpinner spinner;

  private SelectsiteBinding(@NonNull LinearLayout rootView, @NonNull Button btnShowdata,
      @NonNull MaterialSpinner spinner) {
    this.rootView = rootView;
    this.btnShowdata = btnShowdata;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.selectsite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectsiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so when both views are missing only btn_showdata is named.
      id = R.id.btn_showdata;
      Button btnShowdata = ViewBindings.findChildViewById(rootView, id);
      if (btnShowdata == null) {
        break missingId;
      }

      id = R.id.spinner;
      MaterialSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root cast runs last, after both children are found.
      return new SelectsiteBinding((LinearLayout) rootView, btnShowdata, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
