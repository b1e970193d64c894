/*
 * Binds the fragment_audio_cropping layout: inflate builds the tree and passes its root to bind,
 * which finds eight child views by id and wraps them with the root in a new instance. Lookups run
 * in a fixed order and stop at the first missing view, whose resource name goes into a
 * NullPointerException, so no partial binding is ever returned. Fields are set once in the private
 * constructor, so a binding always points at the one tree it was built from.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_audio_converter.R;

public final class FragmentAudioCroppingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnImport;

  @NonNull
  public final ImageView ivJiaLeft;

  @NonNull
  public final ImageView ivJiaRight;

  @NonNull
  public final ImageView ivJianLeft;

  @NonNull
  public final ImageView ivJianRight;

  /**
   * Declared as plain View, so any view class carrying the line id satisfies the lookup in bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDurationEnd;

  @NonNull
  public final TextView tvDurationStart;

  /**
   * Private; only bind calls it, and only after all eight views were found.
   */
  private FragmentAudioCroppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnImport, @NonNull ImageView ivJiaLeft, @NonNull ImageView ivJiaRight,
      @NonNull ImageView ivJianLeft, @NonNull ImageView ivJianRight, @NonNull View line,
      @NonNull TextView tvDurationEnd, @NonNull TextView tvDurationStart) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.ivJiaLeft = ivJiaLeft;
    this.ivJiaRight = ivJiaRight;
    this.ivJianLeft = ivJianLeft;
    this.ivJianRight = ivJianRight;
    this.line = line;
    this.tvDurationEnd = tvDurationEnd;
    this.tvDurationStart = tvDurationStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_audio_cropping, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioCroppingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnImport;
      TextView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      // The layout ids use underscores while the fields use camel case; renaming an id in the
      // layout means changing this R.id reference too, or the code no longer compiles.
      id = R.id.iv_jia_left;
      ImageView ivJiaLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivJiaLeft == null) {
        break missingId;
      }

      id = R.id.iv_jia_right;
      ImageView ivJiaRight = ViewBindings.findChildViewById(rootView, id);
      if (ivJiaRight == null) {
        break missingId;
      }

      id = R.id.iv_jian_left;
      ImageView ivJianLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivJianLeft == null) {
        break missingId;
      }

      id = R.id.iv_jian_right;
      ImageView ivJianRight = ViewBindings.findChildViewById(rootView, id);
      if (ivJianRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_duration_end;
      TextView tvDurationEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationEnd == null) {
        break missingId;
      }

      id = R.id.tv_duration_start;
      TextView tvDurationStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationStart == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must also be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentAudioCroppingBinding((ConstraintLayout) rootView, btnImport, ivJiaLeft,
          ivJiaRight, ivJianLeft, ivJianRight, line, tvDurationEnd, tvDurationStart);
    }
    // id still holds the lookup that failed. For example, if the first five views are found but
    // line is not, the message names the line id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
