package com.melriza.gallery;

import android.widget.ImageView;

/**
 * Keeps the ImageView of one GalleryAdapter cell, so a recycled view is not looked up again.
 */
final class ViewHolder {
	ImageView imageView;
}
