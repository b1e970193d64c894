/*
 * Gives typed access to the views of R.layout.activity_audio_recorder. inflate builds the tree and
 * calls bind. bind looks up fourteen child views by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. Unlike the other bindings in this package, the
 * root here is a ConstraintLayout, so getRoot returns that type. bind is also the entry point for
 * an already inflated root. It either returns a binding with every field set or throws for the
 * first missing view.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_audio_converter.R;

public final class ActivityAudioRecorderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts rootView to ConstraintLayout, so a layout with any other
   * top element fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final Button btnReRecorder;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  /**
   * A ConstraintLayout found below the root; it is always a different view from rootView, because
   * the lookup searches only children.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView ivRecorder;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected any missing
   * view.
   */
  private ActivityAudioRecorderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ad,
      @NonNull TextView btnDownload, @NonNull TextView btnPlay, @NonNull Button btnReRecorder,
      @NonNull TextView btnSave, @NonNull Button btnStart, @NonNull Button btnStop,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView ivRecorder,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvTime, @NonNull TextView tvTimeEnd,
      @NonNull TextView tvTimeStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.btnReRecorder = btnReRecorder;
    this.btnSave = btnSave;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.constraintLayout2 = constraintLayout2;
    this.ivRecorder = ivRecorder;
    this.seekBar = seekBar;
    this.tvTime = tvTime;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's own layout attributes have no parent to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root; the parent, if
    // any, still determines its layout params.
    View root = inflater.inflate(R.layout.activity_audio_recorder, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pass a parent
    // whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Fourteen lookups run in field-name order from ad to tvTitle, each setting id first. If
    // btnStart and tvTime were both absent, the block is left at btnStart and the error names it.
    missingId: {
      id = R.id.ad;
      // Only descendants of rootView are searched; a miss returns null rather than throwing, and
      // the check below turns it into the break.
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

      id = R.id.btnReRecorder;
      Button btnReRecorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReRecorder == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.ivRecorder;
      ImageView ivRecorder = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorder == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all fourteen views non-null; the cast to ConstraintLayout is the last
      // check and throws ClassCastException for any other root type.
      return new ActivityAudioRecorderBinding((ConstraintLayout) rootView, ad, btnDownload, btnPlay,
          btnReRecorder, btnSave, btnStart, btnStop, constraintLayout2, ivRecorder, seekBar, tvTime,
          tvTimeEnd, tvTimeStart, tvTitle);
    }
    // Maps the failed id to its resource name, for example one ending in id/btnStop, so the
    // NullPointerException message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
