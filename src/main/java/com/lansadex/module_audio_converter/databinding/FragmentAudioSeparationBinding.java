/*
 * Binds the fragment_audio_separation layout, giving typed access to seven child views under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind, which looks the
 * children up by id in a fixed order. If every lookup succeeds, bind passes the views to the
 * private constructor; the first failure instead throws a NullPointerException naming that id. A
 * binding's fields never change after construction.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.ShapeImageView;
import com.lansadex.module_audio_converter.R;

public final class FragmentAudioSeparationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeImageView, so the view with the iv_cover id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeImageView ivCover;

  /**
   * line1 and line2 are plain View, so their lookups accept any view class with the matching id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvSeparation;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private FragmentAudioSeparationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView ivCover, @NonNull View line1, @NonNull View line2,
      @NonNull TextView tvReplace, @NonNull TextView tvSeparation, @NonNull TextView tvSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.line1 = line1;
    this.line2 = line2;
    this.tvReplace = tvReplace;
    this.tvSeparation = tvSeparation;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioSeparationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioSeparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_audio_separation, parent, false);
    // Requires a non-null parent when attachToParent is true; addView otherwise throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioSeparationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break here skips the return and goes to the throw below, with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.iv_cover;
      ShapeImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.tv_separation;
      TextView tvSeparation = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparation == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven views were found; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new FragmentAudioSeparationBinding((ConstraintLayout) rootView, ivCover, line1, line2,
          tvReplace, tvSeparation, tvSize, tvTitle);
    }
    // If tv_replace is missing, id equals R.id.tv_replace here, and the message names it even when
    // later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
