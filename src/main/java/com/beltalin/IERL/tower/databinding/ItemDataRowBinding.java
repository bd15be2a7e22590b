/*
 * Wraps one inflated item_data_row card and exposes its card, three linear containers, two text
 * views and two buttons as typed fields. inflate produces the view tree and hands it to bind; bind
 * can also be called directly with a view that is already inflated. bind checks each required
 * child in a fixed order and throws naming the first one absent, so a returned instance always has
 * every field set. The root card is exposed twice: as the private rootView behind getRoot and as
 * the public cardView.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.beltalin.IERL.tower.R;

/**
 * UI Component: The container of data for a single day.
 */
public final class ItemDataRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView. bind fills both from the root, because the card is the layout's
   * top-level element rather than a child of it.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Primary Linear layout for all the data
   */
  @NonNull
  public final LinearLayout dataContainer;

  /**
   * Date of recording data
   */
  @NonNull
  public final TextView deviceDate;

  /**
   * Device Name
   */
  @NonNull
  public final TextView deviceName;

  /**
   * To view history data
   */
  @NonNull
  public final MaterialButton historyButton;

  /**
   * All the power values
   */
  @NonNull
  public final LinearLayout powerDataContainer;

  /**
   * All the status values
   */
  @NonNull
  public final LinearLayout statusDataContainer;

  /**
   * To view menu
   */
  @NonNull
  public final MaterialButton viewButton;

  /**
   * Private: only bind constructs instances, after confirming every view exists.
   */
  private ItemDataRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout dataContainer,
      @NonNull TextView deviceDate, @NonNull TextView deviceName,
      @NonNull MaterialButton historyButton, @NonNull LinearLayout powerDataContainer,
      @NonNull LinearLayout statusDataContainer, @NonNull MaterialButton viewButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dataContainer = dataContainer;
    this.deviceDate = deviceDate;
    this.deviceName = deviceName;
    this.historyButton = historyButton;
    this.powerDataContainer = powerDataContainer;
    this.statusDataContainer = statusDataContainer;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and its own layout_ attributes are
    // not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked, is done separately below, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_data_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is the card, so it is cast rather than searched for; findChildViewById
      // only looks beneath rootView and would not match it. A root that is not a card throws
      // ClassCastException here.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Lookups run in this fixed order, and the first null breaks out with id still holding that
      // lookup's id. For example, a layout without statusDataContainer finds the first four views
      // and then reports statusDataContainer.
      id = R.id.dataContainer;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.deviceDate;
      TextView deviceDate = ViewBindings.findChildViewById(rootView, id);
      if (deviceDate == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.historyButton;
      MaterialButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.powerDataContainer;
      LinearLayout powerDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (powerDataContainer == null) {
        break missingId;
      }

      id = R.id.statusDataContainer;
      LinearLayout statusDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusDataContainer == null) {
        break missingId;
      }

      id = R.id.viewButton;
      MaterialButton viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // This cast repeats the one above, so by this point it cannot fail.
      return new ItemDataRowBinding((MaterialCardView) rootView, cardView, dataContainer,
          deviceDate, deviceName, historyButton, powerDataContainer, statusDataContainer,
          viewButton);
    }
    // Reached only by a break; getResourceName turns the failed id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
