/*
 * Holds the eight required child views of one row_devicedata row: two LinearLayouts and six
 * TextViews beneath a LinearLayout root. inflate builds the row and forwards it to bind; bind can
 * also wrap a row that was already inflated. bind looks the children up in a fixed order. It
 * either returns a binding with all eight set or throws, naming the first one it could not find.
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

public final class RowDevicedataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lasttime;

  @NonNull
  public final LinearLayout linemore;

  @NonNull
  public final LinearLayout maincard;

  @NonNull
  public final TextView seemore;

  @NonNull
  public final TextView sitename;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeunit;

  @NonNull
  public final TextView typevalue;

  /**
   * Private; instances come only from bind, after all eight lookups succeed.
   */
  private RowDevicedataBinding(@NonNull LinearLayout rootView, @NonNull TextView lasttime,
      @NonNull LinearLayout linemore, @NonNull LinearLayout maincard, @NonNull TextView seemore,
      @NonNull TextView sitename, @NonNull TextView type, @NonNull TextView typeunit,
      @NonNull TextView typevalue) {
    this.rootView = rootView;
    this.lasttime = lasttime;
    this.linemore = linemore;
    this.maincard = maincard;
    this.seemore = seemore;
    this.sitename = sitename;
    this.type = type;
    this.typeunit = typeunit;
    this.typevalue = typevalue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDevicedataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDevicedataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true the row is added below, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_devicedata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDevicedataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is declared before this block, its value is still the failed lookup after a
    // break. For example, a row lacking seemore finds lasttime, linemore and maincard, then
    // reports seemore.
    missingId: {
      id = R.id.lasttime;
      // findChildViewById looks only below rootView and returns null when the id is absent.
      TextView lasttime = ViewBindings.findChildViewById(rootView, id);
      if (lasttime == null) {
        break missingId;
      }

      id = R.id.linemore;
      LinearLayout linemore = ViewBindings.findChildViewById(rootView, id);
      if (linemore == null) {
        break missingId;
      }

      id = R.id.maincard;
      LinearLayout maincard = ViewBindings.findChildViewById(rootView, id);
      if (maincard == null) {
        break missingId;
      }

      id = R.id.seemore;
      TextView seemore = ViewBindings.findChildViewById(rootView, id);
      if (seemore == null) {
        break missingId;
      }

      id = R.id.sitename;
      TextView sitename = ViewBindings.findChildViewById(rootView, id);
      if (sitename == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeunit;
      TextView typeunit = ViewBindings.findChildViewById(rootView, id);
      if (typeunit == null) {
        break missingId;
      }

      id = R.id.typevalue;
      TextView typevalue = ViewBindings.findChildViewById(rootView, id);
      if (typevalue == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's top view is not a LinearLayout.
      return new RowDevicedataBinding((LinearLayout) rootView, lasttime, linemore, maincard,
          seemore, sitename, type, typeunit, typevalue);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
