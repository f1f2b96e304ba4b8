package ca.pelnolor.wifianalyser.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import ca.pelnolor.wifianalyser.MainActivity;
import ca.pelnolor.wifianalyser.R;
import ca.pelnolor.wifianalyser.TestSupport;
import ca.pelnolor.wifianalyser.core.DrawableCache;
import ca.pelnolor.wifianalyser.core.SignalCanvasPosition;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = TestSupport.startController();
        activity = controller.get();
        TestSupport.scan(TestSupport.scanResult("alpha", "00:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437, 0, 0),
                TestSupport.scanResult("beta", "00:00:00:00:00:02", "[ESS]", -70, 2437, 0, 0),
                TestSupport.scanResult("gamma", "00:00:00:00:00:03", "[ESS]", -60, 2442, 0, 0),
                TestSupport.scanResult("delta", "00:00:00:00:00:04", "[ESS]", -80, 2412, 0, 0),
                TestSupport.scanResult("five", "00:00:00:00:00:05", "[ESS]", -55, 5180, 0, 0));
    }

    private void showPage(int page) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        TestSupport.idle();
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void tap(View view, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private int[] listed(int listId) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        int[] indexes = new int[list.getChildCount()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = (Integer) list.getChildAt(i).getTag();
        }
        return indexes;
    }

    private void chooseInDialog(int buttonId, int item) {
        activity.findViewById(buttonId).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        TestSupport.idle();
    }

    @Test
    public void tappingAChannelListsItsNetworksAndTappingAgainClearsIt() {
        SignalyView graph = (SignalyView) activity.findViewById(R.id.signaly_view_id);
        draw(graph);
        int y = graph.getHeight() / 2;
        int x = 0;
        while (graph.channelHelper.findItemAt(x, y) != 2442) {
            x++;
        }
        x--;

        tap(graph, x, y);
        assertEquals(2437, activity.selectedChannel);
        assertEquals("[Show details, alpha, beta, *gamma]", TestSupport.labels((ViewGroup) activity.findViewById(R.id.main_wifi_list)));

        tap(graph, x, y);
        assertEquals(-1, activity.selectedChannel);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_wifi_list_notice).getVisibility());

        activity.setFilterEnabled(ViewPager.SCROLL_STATE_DRAGGING);
        tap(graph, x, y);
        assertEquals(-1, activity.selectedChannel);
    }

    @Test
    public void channelLinesAreFoundAtBetweenAndOutsideTheChart() {
        SignalCanvasPosition lines = new SignalCanvasPosition();
        lines.setItem(2412, 100, 10, 200);
        lines.setItem(2417, 140, 10, 200);
        assertEquals(2412, lines.findItemAt(100, 50));
        assertEquals(2412, lines.findItemAt(119, 50));
        assertEquals(2417, lines.findItemAt(121, 50));
        assertEquals(-1, lines.findItemAt(100, 201));
        assertEquals(-1, lines.findItemAt(100, 9));
    }

    @Test
    public void ordersAndChannelFilterArrangeTheList() {
        showPage(0);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4}, listed(R.id.signal_list_sv_in));
        chooseInDialog(R.id.signal_list_btn_orderby, 1);
        assertArrayEquals(new int[]{0, 4, 2, 1, 3}, listed(R.id.signal_list_sv_in));
        chooseInDialog(R.id.signal_list_btn_orderby, 2);
        assertArrayEquals(new int[]{0, 1, 3, 4, 2}, listed(R.id.signal_list_sv_in));
        chooseInDialog(R.id.signal_list_btn_orderby, 3);
        assertArrayEquals(new int[]{3, 4, 0, 2, 1}, listed(R.id.signal_list_sv_in));

        chooseInDialog(R.id.signal_list_btn_orderby, 0);
        chooseInDialog(R.id.signal_list_btn_channelfilter, 2);
        assertEquals(2437, activity.channelFilter);
        assertArrayEquals(new int[]{0, 1}, listed(R.id.signal_list_sv_in));
        assertArrayEquals(new int[]{2}, listed(R.id.signal_list_sv_in_rest));

        ((ViewGroup) activity.findViewById(R.id.signal_list_sv_in)).getChildAt(1).performClick();
        assertEquals(1, activity.detailChannel);
    }

    @Test
    public void orderByNameListsEachShownNetworkOnce() {
        // the same names on the other band, as a dual-band router shows
        TestSupport.scan(TestSupport.scanResult("alpha", "00:00:00:00:00:01", "[ESS]", -50, 2437, 0, 0),
                TestSupport.scanResult("beta", "00:00:00:00:00:02", "[ESS]", -70, 2437, 0, 0),
                TestSupport.scanResult("alpha", "00:00:00:00:00:06", "[ESS]", -55, 5180, 0, 0),
                TestSupport.scanResult("beta", "00:00:00:00:00:07", "[ESS]", -65, 5180, 0, 0));
        TestSupport.connect("00:00:00:00:00:01");
        showPage(0);
        chooseInDialog(R.id.signal_list_btn_orderby, 2);
        assertArrayEquals(new int[]{0, 5, 1, 6}, listed(R.id.signal_list_sv_in));
        chooseInDialog(R.id.signal_list_btn_channelfilter, 1);
        assertEquals(2437, activity.channelFilter);
        assertArrayEquals(new int[]{0, 1}, listed(R.id.signal_list_sv_in));
        assertArrayEquals(new int[0], listed(R.id.signal_list_sv_in_rest));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wrappedSecurityLabelsAreNotDrawnOverEachOther() {
        TestSupport.scan(TestSupport.scanResult("many", "00:00:00:00:00:06",
                "[WPA-PSK-CCMP+TKIP][WPA2-PSK-CCMP+TKIP][RSN-PSK-CCMP+TKIP][WPA2-SAE-CCMP][RSN-SAE-CCMP][MFPC][WPS][ESS]", -50, 2437, 0, 0));
        showPage(0);
        assertArrayEquals(new int[]{5}, listed(R.id.signal_list_sv_in));
        View item = ((ViewGroup) activity.findViewById(R.id.signal_list_sv_in)).getChildAt(0);
        final ArrayList<String> places = new ArrayList<String>();
        item.draw(new Canvas(Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                assertFalse(text + " at " + x + "," + y, text.length() > 0 && places.contains(x + "," + y));
                places.add(x + "," + y);
            }
        });
    }

    @Test
    public void hiddenAndBandSettingsFilterTheList() {
        TestSupport.scan(TestSupport.scanResult("alpha", "00:00:00:00:00:01", "[ESS]", -50, 2437, 0, 0),
                TestSupport.scanResult("five", "00:00:00:00:00:05", "[ESS]", -55, 5180, 0, 0));
        showPage(0);
        assertArrayEquals(new int[]{0, 4}, listed(R.id.signal_list_sv_in));

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("show_hidden", true).putBoolean("show_band5", false).commit();
        controller.pause().resume();
        TestSupport.idle();
        assertArrayEquals(new int[]{0, 1, 2, 3}, listed(R.id.signal_list_sv_in));

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("show_band5", true).putBoolean("show_band24", false).commit();
        controller.pause().resume();
        TestSupport.idle();
        assertArrayEquals(new int[]{4}, listed(R.id.signal_list_sv_in));
    }

    //counts the stars drawn by colour
    static class StarCounter extends DrawableCache {
        final ArrayList<String> drawn = new ArrayList<String>();

        StarCounter(MainActivity activity) {
            super(activity);
        }

        @Override
        public void draw(Canvas canvas, String key, int x, int y) {
            drawn.add(key);
        }

        int count(String key) {
            int count = 0;
            for (int i = 0; i < drawn.size(); i++) {
                if (drawn.get(i).equals(key)) {
                    count++;
                }
            }
            return count;
        }
    }

    @Test
    public void autoModeLeavesTheConnectedNetworkOutOfTheRating() {
        TestSupport.connect("00:00:00:00:00:01");
        StarCounter stars = new StarCounter(activity);
        activity.starImages = stars;
        showPage(2);
        RecommendationView view = (RecommendationView) activity.findViewById(R.id.recommendation_view_id);
        draw(view);
        assertEquals(50, view.channelLevels[6]);
        // only channel 6, under alpha at -50 dBm, gets a single red star; the free channels 3, 9-13 five green ones
        assertEquals(1, stars.count("star_red_24"));
        assertEquals(30, stars.count("star_green_24"));

        View onButton = activity.findViewById(R.id.rec_btn_2);
        assertEquals(View.VISIBLE, onButton.getVisibility());
        onButton.performClick();
        stars.drawn.clear();
        draw(view);
        assertEquals(30, view.channelLevels[6]);
        assertEquals(0, stars.count("star_red_24"));
    }

    @Test
    public void tappingTheHistoryListsTheNetworksNearThatLevel() {
        showPage(3);
        HistoryView history = (HistoryView) activity.findViewById(R.id.history_view_id);
        draw(history);
        float levelRange = (history.maxY - history.minY) / 80f;
        tap(history, 50, Math.round((50 - 20) * levelRange));
        assertEquals("[alpha]", TestSupport.labels((ViewGroup) activity.findViewById(R.id.history_wifi_list)));

        // a chart whose height is not a multiple of 80 pixels
        history.layout(0, 0, history.getWidth(), 120);
        draw(history);
        levelRange = (history.maxY - history.minY) / 80f;
        tap(history, 50, Math.round((70 - 20) * levelRange));
        assertEquals("[beta]", TestSupport.labels((ViewGroup) activity.findViewById(R.id.history_wifi_list)));

        ((ViewGroup) activity.findViewById(R.id.history_wifi_list)).getChildAt(0).performClick();
        assertEquals(1, activity.detailChannel);
    }
}
