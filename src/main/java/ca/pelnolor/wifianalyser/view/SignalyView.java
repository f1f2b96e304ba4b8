/*
 * Plots signal strength for each network against channel. The vertical axis runs 80 units, from
 * -100 dBm at the bottom to -20 dBm at the top. A network on one channel is drawn as a filled
 * half-ellipse, and a wider network as a rounded path across its width, each labelled with its
 * SSID in the network's colour. While drawing, each channel's x position is recorded in
 * channelHelper with its frequency. A touch release then looks that position up to toggle
 * mainActivity.selectedChannel, and the next draw highlights the selected channel. 5 GHz is drawn
 * by drawGraph per channel range; 2.4 GHz is drawn inline in onDraw.
 */
package ca.pelnolor.wifianalyser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import ca.pelnolor.wifianalyser.core.AccessPoint;
import ca.pelnolor.wifianalyser.core.SignalCanvasPosition;
import ca.pelnolor.wifianalyser.ui.MainFragment;

public class SignalyView extends SignalGraphView {
    public MainFragment fragment;

    private RectF bounds = new RectF();

    /**
     * Reused with reset for 2.4 GHz shapes; drawGraph replaces it with a new Path for each wide 5
     * GHz network.
     */
    Path path = new Path();
    /**
     * Scratch values holding the top y and the height of the most recent grid line or network
     * shape.
     */
    int levelTop = 0;
    int levelHeight = 0;
    /**
     * Cleared at the start of every onDraw and refilled with setItem, so findItemAt answers from
     * the most recently drawn layout.
     */
    SignalCanvasPosition channelHelper;

    public SignalyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        channelHelper = new SignalCanvasPosition();
    }

    public void setFragment(MainFragment fragment) {
        this.fragment = fragment;
    }

    // Toggles the selection of the channel at the given point.
    public void selectChannel(int x, int y, boolean fragmentCallback) {
        // findItemAt returns what setItem stored, which is a channel frequency. Tapping the
        // channel that is already selected clears the selection to -1.
        int ch_id = channelHelper.findItemAt(x, y);
        try {
            if (mainActivity.selectedChannel == ch_id)
                ch_id = -1;
            // The selection is stored before the list update, so if updateWifiList throws, the new
            // selection stays and the exception is only printed.
            mainActivity.selectedChannel = ch_id;
            if (fragmentCallback)
                fragment.updateWifiList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Touches are ignored while a filter is enabled. Returning true on ACTION_DOWN makes
            // the view receive the matching ACTION_UP, and selection uses the position recorded on
            // DOWN.
            if (!mainActivity.filterEnabled) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = (int) event.getX();
                        touchY = (int) event.getY();
                        return true;
                    case MotionEvent.ACTION_UP: {
                        selectChannel(touchX, touchY, true);
                        invalidate();
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        // Reached for other actions, while filtering, or after an exception.
        return false;
    }

    /**
     * startCh is an index into channelNumbers, and chCount is how many channels to draw, with a
     * non-positive value meaning all the rest. Examples: startCh 0 with chCount 30 ends at index
     * 29; startCh 30 with chCount -1 ends at the last index.
     */
    private void drawGraph(Canvas canvas, int x1, int y1, int width, int height, int startCh, int chCount) {
        int index2 = -1;
        int index = -1;
        int ii2 = 0;
        // first and last channel index of the requested range
        if (AccessPoint.channelNumbers.length > 0)
            for (int i = 0; i < AccessPoint.channelNumbers.length; i++) {
                if (startCh == i) {
                    index2 = i;
                }

                if (index2 >= 0)
                    ii2++;
                if (ii2 >= chCount && chCount > 0) {
                    index = i;
                    break;
                }

                index = i;
            }
        // Nothing is drawn when startCh lies beyond the channel table.
        if (index2 == -1 || index == -1) return;
        int fMin = AccessPoint.frequencies5[index2];
        int fMax = AccessPoint.frequencies5[index];
        int f = fMax - fMin;

        linePaint.setStrokeWidth(1);
        linePaint.setColor(0xffaaaaaa);

        textPaint.setColor(Color.WHITE);
        int textX = (int) textPaint.measureText("-90");
        int textY = (int) textPaint.getTextSize();
        int f10 = (int) Math.round(fontSize * 0.2);
        int f11 = (int) Math.round(textY * 0.2);
        // textX reserves the dBm label column and f10 a small gap. f13 pads 3% inside the grid on
        // each side, and graphHeight leaves room for channel labels below.
        int graphWidth = width - (labelMargin + f10 + textX);
        int f13 = (int) Math.round(graphWidth * 0.03);
        int gridWidth = graphWidth - Math.round((f13 + f10) * 2);
        int graphHeight = height - labelMargin - (textY + f11);
        int left = labelMargin + x1 + f10 + textX;
        int bottom = labelMargin + y1 + graphHeight;

        linePaint.setColor(0xff777777);
        // Grid lines sit at 10 through 70 scaled units and are labelled -90 through -30; for
        // example, i = 10 is labelled -90.
        for (int i = 10; i < 80; i += 10) {
            levelTop = bottom - Math.round(i * (graphHeight / 80f));
            canvas.drawLine(labelMargin, levelTop, labelMargin + f10 + textX + graphWidth, levelTop, linePaint);
            canvas.drawText("-" + Integer.toString(Math.round(100 - i)), labelMargin + textX / 2, levelTop - textY / 2, textPaint);
        }

        // xScale converts gridStep units to pixels. xScale2 sets the half-width of the arcs at
        // each end of a network's shape.
        float xScale = (float) gridWidth / (f / AccessPoint.gridStep);
        float xScale2 = (float) gridWidth / (f / AccessPoint.gridLines);

        int spaceDiff = 0, spaceDiffLimit = 100;

        pointX = 0;
        if (AccessPoint.channelNumbers.length > 0)
            for (int frq = fMin; frq <= fMax; frq += AccessPoint.gridStep) {
                // Frequencies are walked in gridStep steps, and only those found in the channel
                // table give an index of zero or more.
                int i = AccessPoint.indexOfFrequency5(frq);
                int tmp_pointX = pointX;
                pointX = left + f13 + Math.round((frq - fMin) / AccessPoint.gridStep * xScale);

                // Pixels travelled since the last drawn label. It resets when a label is drawn, so
                // crowded channel numbers are thinned out.
                spaceDiff += pointX - tmp_pointX;

                if (i >= 0) {
                    channelHelper.setItem(AccessPoint.frequencies5[i], pointX, bottom - graphHeight, bottom);
                    String text = Integer.toString(AccessPoint.channelNumbers[i]);
                    // label only when there is room since the last one
                    if (spaceDiff > Math.round(textPaint.measureText(text) * 1.3f)) {
                        // Labels of channels that are not supported are drawn grey.
                        if (supportFreq.isChannelSupported(5, AccessPoint.channelNumbers[i])) {
                            textPaint.setColor(Color.WHITE);
                        } else {
                            textPaint.setColor(0xff888888);
                        }
                        canvas.drawText(text, pointX, bottom + textY - (int) (f11 * 0.25), textPaint);
                        spaceDiff = 0;
                        spaceDiffLimit = 0;
                    }
                }
                if (i >= 0) {
                    linePaint.setStrokeWidth(1);
                    if (supportFreq.isChannelSupported(5, AccessPoint.channelNumbers[i])) {
                        linePaint.setColor(0xffaaaaaa);
                    } else {
                        linePaint.setColor(0xff777777);
                    }
                    // selectedChannel holds a frequency, so it is compared with frequencies5, and
                    // the match is drawn white and 5 pixels wide.
                    if (mainActivity.selectedChannel == AccessPoint.frequencies5[i]) {
                        linePaint.setColor(Color.WHITE);
                        linePaint.setStrokeWidth(5);
                    }
                    canvas.drawLine(pointX, bottom, pointX, bottom - graphHeight, linePaint);
                } else {
                    spaceDiffLimit++;
                }
            }

        linePaint.setStrokeWidth(3);
        if (signalList.size() > 0) {
            for (int i = 0; i < signalList.size(); i++) {
                if (signalList.get(i).getRssi() == 0) continue;
                if (signalList.get(i).getBand() != 5) continue;
                // Networks whose frequency lies outside this range's fMin to fMax are left to the
                // other drawGraph call.
                if (signalList.get(i).getFrequency() < fMin || signalList.get(i).getFrequency() > fMax)
                    continue;
                linePaint.setStrokeWidth(3);
                textPaint.setTypeface(Typeface.DEFAULT);
                // The connected network gets a thicker outline and a bold SSID.
                if (mainActivity.currentWifi.getConnectedIndex() == i) {
                    linePaint.setStrokeWidth(6);
                    textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                }
                // Example: RSSI -60 gives 40, which is half of graphHeight; anything above -20 dBm
                // is capped at the top.
                scaledLevel = signalList.get(i).getRssi() + 100;
                if (scaledLevel > 80) {
                    scaledLevel = 80;
                }

                linePaint.setColor(signalList.get(i).getColor());
                // Paint.setColor replaces alpha with the colour's own, so the 128 set afterwards
                // is the alpha the fill uses.
                this.fillPaint.setAlpha(190);
                this.fillPaint.setColor(signalList.get(i).getColor());
                this.fillPaint.setAlpha(128);
                textPaint.setColor(signalList.get(i).getColor());
                levelTop = bottom - Math.round(scaledLevel * (graphHeight / 80f));
                levelHeight = Math.round(scaledLevel * (graphHeight / 80f));
                if (signalList.get(i).getWidthCode() > 0) {
                    int index5, index6, wdt;
                    switch (signalList.get(i).getWidthCode()) {
                        case 1:
                            wdt = 40;
                            break;
                        case 2:
                            wdt = 80;
                            break;
                        case 3:
                            wdt = 160;
                            break;
                        default:
                            wdt = 40;
                            break;
                    }
                    index5 = wdt / 2;
                    index6 = signalList.get(i).indexOfSlotFrequency(1);

                    // Top corners lie half the width from the centre, moved inward by two grid
                    // steps; the arcs below round them off. Example: centre 5210 at 80 MHz puts
                    // them at 5170 + 2 steps and 5250 - 2 steps.
                    int xx1 = Math.round((AccessPoint.frequency5At(index6) + (AccessPoint.gridStep * 2) - index5 - fMin) / AccessPoint.gridStep * xScale);
                    int xx2 = Math.round((AccessPoint.frequency5At(index6) - (AccessPoint.gridStep * 2) + index5 - fMin) / AccessPoint.gridStep * xScale);

                    if (AccessPoint.frequency5At(index6) > 0) {

                        // The shape is a quarter arc rising to the left corner, a straight top and
                        // a quarter arc falling from the right corner, then a line back down at
                        // the left. The arc bounds reach from levelTop to bottom + levelHeight, so
                        // each arc spans the full bar height.
                        path = new Path();
                        pointX = left + f13 + xx1;

                        int pointX2 = pointX;
                        bounds = new RectF(pointX - (int) ((int) 1 * xScale2), levelTop, pointX + (int) ((int) 1 * xScale2), levelHeight + bottom);
                        path.arcTo(bounds, -180, 90, true);
                        pointX = xx2 + (left + f13);
                        path.lineTo(pointX, bottom - levelHeight);
                        // Sum of both corner x values; halving it gives the midpoint where the
                        // SSID is centred.
                        pointX2 += pointX;

                        bounds = new RectF(pointX - (int) ((int) 1 * xScale2), levelTop, pointX + (int) ((int) 1 * xScale2), levelHeight + bottom);
                        path.arcTo(bounds, -90, 90, true);
                        pointX = left + f13 + xx1;

                        path.lineTo(pointX - (int) ((int) 1 * xScale2), bottom);
                        path.setFillType(Path.FillType.EVEN_ODD);

                        canvas.drawPath(path, fillPaint);
                        canvas.drawPath(path, linePaint);
                        canvas.drawText(signalList.get(i).getSsid(), pointX2 / 2, levelTop - 4, textPaint);
                    }
                } else {
                    // For 20 MHz the slot 0 result is used directly as an index into frequencies5,
                    // and a negative result skips drawing.
                    int index6 = signalList.get(i).indexOfSlotFrequency(0);
                    if (index6 >= 0) {
                        pointX = Math.round((AccessPoint.frequencies5[index6] - fMin) / AccessPoint.gridStep * xScale) + (left + f13);
                        bounds = new RectF(pointX - (int) ((int) 1 * xScale2), levelTop, pointX + (int) ((int) 1 * xScale2), levelHeight + bottom);
                        canvas.drawArc(bounds, -180, 180, true, fillPaint);
                        canvas.drawArc(bounds, -180, 180, true, linePaint);

                        canvas.drawText(signalList.get(i).getSsid(), pointX, levelTop - 4, textPaint);

                    }

                }

            }
        }

        linePaint.setStrokeWidth(3);
        linePaint.setColor(0xffffffff);
        // Frame around the grid area, drawn last so it sits over the shapes.
        canvas.drawRect(left, labelMargin + y1, left + graphWidth, labelMargin + graphHeight + y1, linePaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAntennas(canvas, true, true);

        linePaint.setColor(0xff888888);

        // Cleared before either band is drawn, so positions from an earlier layout or band cannot
        // answer a touch.
        channelHelper.clear();
        if (freqMode == 5) {
            // Portrait splits the 5 GHz band into channel indexes 0 to 29 on the top half and the
            // rest on the bottom; landscape draws the first 60 in one graph.
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                int h2 = Math.round(viewHeight / 2f);
                drawGraph(canvas, 0, 0, viewWidth, h2, 0, 30);
                drawGraph(canvas, 0, h2, viewWidth, h2, 30, -1);
            } else {
                drawGraph(canvas, 0, 0, viewWidth, viewHeight, 0, 60);
            }
        } else {
            int i;
            int textX = (int) textPaint.measureText("-90");
            int textY = (int) textPaint.getTextSize();
            int f10 = (int) Math.round(fontSize * 0.2);
            int f11 = (int) Math.round(textY * 0.2);
            int graphWidth = viewWidth - (labelMargin + f10 + textX);
            // Padding is 12% here rather than 3%, leaving room for shapes at the outer channels,
            // which extend two channel spacings beyond their centre.
            int f13 = (int) Math.round(graphWidth * 0.12);
            int gridWidth = graphWidth - Math.round((f13 + f10) * 2);
            int graphHeight = viewHeight - labelMargin - (textY + f11);
            int left = labelMargin + f10 + textX;
            int bottom = labelMargin + graphHeight;

            linePaint.setColor(0xff999999);
            for (i = 10; i < 80; i += 10) {
                levelTop = bottom - Math.round(i * (graphHeight / 80f));
                canvas.drawLine(labelMargin, levelTop, labelMargin + f10 + textX + graphWidth, levelTop, linePaint);
                canvas.drawText("-" + Integer.toString(Math.round(100 - i)), labelMargin + textX / 2, levelTop - textY / 2, textPaint);
            }

            // Same channel count rule as the recommendation view: channels 1 through channelCount
            // - 1 are drawn.
            int channelCount = AccessPoint.frequencies24.length;
            if (!supportFreq.isChannelSupported(24, 14))
                if (!supportFreq.isChannelSupported(24, 12))
                    channelCount = 12;
                else
                    channelCount = 14;
            // Example: channelCount 12 draws 11 channels with 10 gaps across gridWidth.
            float xScale = ((float) gridWidth) / (channelCount - 2);
            if (channelCount > 0)
                for (i = 0; i < channelCount - 1; i++) {
                    pointX = left + f13 + Math.round(i * xScale);
                    // Position i corresponds to channel i + 1, so its frequency is frequencies24[i
                    // + 1].
                    channelHelper.setItem(AccessPoint.frequencies24[i + 1], pointX, bottom - graphHeight, bottom);
                    linePaint.setStrokeWidth(1);
                    linePaint.setColor(0xff999999);

                    if (mainActivity.selectedChannel == AccessPoint.frequencies24[i + 1]) {
                        linePaint.setColor(Color.WHITE);
                        linePaint.setStrokeWidth(5);
                    }

                    canvas.drawLine(pointX, bottom, pointX, bottom - graphHeight, linePaint);
                    canvas.drawText(Integer.toString(i + 1), pointX, bottom + textY - (int) (f11 * 0.25), textPaint);
                }

            linePaint.setStrokeWidth(3);

            if (signalList.size() > 0) {
                for (i = 0; i < signalList.size(); i++) {
                    if (signalList.get(i).getRssi() == 0) continue;
                    if (signalList.get(i).getBand() != 24) continue;
                    // Networks on channels outside the supported set are not drawn.
                    if (!supportFreq.isChannelSupported(24, signalList.get(i).getChannel())) continue;
                    linePaint.setStrokeWidth(3);
                    textPaint.setTypeface(Typeface.DEFAULT);
                    if (mainActivity.currentWifi.getConnectedIndex() == i) {
                        linePaint.setStrokeWidth(6);
                        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    }
                    scaledLevel = signalList.get(i).getRssi() + 100;
                    if (scaledLevel > 80)
                        scaledLevel = 80;

                    linePaint.setColor(signalList.get(i).getColor());
                    fillPaint.setAlpha(190);
                    fillPaint.setColor(signalList.get(i).getColor());
                    fillPaint.setAlpha(128);
                    textPaint.setColor(signalList.get(i).getColor());
                    levelTop = bottom - Math.round(scaledLevel * (graphHeight / 80f));
                    levelHeight = Math.round(scaledLevel * (graphHeight / 80f));
                    if (signalList.get(i).getWidthCode() > 0) {
                        // order primary and secondary channel from low to high
                        int first = signalList.get(i).getChannel();
                        int wdt;
                        if (first < signalList.get(i).getSecondaryChannel()) {
                            wdt = signalList.get(i).getSecondaryChannel();
                        } else {
                            first = signalList.get(i).getSecondaryChannel();
                            wdt = signalList.get(i).getChannel();
                        }

                        path.reset();
                        // The shape runs from two spacings left of the lower channel to two
                        // spacings right of the higher one. For channels 1 and 5, that is from two
                        // spacings left of channel 1 to channel 7's position.
                        pointX = left + f13 + Math.round((first - 1) * xScale);
                        bounds = new RectF(pointX - (int) (2 * xScale), levelTop, pointX + (int) (2 * xScale), levelHeight + bottom);
                        path.arcTo(bounds, -180, 90, true);
                        pointX = left + f13 + Math.round((wdt - 1) * xScale);
                        path.lineTo(pointX, bottom - levelHeight);
                        bounds = new RectF(pointX - (int) (2 * xScale), levelTop, pointX + (int) (2 * xScale), levelHeight + bottom);
                        path.arcTo(bounds, -90, 90, true);
                        pointX = left + f13 + Math.round((first - 1) * xScale);
                        path.lineTo(pointX - (int) (2 * xScale), bottom);
                        path.setFillType(Path.FillType.EVEN_ODD);

                        canvas.drawPath(path, fillPaint);
                        canvas.drawPath(path, linePaint);

                        // The label sits at the middle channel using integer division; for
                        // example, channels 1 and 5 put it at channel 3.
                        pointX = left + f13 + Math.round(((first + wdt) / 2 - 1) * xScale);
                        canvas.drawText(signalList.get(i).getSsid(), pointX, levelTop - 4, textPaint);
                    } else {
                        // A single-channel network is a half-ellipse two channel spacings wide on
                        // each side of its channel.
                        pointX = left + f13 + Math.round((signalList.get(i).getChannel() - 1) * xScale);
                        bounds = new RectF(pointX - (int) (2 * xScale), levelTop, pointX + (int) (2 * xScale), levelHeight + bottom);
                        canvas.drawArc(bounds, -180, 180, true, fillPaint);
                        canvas.drawArc(bounds, -180, 180, true, linePaint);

                        canvas.drawText(signalList.get(i).getSsid(), pointX, levelTop - 4, textPaint);
                    }

                }
            }

            linePaint.setStrokeWidth(3);
            linePaint.setColor(0xffffffff);
            canvas.drawRect(left, labelMargin, left + graphWidth, labelMargin + graphHeight, linePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("mojec", "onSizeChanged " + w + " " + h + " " + oldw + " " + oldh);
        // onDraw lays out both bands from these stored sizes.
        viewWidth = w;
        viewHeight = h;
    }
}
