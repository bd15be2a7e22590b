/*
 * Collects the eight required views of layout_register: four EditText fields and four
 * TextInputLayout containers. A caller inflates the layout with one of the inflate overloads or
 * supplies an existing view to bind; either way, bind is the only path to an instance. bind
 * resolves the four fields first and the four containers second, in a fixed order. It throws on
 * the first absent view, so a returned binding never holds a null reference.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.beltalin.IERL.tower.R;

public final class LayoutRegisterBinding implements ViewBinding {
  /**
   * Top-level LinearLayout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each EditText field here and each TextInputLayout container below is looked up by its own id
   * in bind, not reached through one another.
   */
  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputMobile;

  @NonNull
  public final TextInputLayout textInputName;

  @NonNull
  public final TextInputLayout textInputPassword;

  /**
   * Private; bind is the single caller and supplies only views it has found.
   */
  private LayoutRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextEmail,
      @NonNull EditText editTextMobile, @NonNull EditText editTextName,
      @NonNull EditText editTextPassword, @NonNull TextInputLayout textInputEmail,
      @NonNull TextInputLayout textInputMobile, @NonNull TextInputLayout textInputName,
      @NonNull TextInputLayout textInputPassword) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextMobile = editTextMobile;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.textInputEmail = textInputEmail;
    this.textInputMobile = textInputMobile;
    this.textInputName = textInputName;
    this.textInputPassword = textInputPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attach, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id sits outside this labelled block so its value survives a break. If editTextName is
    // missing, the email and mobile lookups succeed, the third lookup breaks out, and the
    // exception names editTextName's resource.
    missingId: {
      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      // Containers are checked after all four fields, so a layout missing both a field and a
      // container reports the field.
      id = R.id.textInputEmail;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textInputMobile;
      TextInputLayout textInputMobile = ViewBindings.findChildViewById(rootView, id);
      if (textInputMobile == null) {
        break missingId;
      }

      id = R.id.textInputName;
      TextInputLayout textInputName = ViewBindings.findChildViewById(rootView, id);
      if (textInputName == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutRegisterBinding((LinearLayout) rootView, editTextEmail, editTextMobile,
          editTextName, editTextPassword, textInputEmail, textInputMobile, textInputName,
          textInputPassword);
    }
    // Only reached through a break. The resource name makes the message readable, where the raw id
    // would be only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
