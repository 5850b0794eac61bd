/*
 * Draws tab names in equal-width cells. The selected cell's text and a 3 dp bar along its bottom
 * edge are drawn in the app's map colour. Other names are dark grey when their flag is 1 and light
 * grey otherwise. A finger lift maps its x position to a cell and, if that tab is enabled, selects
 * it and calls the listener. Every setter that changes the drawing calls invalidate, so the view
 * redraws.
 */
package com.melsanor.map.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lib.mapkit.core.flutter.R;

/**
 * A strip of tab names in equal cells with the selected one marked. A tap on a cell whose flag in
 * setIsSelect is 1 selects it and hands the strip itself to the listener.
 */
public class SlideTab extends View {
    private String[] tabNames = new String[0];
    /**
     * One flag per tab; a tab whose index is past the end of this array counts as disabled.
     */
    private Integer[] isSelect = new Integer[0];
    /**
     * Defaults to 0 and is never checked against tabNames; a value outside the names marks no
     * cell.
     */
    private int selectedIndex;
    private OnClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideTab(Context context) {
        this(context, null);
    }

    public SlideTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled pixels, so the text follows the user's font-size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTabNames(String[] tabNames) {
        this.tabNames = tabNames;
        invalidate();
    }

    public void setIsSelect(Integer[] isSelect) {
        this.isSelect = isSelect;
        invalidate();
    }

    /**
     * Not checked against the flags, so code can select a disabled tab; only taps are limited to
     * enabled tabs.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private boolean isEnabled(int index) {
        // The length check comes first, so an index past the array returns false instead of
        // throwing.
        return index < isSelect.length && isSelect[index] == 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no names the divisor becomes 1, which avoids dividing by zero; for example, a width
        // of 300 with 3 names gives cells of 100.
        float cell = getWidth() / (float) Math.max(tabNames.length, 1);
        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down and centres the text vertically.
        float textY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < tabNames.length; i++) {
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.appMapColor));
                // The bar is 3 dp tall at the bottom of the cell; paint keeps this colour, so the
                // selected name below is drawn in it too.
                canvas.drawRect(cell * i, getHeight() - 3 * getResources().getDisplayMetrics().density,
                        cell * (i + 1), getHeight(), paint);
            } else {
                paint.setColor(isEnabled(i) ? Color.DKGRAY : Color.LTGRAY);
            }
            canvas.drawText(tabNames[i], cell * i + cell / 2, textY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && tabNames.length > 0 && getWidth() > 0) {
            // For example, width 300 with 3 tabs and x = 250 gives 750/300, truncated to 2. An x
            // of exactly the width gives 3, which isEnabled rejects; a small negative x truncates
            // toward 0.
            int index = (int) (event.getX() * tabNames.length / getWidth());
            if (index >= 0 && isEnabled(index)) {
                setSelectedIndex(index);
                if (listener != null) {
                    listener.onClick(this);
                }
            }
        }
        // Returns true for every event, including the down event, so the view keeps getting the
        // gesture through to the lift.
        return true;
    }
}
