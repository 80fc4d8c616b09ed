/*
 * An EditText that shows a clear icon in its right compound-drawable slot. The icon appears only
 * while the field has text, and hides when focus is lost. Releasing a touch over the icon area
 * empties the field. The icon is shown or hidden by swapping only the right drawable, so any left,
 * top or bottom drawables are kept.
 */
package com.quanevan.explorers.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quanevan.explorers.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearDrawable;
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable, so an icon set in XML is used; otherwise the bundled
        // default is used.
        this.clearDrawable = getCompoundDrawables()[2];
        if (this.clearDrawable == null) {
        	this.clearDrawable = getResources().getDrawable(R.drawable.edittext_clear);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set here. A
        // left edge of -2 makes the icon two pixels wider than its intrinsic width.
        this.clearDrawable.setBounds(-2, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
        // Starts hidden; it appears through the focus and text callbacks.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus, the icon shows only if some text is already there.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs on every edit, including setText("") from a tap on the icon, which hides it again.
        // It also runs on edits made while unfocused.
        setClearIconVisible(text.length() > 0);
    }

    @Override // android.widget.TextView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A non-null right drawable means the icon is currently shown, so taps where a hidden icon
        // would sit do nothing.
        if (getCompoundDrawables()[2] != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The hit area spans the icon's intrinsic width, ending at the right padding. For
            // example, a width of 500, right padding of 20 and an icon 40 wide accept 440 < x <
            // 480.
            boolean onClearIcon = motionEvent.getX() > ((float) ((getWidth() - getPaddingRight()) - this.clearDrawable.getIntrinsicWidth())) && motionEvent.getX() < ((float) (getWidth() - getPaddingRight()));
            if (onClearIcon) {
                setText("");
            }
        }
        // The event still goes to EditText, so cursor and focus handling run after clearing.
        return super.onTouchEvent(motionEvent);
    }

    protected void setClearIconVisible(boolean visible) {
        // Reads the current left, top and bottom drawables so that only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? this.clearDrawable : null, getCompoundDrawables()[3]);
    }
}
