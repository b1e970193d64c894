/*
 * Binds the fragment_rv layout, whose root is itself the RecyclerView exposed as rv, so bind only
 * checks and casts the root and performs no child lookups.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lansadex.module_audio_converter.R;

public final class FragmentRvBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Assigned from the same cast root as rootView, so rv and getRoot return one object.
   */
  @NonNull
  public final RecyclerView rv;

  private FragmentRvBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the RecyclerView root itself; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRvBinding bind(@NonNull View rootView) {
    // Beyond this null test, bind relies on the cast below, which throws ClassCastException if the
    // layout root is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rv = (RecyclerView) rootView;

    return new FragmentRvBinding((RecyclerView) rootView, rv);
  }
}
