/*
 * Shows six font choices, each previewed in its own typeface, and saves the one picked. A tap on a
 * choice commits its asset file name under SET_NAME_FONT and closes the screen; the wallpaper
 * later passes that name to Typeface.createFromAsset. Cancel and Back close without writing.
 */
package aa.myname3d.live;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SetFont extends Activity {
	SharedPreferences pref;
	
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_font_dialog);
		
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// Ad loading is guarded, so a failure leaves the font list usable; the interstitial
		// appears as soon as it loads.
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
		
		// The title uses FONT1.otf, the same font that labels the other settings screens.
		TextView txtTitle = (TextView) findViewById(R.id.txtDialogFontTitle);
		Typeface face = Typeface.createFromAsset(getAssets(), "FONT1.otf");
		txtTitle.setTypeface(face);

		
		// Each preview loads the same asset file that its click handler stores, so the preview
		// shows what the wallpaper will draw.
		TextView t1 = (TextView) findViewById(R.id.font1);
		Typeface ty1 = Typeface.createFromAsset(getAssets(), "FONT1.otf");
		t1.setTypeface(ty1);

		TextView t2 = (TextView) findViewById(R.id.font2);
		Typeface ty2 = Typeface.createFromAsset(getAssets(), "FONT2.ttf");
		t2.setTypeface(ty2);

		TextView t3 = (TextView) findViewById(R.id.font3);
		Typeface ty3 = Typeface.createFromAsset(getAssets(), "FONT3.otf");
		t3.setTypeface(ty3);
		
		TextView t4 = (TextView) findViewById(R.id.font4);
		Typeface ty4 = Typeface.createFromAsset(getAssets(), "FONT4.ttf");
		t4.setTypeface(ty4);

		TextView t5 = (TextView) findViewById(R.id.font5);
		Typeface ty5 = Typeface.createFromAsset(getAssets(), "FONT5.ttf");
		t5.setTypeface(ty5);

		TextView t6 = (TextView) findViewById(R.id.font6);
		// The upper-case extension is part of the asset name; asset lookups are case-sensitive, so
		// the stored string must keep it.
		Typeface ty6 = Typeface.createFromAsset(getAssets(), "FONT6.TTF");
		t6.setTypeface(ty6);
		
		
		
		t1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes synchronously before finish, so the value is already stored when
				// the previous screen returns.
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("SET_NAME_FONT", "FONT1.otf");
				editor.commit();
				finish();
			}});
		
		t2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("SET_NAME_FONT", "FONT2.ttf");
				editor.commit();
				finish();
			}});
		
		t3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("SET_NAME_FONT", "FONT3.otf");
				editor.commit();
				finish();
			}});
		
		t4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("SET_NAME_FONT", "FONT4.ttf");
				editor.commit();
				finish();
			}});
		
		t5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("SET_NAME_FONT", "FONT5.ttf");
				editor.commit();
				finish();
			}});
		
		t6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("SET_NAME_FONT", "FONT6.TTF");
				editor.commit();
				finish();
			}});
		
		
		// Closes with no write, which leaves the earlier font, or the default FONT1.otf, in place.
		TextView btnCancel=(TextView) findViewById(R.id.setFontBtnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		
		// Back ends the screen the same way as Cancel, with no write.
		super.onBackPressed();
		finish();

	}
}
