package aa.myname3d.live;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
