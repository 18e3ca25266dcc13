/*
 * Turns a list of Browsable items into list rows and puts each item's title into the row's text1
 * view. Subclasses pass a different row layout through the protected constructor, then fill more
 * views after calling this getView.
 */
package com.zalmelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalmelix.data.model.Browsable;

import java.util.List;

/**
 * A row per chant, with its title.
 */
public class ChantsAdapterBase extends ArrayAdapter<Browsable> {

	public ChantsAdapterBase(Context context, List<Browsable> chants) {
		this(context, android.R.layout.simple_list_item_1, chants);
	}

	protected ChantsAdapterBase(Context context, int rowLayout, List<Browsable> chants) {
		super(context, rowLayout, android.R.id.text1, chants);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter inflates the row, or reuses convertView, and first puts the item's
		// toString() into text1. The next line then overwrites that text with the title.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
		return row;
	}
}
