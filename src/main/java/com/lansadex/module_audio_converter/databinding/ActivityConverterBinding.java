/*
 * Binds the activity_converter layout to typed fields. inflate builds the view tree from the
 * layout resource, attaches it to a parent only on request, and passes the layout's root to bind.
 * bind looks up each required child by resource ID and hands all of them to the private
 * constructor. A binding exists only when all 33 child views were found, so callers can read the
 * public fields without null checks. bind stops at the first missing view and throws a
 * NullPointerException that names it, and the root itself must be a LinearLayout, which getRoot
 * returns.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.lansadex.lib_base.widget.TitleBar;
import com.lansadex.module_audio_converter.AudioClipContainer;
import com.lansadex.module_audio_converter.R;
import com.masoudss.lib.WaveformSeekBar;

/**
 * Holds one reference per required view. Every field is final and set once by the constructor, so
 * a binding stays tied to the single view tree it was built from.
 */
public final class ActivityConverterBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final AudioClipContainer audioClip;

  @NonNull
  public final ImageView audioEndView;

  @NonNull
  public final ImageView audioPositionView;

  @NonNull
  public final ImageView audioStartView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FragmentContainerView importFragmentContainer;

  @NonNull
  public final ImageView ivJiaLeft;

  @NonNull
  public final ImageView ivJiaRight;

  @NonNull
  public final ImageView ivJianLeft;

  @NonNull
  public final ImageView ivJianRight;

  @NonNull
  public final ConstraintLayout layoutClip;

  @NonNull
  public final View line;

  @NonNull
  public final ShapeTextView line1;

  @NonNull
  public final FragmentContainerView otherFragmentContainer;

  /**
   * The group and the buttons rbFlac, rbMp3 and rbWav are each found by their own ID. bind does
   * not check how they are nested.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFlac;

  @NonNull
  public final RadioButton rbMp3;

  @NonNull
  public final RadioButton rbWav;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDurationEnd;

  @NonNull
  public final TextView tvDurationStart;

  @NonNull
  public final TextView tvRadioGroup;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final WaveformSeekBar waveFrom;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for every parameter.
   * Many parameters share a type, such as the dozen TextViews, so a swapped argument would still
   * compile but bind a field to the wrong view; keep argument order in bind matched to this list.
   */
  private ActivityConverterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad,
      @NonNull AudioClipContainer audioClip, @NonNull ImageView audioEndView,
      @NonNull ImageView audioPositionView, @NonNull ImageView audioStartView,
      @NonNull TextView btnDownload, @NonNull TextView btnPlay, @NonNull TextView btnRename,
      @NonNull TextView btnSave, @NonNull FragmentContainerView importFragmentContainer,
      @NonNull ImageView ivJiaLeft, @NonNull ImageView ivJiaRight, @NonNull ImageView ivJianLeft,
      @NonNull ImageView ivJianRight, @NonNull ConstraintLayout layoutClip, @NonNull View line,
      @NonNull ShapeTextView line1, @NonNull FragmentContainerView otherFragmentContainer,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbFlac, @NonNull RadioButton rbMp3,
      @NonNull RadioButton rbWav, @NonNull AppCompatSeekBar seekBar, @NonNull TitleBar titleBar,
      @NonNull TextView tvDurationEnd, @NonNull TextView tvDurationStart,
      @NonNull TextView tvRadioGroup, @NonNull TextView tvSize, @NonNull TextView tvTimeEnd,
      @NonNull TextView tvTimeStart, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull WaveformSeekBar waveFrom) {
    this.rootView = rootView;
    this.ad = ad;
    this.audioClip = audioClip;
    this.audioEndView = audioEndView;
    this.audioPositionView = audioPositionView;
    this.audioStartView = audioStartView;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.btnRename = btnRename;
    this.btnSave = btnSave;
    this.importFragmentContainer = importFragmentContainer;
    this.ivJiaLeft = ivJiaLeft;
    this.ivJiaRight = ivJiaRight;
    this.ivJianLeft = ivJianLeft;
    this.ivJianRight = ivJianRight;
    this.layoutClip = layoutClip;
    this.line = line;
    this.line1 = line1;
    this.otherFragmentContainer = otherFragmentContainer;
    this.radioGroup = radioGroup;
    this.rbFlac = rbFlac;
    this.rbMp3 = rbMp3;
    this.rbWav = rbWav;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
    this.tvDurationEnd = tvDurationEnd;
    this.tvDurationStart = tvDurationStart;
    this.tvRadioGroup = tvRadioGroup;
    this.tvSize = tvSize;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.waveFrom = waveFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_* attributes are not applied and the root is left unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent. When a parent is given, it still supplies the root's layout parameters, and any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_converter, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives root, not parent, so its lookups stay within this layout's subtree even after
    // it has been added to a larger container.
    return bind(root);
  }

  @NonNull
  public static ActivityConverterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path after it, skipping
    // the constructor. The block never ends by falling through, because its last statement
    // returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // view is reported. If both btnPlay and btnSave were absent, the error would name btnPlay,
      // because its check comes first.
      id = R.id.ad;
      // findChildViewById is generic, so the declared type of each local decides the cast. If the
      // view under an ID is of another class, the assignment throws ClassCastException instead of
      // reaching the null check.
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.audio_clip;
      AudioClipContainer audioClip = ViewBindings.findChildViewById(rootView, id);
      if (audioClip == null) {
        break missingId;
      }

      id = R.id.audio_end_view;
      ImageView audioEndView = ViewBindings.findChildViewById(rootView, id);
      if (audioEndView == null) {
        break missingId;
      }

      id = R.id.audio_position_view;
      ImageView audioPositionView = ViewBindings.findChildViewById(rootView, id);
      if (audioPositionView == null) {
        break missingId;
      }

      id = R.id.audio_start_view;
      ImageView audioStartView = ViewBindings.findChildViewById(rootView, id);
      if (audioStartView == null) {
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

      id = R.id.btnRename;
      TextView btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.import_fragment_container;
      FragmentContainerView importFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (importFragmentContainer == null) {
        break missingId;
      }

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

      id = R.id.layout_clip;
      ConstraintLayout layoutClip = ViewBindings.findChildViewById(rootView, id);
      if (layoutClip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      ShapeTextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.other_fragment_container;
      FragmentContainerView otherFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherFragmentContainer == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbFlac;
      RadioButton rbFlac = ViewBindings.findChildViewById(rootView, id);
      if (rbFlac == null) {
        break missingId;
      }

      id = R.id.rbMp3;
      RadioButton rbMp3 = ViewBindings.findChildViewById(rootView, id);
      if (rbMp3 == null) {
        break missingId;
      }

      id = R.id.rbWav;
      RadioButton rbWav = ViewBindings.findChildViewById(rootView, id);
      if (rbWav == null) {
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

      id = R.id.tvRadioGroup;
      TextView tvRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioGroup == null) {
        break missingId;
      }

      id = R.id.tvSize;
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Last lookup; passing this check means all 33 children are present and the binding can be
      // built.
      id = R.id.wave_from;
      WaveformSeekBar waveFrom = ViewBindings.findChildViewById(rootView, id);
      if (waveFrom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException. The children follow in constructor order, one argument per field.
      return new ActivityConverterBinding((LinearLayout) rootView, ad, audioClip, audioEndView,
          audioPositionView, audioStartView, btnDownload, btnPlay, btnRename, btnSave,
          importFragmentContainer, ivJiaLeft, ivJiaRight, ivJianLeft, ivJianRight, layoutClip, line,
          line1, otherFragmentContainer, radioGroup, rbFlac, rbMp3, rbWav, seekBar, titleBar,
          tvDurationEnd, tvDurationStart, tvRadioGroup, tvSize, tvTimeEnd, tvTimeStart, tvTitle,
          tvType, waveFrom);
    }
    // Reached only through a break, while id still holds the ID whose lookup returned null.
    // getResourceName turns it into the package:type/entry form, so a missing audio_clip yields a
    // name ending in id/audio_clip.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller never receives one with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
