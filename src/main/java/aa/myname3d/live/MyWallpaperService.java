/*
 * Draws a live wallpaper of a user-chosen name falling down the screen over a solid color or a
 * stored photo. The engine reads the default shared preferences. name1 turns the name, font, size,
 * colors, shadow and count into bitmaps each time a surface is created, while draw reads the
 * background keys again on every frame. A Handler runs draw every 70 ms while the wallpaper is
 * visible. The settings activities write the same preference keys.
 */
package aa.myname3d.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("ResourceAsColor")
public class MyWallpaperService extends WallpaperService {

    /**
     * Static, so the decoded photo is cached across frames and shared by every engine of this
     * service.
     */
    public static Bitmap bg = null;
    Context mContext;

    ArrayList<Snowflakes> snowflakes;

    /**
     * Defaults used until onSurfaceChanged reports the real size; draw scales the background photo
     * to these values.
     */
    int surfaceWidth = 540;
    int surfaceHeight = 960;


    ImageView backgroundImage;
    Bitmap drawnBitmap1 = null;


    Bitmap bitmap;
    ArrayList<String> name_list = new ArrayList<String>();

    @Override
    public Engine onCreateEngine() {
        mContext = this;
        return new MyWallpaperEngine();
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    private class MyWallpaperEngine extends Engine {
        private Paint paint = new Paint();

        /**
         * Cleared when the wallpaper is hidden or its surface is destroyed; draw checks it before
         * scheduling the next frame, and that check is what stops the loop.
         */
        private boolean visible = true;
        private final Handler handler = new Handler();
        /**
         * A single Runnable instance, so removeCallbacks(drawRunner) can cancel any pending frame
         * before another is queued.
         */
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        SharedPreferences pref;

        public MyWallpaperEngine() {
            pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // Starts the frame loop here; a frame whose lockCanvas returns null paints nothing but
            // still reschedules while visible.
            handler.post(drawRunner);

        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {

            super.onSurfaceCreated(holder);

            // The name bitmaps are rebuilt only here, so changes to the name, font, size, colors,
            // shadow or count appear after the next surface creation; the list must exist before
            // draw iterates it.
            name1(holder);

            handler.post(drawRunner);
        }

        private void name1(SurfaceHolder holder) {
            // The stored value is an asset file name picked in SetFont, and it must match an asset
            // exactly, including case.
            Typeface tf = Typeface.createFromAsset(getAssets(), pref.getString("SET_NAME_FONT", "FONT1.otf"));//"Create" --creates the typeface
            String text = pref.getString("SET_NAME1", "My Name");
            int length = text.length();
            int size = pref.getInt("SET_NAME_SIZE", 100);
            try {
                // Width is the character count times the text size, and height is three times the
                // text size. For example, "Ali" at size 100 gives a 300 x 300 bitmap. A width of
                // zero makes createBitmap throw into the catch below, which leaves no names to draw.
                drawnBitmap1 = Bitmap.createBitmap(length * size, size * 3, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(drawnBitmap1);
                Rect rbounds;
                int xPos, yPos;
                paint.setTypeface(tf);
                paint.setColor(pref.getInt("SET_NAME_COLOR", Color.BLUE));
                paint.setTextSize(size);
                // The shadow layer is always set. When unchecked it is transparent, which replaces
                // any shadow color left on this shared paint by an earlier call.
                if (pref.getBoolean("CHK_SHADOW", false)) {
                    paint.setShadowLayer(2.0f, 4.0f, 4.0f, pref.getInt("SET_NAME_SHADOW_COLOR", Color.WHITE));
                } else {
                    paint.setShadowLayer(2.0f, 4.0f, 4.0f, Color.TRANSPARENT);
                }
                rbounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), rbounds);
                // Centers the text box horizontally: for a 300 px wide bitmap and 240 px wide
                // text, xPos = 150 - 120 = 30. drawText takes yPos as the baseline, so most of
                // each glyph lies above it.
                xPos = (canvas.getWidth() / 2) - (rbounds.width() / 2);
                yPos = ((canvas.getHeight()) / 2) - (rbounds.height() / 2);
                canvas.drawText(text, xPos, yPos, paint);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "null", Toast.LENGTH_SHORT).show();
                // An empty list instead of null lets draw keep painting the background, with no
                // names.
                snowflakes = new ArrayList<Snowflakes>();
                return;
            }
            Matrix matrix = new Matrix();
            // Rotating with filtering enlarges the bounds, so a 300 x 300 bitmap turned 45 degrees
            // becomes about 424 x 424.
            matrix.postRotate(45);
            Bitmap rotate45 = Bitmap.createBitmap(drawnBitmap1, 0, 0, drawnBitmap1.getWidth(), drawnBitmap1.getHeight(), matrix, true);
            snowflakes = new ArrayList<Snowflakes>();
            // The count is read again on each pass. With the default of 5, indices 0, 2 and 4 get
            // the rotated bitmap and indices 1 and 3 get the upright one.
            for (int i = 0; i < pref.getInt("SET_NAME_QUANTITY", 5); i++) {
                Random randomX = new Random();
                int frameWidth = holder.getSurfaceFrame().width();
                // nextInt(frameWidth - 1) + 1 yields 1 to frameWidth - 1. A surface width of 1 or less
                // makes nextInt throw.
                int x = randomX.nextInt(frameWidth - 1) + 1;
                Random randomY = new Random();
                int frameHeight = holder.getSurfaceFrame().height();
                int y = randomY.nextInt(frameHeight - 1) + 1;
                // every other name uses the rotated bitmap
                if (i % 2 == 0) {
                    // The last argument is a random whole number from 1 to 5, given to each
                    // Snowflakes object.
                    snowflakes.add(new Snowflakes(rotate45, x, y, (int) (Math.random() * 5) + 1));
                } else {
                    snowflakes.add(new Snowflakes(drawnBitmap1, x, y, (int) (Math.random() * 5) + 1));
                }
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;

            if (visible) {
                handler.post(drawRunner);

            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);

            // Clearing visible keeps a frame that is already running from posting another after
            // the surface is gone.
            this.visible = false;
            handler.removeCallbacks(drawRunner);

        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
                                     int height) {

            surfaceWidth = width;
            surfaceHeight = height;
            super.onSurfaceChanged(holder, format, width, height);
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    Paint paint = new Paint();
                    // BACK_IMAGE of 1, the default, selects a solid fill with SET_BG_COLOR; any
                    // other value draws the stored photo.
                    if (pref.getInt("BACK_IMAGE", 1) == 1) {
                        paint.setColor(pref.getInt("SET_BG_COLOR", Color.BLACK));
                        canvas.drawPaint(paint);
                    } else {
                        int bg_id, bgno;
                        // bgno is always 0. A nonzero keypos therefore decodes and scales the
                        // photo on every frame, while keypos 0 decodes it once and reuses the
                        // static bg.
                        bg_id = pref.getInt("keypos", 0);
                        bgno = 0;
                        if (bgno != bg_id) {
                            bg = decodeBase64(pref.getString("Set_Image_Photo", "no"));
                            bg = Bitmap.createScaledBitmap(bg, surfaceWidth, surfaceHeight, true);
                        } else if (bg == null) {
                            bg = decodeBase64(pref.getString("Set_Image_Photo", "no"));
                            bg = Bitmap.createScaledBitmap(bg, surfaceWidth, surfaceHeight, true);
                        }
                        // Rescaling every frame keeps the photo matched to the surface size that
                        // onSurfaceChanged last reported.
                        bg = Bitmap.createScaledBitmap(bg, surfaceWidth, surfaceHeight, true);
                        canvas.drawBitmap(bg, 0, 0, paint);
                    }
                    // Each frame moves every name down one pixel, about 14 pixels a second at 70
                    // ms per frame, plus any change delta makes. Past the bottom or right edge, an
                    // image restarts at -48 and so re-enters from above or from the left.
                    for (int i = 0; i < snowflakes.size(); i++) {
                        snowflakes.get(i).setY(snowflakes.get(i).getY() + 1);
                        if (snowflakes.get(i).getY() > canvas.getHeight())
                            snowflakes.get(i).setY(-48);
                        if (snowflakes.get(i).getX() > canvas.getWidth())
                            snowflakes.get(i).setX(-48);
                    }
                    // Positions are settled in the pass above. This pass calls delta and draws in
                    // list order, so later names paint over earlier ones.
                    for (int i = 0; i < snowflakes.size(); i++) {
                        snowflakes.get(i).delta();
                        canvas.drawBitmap(snowflakes.get(i).getImage(), snowflakes.get(i).getX(), snowflakes.get(i).getY(), null);
                    }
                }
            } finally {
                // Unlocking sits in finally, so a locked canvas is released even when drawing
                // throws; an IllegalArgumentException from posting is swallowed and only that
                // frame is lost.
                if (canvas != null)
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException e) {
                    }
            }
            // The constructor, onSurfaceCreated and onVisibilityChanged all post drawRunner.
            // Clearing pending runs here keeps those extra posts from turning into parallel loops.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, 70);
            }
        }
    }

}
