/*
 * BrowseFragmentBase copies the list in onCreate and shows the title in onStart.
 */
package com.zalmelix.interf;

import com.zalmelix.data.model.Browsable;

import java.util.List;

/**
 * A screen that lists chants as a playlist.
 */
public interface ChantList {
	List<? extends Browsable> getChantList();

	String getPlaylistTitle();
}
