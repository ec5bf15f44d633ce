/*
 * Starts each settings screen under Robolectric the way the app does and checks what it saves to
 * the default preferences. The Name screen is driven through its rows, check box and colour
 * dialogs. The three text screens are driven through submit(), since they share the same edit
 * field and OK button ids. Each test asserts the toast shown, whether the key was written and
 * whether the screen is finishing, so refused input must leave both unchanged.
 */
package aa.myname3d.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The settings screens, started as the wallpaper picker and Name start them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Types text into a dialog screen, taps OK and gives the toast that it shows, if any. */
    private static String submit(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.setNameDialEditName)).setText(text);
        // The click runs the screen's listener at once, so any toast it shows is recorded before
        // the next line reads it.
        screen.findViewById(R.id.setNameBtnOk).performClick();
        // A successful save shows no toast, so this then returns an earlier toast or null, and
        // callers ignore it in that case.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void nameRowsOpenTheirScreensAndCheckBoxSavesShadow() {
        Name name = Robolectric.setupActivity(Name.class);
        int[] rows = {R.id.relSetName, R.id.relSetNameSize, R.id.relSetNameQuantity, R.id.relSetNameFont};
        Class<?>[] screens = {SetName1.class, SetSize.class, SetQuantity.class, SetFont.class};
        for (int i = 0; i < rows.length; i++) {
            name.findViewById(rows[i]).performClick();
            // Each read takes the next queued start, so row i is matched with the intent its own
            // click produced.
            assertEquals(screens[i].getName(),
                    shadowOf(name).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(((RelativeLayout) name.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        name.findViewById(R.id.chkShadow).performClick();
        assertTrue(prefs.getBoolean("CHK_SHADOW", false));
        // A fresh Name screen reads the saved flag back into its check box.
        assertTrue(Robolectric.setupActivity(Name.class).<android.widget.CheckBox>findViewById(R.id.chkShadow).isChecked());
    }

    @Test
    public void colourRowsOpenThePickerAndOnlyOkSaves() {
        Name name = Robolectric.setupActivity(Name.class);
        name.findViewById(R.id.relSetNameColor).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog sends button clicks through a handler message, so the looper must run before
        // the listener's write can be seen.
        ShadowLooper.idleMainLooper();
        // OK with the picker untouched saves the colour it opened with, which the test expects to
        // be blue.
        assertEquals(Color.BLUE, prefs.getInt("SET_NAME_COLOR", 0));

        name.findViewById(R.id.relSetNameShadowColor).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel writes nothing, so the key is still absent.
        assertFalse(prefs.contains("SET_NAME_SHADOW_COLOR"));
    }

    @Test
    public void setName1SavesTypedNameRefusesEmptyAndBackSavesNothing() {
        SetName1 screen = Robolectric.setupActivity(SetName1.class);
        assertEquals("Please fill name in editor.", submit(screen, ""));
        // One check covers both: the key was not written and the screen stayed open.
        assertFalse(prefs.contains("SET_NAME1") || screen.isFinishing());

        submit(screen, "Ali");
        assertEquals("Ali", prefs.getString("SET_NAME1", null));
        assertTrue(screen.isFinishing());

        screen = Robolectric.setupActivity(SetName1.class);
        ((EditText) screen.findViewById(R.id.setNameDialEditName)).setText("Bob");
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Back closed the screen but kept the earlier name, so "Bob" was never saved.
        assertEquals("Ali", prefs.getString("SET_NAME1", null));
    }

    @Test
    public void setQuantitySavesUpTo50AndRefusesTheRest() {
        SetQuantity screen = Robolectric.setupActivity(SetQuantity.class);
        assertEquals("Put valid value", submit(screen, ""));
        assertEquals("Put valid value", submit(screen, "five"));
        assertEquals("Set Name Quantity maximum up to 50.", submit(screen, "51"));
        assertFalse(prefs.contains("SET_NAME_QUANTITY") || screen.isFinishing());

        submit(screen, "9");
        assertEquals(9, prefs.getInt("SET_NAME_QUANTITY", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void setSizeSavesFrom1To200AndRefusesTheRest() {
        SetSize screen = Robolectric.setupActivity(SetSize.class);
        assertEquals("Put valid value", submit(screen, ""));
        // "0" gets the same message as text that is not a number, because both fail the below-1
        // test.
        assertEquals("Put valid value", submit(screen, "0"));
        assertEquals("Put valid value", submit(screen, "big"));
        assertEquals("Set Name Size maximum up to 200.", submit(screen, "5000"));
        assertFalse(prefs.contains("SET_NAME_SIZE") || screen.isFinishing());

        submit(screen, "60");
        assertEquals(60, prefs.getInt("SET_NAME_SIZE", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void setFontSavesTappedFontAndCancelLeavesIt() {
        SetFont screen = Robolectric.setupActivity(SetFont.class);
        screen.findViewById(R.id.setFontBtnCancel).performClick();
        assertTrue(screen.isFinishing());
        // Cancel closes the screen without writing a font.
        assertFalse(prefs.contains("SET_NAME_FONT"));

        screen = Robolectric.setupActivity(SetFont.class);
        screen.findViewById(R.id.font6).performClick();
        // Tapping font6 saves the file name FONT6.TTF, the same value the wallpaper test feeds the
        // renderer.
        assertEquals("FONT6.TTF", prefs.getString("SET_NAME_FONT", null));
        assertTrue(screen.isFinishing());
    }
}
