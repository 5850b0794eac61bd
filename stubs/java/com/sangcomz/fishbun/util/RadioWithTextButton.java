// Stand-in for the image picker's count badge: a ring, filled and showing the text or drawable once set.
package com.sangcomz.fishbun.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class RadioWithTextButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private Drawable drawable;
    private int circleColor;
    private int textColor;
    private int strokeColor;

    public RadioWithTextButton(Context context) {
        super(context);
    }

    public RadioWithTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        text = null;
        drawable = null;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        float r = Math.min(x, y) * 0.9f;
        if (text != null || drawable != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circleColor);
            canvas.drawCircle(x, y, r, paint);
            if (drawable != null) {
                int d = (int) (r * 0.6f);
                drawable.setBounds((int) x - d, (int) y - d, (int) x + d, (int) y + d);
                drawable.draw(canvas);
            } else {
                paint.setColor(textColor);
                paint.setTextSize(r);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.15f);
        paint.setColor(strokeColor);
        canvas.drawCircle(x, y, r, paint);
    }
}
