/*
 * Asks for a new name and saves it under SET_NAME1, the text that the wallpaper renders. An empty
 * entry shows a toast and keeps the dialog open; anything else is committed and the screen closes.
 */
package aa.myname3d.live;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SetName1 extends Activity {

	SharedPreferences pref;
	EditText editName;

	
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.set_text_dialog);

		
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// Ads are optional here: any exception during setup is swallowed so that the dialog still
		// works.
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
		
		TextView txtTitle = (TextView) findViewById(R.id.txtDialogNameTitle);
		Typeface face = Typeface.createFromAsset(getAssets(), "FONT1.otf");
		txtTitle.setTypeface(face);

		
		editName=(EditText) findViewById(R.id.setNameDialEditName);
		TextView btnOk=(TextView) findViewById(R.id.setNameBtnOk);
		btnOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// matches("") is true only for a zero-length entry, so a name of spaces is
				// accepted. For example, three spaces at size 100 make the wallpaper build a 300 x
				// 300 bitmap of blank text.
				if(editName.getText().toString().matches("")){
					Toast.makeText(getApplicationContext(), "Please fill name in editor.", Toast.LENGTH_SHORT).show();
				}else{
					SharedPreferences.Editor editor = pref.edit();
					// The name is stored as typed, without trimming, and reaches the wallpaper
					// when it next rebuilds its names.
					editor.putString("SET_NAME1", editName.getText().toString());
					editor.commit();
					finish();	
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back closes without saving.
		super.onBackPressed();
		finish();
	}
}
