/*
 * Gives the home translation page typed handles to eleven views under a LinearLayout root: a
 * FrameLayout, an EditText, two ImageViews and seven TextViews. inflate builds the tree and hands
 * it to bind, which finds each view by id, stops at the first absent one and reports it. The
 * fields are final, so a binding never points at a different view later.
 */
package com.example.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_translate.R;

/**
 * Typed references to the views of the d1128_fragment_home_translate layout.
 */
public final class D1128FragmentHomeTranslateBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFlow;

  /**
   * The only editable view in this layout; read its text for user input.
   */
  @NonNull
  public final EditText etvSearch;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivMeiRiYiJuBanner;

  @NonNull
  public final TextView lPaiZhaoFanYi;

  @NonNull
  public final TextView lTranslate;

  @NonNull
  public final TextView lWenBenFanYi;

  @NonNull
  public final TextView lYuYinFanYi;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMeiRiYiJuEn;

  @NonNull
  public final TextView tvMeiRiYiJuZh;

  /**
   * Fields are assigned from the arguments in declaration order. Adding a view means adding a
   * parameter, a field and a bind step together.
   */
  private D1128FragmentHomeTranslateBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adFlow, @NonNull EditText etvSearch, @NonNull ImageView ivBanner, @NonNull ImageView ivMeiRiYiJuBanner, @NonNull TextView lPaiZhaoFanYi, @NonNull TextView lTranslate, @NonNull TextView lWenBenFanYi, @NonNull TextView lYuYinFanYi, @NonNull TextView tvDate, @NonNull TextView tvMeiRiYiJuEn, @NonNull TextView tvMeiRiYiJuZh) {
    this.rootView = rootView;
    this.adFlow = adFlow;
    this.etvSearch = etvSearch;
    this.ivBanner = ivBanner;
    this.ivMeiRiYiJuBanner = ivMeiRiYiJuBanner;
    this.lPaiZhaoFanYi = lPaiZhaoFanYi;
    this.lTranslate = lTranslate;
    this.lWenBenFanYi = lWenBenFanYi;
    this.lYuYinFanYi = lYuYinFanYi;
    this.tvDate = tvDate;
    this.tvMeiRiYiJuEn = tvMeiRiYiJuEn;
    this.tvMeiRiYiJuZh = tvMeiRiYiJuZh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D1128FragmentHomeTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D1128FragmentHomeTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent produce layout parameters for the root. The
    // manual addView then attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.d1128_fragment_home_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D1128FragmentHomeTranslateBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the first missing id in this
    // sequence. For example, with etv_search and tv_date both absent, only etv_search is reported.
    missingId: {
      id = R.id.ad_flow;
      FrameLayout adFlow = ViewBindings.findChildViewById(rootView, id);
      if (adFlow == null) {
        break missingId;
      }

      id = R.id.etv_search;
      // The result is cast when it is assigned, so an etv_search that is not an EditText fails
      // with ClassCastException instead of the missing-view error.
      EditText etvSearch = ViewBindings.findChildViewById(rootView, id);
      if (etvSearch == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_mei_ri_yi_ju_banner;
      ImageView ivMeiRiYiJuBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivMeiRiYiJuBanner == null) {
        break missingId;
      }

      id = R.id.l_pai_zhao_fan_yi;
      TextView lPaiZhaoFanYi = ViewBindings.findChildViewById(rootView, id);
      if (lPaiZhaoFanYi == null) {
        break missingId;
      }

      id = R.id.l_translate;
      TextView lTranslate = ViewBindings.findChildViewById(rootView, id);
      if (lTranslate == null) {
        break missingId;
      }

      id = R.id.l_wen_ben_fan_yi;
      TextView lWenBenFanYi = ViewBindings.findChildViewById(rootView, id);
      if (lWenBenFanYi == null) {
        break missingId;
      }

      id = R.id.l_yu_yin_fan_yi;
      TextView lYuYinFanYi = ViewBindings.findChildViewById(rootView, id);
      if (lYuYinFanYi == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_mei_ri_yi_ju_en;
      TextView tvMeiRiYiJuEn = ViewBindings.findChildViewById(rootView, id);
      if (tvMeiRiYiJuEn == null) {
        break missingId;
      }

      id = R.id.tv_mei_ri_yi_ju_zh;
      TextView tvMeiRiYiJuZh = ViewBindings.findChildViewById(rootView, id);
      if (tvMeiRiYiJuZh == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new D1128FragmentHomeTranslateBinding((LinearLayout) rootView, adFlow, etvSearch, ivBanner, ivMeiRiYiJuBanner, lPaiZhaoFanYi, lTranslate, lWenBenFanYi, lYuYinFanYi, tvDate, tvMeiRiYiJuEn, tvMeiRiYiJuZh);
    }
    // Resolves the recorded id to its full resource name, so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
