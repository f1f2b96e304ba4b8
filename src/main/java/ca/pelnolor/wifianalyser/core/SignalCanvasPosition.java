package ca.pelnolor.wifianalyser.core;

import java.util.ArrayList;

//where the channel lines of the graph were drawn, to find the channel under a touch
public class SignalCanvasPosition {

    private final ArrayList<int[]> items = new ArrayList<int[]>();

    public void clear() {
        items.clear();
    }

    public void setItem(int frequency, int x, int top, int bottom) {
        items.add(new int[]{frequency, x, top, bottom});
    }

    //the frequency of the line nearest to x, when y lies within the chart; else -1
    public int findItemAt(int x, int y) {
        int result = -1;
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < items.size(); i++) {
            int[] item = items.get(i);
            if (y >= item[2] && y <= item[3] && Math.abs(x - item[1]) < distance) {
                distance = Math.abs(x - item[1]);
                result = item[0];
            }
        }
        return result;
    }
}
