/*
 * A Button that paints coloured bars over its normal look: a bottom strip when unselected, and a
 * frame with a thicker bottom bar when selected. setColor sets the shared paint, setSelected
 * stores the state, and onDraw sizes the bars from canvas height.
 */
package ca.pelnolor.wifianalyser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

public class SelectionButton extends Button{
    public Paint paint = new Paint();

    private int bottomOffset = 0;
    private int barThickness = 0;
    private int inset = 0;

    private boolean selected = false;

    public SelectionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectionButton(Context context, AttributeSet attrs){
        super(context, attrs);
    }



    public void setColor(int col) {
        paint.setColor(col);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // invalidate schedules onDraw so the new state shows.
        invalidate();
    }

    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Sizes scale with height: at 100 px, bottomOffset is 15, barThickness 6 and inset 8.
        bottomOffset = (int) (canvas.getHeight()*0.15f);
        barThickness = (int) (canvas.getHeight()*0.06f);
        inset = (int) (canvas.getHeight() * 0.08f);

        if (selected) {
            canvas.drawRect(inset,inset,inset+barThickness,canvas.getHeight()-inset,paint);
            canvas.drawRect(canvas.getWidth()-(inset+barThickness),inset,canvas.getWidth()-inset,canvas.getHeight()-inset,paint);
            canvas.drawRect(inset,inset,canvas.getWidth()-inset,inset+barThickness,paint);
            // The frame's bottom bar uses bottomOffset, so it is thicker than the sides; the -1
            // keeps it within the last pixel row.
            canvas.drawRect(inset,canvas.getHeight()-(bottomOffset+1),canvas.getWidth()-inset,canvas.getHeight()-1,paint);
        } else {
            canvas.drawRect(inset,canvas.getHeight()-(barThickness+1),canvas.getWidth()-inset,canvas.getHeight()-1,paint);
        }
    }
}
