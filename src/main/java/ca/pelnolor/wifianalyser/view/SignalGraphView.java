/*
 * Draws signal-strength visuals on a custom Android View: a 60-point history graph, a circular
 * meter showing the dBm value, antenna chevrons, and a two-line not-found message when the access
 * point list is empty. Callers supply the activity, channel filter, frequency mode and list
 * through setters. onDraw paints nothing until mainActivity is set, and it rebuilds the font size
 * and the four shared Paints on every pass. onSizeChanged records the size that the drawing
 * helpers read. The helpers share scratch fields (linePath, bounds, scaledLevel, pointX, pointY),
 * so each call overwrites what the previous one left there.
 */
package ca.pelnolor.wifianalyser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ca.pelnolor.wifianalyser.MainActivity;
import ca.pelnolor.wifianalyser.R;
import ca.pelnolor.wifianalyser.core.AccessPoint;
import ca.pelnolor.wifianalyser.core.ChannelFilter;

import java.util.ArrayList;

public class SignalGraphView extends View {


    /**
     * Null until setMainActivity is called; onDraw draws nothing while it is null, and the
     * subclass uses it for icons and vendor lookup.
     */
    public MainActivity mainActivity;
    public boolean attached = false;
    public Paint linePaint = new Paint(),
            antennaPaint = new Paint(),
            textPaint = new Paint(),
            fillPaint = new Paint();
    public final int[] signalColors;
    /**
     * getSignalColor tests each color index against the threshold before it (0 for index 0), so
     * only the first two entries take part in the choice.
     */
    public final int[] signalThresholds;
    public int fontSize = 10,
            labelMargin = 35,
            sideMargin = 50,
            offset = 0;

    public float fontScale = 1f;


    public Path linePath = new Path(),
                fillPath = new Path();
    public int pointX = 0,
               pointY = 0,
               graphIndex = 0;
    /**
     * Holds level+100 after capping; getSignalColor, drawSignalGraph and drawSignalMeter all write
     * it.
     */
    public float scaledLevel = 0;
    public Context context;
    public int freqMode = 24;
    public int screenOrientation = 1;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean notFoundAlt = false;
    /**
     * Copied from mainActivity.firstRun in setMainActivity; drawAntennas draws nothing while it is
     * false.
     */
    public boolean showAntennas = true;
    public ChannelFilter supportFreq;
    public int strokeSize = 0;
    public String label = "";
    long textSize = 0;
    Path arcPath = new Path();
    RectF bounds = new RectF(),
            spareBounds = new RectF();

    public int touchX = -1;

    public void setFreqMode(int mode){
        freqMode = mode;
    }

    public void setBlockNote(boolean block) {
        blockNote = block;
    }

    /**
     * When true, onDraw skips the not-found message even if signalList is empty.
     */
    public boolean blockNote = false;
    public long timestamp = 0L;

    public void setScreenOrientation(int sorientation){
        screenOrientation = sorientation;
    }

    public int touchY = -1;
    public ArrayList<AccessPoint> signalList = new ArrayList<AccessPoint>();

    // Resolves a string resource by name; falls back to the name itself when no such resource exists
    public String getStringResource(String Name){
        String myString = Name;
        try {

            String resText = context.getPackageName();
            // getIdentifier returns 0 when the package has no string with this name, which leaves
            // the name itself as the result.
            int resourceId = getResources().getIdentifier(Name, "string", resText);

            if (resourceId != 0) {
                // the resource exists...
                myString = context.getString(resourceId);
            }

        }catch (Exception e){
            // Any failure in the lookup yields an empty string rather than the name.
            myString = "";
        }
        return  myString;
    }


    public SignalGraphView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        signalColors = new int[]{0xffFF0000, 0xffF2E833, 0xff25DC3A};
        signalThresholds = new int[]{15, 40, 80};
        this.context = context;


        setFocusable(true);
        supportFreq = new ChannelFilter();

        // Before layout these are 0; onSizeChanged later stores the real size.
        viewWidth = getWidth();
        viewHeight = getHeight();

        fontSize = getResources().getDimensionPixelSize(R.dimen.myFontSize);
    }



    /**
     * Draws two nested chevrons at the left edge pointing left and/or two at the right edge
     * pointing right, centered vertically. Arm length is the larger of 6% of width and 6% of
     * height. For example, 500x200 gives antLen 30, so the outer left tip is at x=30 with arm ends
     * at x=60, y=center±60, and the inner tip sits at x=45.
     */
    public void drawAntennas(Canvas canvas, boolean left, boolean right) {

        if (showAntennas) {
            int antLen = (int) (viewWidth * 0.06);
            if (antLen < (int) (viewHeight * 0.06)) {
                antLen = (int) (viewHeight * 0.06);
            }
            // Overrides the width of 3 set in onDraw, so the stroke scales with the view.
            antennaPaint.setStrokeWidth((int) (viewWidth * 0.02));
            int viewcY = viewHeight / 2;
            if (left) {
                linePath.reset();
                linePath.moveTo(antLen+antLen, viewcY - (antLen * 2));
                linePath.lineTo(antLen, viewcY);
                linePath.lineTo(antLen+antLen, viewcY + (antLen * 2));
                canvas.drawPath(linePath, antennaPaint);


                int palen = (int) (antLen * 1.5f);
                linePath.reset();
                linePath.moveTo(palen+antLen, viewcY - (antLen * 2));
                linePath.lineTo(palen, viewcY);
                linePath.lineTo(palen+antLen, viewcY + (antLen * 2));
                canvas.drawPath(linePath, antennaPaint);
            }
            if (right) {
                linePath.reset();
                // Mirrors the left chevrons, with the outer tip at viewWidth-1-antLen.
                linePath.moveTo((viewWidth - (1+antLen)) - antLen, viewcY - (antLen * 2));
                linePath.lineTo((viewWidth - (1+antLen)), viewcY);
                linePath.lineTo((viewWidth - (1+antLen)) - antLen, viewcY + (antLen * 2));
                canvas.drawPath(linePath, antennaPaint);

                int palen = (int) (antLen * 1.5f);
                linePath.reset();
                linePath.moveTo((viewWidth - palen) - antLen, viewcY - (antLen * 2));
                linePath.lineTo((viewWidth - palen), viewcY);
                linePath.lineTo((viewWidth - palen) - antLen, viewcY + (antLen * 2));
                canvas.drawPath(linePath, antennaPaint);
            }
        }

    }

    /**
     * Returns bounds.bottom plus the text's bound height; callers add half of it to the center y
     * to place the baseline.
     */
    public int measureTextHeight(String myString, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(myString, 0, myString.length(), bounds);
        return bounds.bottom + bounds.height();
    }

    /**
     * Scales the level by +100 and caps it at 80, storing the result in scaledLevel. Each index
     * whose lower bound (0, 15, 40) is exceeded replaces the color. For example, -70 dBm scales to
     * 30, which passes 0 and 15 but not 40, giving signalColors[1]; -50 dBm scales to 50 and gives
     * signalColors[2].
     */
    public int getSignalColor(int signalLevel) {


        int signalColor = signalColors[0], signalRangePrev = 0;



        // A level of 0 means no reading; scaledLevel 0 passes no test, so the default first color
        // is kept.
        if (signalLevel == 0) {
            scaledLevel = 0;
        } else {
            scaledLevel = signalLevel + 100;
            if (scaledLevel > 80) scaledLevel = 80;
        }

        for (int i = 0; i < signalThresholds.length; i++) {
            if (scaledLevel > signalRangePrev) {
                signalColor = signalColors[i];
            }
            signalRangePrev = signalThresholds[i];
        }

        return signalColor;
    }



    /**
     * Plots a 60-sample history inside the box (x, y, cX, cY): a gray outline, a filled area under
     * the curve, then a white line drawn over it. A level of 0 is plotted at the bottom.
     */
    public void drawSignalGraph(Canvas canvas, int x, int y, int cX, int cY, int[] signalRecents) {

        // signalRecents needs at least this many entries.
        int points = 60;
        float recPointDist = 0,
                maxSignal = 70;
        bounds = new RectF(x, y, x + cX, y + cY);

        linePaint.setStrokeWidth(1);
        linePaint.setColor(0xff606060);
        canvas.drawRect(bounds, linePaint);

        recPointDist = (float) cX / points;
        linePath.reset();
        fillPath.reset();
        for (int i = 0; i < points; i++) {
            scaledLevel = signalRecents[i] + 100;
            if (scaledLevel > maxSignal) scaledLevel = maxSignal;
            if (signalRecents[i] == 0) scaledLevel = 0;
            // Index 0 lands on the right edge (x+cX) and index 59 one step in from the left, so
            // the plot runs right to left through the array.
            pointX = x + Math.round((points - i) * recPointDist);
            // Vertical scale maps 0..70 onto the box height; for example, with cY=70, -40 dBm
            // scales to 60 and is drawn at y+10.
            pointY = (y + cY) - Math.round(scaledLevel * (cY / maxSignal));
            // Levels below -100 give a negative scaledLevel that would fall below the box, so the
            // point is clamped to the bottom edge.
            if (pointY > (y + cY)) pointY = y + cY;
            if (i == 0) {
                linePath.moveTo(pointX, pointY);
                fillPath.moveTo(pointX, pointY);
            } else {
                linePath.lineTo(pointX, pointY);
                fillPath.lineTo(pointX, pointY);
            }
        }
        // Drops from the last point to the bottom-left corner, then runs to the bottom-right; the
        // fill closes back to the first point, enclosing the area under the curve.
        fillPath.lineTo(x, y + cY);
        fillPath.lineTo(x + cX, y + cY);

        linePaint.setColor(0xff808080);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(fillPath, linePaint);

        linePaint.setColor(0xffffffff);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath, linePaint);

    }

    /**
     * Draws a circle outline of the given radius, the dBm number with a units label (or a single
     * not-available label), then a thick colored arc sweeping clockwise from the top in proportion
     * to the level.
     */
    public void drawSignalMeter(Canvas canvas, int x, int y, int radius, int signalLevel) {



        float maxSignal = 70;
        bounds = new RectF(x - radius, y - radius, x + radius, y + radius);

        linePaint.setColor(0xffcccccc);
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(bounds, 0, 360, true, linePaint);




        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // For 0 there is no reading, so one larger label replaces the number and the units.
        if (signalLevel == 0) {
            label = getStringResource("notavaible");
            textSize = Math.round(radius * 0.6f);
            textPaint.setTextSize(textSize);
            textPaint.setColor(0xffffffff);
            canvas.drawText(label, x, (int) (measureTextHeight(label,textPaint)/2f) + y, textPaint);

        } else {
            label = String.valueOf(signalLevel);
            textSize = Math.round(radius * 0.8f);
            textPaint.setTextSize(textSize);
            textPaint.setColor(0xffffffff);
            // The number sits radius/8 above center, and the units label is placed 0.45×radius
            // below it.
            canvas.drawText(label, x, (int) (measureTextHeight(label,textPaint)/2f) + y - (int) (radius * 0.125f), textPaint);
            label = getStringResource("signal_units_dbm");
            textSize = Math.round(radius * 0.4f);
            textPaint.setTextSize(textSize);
            textPaint.setColor(0xffaaaaaa);
            canvas.drawText(label, x, (int) (measureTextHeight(label,textPaint)/2f) + y + (int) (radius * 0.45f), textPaint);
        }

        if (signalLevel == 0) {
            scaledLevel = 0;
        } else {
            scaledLevel = signalLevel + 100;
            if (scaledLevel > maxSignal) scaledLevel = maxSignal;
        }

        strokeSize = (int) (radius * 0.225f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeSize);
        // getSignalColor also rewrites scaledLevel with its own cap of 80, and the sweep below
        // reads the value it leaves there.
        linePaint.setColor(getSignalColor(signalLevel));
        bounds = new RectF(x - radius, y - radius, x + radius, y + radius);
        // Example: -60 dBm scales to 40, giving a sweep of about 205.7 degrees clockwise from the
        // top (-90).
        arcPath = new Path();
        // 360 degrees spread over the 70 dB range
        arcPath.arcTo(bounds, -90, 5.142857f * (scaledLevel), true);
        canvas.drawPath(arcPath, linePaint);

    }

    /**
     * Replaces the list reference; onDraw reads only its size, to decide whether to show the
     * not-found message.
     */
    public void setSignalList(ArrayList wlist) {
        signalList = wlist;
    }



    /**
     * Recomputes the font size from the dimension resource times fontScale, resets all four
     * Paints, clears to black and, when there is nothing to list, draws the not-found text.
     * Subclasses rely on this setup after calling super.
     */
    protected void onDraw(Canvas canvas) {
        if (mainActivity != null) {

            fontSize  = (int) (getResources().getDimensionPixelSize(R.dimen.myFontSize) * fontScale);

            // Margins are recomputed on each frame from the scaled font and the current width.
            labelMargin = (int) Math.round(fontSize * 0.3d);
            sideMargin = Math.round((float) getWidth() * 0.12f);

            linePaint.setColor(0xff888888);
            linePaint.setStrokeWidth(1);
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);

            linePaint.setTextSize(Math.round(fontSize * 0.75d));

            antennaPaint.setColor(0x44888888);
            antennaPaint.setStrokeWidth(3);
            antennaPaint.setAntiAlias(true);
            antennaPaint.setStyle(Paint.Style.STROKE);
            antennaPaint.setStrokeCap(Paint.Cap.ROUND);

            textPaint.setColor(0xffffffff);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(Math.round(fontSize * 0.9d));
            textPaint.setTextAlign(Paint.Align.CENTER);


            fillPaint.setColor(0xffaaaaaa);
            fillPaint.setStrokeWidth(2);
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setTextSize(Math.round(fontSize * 0.75d));




            canvas.drawRGB(0, 0, 0);

            if (signalList.size() == 0 && !blockNote) {
                textPaint.setTextSize(Math.round(fontSize * 1.6d));
                // The first line's baseline sits half a text height above center; the second line
                // below uses a smaller size and sits half a text height below center.
                canvas.drawText(getResources().getString((R.string.signal_notfound)), viewWidth / 2, (int) ((viewHeight / 2) - (textPaint.getTextSize() / 2f)), textPaint);
                textPaint.setTextSize(Math.round(fontSize * 1.1d));


                // notFoundAlt selects which second-line message is shown.
                if(notFoundAlt){
                    canvas.drawText(getResources().getString((R.string.signal_notfound3)), viewWidth / 2, (int) ((viewHeight / 2) + (textPaint.getTextSize() / 2f)), textPaint);
                }else {
                    canvas.drawText(getResources().getString((R.string.signal_notfound2)), viewWidth / 2, (int) ((viewHeight / 2) + (textPaint.getTextSize() / 2f)), textPaint);
                }


            }


            // Restores the body text size after the larger message sizes, so subclasses start from
            // 0.9×fontSize.
            textPaint.setTextSize(Math.round(fontSize * 0.9d));
        }

    }

    /**
     * Also marks the view attached; if reading firstRun throws, showAntennas keeps its current
     * value.
     */
    public void setMainActivity( MainActivity m) {
        mainActivity = m;
        attached = true;

        try{
            showAntennas = mainActivity.firstRun;
        }catch (Exception e){

        }


    }

    public void setSupportFreq( ChannelFilter freq){
        supportFreq = freq;


        // A text-size setting of 1 enlarges all text by 30%, because onDraw multiplies the
        // dimension by fontScale.
        if (supportFreq.getTextSize() == 1) {
            fontScale = 1.3f;
        } else {
            fontScale = 1f;
        }


    }

    /**
     * Stores the new size for the drawing helpers, which read viewWidth and viewHeight instead of
     * calling getWidth.
     */
    protected void onSizeChanged (int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

    }



}
