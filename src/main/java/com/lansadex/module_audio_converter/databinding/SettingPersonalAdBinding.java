/*
 * Wraps setting_personal_ad's LinearLayout root, a SwitchCompat and the title bar in one object.
 * bind() looks up switchAd and then title_bar below the root. It returns the binding when both
 * exist and otherwise throws a NullPointerException with the missing view's resource name.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.TitleBar;
import com.lansadex.module_audio_converter.R;

/**
 * Typed references to the views of setting_personal_ad.
 */
public final class SettingPersonalAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The personal-ad screen sets this switch's checked state and listens for its changes.
   */
  @NonNull
  public final SwitchCompat switchAd;

  @NonNull
  public final TitleBar titleBar;

  private SettingPersonalAdBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchAd,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.switchAd = switchAd;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPersonalAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPersonalAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a parent, since addView follows the non-attaching inflate.
    View root = inflater.inflate(R.layout.setting_personal_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPersonalAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // switchAd is checked first, so when both views are absent the message names it.
      id = R.id.switchAd;
      SwitchCompat switchAd = ViewBindings.findChildViewById(rootView, id);
      if (switchAd == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type fails the cast.
      return new SettingPersonalAdBinding((LinearLayout) rootView, switchAd, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
