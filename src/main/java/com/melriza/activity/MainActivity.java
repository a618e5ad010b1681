/*
 * Builds a square grid of four or nine tiles, each showing the same cropped photo over its own
 * background drawable, and lets the user change those backgrounds. On start it reads the tile
 * count from TypeActivity and inflates the matching layout. It then fills the horizontal
 * background list, loads every background into drawables and opens the image source dialog.
 * Results come back through onActivityResult: request codes 1 and 3 lead to cropPhoto, and request
 * code 2 puts the crop's bitmap on every tile. Tile taps and the random button change tile
 * backgrounds through setBgDrawable, indexing drawables by position in bgResources; saving and
 * sharing hand off to SaveShareTask.
 */
package com.melriza.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.horizonlistview.HorizontalListView;
import com.melriza.crop.CropAppAdapter;
import com.melriza.crop.CropAppInfo;
import com.melriza.gallery.GalleryAdapter;
import com.melriza.gallery.ImageItem;
import com.melriza.picartcolor.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class MainActivity extends Activity implements DialogInterface.OnClickListener, View.OnTouchListener {
	Animator bgAnimator;	
	public static String sharedPath;
	public String outputPath;
	/**
	 * Drawables loaded from bgResources in the same order, so index n here is the background for
	 * bgResources[n].
	 */
	ArrayList drawables;
	Uri photoUri;
	ImageView mainImageView1, mainImageView2, mainImageView3,mainImageView4, 
			  mainImageView5, mainImageView6, mainImageView7, mainImageView8, mainImageView9;
	ImageView bgImageView1, bgImageView2, bgImageView3, bgImageView4, 
	bgImageView5, bgImageView6, bgImageView7, bgImageView8, bgImageView9;
	
	FrameLayout frameLayout;
	String[] dialogItems;
	AlertDialog.Builder dialogBuilder;
	ArrayAdapter dialogAdapter;
	/**
	 * layoutType is the tile count, 4 or 9; it decides which layout is inflated and how many tile
	 * views the bulk methods touch.
	 */
	int screenWidth, screenHeight, layoutType;	
	HorizontalListView bgList;
	GalleryAdapter bgAdapter;
	List bgItems;
	int cycleCount = 1, randomIndex;
	/**
	 * Flips on each random_Onclick call: true runs per-tile random picks, false runs a preset
	 * pattern.
	 */
	Boolean randomToggle = true;
	/**
	 * Alpha on the 0 to 255 scale, applied to every loaded background drawable in initViews.
	 */
	int alpha = 100;
	/**
	 * Thirty background resources; a position in this array is the index used by drawables, the
	 * background list and the pattern tables.
	 */
	int[] bgResources = {R.drawable.bg0, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
						 R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8,  R.drawable.bg9,  
						 R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13,R.drawable.bg14, 
						 R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19,
						 R.drawable.bg20, R.drawable.bg21, R.drawable.bg22, R.drawable.bg23,R.drawable.bg24,
						 R.drawable.bg25, R.drawable.bg26, R.drawable.bg27, R.drawable.bg28,R.drawable.bg29};
	/**
	 * Last preset chosen by random_Onclick: entry i is the drawables index for tile i+1.
	 */
	int[] pattern; 
	Color[] colorPalette = {};
	
	Bitmap photoBitmap = null;
	
	/**
	 * Tile number 1 to 9 of the last tapped background; 0 until one is tapped.
	 */
	int selectedBg = 0;
	
	Boolean editing = false;
	
	final int maxSize = 500;
	
	String appName = "PicArtColor";
	String playStoreUrl = "https://play.google.com/store/apps/details?id=com.melriza.picartcolor";
	
	/**
	 * Set to 1 for save and 2 for share just before SaveShareTask is started.
	 */
	int actionType = 0;
	
	/**
	 * Reopens the image source dialog.
	 */
	public void CamearaOnclick(View arg0) {
		showSelectDialog();
	}
	
	/**
	 * Formats the current time in the PST zone, with a 12-hour hour field and an underscore
	 * between date and time.
	 */
	static String getTimestamp() {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_hh:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("PST"));
		return formatter.format(new Date());
	}
	
	// Offers every app that accepts a JPEG as a share target for the given file
	static void shareImage(MainActivity activity, String path, String text) {
		// Any failure while querying or launching is swallowed, so the method then does nothing
		// visible.
		try {
			List targets = new ArrayList();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
			// With no matching apps nothing is launched.
			if (!list.isEmpty()) {
				for (ResolveInfo res : list) {
					// Each target carries the same text and file stream but is pinned to one
					// package.
					Intent target = new Intent(Intent.ACTION_SEND);
					target.setType("image/jpeg");
					target.putExtra(Intent.EXTRA_TEXT, text);
					target.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
					target.setPackage(res.activityInfo.packageName);
					targets.add(target);
				}
				// The first target becomes the chooser's main intent and the rest are added as
				// initial intents; three matching packages, for example, give one main intent plus
				// two extras.
				Intent chooser = Intent.createChooser((Intent) targets.remove(0), "Choose to share your photo");
				chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) targets.toArray(new Parcelable[0]));
				activity.startActivity(chooser);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns s with every occurrence of c removed, e.g. "a:b:c" with ':' gives "abc"; a null s
	 * throws.
	 */
	public static String removeChar(String s, char c) {

		   StringBuffer buf = new StringBuffer(s.length());
		   // The buffer is sized to the full length first so setCharAt can write at any kept
		   // position; current advances only on kept characters, and the final setLength trims the
		   // leftover tail.
		   buf.setLength(s.length());
		   int current = 0;
		   for (int i = 0; i < s.length(); i++) {
		      char cur = s.charAt(i);
		      if (cur != c) buf.setCharAt(current++, cur);
		   }
		   buf.setLength(current);
		   return buf.toString();
		}
	
	/**
	 * Shakes a view by animating the property from 0 to 40, then to -40 and back to 0.
	 */
	private static void animateProperty(ImageView iv, String property) {
        ObjectAnimator.ofFloat(iv, property, 0f, 40f, -40f, 0f).start();
    }
	
	/**
	 * Animates the property from 0 to 180 and back to 0 on the first four background views, and on
	 * all nine when the layout has nine tiles.
	 */
	private void animateBackgrounds(String property){
		ObjectAnimator.ofFloat(bgImageView1, property, 0f, 180f, 0f).start();
		ObjectAnimator.ofFloat(bgImageView2, property, 0f, 180f, 0f).start();
		ObjectAnimator.ofFloat(bgImageView3, property, 0f, 180f, 0f).start();
		ObjectAnimator.ofFloat(bgImageView4, property, 0f, 180f, 0f).start();
		
		if(layoutType == 9) {
			ObjectAnimator.ofFloat(bgImageView5, property, 0f, 180f, 0f).start();
			ObjectAnimator.ofFloat(bgImageView6, property, 0f, 180f, 0f).start();
			ObjectAnimator.ofFloat(bgImageView7, property, 0f, 180f, 0f).start();
			ObjectAnimator.ofFloat(bgImageView8, property, 0f, 180f, 0f).start();
			ObjectAnimator.ofFloat(bgImageView9, property, 0f, 180f, 0f).start();			
		}
	}
	
	/**
	 * Sets tile i+1's background to drawables[pattern[i]]; an exception ends the loop, leaving
	 * earlier tiles already changed.
	 */
	private void applyBackgrounds(int[] pattern) {		
		try {
			for (int i = 0; i < pattern.length; i++)
				setBgDrawable(i+1, pattern[i]);		
			
		} catch (Exception e) {
			e.toString();				
		}		
	}
	
	/**
	 * Marks the request as a save before starting SaveShareTask with this activity.
	 */
	public void Save_onClick(View arg0){
		actionType = 1;
		
		new SaveShareTask(this).execute();
	}
	
	/**
	 * Marks the request as a share before starting SaveShareTask with this activity.
	 */
	public void Share_onClick(View arg0){
		actionType = 2;
		
		new SaveShareTask(this).execute();
	}
	
	/**
	 * Rebuilds bgItems with one ImageItem per resource ID and tells the adapter to redraw; bgItems
	 * must be the same list the adapter was built with, as onCreate arranges.
	 */
	private void fillBgList(int[] bgResources) {	
		try {
			// Clearing first keeps repeated calls from duplicating entries.
			bgItems.clear();
			for(int i = 0; i < bgResources.length; i++) {			
				ImageItem item = new ImageItem(bgResources[i]);
				bgItems.add(item);
				
			}
			bgAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			
		}	
	}
	
	/**
	 * Sets background view index (1 to 9) to drawables[pos]; any other index is ignored, and a
	 * failing lookup or missing view leaves that tile unchanged.
	 */
	public final  void  setBgDrawable(int index, int pos) {
		
		switch (index) {
		case 1:
			try {
				bgImageView1.setBackgroundDrawable((Drawable)drawables.get(pos));				
			} catch (Exception e) {				
			}
			
			break;
			
		case 2:
			try {
				bgImageView2.setBackgroundDrawable((Drawable)drawables.get(pos));			
			} catch (Exception e) {				
			}
			
			break;
			
		case 3:
			try {
				bgImageView3.setBackgroundDrawable((Drawable)drawables.get(pos));			
			} catch (Exception e) {				
			}
			
			break;
			
		case 4:
			try {
				bgImageView4.setBackgroundDrawable((Drawable)drawables.get(pos));				
			} catch (Exception e) {				
			}
			
			break;
		
		case 5:
			try {
				bgImageView5.setBackgroundDrawable((Drawable)drawables.get(pos));				
			} catch (Exception e) {				
			}
			
			break;
			
		case 6:
			try {
				bgImageView6.setBackgroundDrawable((Drawable)drawables.get(pos));				
			} catch (Exception e) {				
			}
			
			break;
		case 7:
			try {
				bgImageView7.setBackgroundDrawable((Drawable)drawables.get(pos));				
			} catch (Exception e) {				
			}
			
			break;
			
		case 8:
			try {
				bgImageView8.setBackgroundDrawable((Drawable)drawables.get(pos));				
			} catch (Exception e) {				
			}
			
			break;
			
		case 9:
			try {
				bgImageView9.setBackgroundDrawable((Drawable)drawables.get(pos));				
			} catch (Exception e) {				
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * Appends each resource's drawable to drawables in order, then gives the tiles a fixed
	 * starting set of backgrounds.
	 */
	private void loadDrawables(int[] resources) {
		try {
			for (int i = 0; i< resources.length; i++) {
				drawables.add(getResources().getDrawable(resources[i]));
			}			
		} catch (Exception e) {			
			e.toString();				
		}
		
		// These fixed positions need at least 22 loaded drawables; bgResources supplies 30.
		bgImageView1.setBackgroundDrawable((Drawable)drawables.get(7));
		bgImageView2.setBackgroundDrawable((Drawable)drawables.get(6));
		bgImageView3.setBackgroundDrawable((Drawable)drawables.get(15));
		bgImageView4.setBackgroundDrawable((Drawable)drawables.get(2));
		
		// Tiles 5 to 9 only exist in the nine-tile layout.
		if(layoutType == 9) {
			bgImageView5.setBackgroundDrawable((Drawable)drawables.get(4));
			bgImageView6.setBackgroundDrawable((Drawable)drawables.get(5));
			bgImageView7.setBackgroundDrawable((Drawable)drawables.get(19));
			bgImageView8.setBackgroundDrawable((Drawable)drawables.get(21));
			bgImageView9.setBackgroundDrawable((Drawable)drawables.get(8));
		}
		
	}
	
	public final void showToast(String message) {
	    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Shows the list with a slide-in only when it is hidden, so repeated calls do not replay the
	 * animation.
	 */
	private void showBgList() {
		if(bgList.getVisibility() == View.GONE) {
			bgList.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);	
			bgList.setAnimation(anim);
		}
	}
	
	/**
	 * Hides the list with a slide-out only when it is showing.
	 */
	private void hideBgList() {
		if(bgList.getVisibility() == View.VISIBLE) {
			bgList.setVisibility(View.GONE);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);	
			bgList.setAnimation(anim);
		}
	}
	
	/**
	 * Reuses the builder and adapter created in onCreate, so it can run only after those are set;
	 * the choice goes to SelectImageListener.
	 */
	private void showSelectDialog() {
		try {
			dialogBuilder.setTitle("Select Image");
			dialogBuilder.setAdapter(dialogAdapter, new SelectImageListener(this));
			dialogBuilder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	public void bg_frame_Onclick(View frame) {	
		
	}
	
	/**
	 * Each bg_N handler records tile N in selectedBg, shakes that tile horizontally and opens the
	 * background list.
	 */
	public void bg_1_onclick(View arg0){
		selectedBg = 1;
		animateProperty(bgImageView1, "translationX");
		showBgList();
	}
	
	public void bg_2_onclick(View arg0){
		selectedBg = 2;	
		animateProperty(bgImageView2, "translationX");
		showBgList();
	}
	
	public void bg_3_onclick(View arg0){
		selectedBg = 3;
		animateProperty(bgImageView3, "translationX");
		showBgList();
	}
	
	public void bg_4_onclick(View arg0){
		selectedBg = 4;
		animateProperty(bgImageView4, "translationX");
		showBgList();
	}
	
	public void bg_5_onclick(View arg0){
		selectedBg = 5;
		animateProperty(bgImageView5, "translationX");
		showBgList();
	}
	
	public void bg_6_onclick(View arg0){
		selectedBg = 6;
		animateProperty(bgImageView6, "translationX");
		showBgList();
	}
	
	public void bg_7_onclick(View arg0){
		selectedBg = 7;
		animateProperty(bgImageView7, "translationX");
		showBgList();
	}
	
	public void bg_8_onclick(View arg0){
		selectedBg = 8;
		animateProperty(bgImageView8, "translationX");
		showBgList();
	}
	
	public void bg_9_onclick(View arg0){
		selectedBg = 9;
		animateProperty(bgImageView9, "translationX");
		showBgList();
	}
	
	/**
	 * Toggles the background list between shown and hidden, with the matching slide animation.
	 */
	public void bg_imageview_Onclick(View imageview) {	
		if(bgList.getVisibility() == View.GONE) {
			bgList.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);	
			bgList.setAnimation(anim);
		}
		else {
			bgList.setVisibility(View.GONE);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);	
			bgList.setAnimation(anim);
		}
	}
	
	/**
	 * Each call hides the list, rotates the backgrounds and then does one of two things depending
	 * on randomToggle, flipping it for the next call.
	 */
	public void random_Onclick(View randomButton) {
 		try {
			hideBgList();
			
			if (randomToggle) {
				
// Randomize background colors for each color image view
				
				animateBackgrounds("rotation");
				
				// Loops over tiles 1 to layoutType, so four or nine tiles.
				for (int i = 1; i < layoutType+1; i++) {
					try {
						Random rn = new Random();	
						// nextInt(30) gives an index from 0 to 29, covering every entry in
						// bgResources.
						randomIndex = rn.nextInt(bgResources.length - 1 + 1);
						setBgDrawable(i, randomIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
				
				randomToggle = false;
				// Returning here skips the pattern branch until the next call.
				return;
			}
			
			randomToggle = true;
			
			animateBackgrounds("rotation");
			hideBgList();
		
// Get random pattern then apply it to the color image views
			Random r = new Random();			
			// randomPattern falls in 1 to 10, one case per preset below.
			int randomPattern = r.nextInt(10) + 1;
			
			// Only layouts 4 and 9 have presets; any other tile count changes nothing here.
			switch (layoutType) {
			
			case 4:
				
				switch (randomPattern) {
				
				
				case 1:
					// Each array lists drawables indices by tile; {4, 7, 4, 7} gives tiles 1 and 3
					// background 4 and tiles 2 and 4 background 7.
					pattern = new int[] { 4,  7,  4,  7 };
					break;
					
				case 2:
					pattern = new int[] { 4,  4,  29, 29 };
					break;
				case 3:
					pattern = new int[] { 6,  6,  7,  7 };
					break;
				case 4:
					pattern = new int[] { 8, 9, 9, 8};
					break;
				case 5:
					pattern = new int[] {10,16, 10, 16};
					break;
				case 6:
					pattern = new int[] {12,12, 28, 28};
					break;
				case 7:
					pattern = new int[] {14,25, 25, 14};
					break;
				case 8:
					pattern = new int[] {16,29, 16, 29};
					break;
				case 9:
					pattern = new int[] {18,19, 18, 19};
					break;
				case 10:
					pattern = new int[] {20,21, 21, 20};
					break;
				}
				
				applyBackgrounds(pattern);
				break;
				
			case 9:
				
				switch (randomPattern) {
				
				case 1:
					// Nine-tile presets work the same way, one entry per tile in order.
					pattern = new int[] { 4, 2, 4, 2, 2, 2, 4, 2, 4 };
					break;
					
				case 2:
					pattern = new int[] { 4, 5, 4, 5, 4, 5, 4, 5, 4 };
					break;
				case 3:
					pattern = new int[] { 7,8,9,7,8,9,7,8,9};
					break;
				case 4:
					pattern = new int[] { 11,11,11,11,18,11,11,11,11};
					break;
				case 5:
					pattern = new int[] { 12,25,12,25,25,25,12,25,12};
					break;
				case 6:
					pattern = new int[] { 27,9,27,9,9,9,27,9,27};
					break;
				case 7:
					pattern = new int[] { 16,13,16,13,13,13,16,13,16};
					break;
				case 8:
					pattern = new int[] { 18,18,18,18,19,18,18,18,18};
					break;
				case 9:
					pattern = new int[] { 20,20,20,21,21,21,22,22,22};
					break;
				case 10:
					pattern = new int[] { 25,25,25,25,25,25,25,25,25};
					break;
				}
				
				applyBackgrounds(pattern);
				
				break;
						
			}
			
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Sends photoUri to an app that handles the crop action, asking for a 300 by 300 square result
	 * returned inline as data.
	 */
	private void cropPhoto() {
		try {
			ArrayList<CropAppInfo>  cropApps = new ArrayList<CropAppInfo>();
			
			Intent intent = new Intent("com.android.camera.action.CROP"); 
			intent.setType("image/*");
			
			List<ResolveInfo> list = getPackageManager().queryIntentActivities( intent, 0 );
			
			int size = list.size();
			
			// Without a matching app the user is told and nothing starts.
			if (size == 0) {
				Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Data is set only after the query, which matched on the type alone.
				intent.setData(photoUri);
				
				intent.putExtra("outputX", 300);
				intent.putExtra("outputY", 300);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("scale", true);
				// "return-data" asks the crop app to put the bitmap in the result extras, which
				// onActivityResult reads under "data".
				intent.putExtra("return-data", true);
	            
	            // A single app is launched directly with request code 2; otherwise the user
	            // chooses one from a dialog.
	            if (size == 1) {
	            	// Copying keeps the shared intent free of a component.
	            	Intent i = new Intent(intent);
	        		ResolveInfo res	= list.get(0);
	        		
	        		i.setComponent( new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
	        		
	        		startActivityForResult(i, 2);
	        	} else {
	        		for (ResolveInfo res : list) {
	        			CropAppInfo app = new CropAppInfo();

	        			app.label = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
	        			app.icon  = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
	        			// Each app gets its own copy of the intent pinned to its component, so the
	        			// entries do not share state.
	        			app.intent = new Intent(intent);
	        			
	        			app.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
	        			
	        			cropApps.add(app);
	        		}
	        		
	        		CropAppAdapter adapter = new CropAppAdapter(getApplicationContext(), cropApps);
	        		
	        		AlertDialog.Builder	builder	= new AlertDialog.Builder(this);
	        		builder.setTitle("Choose Crop App");
	        		// CropAppSelectListener receives the app list to launch the chosen entry;
	        		// cancelling goes to CropCancelListener.
	        		builder.setAdapter(adapter, new CropAppSelectListener(this,  cropApps));
	        		
	        		builder.setOnCancelListener(new CropCancelListener(this));
	        		
	        		builder.create().show();
	        	}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles only successful results, dispatching on the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == Activity.RESULT_OK ) {
			
			switch(requestCode){
		
                    case 1:
                            try{
          
                                    // Code 1 crops straight away, so photoUri must already point
                                    // at the image.
                                    cropPhoto();
                            } catch (Exception e) {
                                    e.printStackTrace();
                            }


                            break;

                    case 2:
                            try{
                                    // Code 2 is the crop result; its bitmap goes on every tile
                                    // view in use.
                                    Bundle cropExtra = data.getExtras();
                                    
                                    if (cropExtra != null){
                                            photoBitmap = cropExtra.getParcelable("data");
                                            mainImageView1.setImageBitmap(photoBitmap); 
                                            mainImageView2.setImageBitmap(photoBitmap);
                                            mainImageView3.setImageBitmap(photoBitmap); 
                                            mainImageView4.setImageBitmap(photoBitmap);
                                        
                                            if (layoutType == 9) {
                                            	mainImageView5.setImageBitmap(photoBitmap);
                        	 			mainImageView6.setImageBitmap(photoBitmap);
                                            	mainImageView7.setImageBitmap(photoBitmap);
                        	 			mainImageView8.setImageBitmap(photoBitmap);
                                            	mainImageView9.setImageBitmap(photoBitmap);
                                            }
                                    }
          
                                    
                                    // After cropping, the file at photoUri's path is deleted when
                                    // one exists there.
                                    File imageFile = new File(photoUri.getPath());
                                    
                                    if (imageFile.exists()) {
                                            imageFile.delete();
                                    }
                                    
                            } catch (Exception e) {
                                    e.printStackTrace();
                            }

                            break;
          
                    case 3:
                            try {
                             // Code 3 takes the image location from the returned intent before
                             // cropping.
                             photoUri = data.getData();
                              
                             cropPhoto();
                             
            } catch (Exception e) {
                             e.printStackTrace();
            }
          
                             break;                      
            }
		}
	}
	
	/**
	 * Back asks for confirmation in a dialog that the back key cannot dismiss; Ok goes to
	 * ExitConfirmListener.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you really want to quit the editing?");
		builder.setCancelable(false)
	           .setPositiveButton("Ok", new ExitConfirmListener(this))
			   .setNegativeButton("Cancel", new ExitCancelListener());
		builder.create().show();	
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

	/**
	 * Returning false leaves the touch event unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Set-up order matters: window flags come before setContentView, the layout before any
	 * findViewById, and the views and dialog builder before showSelectDialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			screenWidth = display.getWidth();
			
			screenHeight = display.getHeight();
			
			// Screens 480 pixels tall or less drop the title bar and go fullscreen.
			if (screenHeight <= 480) {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			
			
			// TypeActivity.selectedType must be 4 or 9; those are the only layouts set.
			layoutType = TypeActivity.selectedType;
			
			switch (layoutType) {
			case 4:			
				setContentView(R.layout.type4);
				break;
			
			case 9:
				setContentView(R.layout.type9);			
				break;
			}
			
			bgList = (HorizontalListView)findViewById(R.id.main_horizon_list_bg);
			
			// The adapter holds this same list, which fillBgList fills.
			bgItems = new ArrayList();
			bgAdapter = new GalleryAdapter(this, bgItems);
			bgList.setAdapter(bgAdapter);
			bgList.setOnItemClickListener(new ItemClickListener(this));
			
			fillBgList(bgResources);
			
			frameLayout = (FrameLayout) findViewById(R.id.main_frame);
			
			// The frame is a square as wide as the screen.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenWidth, screenWidth);
			
			frameLayout.setLayoutParams(param);
			
			// Top margin is 40 on screens up to 320 pixels tall and 100 otherwise.
			if (screenHeight <= 320) {
				param.setMargins(0, 40, 0, 0);
			} else {
				param.setMargins(0, 100, 0, 0);
			}
			
			AdView adView = (AdView)this.findViewById(R.id.adView); 
			adView.loadAd(new AdRequest()); 
			
			initViews();
		
			dialogItems = new String[] { "Take from camera",  "Select from gallery" };
		
			dialogAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, dialogItems);
			dialogBuilder = new AlertDialog.Builder(this);
		
			// The source dialog opens as soon as the screen is built.
			showSelectDialog();

		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Looks up all nine main and background views in either layout; any id missing from the
	 * current layout gives null, and only tiles 1 to 4 are used in the four-tile layout.
	 */
	private void initViews(){	
		mainImageView1 = (ImageView) findViewById(R.id.main_iv1);		
		mainImageView2 = (ImageView) findViewById(R.id.main_iv2);
		mainImageView3 = (ImageView) findViewById(R.id.main_iv3);		
		mainImageView4 = (ImageView) findViewById(R.id.main_iv4);
		mainImageView5 = (ImageView) findViewById(R.id.main_iv5);
		mainImageView6 = (ImageView) findViewById(R.id.main_iv6);
		mainImageView7 = (ImageView) findViewById(R.id.main_iv7);
		mainImageView8 = (ImageView) findViewById(R.id.main_iv8);
		mainImageView9 = (ImageView) findViewById(R.id.main_iv9);
		
		bgImageView1 = (ImageView) findViewById(R.id.main_iv1_bg);
		bgImageView2 = (ImageView) findViewById(R.id.main_iv2_bg);
		bgImageView3 = (ImageView) findViewById(R.id.main_iv3_bg);
		bgImageView4 = (ImageView) findViewById(R.id.main_iv4_bg);
		bgImageView5 = (ImageView) findViewById(R.id.main_iv5_bg);
		bgImageView6 = (ImageView) findViewById(R.id.main_iv6_bg);
		bgImageView7 = (ImageView) findViewById(R.id.main_iv7_bg);
		bgImageView8 = (ImageView) findViewById(R.id.main_iv8_bg);
		bgImageView9 = (ImageView) findViewById(R.id.main_iv9_bg);
		
		// drawables is created before loadDrawables fills it.
		drawables = new ArrayList();

		loadDrawables(bgResources);
		
		// The loop runs to bgResources.length, so it expects every resource to have loaded.
		for (int i = 0; i < bgResources.length; i++) {
			((Drawable)drawables.get(i)).setAlpha(alpha);
		}
	}

	/**
	 * Drops the background list entries when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bgItems != null) {
			bgItems.clear();
			bgItems = null;
		}
	}
}
