package callback;

/**
 * A step run later on the main thread (DisplayUtils.postDelayed / runDelayed); a Runnable, so it
 * can be posted to a Handler as it is.
 */
public interface Action extends Runnable {
}
