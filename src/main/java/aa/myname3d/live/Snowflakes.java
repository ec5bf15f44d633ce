package aa.myname3d.live;

import android.graphics.Bitmap;

/**
 * One falling name: its bitmap, its position and its sideways speed. draw() moves it down 1 px a
 * frame; delta() moves it sideways by its speed.
 */
public class Snowflakes {

    private Bitmap image;
    private int x, y;
    private int speed;

    public Snowflakes(Bitmap image, int x, int y, int speed) {
        this.image = image;
        this.x = x;
        this.y = y;
        this.speed = speed;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void delta() {
        x += speed;
    }
}
