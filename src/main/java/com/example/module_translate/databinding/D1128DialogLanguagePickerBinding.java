/*
 * Gives the language picker dialog direct handles to one image, three text views and a WheelView.
 * inflate builds the view tree; bind finds each of the five views by id under the root and throws,
 * naming the first one it cannot find.
 */
package com.example.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_translate.widget.WheelView;
import com.example.module_translate.R;

/**
 * Typed references to the views of the d1128_dialog_language_picker layout.
 */
public final class D1128DialogLanguagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final TextView tvLanguageFrom;

  @NonNull
  public final TextView tvLanguageTo;

  @NonNull
  public final TextView tvOk;

  /**
   * The custom wheel of strings; bind casts the view under id wheel to it, so the layout must use
   * WheelView there.
   */
  @NonNull
  public final WheelView wheel;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private D1128DialogLanguagePickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChange, @NonNull TextView tvLanguageFrom, @NonNull TextView tvLanguageTo, @NonNull TextView tvOk, @NonNull WheelView wheel) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.tvLanguageFrom = tvLanguageFrom;
    this.tvLanguageTo = tvLanguageTo;
    this.tvOk = tvOk;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D1128DialogLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D1128DialogLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would call addView on null, so pass a parent whenever
    // attaching.
    View root = inflater.inflate(R.layout.d1128_dialog_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D1128DialogLanguagePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null jumps past the constructor call with id still
    // naming that view.
    missingId: {
      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.tv_language_from;
      TextView tvLanguageFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageFrom == null) {
        break missingId;
      }

      id = R.id.tv_language_to;
      TextView tvLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wheel;
      WheelView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // Casting the root assumes the dialog layout's top element is a LinearLayout.
      return new D1128DialogLanguagePickerBinding((LinearLayout) rootView, ivChange, tvLanguageFrom, tvLanguageTo, tvOk, wheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view ends here, for example "Missing required view with ID:
    // <package>:id/tv_ok" when tv_ok is gone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
