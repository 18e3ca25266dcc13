/*
 * Shows team 10's chants as swipeable pages, one for each ChantType value in declaration order. A
 * tab strip shows the upper-cased category titles in the Lato bold font from assets. A page is a
 * TeamChantTypeFragment when its category has chants and a TeamNoChantsFragment otherwise. An
 * optional "category_name" argument picks the page shown first.
 */
package com.zalmelix.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmelix.data.model.Browsable;
import com.zalmelix.data.model.ChantType;
import com.zalmelix.interf.ChantList;
import com.zalmelix.team10.R;

import java.util.List;

public class TeamChantTypePagerFragment extends FragmentBase implements ChantList {

    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team_chants_types, null);

        pager = v.findViewById(R.id.pager);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pager.setAdapter(new TeamChantListAdapter(getChildFragmentManager()));
        PagerTabStrip pagerTabStrip = pager.findViewById(R.id.strip);
        pagerTabStrip.setTabIndicatorColorResource(R.color.tabIndicator);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Lato-Bol.ttf");
        // Only the TextView children of the strip, its titles, get the font; other children are
        // skipped.
        for (int i = 0; i < pagerTabStrip.getChildCount(); ++i) {
            View nextChild = pagerTabStrip.getChildAt(i);
            if (nextChild instanceof TextView) {
                TextView textViewToConvert = (TextView) nextChild;
                textViewToConvert.setTypeface(typeface);
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            String chantType = args.getString("category_name", null);

            if (chantType != null) {
                // valueOf throws IllegalArgumentException for a name that matches no constant.
                // Pages are built from ChantType.values()[i], so the right page opens only if
                // getIndex() equals that position.
                ChantType ct = ChantType.valueOf(chantType);
                pager.setCurrentItem(ct.getIndex());
            }
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.menu_browse);
    }

    @Override
    public String getPlaylistTitle() {
        return getString(R.string.team_name) + " ZalmeLix";
    }

    @Override
    public List<? extends Browsable> getChantList() {
        return null;
    }

    private class TeamChantListAdapter extends FragmentPagerAdapter {
        public TeamChantListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Bundle args = new Bundle();
            args.putSerializable("category", ChantType.values()[i]);
            args.putInt("initial_silhouette", i);


            int count;
            // The same two queries that TeamChantTypeFragment.getChantList uses, so an empty
            // category never gets a list page.
            if (ChantType.values()[i] == ChantType.ALL_CATEGORIES) {
                count = query.findByTeam(10).size();
            } else {
                count = query.findByTeamAndType(10, ChantType.values()[i]).size();
            }

            // FragmentPagerAdapter calls getItem only when no fragment is cached for that
            // position. A category's empty or non-empty state is therefore fixed when its page is
            // first created.
            return (count > 0) ? TeamChantTypeFragment.instantiate(getActivity(), TeamChantTypeFragment.class.getName(), args)
                    :  new TeamNoChantsFragment();
        }

        @Override
        public int getCount() {
            return ChantType.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the outer fragment's getString because the adapter has no context of its own.
            return TeamChantTypePagerFragment.this.getString(ChantType.values()[position].getResId()).toUpperCase();
        }
    }
}
