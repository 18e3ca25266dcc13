/*
 * Placeholder shown when a team chant list is empty. It has three buttons that ask the host
 * callback to switch sections by index: 4 for new chants, 1 for record and 3 for the cod button.
 * Until team chants have synced at least once, it shows a progress view in place of the info
 * panel.
 */
package com.zalmelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmelix.ZalmeLixApp;
import com.zalmelix.team10.R;

public class TeamNoChantsFragment extends FragmentBase {

    /**
     * Filled by TeamNoChantsFragment_ViewBinding; onViewCreated reads both, so they must be bound
     * by then.
     */
    @BindView(R.id.no_chants_info_wrapper)
    View vNoChantsInfo;
    @BindView(R.id.no_chants_progress)
    View vLoadingProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_no_chants, null);
        // One listener serves all three buttons and picks the section by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button_new_chants:
                        // With no callback attached, the tap does nothing.
                        if (callBack != null) callBack.onSelectFragment(4);
                        break;
                    case R.id.button_record:
                        if (callBack != null) callBack.onSelectFragment(1);
                        break;
                    case R.id.button_cod:
                        if (callBack != null) callBack.onSelectFragment(3);
                        break;
                    default:
                        // Only the three buttons below use this listener, so any other id means a
                        // wiring error and fails loudly.
                        throw new IllegalArgumentException("Unknown button " + v.getId() + " " + v.toString());
                }
            }
        };

        v.findViewById(R.id.button_record).setOnClickListener(listener);
        v.findViewById(R.id.button_cod).setOnClickListener(listener);
        v.findViewById(R.id.button_new_chants).setOnClickListener(listener);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sync time of 0 means team chants were never synced, so the empty list may only be
        // unloaded. The progress view shows and the info hides, and the reverse once a sync time
        // exists.
        boolean databaseNotUpdated = ZalmeLixApp.getLocalStorage().getTeamChantsSyncedTime() == 0;
        vLoadingProgress.setVisibility(databaseNotUpdated ? View.VISIBLE : View.GONE);
        vNoChantsInfo.setVisibility(databaseNotUpdated ? View.GONE : View.VISIBLE);
    }
}
