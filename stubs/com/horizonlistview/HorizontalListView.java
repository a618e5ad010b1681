/*
 * Stand-in for the horizontal list library. It hands on to the framework's Gallery, which lays an
 * adapter's views out in a row and passes a tap on an item to its OnItemClickListener.
 */
package com.horizonlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
