/*
 * Binds IntroAdapter.ViewHolder's view fields to the views of one inflated intro item and clears
 * them again. The constructor looks up each required id in the source view and casts it. If a view
 * is missing or has the wrong type, it throws with the field name in the message. unbind sets the
 * same three fields to null.
 */
package com.renvolin.smartcharge.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.renvolin.smartcharge.R;

public class IntroAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IntroAdapter.ViewHolder target;

  public IntroAdapter$ViewHolder_ViewBinding(IntroAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.castView(Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.castView(Utils.findRequiredView(source, R.id.desc_tv, "field 'descTv'"), R.id.desc_tv, "field 'descTv'", TextView.class);
    // The bottom container is looked up and cast but stored nowhere, so only its presence and type
    // are enforced.
    LinearLayout bottomContainer = Utils.castView(Utils.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer'"), R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.descTv = null;
  }
}
