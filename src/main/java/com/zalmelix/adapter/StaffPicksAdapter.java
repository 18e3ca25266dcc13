/*
 * Shows top chants in the platform's two-line row: the base class writes the title into text1, and
 * this class adds the top-chant date into text2. Every item must be a Topchant, or the cast in
 * getView fails.
 */
package com.zalmelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmelix.data.model.Browsable;
import com.zalmelix.data.model.Topchant;

import java.util.List;

/**
 * A row per top chant, with its title and its top-chant date.
 */
public class StaffPicksAdapter extends ChantsAdapterBase {

	public StaffPicksAdapter(Context context, List<Browsable> topchants) {
		super(context, android.R.layout.simple_list_item_2, topchants);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(android.R.id.text2)).setText(((Topchant) getItem(position)).getTopchantDate());
		return row;
	}
}
