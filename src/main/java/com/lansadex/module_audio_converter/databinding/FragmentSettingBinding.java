/*
 * Binds the fragment_setting layout, giving typed access to seven views inside a NestedScrollView
 * root. inflate builds the tree and passes its root to bind, which finds the children by id in a
 * fixed order. It builds an instance only when all seven are found, and otherwise throws a
 * NullPointerException naming the first missing id. The fields are final, so each binding is tied
 * to the tree it was built from.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeLinearLayout;
import com.lansadex.module_audio_converter.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeLinearLayout layout;

  /**
   * stAD and stGuanYu are typed as SuperTextView while the other st fields are plain TextView, so
   * the views in the layout must match these classes or bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView stAD;

  @NonNull
  public final SuperTextView stGuanYu;

  @NonNull
  public final TextView stHuanCun;

  @NonNull
  public final TextView stYiJian;

  @NonNull
  public final TextView stYinSi;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeLinearLayout layout, @NonNull SuperTextView stAD,
      @NonNull SuperTextView stGuanYu, @NonNull TextView stHuanCun, @NonNull TextView stYiJian,
      @NonNull TextView stYinSi, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.stAD = stAD;
    this.stGuanYu = stGuanYu;
    this.stHuanCun = stHuanCun;
    this.stYiJian = stYiJian;
    this.stYinSi = stYinSi;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the NestedScrollView root rather than the parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return, leaving id set to the view that could not
    // be found.
    missingId: {
      id = R.id.layout;
      ShapeLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.stAD;
      SuperTextView stAD = ViewBindings.findChildViewById(rootView, id);
      if (stAD == null) {
        break missingId;
      }

      id = R.id.stGuanYu;
      SuperTextView stGuanYu = ViewBindings.findChildViewById(rootView, id);
      if (stGuanYu == null) {
        break missingId;
      }

      id = R.id.stHuanCun;
      TextView stHuanCun = ViewBindings.findChildViewById(rootView, id);
      if (stHuanCun == null) {
        break missingId;
      }

      id = R.id.stYiJian;
      TextView stYiJian = ViewBindings.findChildViewById(rootView, id);
      if (stYiJian == null) {
        break missingId;
      }

      id = R.id.stYinSi;
      TextView stYinSi = ViewBindings.findChildViewById(rootView, id);
      if (stYinSi == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, or this cast throws ClassCastException after
      // every child was found.
      return new FragmentSettingBinding((NestedScrollView) rootView, layout, stAD, stGuanYu,
          stHuanCun, stYiJian, stYinSi, tvTitle);
    }
    // For example, if stYiJian is the first view not found, id holds R.id.stYiJian, and
    // getResourceName puts its package:id/name form in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
