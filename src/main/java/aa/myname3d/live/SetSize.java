/*
 * Builds a size dialog in a fixed order: first the banner and full-screen ad setup inside a
 * catch-all, then the title font, then the OK handler that does the real work. On OK the typed
 * text is parsed and sorted into three outcomes. Text that cannot be parsed or is below 1 gets one
 * toast, and above 200 gets another. A value from 1 to 200 is committed to preferences and the
 * screen then finishes. The error outcomes leave the screen open with the text still typed, and
 * Back closes it with nothing written.
 */
package aa.myname3d.live;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Screen that reads the name's text size, stores it under SET_NAME_SIZE in the default shared
 * preferences, then closes.
 */
public class SetSize extends Activity
{
    /**
     * Assigned in onCreate before the OK listener exists, so the listener can always use it.
     */
    SharedPreferences pref;
	/**
	 * A field rather than a local, so the ad listener can check and show this same instance.
	 */
	private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_size_dialog);
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Any exception during ad setup is swallowed, so the size form still works without ads.
        try
        {
		    final AdView adView = new AdView(this);
	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(Constant.BANNER_AD_PUB_ID);
	        RelativeLayout rl = (RelativeLayout)findViewById(R.id.adView);
	        rl.addView(adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);

	        interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(Constant.INTERSTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);

			interstitial.setAdListener(new AdListener()
			{
			    @Override
			    public void onAdLoaded()
			    {
			    	if(interstitial.isLoaded())
			    	{
			    		interstitial.show();
			        }
			    }
			});
		}
		catch(Exception ex)
		{

		}

        TextView txt = (TextView) findViewById(R.id.txtDialogNameTitle);

        Typeface tf = Typeface.createFromAsset(SetSize.this.getAssets(), "FONT1.otf");
        txt.setTypeface(tf);

        final EditText editSize = (EditText) findViewById(R.id.setNameDialEditName);
        TextView btnSetSize = (TextView) findViewById(R.id.setNameBtnOk);

        btnSetSize.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                int size;
                try
                {
                    size = Integer.parseInt(editSize.getText().toString());
                }
                catch(NumberFormatException ex)
                {
                    // Sends unparsable text into the below-1 branch, so "big" and "" both become 0
                    // and get "Put valid value". So does "99999999999", which overflows int and so
                    // never reaches the maximum message.
                    size = 0;
                }
                // The wallpaper's name bitmap is length times size wide, so the size must stay
                // above zero.
                if(size < 1)
                {
                    Toast.makeText(getApplicationContext(), "Put valid value", Toast.LENGTH_SHORT).show();
                }
                else if(size > 200)
                {
                    Toast.makeText(getApplicationContext(), "Set Name Size maximum up to 200.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("SET_NAME_SIZE", size);
                    // commit writes before returning, so for input "60" the value 60 is stored by
                    // the time finish runs and any reader right after sees it.
                    editor.commit();

                    finish();
                }
            }
        });

    }

    // handle press back button
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

}
