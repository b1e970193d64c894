/*
 * Binds item_sound_type, a LinearLayout root with two images and a text. bind checks item_image,
 * item_image_select and item_text in that order. The first absent view stops the search and is
 * named in the thrown NullPointerException, so callers get either all three views or none.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_audio_converter.R;

/**
 * All fields are final and set once in the private constructor, which runs only after every lookup
 * has succeeded.
 */
public final class ItemSoundTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemImageSelect;

  @NonNull
  public final TextView itemText;

  private ItemSoundTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage,
      @NonNull ImageView itemImageSelect, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemImageSelect = itemImageSelect;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Any add comes after the inflate and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_sound_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_image_select;
      ImageView itemImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemImageSelect == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The cast requires item_sound_type's root to stay a LinearLayout.
      return new ItemSoundTypeBinding((LinearLayout) rootView, itemImage, itemImageSelect,
          itemText);
    }
    // id still holds the failed lookup here, for example R.id.item_image_select when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
