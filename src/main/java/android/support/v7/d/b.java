/*
 * Holds index constants for the RecyclerView attribute array; each int names a position in that
 * array, and the positions run from 0 to 4.
 */
package android.support.v7.d;

public final class b
{

    public static final int RecyclerView_android_orientation        = 0;
    public static final int RecyclerView_layoutManager             = 1;
    public static final int RecyclerView_reverseLayout            = 3;
    public static final int RecyclerView_spanCount               = 2;
    public static final int RecyclerView_stackFromEnd             = 4;
    public static final int RecyclerView[] = {
        0x10100c4, 0x7f0100e9, 0x7f0100ea, 0x7f0100eb, 0x7f0100ec
    };

}
