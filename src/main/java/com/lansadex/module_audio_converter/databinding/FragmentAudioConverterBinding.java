/*
 * Holds typed references to the views of the fragment_audio_converter layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up fifteen child views by id in a fixed order, and only when every one is
 * found passes them with the root to the private constructor. Every field is final and set once,
 * so a binding stays tied to the single tree it was built from. Another inflate call produces a
 * new tree and a new binding.
 */
package com.lansadex.module_audio_converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_audio_converter.R;

/**
 * Instances come only from bind, so each public field refers to a view found under the root and
 * none is null.
 */
public final class FragmentAudioConverterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final TextView filterSize;

  @NonNull
  public final TextView filterSizeDesc;

  @NonNull
  public final TextView filterStar;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvButton;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, after checking every lookup, is the only way to create an instance.
   */
  private FragmentAudioConverterBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ad,
      @NonNull TextView btnSearch, @NonNull LinearLayout filter, @NonNull TextView filterSize,
      @NonNull TextView filterSizeDesc, @NonNull TextView filterStar, @NonNull ImageView imageView2,
      @NonNull ImageView ivFilter, @NonNull ImageView ivTop, @NonNull ConstraintLayout layoutFilter,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvButton, @NonNull RecyclerView rvSearch,
      @NonNull AppCompatEditText search, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnSearch = btnSearch;
    this.filter = filter;
    this.filterSize = filterSize;
    this.filterSizeDesc = filterSizeDesc;
    this.filterStar = filterStar;
    this.imageView2 = imageView2;
    this.ivFilter = ivFilter;
    this.ivTop = ivTop;
    this.layoutFilter = layoutFilter;
    this.rv = rv;
    this.rvButton = rvButton;
    this.rvSearch = rvSearch;
    this.search = search;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentAudioConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below. The
    // LayoutInflater still uses parent to build layout params, but it returns the layout's own
    // root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_audio_converter, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming only the first missing id in lookup order. For
   * example, if both ivTop and rv are absent, only ivTop is reported, because the first null
   * breaks out of the block.
   */
  @NonNull
  public static FragmentAudioConverterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: any break skips the return and lands on the throw below, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.ad;
      // The found view is cast to the declared type at this assignment, so a view with this id but
      // another class throws ClassCastException rather than yielding null.
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterSize;
      TextView filterSize = ViewBindings.findChildViewById(rootView, id);
      if (filterSize == null) {
        break missingId;
      }

      id = R.id.filterSizeDesc;
      TextView filterSizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (filterSizeDesc == null) {
        break missingId;
      }

      id = R.id.filterStar;
      TextView filterStar = ViewBindings.findChildViewById(rootView, id);
      if (filterStar == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      ConstraintLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvButton;
      RecyclerView rvButton = ViewBindings.findChildViewById(rootView, id);
      if (rvButton == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new FragmentAudioConverterBinding((ConstraintLayout) rootView, ad, btnSearch, filter,
          filterSize, filterSizeDesc, filterStar, imageView2, ivFilter, ivTop, layoutFilter, rv,
          rvButton, rvSearch, search, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, and
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
