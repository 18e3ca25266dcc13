/*
 * Chant and Topchant implement this; the adapters call only getTitle.
 */
package com.zalmelix.data.model;

/**
 * What a row of a chant list shows.
 */
public interface Browsable {
	String getTitle();
}
