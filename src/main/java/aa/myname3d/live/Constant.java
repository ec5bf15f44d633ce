/*
 * Holds the ad unit IDs that the settings screens load, and the app's display name.
 */
package aa.myname3d.live;

public class Constant {
    public static String BANNER_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000000";
    public static String INTERSTITIAL_AD_PUB_ID = "ca-app-pub-0000000000000000/1111111111";

    public static String app_name = "3D My Name Live Wallpaper";

}
