/*
 * Binds the fragment_audio_change_voice layout to its single required child, a RecyclerView under
 * a ConstraintLayout root. inflate builds the tree and passes its root to bind, which either
 * returns a binding holding that child or throws a NullPointerException naming the missing ID.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_audio_converter.R;

public final class FragmentAudioChangeVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChangeSound;

  private FragmentAudioChangeVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChangeSound) {
    this.rootView = rootView;
    this.rvChangeSound = rvChangeSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioChangeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioChangeVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root comes back. The parent, when given,
    // still supplies layout parameters, and attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_audio_change_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioChangeVoiceBinding bind(@NonNull View rootView) {
    // With only one required child, a single null check chooses between the error and the binding,
    // without the labelled block the larger bindings use.
    int id = R.id.rv_change_sound;
    RecyclerView rvChangeSound = ViewBindings.findChildViewById(rootView, id);
    if (rvChangeSound == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new FragmentAudioChangeVoiceBinding((ConstraintLayout) rootView, rvChangeSound);
  }
}
