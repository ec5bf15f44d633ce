/*
 * Shows a form where the user enters a quantity, checks that it is a whole number from 1 to 50,
 * saves it in the default shared preferences under "SET_NAME_QUANTITY", and then closes the
 * screen. onCreate also loads a smart banner ad into the adView container and an interstitial ad
 * that is shown as soon as it loads. The ad setup is wrapped in a try, so an exception there does
 * not stop the form from being wired up.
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

public class SetQuantity extends Activity
{
    /**
     * Set in onCreate before the click listener is registered, so the OK handler can always write
     * through it.
     */
    SharedPreferences pref;
	private InterstitialAd interstitial;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_quantity_dialog);
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        try
        {

		    final AdView adView = new AdView(this);
	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(Constant.BANNER_AD_PUB_ID);
	        RelativeLayout rl = (RelativeLayout)findViewById(R.id.adView);
	        rl.addView(adView);
	        // One request object is built and used for both the banner and the interstitial.
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	        
	        interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(Constant.INTERSTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);

			// The interstitial is shown the moment it finishes loading, so it can appear over the
			// form while the user is typing.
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

			    @Override
			    public void onAdFailedToLoad(int errorCode)
			    {
			    }
			});
		}
		catch(Exception ex)
		{
			
		}
        
        TextView txt = (TextView) findViewById(R.id.txtDialogNameTitle);

        Typeface tf = Typeface.createFromAsset(SetQuantity.this.getAssets(), "FONT1.otf");
        txt.setTypeface(tf);
        
        final EditText editQuantity = (EditText) findViewById(R.id.setNameDialEditName);
        TextView btnSetQuantity = (TextView) findViewById(R.id.setNameBtnOk);

        btnSetQuantity.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Only a completely empty field is caught here; text such as " " or "abc" reaches
                // parseInt and gets the same toast from the catch.
                if(editQuantity.getText().toString().matches(""))
                {
                    Toast.makeText(getApplicationContext(), "Put valid value", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    int qty;
                    try
                    {
                        // Throws NumberFormatException for anything that is not a plain integer or
                        // does not fit in an int, such as "99999999999".
                        qty = Integer.parseInt(editQuantity.getText().toString());
                    }
                    catch(NumberFormatException ex)
                    {
                        Toast.makeText(getApplicationContext(), "Put valid value", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Upper bound is 50 inclusive. Zero and negative numbers such as "-5" parse,
                    // so they get the same toast here.
                    if(qty < 1)
                    {
                        Toast.makeText(getApplicationContext(), "Put valid value", Toast.LENGTH_SHORT).show();
                    }
                    else if(qty < 51)
                    {
                        // Reached for 1 through 50, so 50 is saved while 51 falls through to the
                        // maximum message.
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("SET_NAME_QUANTITY", qty);
                        // commit writes the value synchronously, so it is stored before finish
                        // closes the screen.
                        editor.commit();

                        finish();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Set Name Quantity maximum up to 50.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    // handle press back button
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Leaving by Back saves nothing, so any previously stored quantity stays as it was.
        finish();
    }

}
