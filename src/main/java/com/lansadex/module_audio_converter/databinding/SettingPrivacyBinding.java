/*
 * Connects setting_privacy's LinearLayout root to its settings button, title bar and permission
 * text. The inflate overloads produce the view tree, and bind() finds btnSettings, title_bar and
 * tvPermissions in turn. It returns only when all three are present and otherwise throws, naming
 * the first one missing.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.TitleBar;
import com.lansadex.module_audio_converter.R;

/**
 * Typed references to the views of setting_privacy.
 */
public final class SettingPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The privacy screen rewrites this text with the permission list each time it resumes.
   */
  @NonNull
  public final TextView tvPermissions;

  private SettingPrivacyBinding(@NonNull LinearLayout rootView, @NonNull Button btnSettings,
      @NonNull TitleBar titleBar, @NonNull TextView tvPermissions) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.titleBar = titleBar;
    this.tvPermissions = tvPermissions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the later addView needs it non-null.
    View root = inflater.inflate(R.layout.setting_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the message below can name the failed one.
      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPermissions;
      TextView tvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissions == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of setting_privacy.
      return new SettingPrivacyBinding((LinearLayout) rootView, btnSettings, titleBar,
          tvPermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
