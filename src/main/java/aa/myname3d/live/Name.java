/*
 * Acts as the settings hub for the name shown on the wallpaper. onCreate styles the labels, loads
 * a banner and an interstitial ad, shows the stored shadow state, and wires each row to a
 * sub-activity or to a color picker. Every change goes to the default shared preferences under
 * keys that the wallpaper engine reads when it builds its name bitmaps.
 */
package aa.myname3d.live;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class Name extends Activity{
	
	SharedPreferences sharedPrefs;
	
	CheckBox chkShadow;
	RelativeLayout relSetName,relSetNameSize,relColor,relSetNameQuantity,redEnable,relSetNameShadowColor;
	
	

	private InterstitialAd interstitial;

	/**
	 * Fifteen label IDs, which onCreate gives the FONT1.otf typeface one at a time.
	 */
	int textViewIds[] = new int[]{
			R.id.txtNavText,
			R.id.txtSetName,
			R.id.txtSetNameChk,
			R.id.txtSetNameColor,
			R.id.txtSetNameColorChk,
			R.id.txtSetNameFont,
			R.id.txtSetNameFontChk,
			R.id.txtSetNameSize,
			R.id.txtSetNameSizeChk,
			R.id.txtSetNameShadow,
			R.id.txtSetNameShadowChk,
			R.id.txtSetNameShadowColor,
			R.id.txtSetNameShadowColorChk,
			R.id.txtSetNameQuantity,
			R.id.txtSetNameQuantityChk};

	RelativeLayout relFont;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		

		setContentView(R.layout.settings_page_name);


		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		for (int i = 0; i < textViewIds.length; i++) {
			viewTypeface(textViewIds[i]);
		}


		// Ad setup is wrapped so that any exception leaves the page working without ads. The same
		// request loads both the banner and the interstitial, and the interstitial shows itself as
		// soon as it loads.
		try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Constant.BANNER_AD_PUB_ID);
			RelativeLayout layout= (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			interstitial= new InterstitialAd(this);
			interstitial.setAdUnitId(Constant.INTERSTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {	interstitial.show();
					}
				}

				public void onAdFailedToLoad(int errorCode) {
				}
			});
		} catch (Exception e) {
		}

		
		
	
				
				
	relSetName=(RelativeLayout)findViewById(R.id.relSetName);
	relSetNameSize=(RelativeLayout)findViewById(R.id.relSetNameSize);
	relColor=(RelativeLayout)findViewById(R.id.relSetNameColor);
	relSetNameShadowColor=(RelativeLayout)findViewById(R.id.relSetNameShadowColor);
	relSetNameQuantity=(RelativeLayout)findViewById(R.id.relSetNameQuantity);
	chkShadow=(CheckBox)findViewById(R.id.chkShadow);
	// The checkbox starts from the stored value, and each toggle commits CHK_SHADOW at once; the
	// wallpaper picks it up the next time it rebuilds its names.
	chkShadow.setChecked(sharedPrefs.getBoolean("CHK_SHADOW", false));

	chkShadow.setOnCheckedChangeListener(new OnCheckedChangeListener()
	{
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			SharedPreferences.Editor editor =sharedPrefs.edit();
			editor.putBoolean("CHK_SHADOW", isChecked);
			editor.commit();
		}
	});

	// The name, quantity, size and font rows each open their own activity; the two color rows
	// share colorpicker and pass different keys.
	relSetName.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				
				Intent i=new Intent(Name.this,SetName1.class);
				startActivity(i);
			}
		});
	
	relSetNameQuantity.setOnClickListener(new OnClickListener()
	{
		@Override
		public void onClick(View v) {
			
			Intent i=new Intent(Name.this,SetQuantity.class);
			startActivity(i);
		}
	});
	
	relSetNameSize.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			Intent i=new Intent(Name.this,SetSize.class);
			startActivity(i);
		}
	});
	
	
	relColor.setOnClickListener(new OnClickListener()

		{
			@Override
			public void onClick(View v) {
				colorpicker("SET_NAME_COLOR");

			}
		});
	
	
	relSetNameShadowColor.setOnClickListener(new OnClickListener() 

	{
		@Override
		public void onClick(View v) {
			colorpicker("SET_NAME_SHADOW_COLOR");

		}
	});
			
	
	relFont=(RelativeLayout)findViewById(R.id.relSetNameFont);
	relFont.setOnClickListener(new OnClickListener()
	{
		@Override
		public void onClick(View v) {
			Intent i=new Intent(Name.this,SetFont.class);
			startActivity(i);
		}
	});
		
	
	}

	public void colorpicker(final String color_name)
	{
		// The picker always opens at blue, not at the stored color. Only OK writes, storing the
		// chosen int under the given key; cancel leaves the preference untouched.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,Color.BLUE ,new OnAmbilWarnaListener()
		{
			public void onCancel(AmbilWarnaDialog dialog)
			{			
			
			}
			public void onOk(AmbilWarnaDialog dialog, int color) 
			{

				Editor editor = sharedPrefs.edit();
				editor.putInt(color_name, color);
				editor.commit();
			}
		});    dialog.show();
	}
	/**
	 * Loads the font asset again on every call, once per ID in textViewIds. Each ID must name a
	 * TextView in settings_page_name.
	 */
	public void viewTypeface(int id) {
		TextView view = (TextView) findViewById(id);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"FONT1.otf");
		view.setTypeface(face);
	}


}
