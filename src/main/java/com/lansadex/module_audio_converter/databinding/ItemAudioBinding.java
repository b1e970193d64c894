/*
 * Binds the item_audio layout, giving typed access to eight child views inside a ConstraintLayout
 * root. inflate builds the tree and hands its root to bind. bind looks the children up by id in a
 * fixed order and constructs an instance only when all are present. A missing view ends the
 * lookups at once with a NullPointerException naming its id, so no partially filled binding
 * exists.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_audio_converter.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemMenu;

  @NonNull
  public final TextView itemPath;

  @NonNull
  public final ImageView itemPlay;

  @NonNull
  public final TextView itemSize;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemType;

  /**
   * Plain View, so any view class with the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Private so that every instance comes from bind with all eight views already found.
   */
  private ItemAudioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemMenu,
      @NonNull TextView itemPath, @NonNull ImageView itemPlay, @NonNull TextView itemSize,
      @NonNull TextView itemTime, @NonNull TextView itemTitle, @NonNull TextView itemType,
      @NonNull View line) {
    this.rootView = rootView;
    this.itemMenu = itemMenu;
    this.itemPath = itemPath;
    this.itemPlay = itemPlay;
    this.itemSize = itemSize;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
    this.itemType = itemType;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When the parent adds children itself, as a RecyclerView does, pass attachToParent false: the
   * parent still supplies layout params, and adding the view is left to that container.
   */
  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the item's own root, not the parent.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a break skips the return and falls through to the throw, with id holding the
    // first lookup that returned null.
    missingId: {
      id = R.id.item_menu;
      // The generic lookup is cast to ImageView at this assignment, so a view with this id but
      // another class throws ClassCastException.
      ImageView itemMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.item_path;
      TextView itemPath = ViewBindings.findChildViewById(rootView, id);
      if (itemPath == null) {
        break missingId;
      }

      id = R.id.item_play;
      ImageView itemPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemPlay == null) {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ItemAudioBinding((ConstraintLayout) rootView, itemMenu, itemPath, itemPlay,
          itemSize, itemTime, itemTitle, itemType, line);
    }
    // If item_size is missing, id is R.id.item_size here and the message names it, regardless of
    // the views after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
