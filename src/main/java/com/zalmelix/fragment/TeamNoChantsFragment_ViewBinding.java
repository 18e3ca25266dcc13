/*
 * Fills TeamNoChantsFragment's info wrapper and progress view from its layout, and throws at
 * construction if either id is missing. unbind() clears both fields; a second unbind() throws
 * IllegalStateException.
 */
package com.zalmelix.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmelix.team10.R;

public class TeamNoChantsFragment_ViewBinding implements Unbinder {
  private TeamNoChantsFragment target;

  public TeamNoChantsFragment_ViewBinding(TeamNoChantsFragment target, View source) {
    this.target = target;

    target.vNoChantsInfo = Utils.findRequiredView(source, R.id.no_chants_info_wrapper, "field 'vNoChantsInfo'");
    target.vLoadingProgress = Utils.findRequiredView(source, R.id.no_chants_progress, "field 'vLoadingProgress'");
  }

  @Override
  public void unbind() {
    TeamNoChantsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind() fail instead of clearing the fields
    // twice.
    this.target = null;

    target.vNoChantsInfo = null;
    target.vLoadingProgress = null;
  }
}
