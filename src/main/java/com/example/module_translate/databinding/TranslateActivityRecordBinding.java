/*
 * Ties TranslateRecordActivity's screen to three views under a LinearLayout root: the btnRecord
 * text view, the title bar and the result text. bind looks them up in order and throws on the
 * first absent id, so the activity can use every field without null checks.
 */
package com.example.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.TitleBar;
import com.example.module_translate.R;

/**
 * Typed references to the views of the translate_activity_record layout.
 */
public final class TranslateActivityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a Button; the activity gives it the click handling and swaps its text between
   * the listening states.
   */
  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvResult;

  private TranslateActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRecord, @NonNull TitleBar titleBar, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.titleBar = titleBar;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; that
    // path requires a parent.
    View root = inflater.inflate(R.layout.translate_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateActivityRecordBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips construction, leaving id on that view so the message names
    // it.
    missingId: {
      id = R.id.btn_record;
      TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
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

      // The root cast holds only if the layout's top element is a LinearLayout.
      return new TranslateActivityRecordBinding((LinearLayout) rootView, btnRecord, titleBar, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
