/*
 * Gives typed access to the views of R.layout.activity_audio_converter_tts. Both inflate overloads
 * build the tree and end in bind. bind resolves nine child views by id and passes them, with the
 * root cast to LinearLayout, to the private constructor. Code that already holds the inflated root
 * can call bind directly. bind either returns an instance with every field set or throws, naming
 * the first view it could not find.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.TitleBar;
import com.lansadex.module_audio_converter.R;

public final class ActivityAudioConverterTtsBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; its declared type matches the cast in bind, so the
   * layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Only bind calls this, after every argument has passed its null check, which is what backs the
   * NonNull annotations on the public fields.
   */
  private ActivityAudioConverterTtsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad,
      @NonNull TextView btnDownload, @NonNull TextView btnPlay, @NonNull TextView btnSave,
      @NonNull EditText etInput, @NonNull AppCompatSeekBar seekBar, @NonNull TitleBar titleBar,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.btnSave = btnSave;
    this.etInput = etInput;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioConverterTtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioConverterTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the call returns the layout root rather than the parent;
    // a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_audio_converter_tts, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioConverterTtsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field-name order from ad to tvTimeStart. Because id is set before each
    // search, a break leaves it at the failed one: for example R.id.et_input when the EditText is
    // missing, even if all later views exist.
    missingId: {
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTimeEnd;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // Reached only after all nine views were found; a root of any type other than LinearLayout
      // fails here with ClassCastException.
      return new ActivityAudioConverterTtsBinding((LinearLayout) rootView, ad, btnDownload, btnPlay,
          btnSave, etInput, seekBar, titleBar, tvTimeEnd, tvTimeStart);
    }
    // The failed id is turned into its resource name, so the exception reads "Missing required
    // view with ID: " followed by a name ending in id/et_input, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
