/*
 * Estimates the navigation bar size as the gap between the display's real size and the size usable
 * by the app.
 */
package app.support;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class DisplaySizeHelper {
    public static Point getNavigationBarSize(Context context) {
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point appUsableSize = new Point();
        display.getSize(appUsableSize);

        Display defaultDisplay = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realScreenSize = new Point();
        defaultDisplay.getRealSize(realScreenSize);

        // İçerik çizilebilir alan garanti edilirde eğer bu alan ekran boyutundan küçük ise
        // Garantili çizim alanı asla navigasyon bar alanını kapsamamaktadır. Bu nedenle
        // ekran boyutuna göre garantili alan tekrar hesaplanmalıdır.
        if (appUsableSize.x < realScreenSize.x) {
            // A horizontal gap means a side bar; for example, a real width of 2340 and a usable
            // width of 2214 give (126, usable height).
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // Otherwise, a vertical gap means a bottom bar: (usable width, real height minus usable
        // height).
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // When both sizes match, returns (0, 0).
        return new Point();
    }
}
