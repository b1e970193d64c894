/*
 * Gives typed access to the views of R.layout.activity_audio_converter_stt. Both inflate overloads
 * build the view tree and then call bind. bind looks up thirteen child views by id and passes
 * them, with the root, to the private constructor. Code that already holds an inflated root can
 * call bind directly, and every path to an instance goes through bind. The result is
 * all-or-nothing: bind either returns a binding with every field set or throws, so no caller sees
 * a partly filled one.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.ShapeImageView;
import com.lansadex.lib_base.widget.TitleBar;
import com.lansadex.module_audio_converter.R;

public final class ActivityAudioConverterSttBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; bind casts the root
   * to LinearLayout, so the layout's top element has to be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnRecognize;

  @NonNull
  public final ShapeImageView ivCover;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling here; the constructor itself only stores them.
   */
  private ActivityAudioConverterSttBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad,
      @NonNull TextView btnCopy, @NonNull TextView btnPlay, @NonNull TextView btnRecognize,
      @NonNull ShapeImageView ivCover, @NonNull View line2, @NonNull AppCompatSeekBar seekBar,
      @NonNull TitleBar titleBar, @NonNull TextView tvResult, @NonNull TextView tvSize,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnCopy = btnCopy;
    this.btnPlay = btnPlay;
    this.btnRecognize = btnRecognize;
    this.ivCover = ivCover;
    this.line2 = line2;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
    this.tvResult = tvResult;
    this.tvSize = tvSize;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioConverterSttBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout attributes have no parent to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioConverterSttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root rather than the
    // parent; a non-null parent is still used to create the root's layout params, and attaching is
    // done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_audio_converter_stt, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent must be given whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioConverterSttBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is assigned just before each search, so a break leaves it holding the id that failed; the
    // searches run in field-name order, so if both btnPlay and tvTitle were absent the error would
    // name btnPlay.
    missingId: {
      id = R.id.ad;
      // findChildViewById searches only the children of rootView, not rootView itself, and returns
      // null on a miss rather than throwing; that null is turned into the break below.
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRecognize;
      TextView btnRecognize = ViewBindings.findChildViewById(rootView, id);
      if (btnRecognize == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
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

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAudioConverterSttBinding((LinearLayout) rootView, ad, btnCopy, btnPlay,
          btnRecognize, ivCover, line2, seekBar, titleBar, tvResult, tvSize, tvTimeEnd, tvTimeStart,
          tvTitle);
    }
    // Maps the numeric id to its resource name, for example one ending in id/tv_title, so the
    // exception message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
