/*
 * Draws a time graph of signal level for each access point in the current band and lets a tap
 * select a signal level. onDraw lays out a chart from 0 to 80 units, where a stored value of x dBm
 * plots at x+100. It draws a labelled grid, one 60-sample path per access point with a thicker
 * line for the connected one, and the selected level as a shaded band. It also records minY and
 * maxY, which selectLevel uses to turn a touched y position into a level. Until the first draw
 * both are -1, so a tap selects nothing.
 */
package ca.pelnolor.wifianalyser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ca.pelnolor.wifianalyser.ui.HistoryFragment;

public class HistoryView extends SignalGraphView {
    /**
     * Samples drawn per access point; the horizontal step is the chart width divided by this.
     */
    final int sampleCount = 60;
    int pointValue = 0;
    public HistoryFragment fragment;

    /**
     * Pixel extent of the chart, set in onDraw and read by selectLevel.
     */
    int minY = -1;
    int maxY = -1;
    /**
     * Currently selected level, or -1 when none is selected.
     */
    int selectedLevel = -1;
    private RectF chartBounds = new RectF();


    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
    }

    public void setFragment(HistoryFragment frag) {
        this.fragment = frag;
    }

    //converts the touched y position to a signal level; touching the selected level again clears it
    public void selectLevel(int newY, boolean explicit) {
        // levelRange is (maxY - minY) / 80 pixels per unit; with a 400 px chart it is 5, so newY
        // 153 gives 153/5 + 20 = 50.6, halved and rounded to 25, then doubled to 50, so levels
        // snap to even values.
        int oldValue = selectedLevel;
        int chartHeight = 100;
        int range = maxY - minY;
        float levelRange = range / (chartHeight - 20f);
        selectedLevel = -1;
        if (levelRange > 0) selectedLevel = (int) ((Math.round(((newY / levelRange) + 20) * 0.5f)) / 0.5f);

        // Selecting the same level twice clears the selection.
        if (oldValue == selectedLevel) selectedLevel = -1;


        // Any exception from the fragment calls is ignored, so a missing fragment leaves the level
        // set only locally.
        try {
            fragment.setSelectedLevel(selectedLevel);
            if (explicit) fragment.updateWifiList();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed only while filtering is off; otherwise returning false lets the
        // event pass on.
        if (!mainActivity.filterEnabled) {
            int x = 0;
            int y = 0;
            x = (int) event.getX();
            y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = x;
                    touchY = y;
                    return true;
                case MotionEvent.ACTION_UP:
                    // The level comes from the y recorded at ACTION_DOWN, not where the finger
                    // lifts; invalidate redraws the shaded band.
                    selectLevel(touchY, true);
                    invalidate();
                    return true;
            }
        }
        return false;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAntennas(canvas, true, true);

        int measureWidth = (int) textPaint.measureText("-90");
        int fontHeight = (int) textPaint.getTextSize();
        int fntWidth = (int) Math.round(fontSize * 0.2);
        int fntHeight = (int) Math.round(fontHeight * 0.2);
        int chartAreaWidth = this.getWidth() - (labelMargin + fntWidth + measureWidth);
        int chartAreaHeight = this.getHeight() - labelMargin - (fntHeight + fontHeight);
        int offsetLeft = labelMargin + fntWidth + measureWidth;
        int offsetRight = labelMargin + chartAreaHeight;

        // minY is the chart top, 80 units up, and maxY the bottom, so their difference equals the
        // chart height in pixels.
        minY = offsetRight - (int) Math.round(80f * (chartAreaHeight / 80f));
        maxY = offsetRight - (int) Math.round(0f * (chartAreaHeight / 80f));


        if (selectedLevel >= 0) {
            // The band spans 5 units on each side of the level, counted from 100; level 50 shades
            // units 45 to 55, and the edges are clamped to the chart.
            int selectedFrom = offsetRight - (int) Math.round((100 - (selectedLevel - 5)) * (chartAreaHeight / 80f));
            int selectedTo = offsetRight - (int) Math.round((100 - (selectedLevel + 5)) * (chartAreaHeight / 80f));
            if (selectedFrom < labelMargin) selectedFrom = labelMargin;
            if (selectedTo > labelMargin + chartAreaHeight) selectedTo = labelMargin + chartAreaHeight;


            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(0x5500FFDD);
            canvas.drawRect(labelMargin + fntWidth + measureWidth, selectedFrom, labelMargin + fntWidth + measureWidth + chartAreaWidth, selectedTo, linePaint);
            linePaint.setStyle(Paint.Style.STROKE);
        }


        int v = 10;
        linePaint.setColor(0xFFAAAAAA);

        // Grid lines sit at units 10 to 70 in steps of 10, labelled -90 to -30.
        while (v < 80) {
            pointY = offsetRight - (int) Math.round(v * (chartAreaHeight / 80f));
            canvas.drawLine(labelMargin, pointY, labelMargin + fntWidth + measureWidth + chartAreaWidth, pointY, linePaint);
            canvas.drawText("-" + Integer.toString((int) Math.round(100 - v)), labelMargin + measureWidth / 2, pointY - (fontHeight / 2), textPaint);
            v+=10;

        }
        float deltaX = chartAreaWidth / (float) sampleCount;

        if (signalList.size() > 0) {
            for (int i = 0; i < signalList.size(); i++) {
                {

                    linePaint.setStrokeWidth((int) Math.ceil(fontSize * 0.1f));
                    // The stroke width is set before the band check, so each entry starts from the
                    // normal width; the thicker width goes to the entry whose position equals the
                    // connected index.
                    if (mainActivity.currentWifi.getConnectedIndex() == i) linePaint.setStrokeWidth((int) Math.ceil(fontSize * 0.2f));
                    if(freqMode != signalList.get(i).getBand())
                    {
                        continue;
                    }
                    linePath.reset();
                    linePaint.setColor(signalList.get(i).getColor());

                    for (int j = 0; j < sampleCount; j++) {
                        // Adding 100 turns dBm into chart units, so -45 plots at 55; values above
                        // 80 are capped, and a stored 0 drops to the bottom.
                        pointValue = signalList.get(i).recentSignals[j]+100;
                        if (pointValue > 80) pointValue = 80;
                        if (signalList.get(i).recentSignals[j] == 0) pointValue = 0;

                        // Sample j sits (60 - j) steps from the left, so index 0 is at the right
                        // edge and index 59 is one step in from the left.
                        pointX = Math.round((sampleCount - j) * deltaX) + offsetLeft;
                        pointY = offsetRight - Math.round(pointValue * (chartAreaHeight/80f));

                        // Clamps points below the chart, such as values under -100 dBm, to the
                        // bottom edge.
                        if (pointY > offsetRight) pointY = offsetRight;

                        if (j == 0) linePath.moveTo(labelMargin + fntWidth + measureWidth + chartAreaWidth, pointY);
                        else {
                            linePath.lineTo(pointX, pointY);


                        }
                    }

                    canvas.drawPath(linePath, linePaint);
                }
            }
        }

        linePaint.setStrokeWidth((int) Math.ceil(fontSize * 0.12f));
        linePaint.setColor(0xFFFFFFFF);

        // The frame is drawn last so it stays on top of the paths and the band.
        canvas.drawRect(offsetLeft, labelMargin, offsetLeft + chartAreaWidth, labelMargin + chartAreaHeight, linePaint);
    }
}
