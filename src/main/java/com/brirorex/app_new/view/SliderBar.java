/*
 * Draws the 27 entries of LETTERS in equal-height cells down the view, and currentIndex picks the
 * highlighted one. A touch maps its y position to a cell and reports that letter. setCurrentIndex
 * lets the list move the highlight without calling the listener back.
 */
package com.brirorex.app_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The side index of an A–Z list: the letters A to Z and "#" in a column. Touching or sliding over
 * a letter reports it to the listener; the current letter is drawn highlighted.
 */
public class SliderBar extends View {

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterUpdateListener onLetterUpdateListener;
    /**
     * -1 means no highlight; any other value is an index into LETTERS.
     */
    private int currentIndex = -1;

    public SliderBar(Context context) {
        this(context, null);
    }

    public SliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.onLetterUpdateListener = listener;
    }

    /** Highlights the letter; one not in the bar clears the highlight. */
    public void setCurrentIndex(String letter) {
        // indexOf gives -1 for a letter not in the bar, which clears the highlight; the view
        // redraws only when the index changes.
        int index = java.util.Arrays.asList(LETTERS).indexOf(letter);
        if (index != currentIndex) {
            currentIndex = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == currentIndex ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == currentIndex);
            // The baseline sits half a cell plus half the text size into the cell, which roughly
            // centres the glyphs. With a 540 px height each of the 27 cells is 20 px, so row 0
            // with 30 px text has its baseline at 25.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + (cellHeight + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // y as a share of the height, scaled to 27 cells: y 100 on a 540 px bar gives
                // 100/540*27 = 5, the letter F. Indices outside 0–26, from dragging past the
                // bottom or more than a cell above the top, are skipped.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                if (index >= 0 && index < LETTERS.length
                        && (index != currentIndex || event.getAction() == MotionEvent.ACTION_DOWN)) {
                    currentIndex = index;
                    invalidate();
                    if (onLetterUpdateListener != null) {
                        onLetterUpdateListener.onLetterUpdate(LETTERS[index]);
                    }
                }
                // Consuming the down is what makes the view receive the moves that follow.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
