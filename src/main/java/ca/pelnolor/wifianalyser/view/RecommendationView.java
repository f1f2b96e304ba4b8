/*
 * Rates each channel of the selected band with zero to five star images, where fewer stars mean a
 * busier channel. On every draw, onDraw rebuilds channelLevels from signalList. It skips networks
 * on the other band and networks with zero RSSI, and in autoMode it also skips the network the
 * device is connected to. Each level is RSSI + 100 and is capped at 60. For 5 GHz a network's
 * level covers every channel in its width, and drawStars renders the channels in columns. For 2.4
 * GHz, spreadLevel passes part of the level to neighbouring channels, and the rows are drawn
 * inline.
 */
package ca.pelnolor.wifianalyser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import ca.pelnolor.wifianalyser.R;
import ca.pelnolor.wifianalyser.core.AccessPoint;

public class RecommendationView extends SignalGraphView {

    /**
     * Level per channel slot, as RSSI + 100. For 5 GHz the index comes from indexOfFrequency5; for
     * 2.4 GHz it is the channel number itself. onDraw reallocates it before filling it, and
     * drawStars and spreadLevel both read and write it.
     */
    int[] channelLevels;

    private int margin = 35;
    private int offset3 = 50;
    private int leftInset = 10;

    /**
     * Band being rated. onDraw treats 5 as 5 GHz and any other value as 2.4 GHz.
     */
    private int freqMode2 = 24;
    private String starColor = "red";

    private RectF bounds = new RectF();

    public RecommendationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    public void setFreqMode(int mode) {
        // The mode is stored only in freqMode2, which is the field onDraw checks.
        this.freqMode2 = mode;
    }

    /**
     * Draws one column of count channel rows, starting at slot startPos, inside the given
     * rectangle. Each row gets the channel number followed by its stars. It resets margin and
     * offset3 and changes textPaint's size, alignment and colour, which later drawing inherits.
     */
    private void drawStars(Canvas canvas, int left, int top, int width, int height, int startPos, int count) {
        offset3 = 0;
        margin = (int) Math.round(fontSize * 0.5);
        int w = width - margin * 2 - leftInset;
        int h = height - margin * 2;
        int graphWidth = w - offset3 * 2;
        int x1 = leftInset + margin;
        int y1 = h + margin;
        int x2 = x1 + offset3;
        textPaint.setTextSize(Math.round(fontSize * 0.9));
        textPaint.setTextAlign(Paint.Align.LEFT);
        int textX = (int) (textPaint.measureText("Ch.") * 1.5);
        int textY = (int) (textPaint.getTextSize() * 1.5);
        // Row height: with h 600, textY 30 and count 20, yScale is 28.5 and starSize becomes 21.
        float yScale = (float) (h - textY) / count;
        textPaint.setColor(Color.WHITE);
        int top2 = margin + top + textY;
        int right = margin + left;
        linePaint.setStrokeWidth(3);
        int yy = signalColors[0];
        graphWidth = w - textX;
        linePaint.setStyle(Paint.Style.FILL);
        int starSize = (int) (0.75f * yScale);
        // five stars must fit into the column
        if (((starSize * 5) * 1.1f) > graphWidth)
            starSize = (int) (graphWidth / 5.5f);
        // Star images are prepared only once, at the size computed on the first draw that needs
        // them.
        if (!mainActivity.hasStars5())
            mainActivity.prepareStars(5, starSize);
        textPaint.setTextSize(Math.round(fontSize * 1.1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        int xx;
        for (int i = 0; i < count; i++) {
            xx = margin + left + 10;
            top2 = margin + top + textY + Math.round(yScale * i);
            canvas.drawText(Integer.toString(AccessPoint.channelNumberAt(i + startPos)), xx,
                    top2 + (int) ((textPaint.getTextSize() - starSize) / 2f), textPaint);
            // Capping writes back into channelLevels so the star formula below stays at one star
            // or more.
            if (channelLevels[i + startPos] > 60)
                channelLevels[i + startPos] = 60;
            // Thresholds: above 35 takes the first signal colour, above 15 the second, otherwise
            // the third. This colour only sets linePaint; the stars themselves come from images.
            yy = channelLevels[i + startPos] > 35 ? signalColors[0]
                    : channelLevels[i + startPos] > 15 ? signalColors[1] : signalColors[2];

            // unsupported channels are shown as fully occupied
            if (!supportFreq.isChannelSupported(5, AccessPoint.channelNumberAt(i + startPos))) {
                yy = signalColors[0];
                channelLevels[i + startPos] = 60;
            }

            linePaint.setColor(yy);
            // Worked values: level 0 gives floor(5) + 1 = 6, capped to 5; level 30 gives 2 + 1 =
            // 3; level 60 gives 0 + 1 = 1.
            int star_count = (int) Math.floor((60 - channelLevels[i + startPos]) / 12f) + 1;
            if (star_count > 5)
                star_count = 5;
            else if (star_count < 0)
                star_count = 0;

            // Colour by count: 5 is green, 3 or 4 is yellow, 2 is orange and 1 is red. The image
            // key is built as star_<colour>_5.
            starColor = "red";
            if (star_count >= 5)
                starColor = "green";
            else if (star_count >= 3)
                starColor = "yellow";
            else if (star_count >= 2)
                starColor = "orange";
            // Stars are spaced 1.1 star widths apart, and their bottoms align with the row's y
            // position top2.
            for (int j = 0; j < star_count; j++)
                mainActivity.starImages.draw(canvas, "star_" + starColor + "_5", margin + left + textX + (int) ((starSize * j) * 1.1f), top2 - starSize);
        }


    }

    // Raises the channel's level and spreads a share of it to the two neighbours on each side.
    private void spreadLevel(int ch, int signal) {
        if (channelLevels[ch] < signal)
            channelLevels[ch] = signal;
        float osValue = 0;
        for (int i = -2; i <= 2; i++) {
            if (i == 0) continue;
            if (Math.abs(i) == 2)
                osValue = 0.3f;
            else if (Math.abs(i) == 1)
                osValue = 0.7f;
            int pos = ch + i;
            // The share is taken from the channel's level after the raise. Example: signal 50 on
            // channel 6 lifts channels 5 and 7 to 35 and channels 4 and 8 to 15, but never lowers
            // a higher value.
            int val = Math.round(channelLevels[ch] * osValue);
            // The array has frequencies24.length + 1 slots, so positions from 1 up to that length
            // are valid.
            if (pos < 1 || pos > AccessPoint.frequencies24.length) continue;
            if (channelLevels[pos] < val)
                channelLevels[pos] = val;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAntennas(canvas, false, true);

        int i, x1;
        if (freqMode2 == 5) {
            // Sized one slot larger than the channel table, so every index from indexOfFrequency5
            // fits.
            channelLevels = new int[AccessPoint.channelNumbers.length + 1];
            if (signalList.size() > 0)
                for (i = 0; i < signalList.size(); i++) {
                    if (signalList.get(i).getBand() != 5) continue;
                    if (signalList.get(i).getRssi() == 0) continue;
                    // In autoMode the connected network is skipped by list index and also by
                    // BSSID, so the device's own access point does not count against any channel.
                    if (mainActivity.autoMode && mainActivity.currentWifi.getConnectedIndex() == i)
                        continue;
                    if (mainActivity.autoMode && mainActivity.currentWifi.getBssid().equals(signalList.get(i).getBssid()))
                        continue;
                    int width = 40;
                    // The width code maps 0, 1, 2 and 3 to 20, 40, 80 and 160 MHz; any other code
                    // falls back to 40.
                    switch (signalList.get(i).getWidthCode()) {
                        case 0:
                            width = 20;
                            break;
                        case 1:
                            width = 40;
                            break;
                        case 2:
                            width = 80;
                            break;
                        case 3:
                            width = 160;
                            break;
                        default:
                            width = 40;
                            break;
                    }
                    int xxx;
                    // 20 MHz networks look up slot 0, wider ones slot 1. The returned frequency is
                    // used as the centre of the span.
                    if (signalList.get(i).getWidthCode() == 0)
                        xxx = signalList.get(i).indexOfSlotFrequency(0);
                    else
                        xxx = signalList.get(i).indexOfSlotFrequency(1);
                    int first = AccessPoint.frequency5At(xxx) - width / 2;
                    int last = AccessPoint.frequency5At(xxx) + width / 2;
                    // Example: RSSI -70 gives sig 30, and the edge channels of the span get 15.
                    int sig = Math.round(signalList.get(i).getRssi() + 100);
                    int sig2 = Math.round(sig * 0.5f);
                    // edges of the band get half the level
                    for (int j = first; j <= last; j++) {
                        // Every MHz of the span is probed, but only frequencies found in the
                        // channel table produce an index. For example, centre 5190 with width 40
                        // probes 5170 through 5210, and the two ends get the halved value.
                        int ind = AccessPoint.indexOfFrequency5(j);
                        if (ind < 0) continue;
                        if (j != first && j != last) {
                            if (channelLevels[ind] < sig)
                                channelLevels[ind] = sig;
                        } else if (channelLevels[ind] < sig2)
                            channelLevels[ind] = sig2;
                    }
                }

            int top3 = (int) (fontSize * 0.9);
            // Portrait uses three columns of 20 and landscape four of 15. Both read slots 0 to 59,
            // so channelLevels must hold at least 60 entries.
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                x1 = Math.round(getWidth() / 3f);
                drawStars(canvas, 0, top3, x1, getHeight() - top3, 0, 20);
                drawStars(canvas, x1, top3, x1, getHeight() - top3, 20, 20);
                drawStars(canvas, x1 * 2, top3, x1, getHeight() - top3, 40, 20);
            } else {
                x1 = Math.round(getWidth() / 4f);
                drawStars(canvas, 0, top3, x1, getHeight() - top3, 0, 15);
                drawStars(canvas, x1, top3, x1, getHeight() - top3, 15, 15);
                drawStars(canvas, x1 * 2, top3, x1, getHeight() - top3, 30, 15);
                drawStars(canvas, x1 * 3, top3, x1, getHeight() - top3, 45, 15);
            }
            textPaint.setTextSize(Math.round(fontSize * 0.9));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.WHITE);
            // The warning text is centred across the full width at the top, above the columns that
            // start at top3.
            canvas.drawText(getResources().getString(R.string.rec_channel_warn), viewWidth / 2, textPaint.getTextSize(), textPaint);
        } else {
            int top2;
            // Indexed directly by 2.4 GHz channel number; slot 0 is never written by spreadLevel.
            channelLevels = new int[AccessPoint.frequencies24.length + 1];
            if (signalList.size() > 0)
                for (i = 0; i < signalList.size(); i++) {
                    if (signalList.get(i).getBand() != 24) continue;
                    if (signalList.get(i).getRssi() == 0) continue;
                    if (mainActivity.autoMode && mainActivity.currentWifi.getConnectedIndex() == i)
                        continue;
                    if (mainActivity.autoMode && mainActivity.currentWifi.getBssid().equals(signalList.get(i).getBssid()))
                        continue;
                    int xxx = signalList.get(i).getChannel();
                    int sig = Math.round(signalList.get(i).getRssi() + 100);
                    // A wide network also spreads its level from its secondary channel, so both
                    // halves of its width count.
                    spreadLevel(xxx, sig);
                    if (signalList.get(i).getWidthCode() > 0) {
                        spreadLevel(signalList.get(i).getSecondaryChannel(), sig);
                    }
                }
            offset3 = 0;
            margin = (int) Math.round(fontSize * 0.5);
            int w = getWidth() - margin * 2 - leftInset;
            int h = getHeight() - margin * 2;
            int graphWidth = w - offset3 * 2;
            x1 = leftInset + margin;
            int y1 = h + margin;
            int x2 = x1 + offset3;
            textPaint.setTextSize(Math.round(fontSize * 0.9));
            textPaint.setTextAlign(Paint.Align.LEFT);
            int textX = (int) (textPaint.measureText("Ch.") * 1.5);
            int textY = (int) (textPaint.getTextSize() * 1.5);
            // Starts at frequencies24.length. If channel 14 is unsupported, it becomes 12 when
            // channel 12 is also unsupported, otherwise 14. Rows cover channels 1 through
            // channelCount - 1.
            int channelCount = AccessPoint.frequencies24.length;
            if (!supportFreq.isChannelSupported(24, 14))
                if (!supportFreq.isChannelSupported(24, 12))
                    channelCount = 12;
                else
                    channelCount = 14;
            // One row per channel slot below the header, and stars take 75% of the row height.
            float yScale = (float) (h - textY) / channelCount;
            int starSize = (int) (0.75f * yScale);
            if (!mainActivity.hasStars24())
                mainActivity.prepareStars(24, starSize);
            textPaint.setColor(Color.WHITE);
            top2 = margin + textY;
            int right = margin;
            linePaint.setStrokeWidth(3);
            int yy = signalColors[0];
            int xxx = w - textX;
            linePaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(Math.round(fontSize * 1.1));
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (i = 1; i < channelCount; i++) {
                // Unsupported channels are skipped but keep their row position, because top2 is
                // derived from i.
                if (supportFreq.isChannelSupported(24, i)) {
                    int xx = margin + 10;
                    int top = margin;
                    top2 = top + Math.round(yScale * i);
                    canvas.drawText(Integer.toString(i), xx, top2 + (int) ((textPaint.getTextSize() - starSize) / 2f), textPaint);
                    if (channelLevels[i] > 60)
                        channelLevels[i] = 60;
                    yy = channelLevels[i] > 35 ? signalColors[0] : channelLevels[i] > 15 ? signalColors[1]
                            : signalColors[2];
                    // Same star formula and colour rules as in drawStars, except that the images
                    // use the _24 key and a 1.2 spacing factor.
                    int star_count = (int) Math.floor((60 - channelLevels[i]) / 12f) + 1;
                    if (star_count > 5)
                        star_count = 5;
                    else if (star_count < 0)
                        star_count = 0;

                    starColor = "red";
                    if (star_count >= 5)
                        starColor = "green";
                    else if (star_count >= 3)
                        starColor = "yellow";
                    else if (star_count >= 2)
                        starColor = "orange";
                    for (int j = 0; j < star_count; j++)
                        mainActivity.starImages.draw(canvas, "star_" + starColor + "_24", margin + textX + (int) ((starSize * j) * 1.2f), top2 - starSize);
                }
            }
        }
    }
}
