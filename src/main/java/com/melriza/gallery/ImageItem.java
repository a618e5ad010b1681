/*
 * Holds one drawable resource ID for a background list row.
 */
package com.melriza.gallery;

public final class ImageItem {
	int resId;

	public ImageItem(int resid) {
		resId = resid;
	}
}
