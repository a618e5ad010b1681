package com.melriza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melriza.picartcolor.R;

/**
 * The start screen: chooses a grid of 4 or 9 cells, then opens MainActivity with it.
 */
public class TypeActivity extends Activity {
	/**
	 * The grid that MainActivity shows, 4 or 9.
	 */
	public static int selectedType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typeselect);
	}
	
	public void Type4_onClick(View arg0) {
		startEditing(4);
	}
	
	public void Type9_onClick(View arg0) {
		startEditing(9);
	}
	
	private void startEditing(int type) {
		selectedType = type;
		startActivity(new Intent(this, MainActivity.class));
	}
}
