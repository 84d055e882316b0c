/*
 * A horizontal progress bar. setProgress stores a percentage and asks for a redraw, and onDraw
 * fills the view from the left edge to that fraction of the measured width using a two-color
 * linear gradient. onMeasure rebuilds the rectangle and paint on each pass, and onDraw relies on
 * both, so drawing needs a measure first.
 */
package com.caltenix.photo.ultils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.caltenix.photo.R;

public class ViewShader extends View {
    private Rect rect;
    private Paint paint;
    private int progress;
    private int width, height;

    public ViewShader(Context context) {
        super(context);
        initV(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        if (rect != null) {
            // A later measure keeps the rectangle's current top and resets only its right and
            // bottom edges.
            rect = new Rect(0, rect.top, width, height);
        } else {
            rect = new Rect(0, 0, width, height);
        }
        paint = new Paint();
        // The gradient ends at getHeight(), the height from the last layout, which may differ from
        // the height just measured.
        LinearGradient linearGradient = new LinearGradient(0, 0, width, getHeight(), getContext().getResources().getColor(R.color.color_f7971e),
                getContext().getResources().getColor(R.color.color_ffd101), Shader.TileMode.MIRROR);
        paint.setDither(true);
        paint.setShader(linearGradient);
        paint.setStrokeWidth(1.0863247E9f);
        paint.setColor(Color.BLACK);
        paint.setTextSize(1.1010048E9f);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public ViewShader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initV(context);
    }

    public ViewShader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initV(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer math: progress 50 on a width of 400 gives a right edge of 200. The product is
        // taken before dividing, so progress 33 on a width of 10 gives 3.
        rect.right = progress * width / 100;
        canvas.drawRect(rect, paint);
        // Both shapes use the same paint, so the rounded rectangle is drawn over the square one in
        // the same area.
        canvas.drawRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), 20, 20, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true claims every touch sequence; a move only triggers a redraw and leaves
        // progress unchanged.
        return true;
    }

    private void initV(Context context) {

    }
}
