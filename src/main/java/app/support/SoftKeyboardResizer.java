/*
 * Shrinks the activity's root content view when the soft keyboard opens and restores it when the
 * keyboard closes. The constructor attaches a global layout listener to the first child of
 * android.R.id.content. On each layout pass it measures the visible window frame and sets the
 * view's height directly, but only when the visible height has changed since the previous pass. It
 * must be created after the content view is set, since it needs that child to exist.
 */
package app.support;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Klavye açıldığında içeriği yukarı çeken sınıf
 * */
public class SoftKeyboardResizer {
    public Activity activity;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    public int lastVisibleHeight;
    public View contentView; //Tüm içeriği saran layout
    public FrameLayout.LayoutParams contentLayoutParams;

    public SoftKeyboardResizer(Activity activity) {
        this.activity = activity;
        FrameLayout content = this.activity.findViewById(android.R.id.content);//Activity içeriği
        this.contentView = content.getChildAt(0);

        //Dinlenecek olay tanımlandı.
        //Activity layoutu tekrar düzenlenir ise yönetilen görünüm proporsiyonu korunmuş olur.
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
        // The cast holds because the view's parent is the android.R.id.content FrameLayout.
        this.contentLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    private void resizeContent() {
        /*
            Görünüm ekran dışına çıktıktan sonra boşluğun ne kadar olacağı bulunur.
         */
        int bottomPadding = (int) (this.activity.getResources().getDisplayMetrics().densityDpi / 160f * 105);
        Rect rect = new Rect();

        //Uygulamanın görünür alanı ölçülür.
        this.contentView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top + bottomPadding;

        //Klavye açıldı veya kapatıldı..
        if (visibleHeight != this.lastVisibleHeight) {
            // The gap between the root height and the padded visible height is taken as the space
            // the keyboard covers.
            int rootViewHeight = this.contentView.getRootView().getHeight(); //Uygulama toplam yüksekliği.
            int difference = rootViewHeight - visibleHeight;

            //Klavye açıldı..
            if (difference > rootViewHeight / 8) {
                // A gap larger than one eighth of the root height counts as an open keyboard; for
                // example, a root of 2000 and a visible height of 1200 give a gap of 800, which is
                // above 250, so the height becomes 1200.
                this.contentLayoutParams.height = rootViewHeight - difference;
            } else {
                //Klavye kapandı!
                this.contentLayoutParams.height = rootViewHeight;
            }
            /*
                Activity içeriğinin kısalıp- uzamasını zorla
             */
            this.contentView.requestLayout();

            // Stored after resizing, so the layout pass triggered by requestLayout sees no change
            // and does nothing, which prevents a resize loop.
            this.lastVisibleHeight = visibleHeight;//En son görünür alan güncellenir.
        }
    }
}
