/*
 * Holds typed references to the item_audio_import views: a LinearLayout root with eight required
 * children for path, size, time, title, type, a select image, a progress bar and its state text.
 * Both inflate overloads end in bind(), which looks up every child by id and either returns a
 * complete binding or throws, so a binding never holds a null view.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_audio_converter.R;

/**
 * Instances come only from bind(), because the constructor is private.
 */
public final class ItemAudioImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPath;

  @NonNull
  public final ProgressBar itemProgress;

  @NonNull
  public final TextView itemProgressState;

  @NonNull
  public final ImageView itemSelect;

  @NonNull
  public final TextView itemSize;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemType;

  private ItemAudioImportBinding(@NonNull LinearLayout rootView, @NonNull TextView itemPath,
      @NonNull ProgressBar itemProgress, @NonNull TextView itemProgressState,
      @NonNull ImageView itemSelect, @NonNull TextView itemSize, @NonNull TextView itemTime,
      @NonNull TextView itemTitle, @NonNull TextView itemType) {
    this.rootView = rootView;
    this.itemPath = itemPath;
    this.itemProgress = itemProgress;
    this.itemProgressState = itemProgressState;
    this.itemSelect = itemSelect;
    this.itemSize = itemSize;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
    this.itemType = itemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioImportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's own root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the inflater never attaches. When
    // attachToParent is true the view is added just after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioImportBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block names the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and each failure breaks out of missingId and skips the rest.
      // findChildViewById searches only below the root.
      id = R.id.item_path;
      TextView itemPath = ViewBindings.findChildViewById(rootView, id);
      if (itemPath == null) {
        break missingId;
      }

      id = R.id.item_progress;
      ProgressBar itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_progress_state;
      TextView itemProgressState = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressState == null) {
        break missingId;
      }

      id = R.id.item_select;
      ImageView itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      id = R.id.item_size;
      TextView itemSize = ViewBindings.findChildViewById(rootView, id);
      if (itemSize == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or a ClassCastException follows.
      return new ItemAudioImportBinding((LinearLayout) rootView, itemPath, itemProgress,
          itemProgressState, itemSelect, itemSize, itemTime, itemTitle, itemType);
    }
    // Reached only when a break fires. getResourceName turns the id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
