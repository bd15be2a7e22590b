/*
 * Gives typed access to the views of the layout_login card: a checkbox, two text fields with their
 * TextInputLayout containers, and an image. Both inflate overloads create the view tree and pass
 * it to bind. bind looks up all six required children in order and either builds the binding or
 * throws, naming the first child it cannot find. Once built, an instance holds final references,
 * so it stays tied to that one view tree.
 */
package com.beltalin.IERL.tower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.beltalin.IERL.tower.R;

public final class LayoutLoginBinding implements ViewBinding {
  /**
   * Top-level card of the layout, reachable only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkboxRemember;

  /**
   * EditText for password input
   */
  @NonNull
  public final EditText etPassword;

  /**
   * EditText for username Email Input
   */
  @NonNull
  public final EditText etUsernmae;

  @NonNull
  public final ImageView ivLogin;

  /**
   * Parent container for email
   */
  @NonNull
  public final TextInputLayout textInputEmail;

  /**
   * Parent container for password
   */
  @NonNull
  public final TextInputLayout textInputPassword;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private LayoutLoginBinding(@NonNull CardView rootView, @NonNull CheckBox checkboxRemember,
      @NonNull EditText etPassword, @NonNull EditText etUsernmae, @NonNull ImageView ivLogin,
      @NonNull TextInputLayout textInputEmail, @NonNull TextInputLayout textInputPassword) {
    this.rootView = rootView;
    this.checkboxRemember = checkboxRemember;
    this.etPassword = etPassword;
    this.etUsernmae = etUsernmae;
    this.ivLogin = ivLogin;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; a true attachToParent adds the root afterward and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first missing view. For example, if et_usernmae is absent,
    // checkbox_remember and et_password are found, the third lookup breaks out, and the exception
    // below reports et_usernmae.
    missingId: {
      id = R.id.checkbox_remember;
      // findChildViewById searches only the views under rootView and yields null when the id is
      // not found.
      CheckBox checkboxRemember = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRemember == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_usernmae;
      EditText etUsernmae = ViewBindings.findChildViewById(rootView, id);
      if (etUsernmae == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a CardView.
      return new LayoutLoginBinding((CardView) rootView, checkboxRemember, etPassword, etUsernmae,
          ivLogin, textInputEmail, textInputPassword);
    }
    // id still holds the lookup that failed, because it is declared outside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
