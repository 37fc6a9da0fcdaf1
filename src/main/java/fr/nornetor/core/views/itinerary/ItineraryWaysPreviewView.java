/*
 * Draws a seek bar whose track is split into coloured segments, one per way, each as wide as its
 * percent of the view width. init() must be called before addWay or any draw, because it creates
 * the list that both use. Segments are painted from left to right, and the seek bar's own drawing
 * is then layered on top of them.
 */
package fr.nornetor.core.views.itinerary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ItineraryWaysPreviewView extends AppCompatSeekBar {

    private List<WayItem> ways;

    Rect progressRect = new Rect();
    Paint progressPaint = new Paint();

    public ItineraryWaysPreviewView(Context context) {
        super(context);
    }

    public ItineraryWaysPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItineraryWaysPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        ways = new ArrayList<>();
    }

    /**
     * percent is read on a 0 to 100 scale of the full width; nothing checks that the values add up
     * to 100.
     */
    public void addWay(int color, float percent) {
        ways.add(new WayItem(color, percent));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // In this case nothing is drawn at all, not even the seek bar, because super.onDraw is
        // skipped by the early return.
        if (isInEditMode() || ways.size() <= 0) {
            return;
        }

        int progressBarWidth = getWidth();
        int progressBarHeight = getHeight();
        int thumbOffset = getThumbOffset();

        int lastProgressX = 0;
        for (int i = 0; i < ways.size(); i++) {

            WayItem wayItem = ways.get(i);
            progressPaint.setColor(wayItem.color);

            // Example: percent 33.3 on a 300 px bar gives (int) 99.9 = 99 px, so three such
            // segments end at 297, and the last one is stretched to 300.
            int progressItemWidth = (int) (wayItem.percent * progressBarWidth / 100);

            int progressItemRight = lastProgressX + progressItemWidth;

            // The last way fills the remaining width to absorb rounding gaps
            if (i == ways.size() - 1) {
                if (progressItemRight != progressBarWidth) {
                    progressItemRight = progressBarWidth;
                }
            }

            // Each segment is inset vertically by half the thumb offset, at both the top and the
            // bottom.
            progressRect.set(lastProgressX, thumbOffset / 2 , progressItemRight, progressBarHeight - thumbOffset / 2);
            canvas.drawRect(progressRect, progressPaint);

            // The next segment starts exactly where this one ended, so no gaps are left between
            // them.
            lastProgressX = progressItemRight;
        }

        super.onDraw(canvas);
    }

    public class WayItem {

        public final int color;
        public final float percent;

        public WayItem(int color, float percent) {
            this.color = color;
            this.percent = percent;
        }

    }

}
