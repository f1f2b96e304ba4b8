/*
 * Draws one access point's RSSI as a meter centred in the view on a black background, and draws
 * nothing while the view is not attached.
 */
package ca.pelnolor.wifianalyser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import ca.pelnolor.wifianalyser.core.AccessPoint;

public class DetailQualityView extends SignalGraphView {
    private int size = 35;
    private int offset2 = 0;
    private int margin = 10;
    private String label2 = "";
    private AccessPoint signal = new AccessPoint();


    public DetailQualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
    }

    public void setSignal(AccessPoint net) {
        signal = net;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (attached) {
            this.setBlockNote(true);

            canvas.drawColor(0x00FFFFFF);
            // Fills the canvas opaque black, covering the transparent fill just before it.
            canvas.drawRGB(0, 0, 0);
            offset2 = Math.round(this.getWidth() * 0.12f);

            // If setSignal was given null, only the black background is drawn.
            if (signal != null) {
                strokeSize = (int) (viewHeight * 0.45f);

                // A 200×100 view gives centre (100,50), radius 90 and stroke 45.
                drawSignalMeter(canvas, viewWidth / 2, viewHeight / 2, (int) (viewWidth * 0.45f), signal.getRssi());
            }
        }
    }
}
