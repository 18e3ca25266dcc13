/*
 * Connects SettingsFragment's four alert checkboxes, account field and app-version label to views
 * in its layout, and routes save-button clicks to target.save(). The constructor fills the fields,
 * and unbind() clears them and the click listener. unbind() works only once; a second call throws
 * IllegalStateException.
 */
package com.zalmelix.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmelix.team10.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View btnSaveView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.cbBlogAlerts = Utils.findRequiredViewAsType(source, R.id.cbBlogAlerts, "field 'cbBlogAlerts'", CheckBox.class);
    target.cbMyTeamChantAlerts = Utils.findRequiredViewAsType(source, R.id.cbMyTeamChantAlerts, "field 'cbMyTeamChantAlerts'", CheckBox.class);
    target.cbNewsAlerts = Utils.findRequiredViewAsType(source, R.id.cbNewsAlerts, "field 'cbNewsAlerts'", CheckBox.class);
    target.cbStaffPicksAlerts = Utils.findRequiredViewAsType(source, R.id.cbStaffPicksAlerts, "field 'cbStaffPicksAlerts'", CheckBox.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.settings_appversion, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'save'");
    btnSaveView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a quick double tap calls save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind() fail fast.
    this.target = null;

    target.cbBlogAlerts = null;
    target.cbMyTeamChantAlerts = null;
    target.cbNewsAlerts = null;
    target.cbStaffPicksAlerts = null;
    target.etAccount = null;
    target.tvAppVersion = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
