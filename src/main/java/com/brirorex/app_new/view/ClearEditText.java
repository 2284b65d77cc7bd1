/*
 * Watches its own text so that the end compound drawable is the clear icon while the text is
 * non-empty. An up touch whose x falls within the icon's width of the right padding edge empties
 * the text, and onTextChanged then hides the icon. setClearFocus decides whether focus is dropped
 * after clearing.
 */
package com.brirorex.app_new.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.brirorex.app_new.R;

/**
 * A text box with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable clearIcon;
    /**
     * Default true: focus stays after clearing.
     */
    private boolean clearFocus = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        // Bounds must be set because setCompoundDrawables draws each drawable at the bounds it
        // already has.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(this);
        showClearIcon(false);
    }

    /** Whether the box may keep focus after it is cleared; false drops the focus. */
    public void setClearFocus(boolean clearFocus) {
        this.clearFocus = clearFocus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end drawable, and requiring it to be non-null means taps clear the text
        // only while the icon is shown. Example: width 300, right padding 10 and an icon 40 wide
        // give a hit area of x above 250.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            if (!clearFocus) {
                clearFocus();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showClearIcon(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The start, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        showClearIcon(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
