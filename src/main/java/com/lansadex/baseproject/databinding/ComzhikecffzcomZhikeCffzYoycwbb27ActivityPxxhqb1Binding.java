/*
 * Builds a holder for one layout, pairing its LinearLayout root with the TextView found inside it.
 * Each inflate path funnels into bind, so the lookup and its failure message live in one place.
 * Both fields are set once in the private constructor and never reassigned.
 */
package com.lansadex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.baseproject.R;

/**
 * Instances come only from bind, through the static inflate or bind methods, because the
 * constructor is private.
 */
public final class ComzhikecffzcomZhikeCffzYoycwbb27ActivityPxxhqb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextYiifqa;

  private ComzhikecffzcomZhikeCffzYoycwbb27ActivityPxxhqb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextYiifqa) {
    this.rootView = rootView;
    this.tvTextYiifqa = tvTextYiifqa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComzhikecffzcomZhikeCffzYoycwbb27ActivityPxxhqb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComzhikecffzcomZhikeCffzYoycwbb27ActivityPxxhqb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params during inflation; the view is attached only by the
    // explicit addView call.
    View root = inflater.inflate(R.layout.comzhikecffzcom_zhike_cffz_yoycwbb27_activity_pxxhqb1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComzhikecffzcomZhikeCffzYoycwbb27ActivityPxxhqb1Binding bind(@NonNull View rootView) {
    // Look up the required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_yiifqa;
      TextView tvTextYiifqa = ViewBindings.findChildViewById(rootView, id);
      if (tvTextYiifqa == null) {
        break missingId;
      }

      return new ComzhikecffzcomZhikeCffzYoycwbb27ActivityPxxhqb1Binding((LinearLayout) rootView,
          tvTextYiifqa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name looked up for the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
