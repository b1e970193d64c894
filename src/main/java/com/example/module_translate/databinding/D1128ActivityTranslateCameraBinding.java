/*
 * Holds typed handles to the camera translation screen's views. inflate builds the view tree, and
 * bind looks up thirteen views by id beneath the root, failing at once if any one is absent.
 * Screens keep the returned object and reach the preview, image buttons and language labels
 * through its final fields, while getRoot hands back the LinearLayout root.
 */
package com.example.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.TitleBar;
import com.example.module_translate.R;

/**
 * Typed references to the views of the d1128_activity_translate_camera layout.
 */
public final class D1128ActivityTranslateCameraBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFlow;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final LinearLayout lEdit;

  @NonNull
  public final LinearLayout lTake;

  @NonNull
  public final TextView lTranslate;

  /**
   * A CameraX PreviewView, the surface the camera preview is drawn on.
   */
  @NonNull
  public final PreviewView preview;

  /**
   * A custom title bar view; bind casts whatever view holds title_bar to this type.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLanguageFrom;

  @NonNull
  public final TextView tvLanguageTo;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private D1128ActivityTranslateCameraBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adFlow, @NonNull ImageView ivAlbum, @NonNull ImageView ivChange, @NonNull ImageView ivEdit, @NonNull ImageView ivLight, @NonNull ImageView ivTake, @NonNull LinearLayout lEdit, @NonNull LinearLayout lTake, @NonNull TextView lTranslate, @NonNull PreviewView preview, @NonNull TitleBar titleBar, @NonNull TextView tvLanguageFrom, @NonNull TextView tvLanguageTo) {
    this.rootView = rootView;
    this.adFlow = adFlow;
    this.ivAlbum = ivAlbum;
    this.ivChange = ivChange;
    this.ivEdit = ivEdit;
    this.ivLight = ivLight;
    this.ivTake = ivTake;
    this.lEdit = lEdit;
    this.lTake = lTake;
    this.lTranslate = lTranslate;
    this.preview = preview;
    this.titleBar = titleBar;
    this.tvLanguageFrom = tvLanguageFrom;
    this.tvLanguageTo = tvLanguageTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D1128ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters the root declares in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D1128ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters for the
    // root. The root is added by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.d1128_activity_translate_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D1128ActivityTranslateCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first absent view and
    // later views are never searched. If both iv_light and preview were missing, the message would
    // name iv_light.
    missingId: {
      id = R.id.ad_flow;
      // findChildViewById searches only below the root. The result is cast to FrameLayout when it
      // is assigned, so a view of another type under this id throws ClassCastException.
      FrameLayout adFlow = ViewBindings.findChildViewById(rootView, id);
      if (adFlow == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_take;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      id = R.id.l_edit;
      LinearLayout lEdit = ViewBindings.findChildViewById(rootView, id);
      if (lEdit == null) {
        break missingId;
      }

      id = R.id.l_take;
      LinearLayout lTake = ViewBindings.findChildViewById(rootView, id);
      if (lTake == null) {
        break missingId;
      }

      id = R.id.l_translate;
      TextView lTranslate = ViewBindings.findChildViewById(rootView, id);
      if (lTranslate == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_language_from;
      TextView tvLanguageFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageFrom == null) {
        break missingId;
      }

      id = R.id.tv_language_to;
      TextView tvLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new D1128ActivityTranslateCameraBinding((LinearLayout) rootView, adFlow, ivAlbum, ivChange, ivEdit, ivLight, ivTake, lEdit, lTake, lTranslate, preview, titleBar, tvLanguageFrom, tvLanguageTo);
    }
    // Reached only through a break; it turns the recorded id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
