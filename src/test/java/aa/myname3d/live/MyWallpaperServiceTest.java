/*
 * Runs the live wallpaper under Robolectric with native graphics and checks what it draws and how
 * its names move. Each test first writes the preferences it needs, then start() plays the system's
 * part. It makes an engine, swaps in a surface holder whose canvas draws into the screen bitmap,
 * and sends surface created, surface changed and visible in that order. frames() then lets time
 * pass on the main looper. The assertions read the service's snowflakes list, drawnBitmap1, its
 * static bg and the pixels of screen.
 */
package aa.myname3d.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;

import com.android.internal.view.BaseSurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The wallpaper as the system runs it: an engine from onCreateEngine drawing on a surface. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWallpaperServiceTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private MyWallpaperService service;
    private WallpaperService.Engine engine;
    private BaseSurfaceHolder holder;
    private Bitmap screen;

    /** Does the system's part: gives the engine a surface of this size, then shows it. */
    private void start(int width, int height) throws Exception {
        screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        service = Robolectric.setupService(MyWallpaperService.class);
        engine = service.onCreateEngine();
        holder = new BaseSurfaceHolder() {
            public void onUpdateSurface() {}
            public void onRelayoutContainer() {}
            public boolean onAllowLockCanvas() { return true; }
            public boolean isCreating() { return false; }
            public void setKeepScreenOn(boolean screenOn) {}
            // Every lock gets a fresh Canvas over the same screen bitmap and posting does nothing,
            // so the last frame drawn stays readable in screen.
            public Canvas lockCanvas() { return new Canvas(screen); }
            public void unlockCanvasAndPost(Canvas canvas) {}
        };
        holder.setSurfaceFrameSize(width, height);
        // The engine's own holder is replaced through reflection, so engine code asking for its
        // surface holder gets this one and draws into screen.
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        // Runs whatever the visible call posted, so the first frame is drawn before the test
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Snapshots every name as "x,y " in list order, so one string comparison shows whether any
     * name moved.
     */
    private String positions() {
        StringBuilder all = new StringBuilder();
        for (Snowflakes name : service.snowflakes) {
            all.append(name.getX()).append(',').append(name.getY()).append(' ');
        }
        return all.toString();
    }

    private static void frames(int count) {
        // Advances the looper clock by 70 ms per frame and runs what falls due in that span;
        // frames(3) moves it 210 ms.
        ShadowLooper.idleMainLooper(70L * count, TimeUnit.MILLISECONDS);
    }

    @Test
    public void nameIsRenderedInSavedSizeAndColourAsQuantityNames() throws Exception {
        prefs.edit().putString("SET_NAME1", "Ali").putInt("SET_NAME_SIZE", 60)
                .putInt("SET_NAME_COLOR", Color.RED).putString("SET_NAME_FONT", "FONT6.TTF")
                .putInt("SET_NAME_QUANTITY", 4).putBoolean("CHK_SHADOW", true)
                .putInt("SET_NAME_SHADOW_COLOR", Color.GREEN).commit();
        start(540, 960);

        Bitmap name = service.drawnBitmap1;
        // Three letters at size 60 give 3 × 60 = 180 px wide, and the test expects the bitmap to
        // be square.
        assertEquals(180, name.getWidth());
        assertEquals(180, name.getHeight());
        boolean red = false, shadow = false;
        for (int x = 0; x < 180; x++) {
            for (int y = 0; y < 180; y++) {
                int pixel = name.getPixel(x, y);
                red |= pixel == Color.RED;
                // Counts a pixel as shadow when it is visible, strongly green and has no red,
                // which the red name itself cannot produce.
                shadow |= Color.alpha(pixel) > 0 && Color.green(pixel) > 200 && Color.red(pixel) == 0;
            }
        }
        assertTrue(red);
        assertTrue(shadow);
        assertEquals(4, service.snowflakes.size());
        assertTrue(service.snowflakes.get(0).getImage().getWidth() > 180);
        // Name 1 shares drawnBitmap1 itself, while names 0 and 2 carry a wider bitmap.
        assertSame(name, service.snowflakes.get(1).getImage());
        assertTrue(service.snowflakes.get(2).getImage().getWidth() > 180);
    }

    @Test
    public void emptyNameLeavesNoNamesAndBackgroundKeepsDrawing() throws Exception {
        prefs.edit().putString("SET_NAME1", "").putInt("SET_BG_COLOR", Color.GREEN).commit();
        start(540, 960);
        frames(2);
        assertTrue(service.snowflakes.isEmpty());
        // The centre pixel is green, so frames still paint the background when there are no names
        // to draw.
        assertEquals(Color.GREEN, screen.getPixel(270, 480));
    }

    @Test
    public void framesMoveNamesOnlyWhileShown() throws Exception {
        start(540, 960);
        String before = positions();
        Snowflakes first = service.snowflakes.get(0);
        int x = first.getX(), y = first.getY();
        frames(3);
        // Three frames move a name down exactly 3 px, unless it passed the bottom and was placed
        // back higher than its old y.
        assertTrue(first.getY() == y + 3 || first.getY() < y);
        assertNotEquals(x, first.getX());
        assertNotEquals(before, positions());

        engine.onVisibilityChanged(false);
        before = positions();
        frames(5);
        assertEquals(before, positions());

        engine.onVisibilityChanged(true);
        frames(2);
        assertNotEquals(before, positions());

        // Destroying the surface also stops movement while visibility is still true.
        engine.onSurfaceDestroyed(holder);
        before = positions();
        frames(5);
        assertEquals(before, positions());
    }

    @Test
    public void backgroundIsSavedColourOrStoredPhotoScaledToSurface() throws Exception {
        // No names, so none can cover the pixels checked below.
        prefs.edit().putInt("SET_BG_COLOR", Color.GREEN).putInt("SET_NAME_QUANTITY", 0).commit();
        start(540, 960);
        assertEquals(Color.GREEN, screen.getPixel(0, 0));

        Bitmap photo = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        prefs.edit().putInt("BACK_IMAGE", 2)
                .putString("Set_Image_Photo", Base64.encodeToString(png.toByteArray(), 0)).commit();
        // bg is static and survives the previous start, so clearing it makes the next start build
        // it again from the stored photo.
        MyWallpaperService.bg = null;
        start(360, 640);
        assertEquals(360, MyWallpaperService.bg.getWidth());
        assertEquals(640, MyWallpaperService.bg.getHeight());
        // The 2 × 2 photo is stretched to the full 360 × 640 surface, so both far corners show its
        // magenta.
        assertEquals(Color.MAGENTA, screen.getPixel(0, 0));
        assertEquals(Color.MAGENTA, screen.getPixel(359, 639));
    }
}
