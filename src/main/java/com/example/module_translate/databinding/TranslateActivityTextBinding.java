/*
 * Provides TranslateTextActivity with its source EditText, two language Spinners, title bar,
 * result text and the tvTranslate trigger, all under a LinearLayout root. inflate creates the
 * tree, and bind fetches the six views by id in order and throws, naming the first absent one. The
 * activity can therefore touch every field without null checks.
 */
package com.example.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.TitleBar;
import com.example.module_translate.R;

/**
 * Typed references to the views of the translate_activity_text layout.
 */
public final class TranslateActivityTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSource;

  /**
   * The activity reads selectedItem.toString() from both spinners, so each needs an adapter and a
   * selection before translating.
   */
  @NonNull
  public final Spinner spFrom;

  @NonNull
  public final Spinner spTo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvResult;

  /**
   * A TextView used as the translate trigger; the activity attaches its click listener.
   */
  @NonNull
  public final TextView tvTranslate;

  private TranslateActivityTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etSource, @NonNull Spinner spFrom, @NonNull Spinner spTo, @NonNull TitleBar titleBar, @NonNull TextView tvResult, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.etSource = etSource;
    this.spFrom = spFrom;
    this.spTo = spTo;
    this.titleBar = titleBar;
    this.tvResult = tvResult;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root's layout parameters from XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.translate_activity_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateActivityTextBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so after a break id names the first missing
    // view. With sp_to and tv_result both gone, sp_to is reported.
    missingId: {
      id = R.id.et_source;
      EditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      id = R.id.sp_from;
      Spinner spFrom = ViewBindings.findChildViewById(rootView, id);
      if (spFrom == null) {
        break missingId;
      }

      id = R.id.sp_to;
      Spinner spTo = ViewBindings.findChildViewById(rootView, id);
      if (spTo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout.
      return new TranslateActivityTextBinding((LinearLayout) rootView, etSource, spFrom, spTo, titleBar, tvResult, tvTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
