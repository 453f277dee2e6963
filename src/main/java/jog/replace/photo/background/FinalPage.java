/*
 * Shows the finished background-replaced picture with a draggable text overlay, lets the user
 * style that text, and saves or shares the result. The picture in CommanUtil.bitfinal becomes the
 * background of relSave, and the text view sits on top of it inside the drag layer. Saving and
 * sharing both capture relSave through loadBitmapFromView, so the image and the text are flattened
 * into one JPEG. Text colour, outline and shadow settings are kept in fields shared by the seek
 * bar, colour picker and dialog callbacks, so each control redraws using the latest values set by
 * the others. inittext must run after displayMetrics and TextViewmain are assigned, because it
 * reads both and fills colorVal, which onCreate then parses.
 */
package jog.replace.photo.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jog.replace.photo.background.ColorPickerDialog.OnColorSelectedListener;
import jog.replace.photo.background.ColorPickerDialog1.OnColorChangedListener;
import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Serves as the listener for the panel clicks, the three shadow seek bars, the ColorPickerDialog1
 * result (colorChanged) and touches on the text view.
 */
public class FinalPage extends Activity implements OnClickListener,
		OnSeekBarChangeListener, OnColorChangedListener, OnTouchListener {
	ImageView imgSave, imgShare,imgtext,imghome;
	MagicTextView TextViewmain;
	Bitmap bitSave = null;
	RelativeLayout relSave,relativeShadow,relsaveeffect;
	File savedFile;
	String name;
	/**
	 * Text colour as decimal "alpha,red,green,blue". inittext splits it into colorVal for the
	 * first text colour, and it is passed to ColorPickerDialog1 as the starting colour. The
	 * default parses to an opaque red, since "000" parses to 0.
	 */
	String colormain = "255,255,000,000";
	HorizontalScrollView linetext, linetextsize;
	
	
	SeekBar xseek,yseek,alphaseek;
	/**
	 * Boxed flag compared with ==, which unboxes it. Only the Save button sets it, so saving from
	 * the Home prompt or from Share leaves it false.
	 */
	Boolean saved=false;
	private DragLayer mDragLayer;

	ViewTreeObserver m_vtoTree;
	float mBaseDist;
	float mBaseRatio;
	String[] colorVal;
	
	private static final int IMAGE_PICK = 1;
	private Display m_screen;
	private Dialog m_dialog;
	private int m_DisplayWidth;
	private int _Scrwidth, _Scrheight;
	// Object that sends out drag-drop events while a view is being moved.
	private DragController mDragController;
	private int m_absHeight;

	/**
	 * Shadow state read by every shadow redraw: x and y are the offsets from x_seek and y_seek,
	 * and shadowRadius comes from alpha_seek. These defaults apply until a bar is moved.
	 */
	int x=5,y=5,shadowRadius=1;
	
	HorizontalScrollView linetypeface;

	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	TextView type1, type2, type3, type4, type5, type6, type7, type8, type9,
			type10;
	Typeface tf1, tf2, tf3, tf4, tf5, tf6, tf7, tf8, tf9, tf10;
	public static final boolean Debugging = false;

	int colorshadow = Color.BLACK;
	private InterstitialAd interstitialAd;
	Bitmap src,bitO;
	  
	static final float STEP = 400;

	HorizontalScrollView layoutfonts;
	
	DisplayMetrics displayMetrics;
	ProgressDialog pDialog;
	
	
	/**
	 * Components of the current text colour, kept equal to colormain by colorChanged, so the
	 * outline dialog can reapply the text colour without parsing the string.
	 */
	int coloralpha = 255, colorred = 255,
			colorgreen = 0, colorblue = 0,coloroutline=Color.BLACK;
	float mRatio = 8f,fontsize=30;

	private static final int CHANGE_TOUCH_MODE_MENU_ID = Menu.FIRST;

	/**
	 * Renders a view and all of its children into a new ARGB_8888 bitmap owned by the caller. A
	 * view with no height yet is measured, laid out at the origin at its measured size and drawn.
	 * Otherwise the bitmap takes the current width and height, and the view is laid out again at
	 * its existing bounds before drawing. A zero width or height makes Bitmap.createBitmap throw.
	 */
	public static Bitmap loadBitmapFromView(View v) {
	    if (v.getMeasuredHeight() <= 0) {
	        v.measure(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
	        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(b);
	        v.layout(0,0, v.getMeasuredWidth(), v.getMeasuredHeight());
	        v.draw(c);
	        
	        return b;
	    
	    }else{
	    	 Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		        Canvas c = new Canvas(b);
		        v.layout(v.getLeft(),v.getTop(), v.getRight(), v.getBottom());
		        v.draw(c);
		        
		        return b;
	    }
	    
	    
	}
	
	@SuppressLint("NewApi") protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);	
			
			setContentView(R.layout.activity_last_page);
			
			AdView adView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			// The interstitial is shown as soon as it finishes loading. A failed load is ignored,
			// so the page still works without it.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
			interstitialAd.setAdListener(new AdListener() {
			  @Override
			  public void onAdLoaded() {
			    interstitialAd.show();
			  }

			  @Override
			  public void onAdFailedToLoad(int errorCode) {
			  }
			});

			interstitialAd.loadAd(new AdRequest.Builder().build());

			// All views must be looked up before inittext runs, because inittext styles
			// TextViewmain and registers listeners on the panels.
			imgSave = findViewById(R.id.imgChSave);
			imgShare = findViewById(R.id.imgChShare);
			imghome=findViewById(R.id.imghome);
			imgtext = findViewById(R.id.imgtext);
			linetext = findViewById(R.id.linetext);

			linetextsize = findViewById(R.id.linsize);
			linetypeface = findViewById(R.id.linTypeface);

			TextViewmain = findViewById(R.id.magicview);
			relSave = findViewById(R.id.relAllDraw);
			
			// Filled before inittext, which copies the screen size from these metrics.
			displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			inittext();

			mDragController = new DragController(this);

			// colorVal is in alpha, red, green, blue order, which matches the parameter order of
			// Color.argb.
			TextViewmain.setTextColor(Color.argb(Integer.parseInt(colorVal[0]),
					Integer.parseInt(colorVal[1]), Integer
							.parseInt(colorVal[2]), Integer
							.parseInt(colorVal[3])));
			TextViewmain.bringToFront();

			// Starting outline: width 2 in the current outline colour, black by default. The
			// colour dialogs later redraw it at width 3.
			TextViewmain.setStroke(2.0f,coloroutline,
					android.graphics.Paint.Join.MITER, 1.0f);

			imgtext.setOnClickListener(this);

			// The layer is both the drag container and the only drop target registered, so the
			// text can be dropped anywhere inside it.
			mDragLayer = findViewById(R.id.drag_layer);
			mDragLayer.setDragController(mDragController);
			mDragController.addDropTarget(mDragLayer);
			

			// Putting the composite as background, not as a child, means the text overlay is drawn
			// above it when relSave is captured.
			relSave.setBackgroundDrawable(new BitmapDrawable(CommanUtil.bitfinal));

			
			// Save Button
			imgSave.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The timestamp becomes the file name. Two saves within the same second give
					// the same name, and the second write replaces the first file.
					name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
					// Raises the text above the other children so it is drawn last, on top, in the
					// capture.
					TextViewmain.bringToFront();
					bitSave = loadBitmapFromView(relSave);
					saveImg(bitSave, name);
					saved=true;
				}
			});

			// Share Button
			imgShare.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					shareImg();
				}
			});
			
//Home button
			imghome.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// saved is true only after a save from the Save button. Then Home leaves
					// without asking; otherwise the user must answer the prompt.
					if(saved==true){
						 FinalPage.this.finish();
					        FinalPage.homeclick=false;
					        Intent i=new Intent(getApplicationContext(),MainActivity.class);
					        startActivity(i);
					}else{
						showDia();
					}
					
				}
			});

			TextViewmain.setOnTouchListener(this);
			TextViewmain.setOnClickListener(this);
		
		} catch (Exception e) {
			// Any failure during setup only shows its message.
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	
	public  void inittext() {

		
		// Splits on commas into four strings. onCreate parses indexes 0 to 3 without checking the
		// count.
		colorVal=colormain.split(",");
		
		relativeShadow = findViewById(R.id.relativeShadow);
		
		xseek=findViewById(R.id.x_seek);
		yseek=findViewById(R.id.y_seek);
		alphaseek=findViewById(R.id.alpha_seek);
		
		_Scrheight = displayMetrics.heightPixels;
		_Scrwidth = displayMetrics.widthPixels;

		type1 = findViewById(R.id.type1);
		type2 = findViewById(R.id.type2);
		type3 = findViewById(R.id.type3);
		type4 = findViewById(R.id.type4);
		type5 = findViewById(R.id.type5);
		type6 = findViewById(R.id.type6);
		type7 = findViewById(R.id.type7);
		type8 = findViewById(R.id.type8);
		type9 = findViewById(R.id.type9);
		type10 = findViewById(R.id.type10);

		// Each label shows a preview in its own font. The same Typeface object is applied to the
		// text when that label is clicked: typeN maps to tfN in onClick.
		tf1 = Typeface.createFromAsset(getAssets(),
				"fonts/AlexBrush-Regular.ttf");
		type1.setTypeface(tf1);

		tf2 = Typeface.createFromAsset(getAssets(), "fonts/Chunkfive.otf");
		type2.setTypeface(tf2);

		tf3 = Typeface.createFromAsset(getAssets(),
				"fonts/KaushanScript-Regular.otf");
		type3.setTypeface(tf3);

		tf4 = Typeface.createFromAsset(getAssets(),
				"fonts/Nobile-Regular.ttf");
		type4.setTypeface(tf4);

		tf5 = Typeface.createFromAsset(getAssets(),
				"fonts/Quicksand-Regular.otf");
		type5.setTypeface(tf5);

		tf6 = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
		type6.setTypeface(tf6);

		tf7 = Typeface.createFromAsset(getAssets(), "fonts/CASTELAR.TTF");
		type7.setTypeface(tf7);

		tf8 = Typeface.createFromAsset(getAssets(), "fonts/CHILLER.TTF");
		type8.setTypeface(tf8);

		tf9 = Typeface.createFromAsset(getAssets(), "fonts/comic.ttf");
		type9.setTypeface(tf9);

		tf10 = Typeface.createFromAsset(getAssets(), "fonts/STENCIL.TTF");
		type10.setTypeface(tf10);
		
//SEEK bar initialization
		xseek.setOnSeekBarChangeListener(this);		
		yseek.setOnSeekBarChangeListener(this);	
		alphaseek.setOnSeekBarChangeListener(this);	
		
		TextViewmain.bringToFront();
		TextViewmain.setStroke(2.0f, coloroutline,
				android.graphics.Paint.Join.MITER, 1.0f);

		type1.setOnClickListener(this);
		type2.setOnClickListener(this);
		type3.setOnClickListener(this);
		type4.setOnClickListener(this);
		type5.setOnClickListener(this);
		type6.setOnClickListener(this);
		type7.setOnClickListener(this);
		type8.setOnClickListener(this);
		type9.setOnClickListener(this);
		type10.setOnClickListener(this);
	}
	
	
	static boolean homeclick = true;
	/**
	 * The prompt cannot be cancelled, so Back cannot dismiss it. Yes saves a fresh capture and
	 * then leaves for MainActivity; No leaves without saving. Neither path sets saved.
	 */
	public void showDia(){
		
		AlertDialog.Builder alertbuilder=new AlertDialog.Builder(FinalPage.this);
		alertbuilder.setTitle("Warning");
		alertbuilder.setCancelable(false);
		alertbuilder.setMessage("Do you want to Save this Image?").setCancelable(false)
	    .setPositiveButton("Yes",
	    new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int id) {
	        // positive button logic
	name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	bitSave = loadBitmapFromView(relSave);
	saveImg(bitSave,name);
	FinalPage.this.finish();
	Intent i=new Intent(getApplicationContext(),MainActivity.class);
    startActivity(i);
	        
	    	}
	    }
	    )
	    .setNegativeButton("No",
	    	    new DialogInterface.OnClickListener() {
	    	    public void onClick(DialogInterface dialog, int id) {
	    FinalPage.this.finish();
    Intent i=new Intent(getApplicationContext(),MainActivity.class);
    startActivity(i);	
	        
	    	}
	    }
	    );

	AlertDialog alert = alertbuilder.create();
	alert.show();
		
	}
	////////////////////////NotiFy Gallery/////////////////////////
	@SuppressLint("NewApi") private void sendUpdateBroadCast() {
		try {
			MediaScannerConnection.scanFile(this, new String[] { savedFile
					.getAbsolutePath() }, null, new OnScanCompletedListener() {
				public void onScanCompleted(String path, Uri uri) {

					Toast.makeText(getApplicationContext(),
							"File Scanned", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			String.valueOf(e);
		}
	}

	// //////////////////For sAVING///////////////////////////////////
	public void saveImg(Bitmap sendBit, String name) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		sendBit.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		File f = new File("/sdcard/BG_Changer/");
		f.mkdirs();
		savedFile = new File(f, name + ".jpg");
		try {
			savedFile.createNewFile();
			FileOutputStream fo = new FileOutputStream(savedFile);
			fo.write(bytes.toByteArray());
			fo.close();
			Toast.makeText(this, "Save Successfully", Toast.LENGTH_SHORT)
					.show();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				sendUpdateBroadCast();
			} else {
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(savedFile)));
			}
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}

	// //////////////////For Share///////////////////////////////////
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
				inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Captures once and uses that one bitmap both for the folder save and for the MediaStore copy
	 * that is shared. An unsaved image therefore ends up stored twice.
	 */
	@SuppressWarnings("static-access")
	public void shareImg() {
		Bitmap bit = loadBitmapFromView(relSave);
		
		// When nothing has been saved yet, the capture is written to the folder first. saved is not
		// set here, so each later share saves again until the Save button is used.
		if (saved==false) {
			name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			saveImg(bit, name);
		}
		

		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg"); // image type
		shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
				getImageUri(getApplicationContext(), bit));
		startActivity(shareIntent.createChooser(shareIntent, "Share Image"));

	}

	private int m_AddedViewsHeightText;

	// ////////Seek_Changed//////////////////

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.x_seek:
			x=progress;
			TextViewmain.addOuterShadow(shadowRadius, x, y, colorshadow);
			break;
		
		case R.id.y_seek:
			y=progress;
			TextViewmain.addOuterShadow(shadowRadius, x, y, colorshadow);
			break;
			
		case R.id.alpha_seek:
			shadowRadius=progress;
			TextViewmain.addOuterShadow(shadowRadius, x, y, colorshadow);
			break;
			
		}
		
		// The plain shadow layer gets a fully transparent colour, so only the outer
		// shadow is visible. The alpha bar sets the radius, so its progress 0 gives radius 0 and
		// the layer is removed.
		TextViewmain.setShadowLayer(shadowRadius, x, y, Color.TRANSPARENT);
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Redraws once more with the final values after the finger leaves the bar.
		TextViewmain.addOuterShadow(shadowRadius, x, y, colorshadow);
	}

	


	/**
	 * imgtext hides the typeface panel and toggles the main text panel. Each type label applies
	 * its preloaded font. textViewmain1 starts a drag.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgtext:
			if (linetypeface.getVisibility() == linetypeface.VISIBLE) {
				linetypeface.setVisibility(linetypeface.GONE);
			}

			if (linetext.getVisibility() == linetext.VISIBLE) {

				linetext.setVisibility(linetext.GONE);
			} else {
				linetext.setVisibility(linetext.VISIBLE);

			}
			break;

		case R.id.type1:
			TextViewmain.setTypeface(tf1);
			break;
		case R.id.type2:
			TextViewmain.setTypeface(tf2);
			break;
		case R.id.type3:
			TextViewmain.setTypeface(tf3);
			break;
		case R.id.type4:
			TextViewmain.setTypeface(tf4);
			break;
		case R.id.type5:
			TextViewmain.setTypeface(tf5);
			break;
		case R.id.type6:
			TextViewmain.setTypeface(tf6);
			break;
		case R.id.type7:
			TextViewmain.setTypeface(tf7);
			break;
		case R.id.type8:
			TextViewmain.setTypeface(tf8);
			break;
		case R.id.type9:
			TextViewmain.setTypeface(tf9);
			break;
		case R.id.type10:
			TextViewmain.setTypeface(tf10);
			break;


		case R.id.textViewmain1:
			startDrag(v);
			break;
		}
	}

	
	/**
	 * Each panel button opens its own panel and hides the others, so only one of linetext,
	 * linetypeface and linetextsize is visible at a time. txt2 and txt7 close their panel if it is
	 * already open. txt6 only shows the shadow panel; okClick hides it.
	 */
	public void onTextClick(View v) {
		switch (v.getId()) {

		case R.id.txt1:
			showprompt();
		
			break;

		case R.id.txt2:
			if (linetext.getVisibility() == linetext.VISIBLE) {

				linetext.setVisibility(linetext.GONE);
			}

			if (linetextsize.getVisibility() == linetextsize.VISIBLE) {
				linetextsize.setVisibility(linetextsize.GONE);
			}
			if (linetypeface.getVisibility() == linetypeface.VISIBLE) {
				linetypeface.setVisibility(linetypeface.GONE);
			} else {
				linetypeface.setVisibility(linetypeface.VISIBLE);

			}

			break;
		case R.id.txt7:
			if (linetext.getVisibility() == linetext.VISIBLE) {

				linetext.setVisibility(linetext.GONE);
			}

			if (linetypeface.getVisibility() == linetypeface.VISIBLE) {
				linetypeface.setVisibility(linetypeface.GONE);
			}
			if (linetextsize.getVisibility() == linetextsize.VISIBLE) {
				linetextsize.setVisibility(linetextsize.GONE);
			} else {
				linetextsize.setVisibility(linetextsize.VISIBLE);

			}
			break;
		case R.id.txt3:
			Open_outlineColor();
			break;
		case R.id.txt4:
			Open_ColorDialog();
			break;
		case R.id.txt6:
			relativeShadow.setVisibility(relativeShadow.VISIBLE);
		}
	}

	/**
	 * The picker always opens on blue, whatever the current outline colour. On OK, the text colour
	 * is reapplied from the stored components and the stroke is redrawn at width 3. The shadow
	 * layer is set with colorshadow here, while the seek bars and shadow picker set it
	 * transparent.
	 */
	public void Open_outlineColor() {

		AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(
				FinalPage.this, Color.BLUE,
				new OnAmbilWarnaListener() {

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						coloroutline = color;
						TextViewmain.setTextColor(Color.argb(
								coloralpha, colorred, colorgreen,
								colorblue));
						TextViewmain.setShadowLayer(shadowRadius, x, y, colorshadow);
						TextViewmain.setStroke(3.0f, coloroutline);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}

					
				});
		
		ambilWarnaDialog.show();

	}

	/**
	 * Opens on the current colormain. The chosen colour comes back through colorChanged.
	 */
	public  void Open_ColorDialog() {

		new ColorPickerDialog1(this, this, colormain).show();

	}

	// ShadowColoR

	public void onClick_color(View v) {

		OnColorSelectedListener listener = new OnColorSelectedListener() {
			
			@Override
			public void onColorSelected(int color) {
				colorshadow = color;
				TextViewmain.addOuterShadow(shadowRadius, x, y, colorshadow);
				TextViewmain.setShadowLayer(shadowRadius, x, y, Color.TRANSPARENT);
				

			}

		};

		ColorPickerDialog dialog = new ColorPickerDialog(this, Color.WHITE, listener);
		dialog.show();
	}

	/**
	 * Returns from the typeface or size panel to the main text panel.
	 */
	public void Back_Call(View v) {
		linetypeface.setVisibility(linetypeface.GONE);
		linetextsize.setVisibility(linetextsize.GONE);
		linetext.setVisibility(linetext.VISIBLE);
	}

	/**
	 * Sizes rise in steps of 4, from 22 for size1 to 62 for size11.
	 */
	public void Size_Click(View v) {
		switch (v.getId()) {
		case R.id.size1:
			TextViewmain.setTextSize(22);
			break;
		case R.id.size2:
			TextViewmain.setTextSize(26);
			break;
		case R.id.size3:
			TextViewmain.setTextSize(30);
			break;
		case R.id.size4:
			TextViewmain.setTextSize(34);
			break;
		case R.id.size5:
			TextViewmain.setTextSize(38);
			break;

		case R.id.size6:
			TextViewmain.setTextSize(42);
			break;
		case R.id.size7:
			TextViewmain.setTextSize(46);
			break;
		case R.id.size8:
			TextViewmain.setTextSize(50);
			break;
		case R.id.size9:
			TextViewmain.setTextSize(54);
			break;

		case R.id.size10:
			TextViewmain.setTextSize(58);
			break;
		case R.id.size11:
			TextViewmain.setTextSize(62);
			break;
		}
	}

	/**
	 * Rebuilds colormain so the next colour dialog opens on the colour just chosen. For example,
	 * (255, 0, 128, 255) becomes "255,0,128,255". The stroke is redrawn because the text colour
	 * changed.
	 */
	public void colorChanged(int alpha, int red, int green, int blue) {
		colormain = String.valueOf(alpha) + "," + String.valueOf(red) + ","
				+ String.valueOf(green) + "," + String.valueOf(blue);

		coloralpha = alpha;
		colorred = red;
		colorgreen = green;
		colorblue = blue;

		TextViewmain.setTextColor(Color.argb(coloralpha, colorred, colorgreen,
				colorblue));
		TextViewmain.setStroke(3.0f,coloroutline);

	}

	/**
	 * Whatever is typed replaces the text, and an empty entry leaves the text empty. The text is
	 * raised again so it stays above the other children. Exceptions are discarded.
	 */
	public void showprompt() {
		try {
			AlertDialog.Builder alert = new AlertDialog.Builder(FinalPage.this);

			alert.setTitle("Add Text");
			alert.setMessage("Text");

			final EditText input = new EditText(FinalPage.this);
			alert.setView(input);
			input.setHint("Enter Text here!");

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {
					String value = input.getText().toString();

					TextViewmain.setText(value);
					TextViewmain.bringToFront();

				}
			});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {

						}
					});

			alert.show();
		} catch (Exception e) {
			e.toString();
		}
	}

	public void okClick(View v) {
		relativeShadow.setVisibility(relativeShadow.GONE);
	}

	private boolean mLongClickStartsDrag = true;

	/**
	 * Every ACTION_DOWN starts a drag and is consumed. performClick then also runs the view's
	 * click listener, which is this activity's onClick. Other actions return false.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		boolean handledHere = false;

		final int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN)
			handledHere = startDrag(v);

		if (handledHere)
			v.performClick();
		return handledHere;
	}

	/**
	 * Passes the touched view both as the drag source and as the drag info, using the move action,
	 * and always reports the event as handled.
	 */
	public boolean startDrag(View v) {
		// Let the drag controller handle this event.
		mDragController.startDrag(v, mDragLayer, v,
				DragController.DRAG_ACTION_MOVE);
		return true;
	}

	public void trace(String msg) {
	}

	/**
	 * Short toast tied to the application context, so it outlives the activity.
	 */
	public void toast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
				.show();
	}
}
