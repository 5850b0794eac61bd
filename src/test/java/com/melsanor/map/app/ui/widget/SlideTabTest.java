/*
 * Checks SlideTab taps: a tap on a cell flagged 1 selects it and calls the listener with the tab,
 * and a tap on a cell flagged 0 changes neither the selection nor the listener calls.
 */
package com.melsanor.map.app.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import app.TestEnv;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideTabTest {
    /** Gives the view a width of 400 px and taps it at x. */
    public static void tap(View v, float x) {
        // Laying out gives the view a real width; with four equal cells of 100 px, x 250 falls in
        // cell 2 and x 350 in cell 3.
        v.layout(0, 0, 400, 48);
        // Down and up share one position, so the pair acts as a single tap on one cell.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 24, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 24, 0));
    }

    @Test
    public void tapSelectsOnlyCellsFlaggedOne() {
        List<View> got = new ArrayList<>();
        SlideTab tab = new SlideTab(TestEnv.reset());
        tab.setTabNames(new String[] {"a", "b", "c", "d"});
        tab.setIsSelect(new Integer[] {1, 1, 1, 1});
        tab.setListener(got::add);
        tap(tab, 250);
        assertEquals(2, tab.getSelectedIndex());
        assertEquals(List.of(tab), got);

        tab.setIsSelect(new Integer[] {1, 1, 1, 0});
        tap(tab, 350);
        assertEquals(2, tab.getSelectedIndex());
        assertEquals(1, got.size());
    }
}
