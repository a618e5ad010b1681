package com.melriza.crop;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One app that can crop the photo: its label and icon, and the explicit intent that starts it.
 */
public final class CropAppInfo {
	public CharSequence label;
	public Drawable icon;
	public Intent intent;
}
