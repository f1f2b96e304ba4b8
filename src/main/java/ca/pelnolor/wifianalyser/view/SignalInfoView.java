/*
 * Draws a detail card for one access point on top of the base graph view. The card shows a
 * security icon and SSID title, an interference or connected label at the top right, MAC,
 * frequency, channel and width lines, the vendor name, capability tags, and the inherited signal
 * meter and history graph. Callers set the AccessPoint, title prefix and connection flags through
 * setters before the view redraws. onDraw calls the base onDraw first for its font and Paint
 * setup, then paints its own background and lays out text downward by advancing titleY. Icon
 * drawing and vendor lookup go through mainActivity, so it must be set before a non-null signal is
 * drawn.
 */
package ca.pelnolor.wifianalyser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import ca.pelnolor.wifianalyser.R;
import ca.pelnolor.wifianalyser.core.AccessPoint;

public class SignalInfoView extends SignalGraphView {


    /**
     * padding is recomputed in onDraw as half the font size, and extraOffset is reset to 0 on each
     * draw.
     */
    private int padding = 15,
            extraOffset = 0,
            gap = 10,
            selectedSignal = -1;

    private RectF rect = new RectF();
    private String text = "";
    private AccessPoint signal = new AccessPoint();

    private boolean connected = false;
    private boolean someWifiConnected = false;
    private String moreTitle = "";

    /**
     * Returns the raw level code that onDraw turns into a color index.
     */
    private int getInteferenceInt(){
        int returnInt;
        returnInt = signal.getLevel();

        return returnInt;
    }

    /**
     * Maps level codes 1, 2 and 3 to interference strings; any other code gives an empty string,
     * which suppresses the label.
     */
    private String getInteference(){
        String returnS = "";


        if(signal.getLevel() == 1){
            returnS = getStringResource("degree_interference_small");
        }
        else if(signal.getLevel() == 2){
            returnS = getStringResource("degree_interference_medium");
        }
        else if(signal.getLevel() == 3){
            returnS = getStringResource("degree_interference_high");
        }



        return returnS;
    }

    public SignalInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public int getSelectedSignal() {
        return selectedSignal;
    }

    public void setSelectedSignal(int s) {
        selectedSignal = s;
    }

    public void setSignal(AccessPoint s) {
        signal = s;
    }

    public void setMoreTitle(String s) {

        // The trailing space separates the prefix from the SSID in the title.
        moreTitle = s+" ";
    }

    public void setConnectedState(boolean s) {
        connected = s;
    }

    public void setIsSomeWifiConnected(boolean s) {
        someWifiConnected = s;
    }



    protected void onDraw(Canvas canvas) {
        // Called for its fontSize and Paint setup; the background fill below paints over anything
        // it drew.
        super.onDraw(canvas);

        if (connected) {
            canvas.drawRGB(0x24, 0x35, 0x0d);
        } else {
            canvas.drawRGB(0, 0, 0);
        }

        extraOffset = 0;

        padding = (int) (fontSize * 0.5f);

        textPaint.setTextSize(Math.round(fontSize * 0.9d));
        int textPadding = (int) textPaint.measureText("-90");
        int textHeight = (int) (textPaint.getTextSize() * 1.2f);

        linePaint.setColor(0xff555555);
        linePaint.setStrokeWidth((int) (fontSize * 0.25f));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);



        // Draws a right-pointing chevron at the right edge; for example, with height 100
        // strokeSize is 20, and both lines run from x=W-padding-5 (at y=40 and y=60) to the tip at
        // (W-padding, 50).
        strokeSize = (int) (viewHeight * 0.2f);
        canvas.drawLine(viewWidth - padding - strokeSize / 4, viewHeight / 2 - strokeSize / 2, viewWidth - padding, viewHeight / 2, linePaint);
        canvas.drawLine(viewWidth - padding - strokeSize / 4, viewHeight / 2 + strokeSize / 2, viewWidth - padding, viewHeight / 2, linePaint);


        linePaint.setColor(0xff888888);
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);


        fillPaint.setColor(0xffaaaaaa);
        fillPaint.setStrokeWidth(2);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);





        // Width available for the title; it decides whether prefix and SSID fit on one line and
        // where capability tags wrap.
        int infoWidth = getWidth() - padding * 2 - gap;
        int infoHeight = getHeight() - padding * 2;
        int infoWidthOffset = infoWidth - extraOffset * 2;
        int yPos = padding + gap;
        int yPos2 = padding + infoHeight;
        int xPos = padding + gap + extraOffset;


        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(0xffffffff);
        if (signal != null) {

            int titleX = padding;
            // titleY is the running baseline; each drawn line adds textHeight to it.
            int titleY = padding + textHeight;
            // set when the title did not fit and only the SSID was drawn
            boolean titleWrapped = false;




            if(someWifiConnected) {

                if (connected) {

                    textPaint.setColor(0xff48D514);
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    textPaint.setTextSize(Math.round(fontSize * 0.9f));
                    canvas.drawText(getStringResource("connected_network"), viewWidth - padding, titleY, textPaint);



                } else {

                    // Inverts the level into a color index: level 1 gives 2, level 2 gives 1,
                    // level 3 gives 0. Level 0 gives 3 and is skipped by the range check.
                    int typeSignal = 3 - getInteferenceInt();
                    if ((typeSignal >= 0) && (typeSignal <= 2)) {

                        text = getInteference();

                        if (text.length() > 0) {

                            textPaint.setColor(signalColors[typeSignal]);
                            textPaint.setAlpha(180);
                            textPaint.setTextAlign(Paint.Align.RIGHT);
                            textPaint.setTextSize(Math.round(fontSize * 0.9f));
                            canvas.drawText(text, viewWidth - padding, titleY, textPaint);


                            int defText = (int) textPaint.measureText(text);

                            textPaint.setColor(0xffffffff);
                            textPaint.setAlpha(150);
                            textPaint.setTextAlign(Paint.Align.RIGHT);
                            textPaint.setTextSize(Math.round(fontSize * 0.9f));
                            // The prefix is right-aligned to end where the interference text
                            // begins, one measured text width to the left of the right padding.
                            canvas.drawText(getStringResource("degree_interference")+": ", viewWidth - padding-defText, titleY, textPaint);

                        }
                    }
                    // Restores full opacity after the two translucent labels.
                    textPaint.setAlpha(255);

                }
            }



            textPaint.setTextSize(Math.round(fontSize * 1.1f));
            textPaint.setColor(0xffDE8F0F);
            textPaint.setTextAlign(Paint.Align.LEFT);

            // Chooses the icon name and title color: connected overrides everything, security type
            // 0 or 1 picks its own icon, and any other type keeps the default.
            text = "ic_item_zamceno";
            if (connected) {
                text = "ic_item_site";
                textPaint.setColor(0xff48D514);
            } else {
                if (signal.getSecurityType() == 0) {
                    text = "ic_item_odemceno";
                    textPaint.setColor(0xffFE1515);
                }

                if (signal.getSecurityType() == 1) {
                    text = "ic_item_warn";
                    textPaint.setColor(0xffCC1010);
                }
            }
            if (text.length() > 0) {

                // The icon occupies the top-left corner, which is why the title starts 1.25 font
                // sizes to the right of the padding.
                mainActivity.drawableLoader.drawIcon(canvas, text, padding, padding);
            }


            text = moreTitle+signal.getSsid();
            titleX = padding + (int) (fontSize * 1.25f);


            // If prefix plus SSID is wider than infoWidth, only the SSID is drawn, and
            // titleWrapped moves the MAC line below the frequency line.
            if (textPaint.measureText(text) > infoWidth) {
                canvas.drawText(signal.getSsid(), titleX, titleY, textPaint);
                titleWrapped = true;
                titleY += textHeight;
            } else {
                canvas.drawText(text, titleX, titleY, textPaint);
                titleY += textHeight;
            }

            // Adds half a line of space between the title and the detail lines.
            titleY += (int) (textHeight * 0.5f);

            textPaint.setColor(0xffffffff);
            textPaint.setTextSize(Math.round(fontSize * 0.9d));
            if (!titleWrapped) {
                canvas.drawText(getResources().getString((R.string.mac))+": "+signal.getBssid(), padding, titleY - 4, textPaint);
                titleY += textHeight;
            }

            text = "";



            // Width codes 0 to 4 map to 20, 40, 80 and 160 MHz (3 and 4 both give 160); any other
            // code adds no suffix.
            if(signal.getWidthCode() == 0){
                text = " (w: 20Mhz)";
            }
            else if(signal.getWidthCode() == 1){
                text = " (w: 40Mhz)";
            }
            else if(signal.getWidthCode() == 2){
                text = " (w: 80Mhz)";
            }
            else if(signal.getWidthCode() == 3 || signal.getWidthCode() == 4){
                text = " (w: 160Mhz)";
            }

            canvas.drawText( getResources().getString(R.string.freqshort)+": "+signal.getFrequency()+" (ch: "+signal.getChannel()+")"+text , padding, titleY - 4, textPaint);
            titleY += textHeight;

            if (titleWrapped) {
                canvas.drawText(getResources().getString((R.string.mac))+": "+signal.getBssid(), padding, titleY - 4, textPaint);
                titleY += textHeight;
            }


            // The vendor line is drawn only when the lookup returns non-empty text.
            text = mainActivity.lookupVendor(signal.getBssid());
            if (text.length() > 0) {

                canvas.drawText(text, padding, titleY, textPaint);
                titleY += textHeight;
            }


            textPaint.setColor(0xffffffff);
            // Capability tags reuse the title's warning colors for security types 0 and 1.
            if (signal.getSecurityType() == 0) {
                textPaint.setColor(0xffFE1515);
            }

            if (signal.getSecurityType() == 1) {
                textPaint.setColor(0xffCC1010);
            }


            // Turns a string such as "[WPA2-PSK-CCMP][ESS]" into the tags "WPA2" and "ESS": split
            // on "]", drop "[", keep the text before the first "-".
            String[] caps = signal.getCapabilities().split("]");
            String cap = "";
            int cPos = 0,
                    capW = 0,
                    offs = Math.round((infoWidth * 0.45f));

            cPos = padding;
            canvas.drawText(cap, cPos, titleY - 4, textPaint);
            int exti =0;
            for (int i = 0; i < caps.length; i++) {
                cap = caps[i].replace("[", "");

                String[] capS = cap.split("-");
                cap = capS[0];
                if (cap.length() > 0) {

                    // Each tag advances the cursor by 1.15× its measured width, which leaves a gap
                    // before the next one.
                    capW = Math.round((textPaint.measureText(cap)) * 1.15f);

                    // Wraps to a new row when the tag would cross 90% of infoWidth.
                    if (cPos + capW > Math.round((infoWidth)*0.9f)) {
                        cPos = padding;
                        titleY += (int) (textHeight * 1f);
                        exti++;
                        // The loop stops at the third wrap, so at most three rows of tags are
                        // drawn.
                        if (exti > 2) break;
                        canvas.drawText(cap, cPos, titleY, textPaint);
                        cPos += capW;
                        continue;
                    } else {
                        canvas.drawText(cap, cPos, titleY, textPaint);
                    }


                    cPos += capW;
                }
            }


            textPaint.setColor(0xffffffff);


            // The meter radius is 27.5% of the height; its center sits 1.9 radii in from the right
            // padding, at 60% of the height.
            strokeSize = (int) (viewHeight * 0.275f);
            drawSignalMeter(canvas, viewWidth - padding - (int) (strokeSize * 1.9f), (int) (viewHeight * 0.6f), strokeSize, signal.getRssi());
            // The graph sits to the left of the meter: 15% of the width wide and 25% of the height
            // tall, starting at 65% of the height. recentSignals must hold at least 60 entries.
            drawSignalGraph(canvas, viewWidth - padding - (int)(strokeSize * 3.75f) - (int)(viewWidth * 0.32f),(int)(viewHeight * 0.65f), (int)(viewWidth * 0.15f), (int)(viewHeight * 0.25f), signal.recentSignals);

        }




        linePaint.setColor(0xffaaaaaa);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);
        // Draws a separator line along the top edge of the card.
        canvas.drawLine(0,0, getWidth(),0, linePaint);


    }



}
