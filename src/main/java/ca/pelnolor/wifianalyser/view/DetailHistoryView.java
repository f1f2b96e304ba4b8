/*
 * Draws the recent signal history of one access point. The base view's drawing runs first, then
 * the antennas are drawn on top. Finally the graph of recentSignals fills the view minus a
 * labelMargin border on every side.
 */
package ca.pelnolor.wifianalyser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import ca.pelnolor.wifianalyser.core.AccessPoint;

public class DetailHistoryView extends SignalGraphView {
    final int sampleCount = 60;

    private AccessPoint signal = new AccessPoint();


    private RectF bounds2 = new RectF();

    public DetailHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
    }

    /**
     * Starts as an empty AccessPoint so onDraw has data before this is called. The new one is only
     * drawn on the next redraw, because no invalidate happens here.
     */
    public void setSignal(AccessPoint net) {
        signal = net;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set before super.onDraw so the base drawing already sees the flag.
        this.setBlockNote(true);
        super.onDraw(canvas);

        drawAntennas(canvas, true, true);


        int measureWidth = (int) textPaint.measureText("-90");
        int fontHeight = (int) textPaint.getTextSize();
        int fntWidth = (int) Math.round(fontSize * 0.2);
        int fntHeight = (int) Math.round(fontHeight * 0.2);
        int chartAreaWidth = this.getWidth() - (labelMargin + fntWidth + measureWidth) - Math.round(fntWidth * 2);
        int chartAreaHeight = this.getHeight() - labelMargin - (fntHeight + fontHeight);
        int offsetLeft = labelMargin + fntWidth + measureWidth;
        int offsetRight = labelMargin + chartAreaHeight;

        // For example, with labelMargin 10 a 400×300 view gets a graph at (10,10) sized 380×280.
        drawSignalGraph(canvas, labelMargin, labelMargin, viewWidth - labelMargin * 2, viewHeight - labelMargin * 2, signal.recentSignals);
    }
}
