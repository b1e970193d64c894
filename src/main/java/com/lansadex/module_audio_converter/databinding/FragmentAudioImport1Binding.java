/*
 * Binds the fragment_audio_import1 layout, whose root is a single TextView with no children, so
 * the root itself serves as btnImport.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lansadex.module_audio_converter.R;

public final class FragmentAudioImport1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, so btnImport and getRoot return one TextView.
   */
  @NonNull
  public final TextView btnImport;

  private FragmentAudioImport1Binding(@NonNull TextView rootView, @NonNull TextView btnImport) {
    this.rootView = rootView;
    this.btnImport = btnImport;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioImport1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioImport1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_audio_import1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioImport1Binding bind(@NonNull View rootView) {
    // No child lookup happens, so the only checks are this null test and the TextView casts below,
    // which throw ClassCastException if the root is another view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView btnImport = (TextView) rootView;

    return new FragmentAudioImport1Binding((TextView) rootView, btnImport);
  }
}
