/*
 * Gives typed access to the views of R.layout.activity_audio_import. inflate builds the tree and
 * calls bind. bind finds five child views by id and hands them, with the root cast to
 * LinearLayout, to the private constructor. bind can also be called on an existing root, and it
 * either returns a fully populated binding or throws for the first view it cannot find.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.TitleBar;
import com.lansadex.module_audio_converter.R;

public final class ActivityAudioImportBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires this root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind constructs instances, and only after each view has been found.
   */
  private ActivityAudioImportBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad,
      @NonNull TextView btnOk, @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView rv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnOk = btnOk;
    this.constraintLayout = constraintLayout;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned and a non-null parent only
    // provides its layout params. Attaching happens below only if requested, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_audio_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioImportBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The searches run as ad, btnOk, constraintLayout, rv, titleBar. If both rv and titleBar were
    // absent, the exception would name rv, because the block is left at the first failure.
    missingId: {
      id = R.id.ad;
      // Only children of rootView are searched, so a root that is not a ViewGroup, or one without
      // this id among its descendants, yields null and ends the block.
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAudioImportBinding((LinearLayout) rootView, ad, btnOk, constraintLayout,
          rv, titleBar);
    }
    // Resolves the failed id to its resource name, for example one ending in id/rv, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
