/*
 * A button that, once given a colour, paints a coloured frame around itself while selected and a
 * thin bar along its bottom edge otherwise. All sizes derive from the canvas height and are
 * recomputed on each draw, and setSelected triggers the redraw.
 */
package ca.pelnolor.wifianalyser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

public class MySwitchButton extends Button {
    public Paint paint = new Paint();
    private int bottomInset = 0;
    private int barWidth = 0;
    private int margin = 0;
    private boolean selected = false;
    private boolean colored = false;

    public MySwitchButton(Context ctx) {
        super(ctx);
    }

    public MySwitchButton(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public MySwitchButton(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    /**
     * -1 switches the coloured bars off; because -1 is also opaque white, white itself cannot be
     * chosen as the bar colour.
     */
    public void setColor(int col) {
        if (col == -1) {
            colored = false;
        } else {
            colored = true;
            paint.setColor(col);
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void setSelected(boolean value) {
        // Invalidating makes onDraw repaint with the frame or the bottom bar to match.
        selected = value;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The button's own background and text are drawn first, so the bars lie on top of them.
        super.onDraw(canvas);

        // For a 100 px high canvas this gives bottomInset 15, barWidth 6 and margin 8.
        bottomInset = (int) (canvas.getHeight() * 0.15f);
        barWidth = (int) (canvas.getHeight() * 0.06f);
        margin = (int) (canvas.getHeight() * 0.08f);

        if (colored) {
            if (selected) {
                canvas.drawRect(margin, margin, margin + barWidth, canvas.getHeight() - margin, paint);
                canvas.drawRect(canvas.getWidth() - (margin + barWidth), margin, canvas.getWidth() - margin, canvas.getHeight() - margin, paint);
                canvas.drawRect(margin, margin, canvas.getWidth() - margin, margin + barWidth, paint);
                // The bottom edge of the frame uses bottomInset (15 px at height 100), so it is
                // thicker than the other three sides and ends one pixel above the bottom.
                canvas.drawRect(margin, canvas.getHeight() - bottomInset - 1, canvas.getWidth() - margin, canvas.getHeight() - 1, paint);
            } else {
                // When unselected, only a barWidth-high strip is drawn at the bottom, inset by
                // margin on the left and right.
                canvas.drawRect(margin, canvas.getHeight() - barWidth - 1, canvas.getWidth() - margin, canvas.getHeight() - 1, paint);
            }
        }
    }
}
