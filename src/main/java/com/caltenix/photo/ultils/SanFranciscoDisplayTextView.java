/*
 * A text view that sets its typeface to the SanFranciscoDisplay Regular font file from the app's
 * assets. All three constructors do this, so the font applies whether the view is created in code
 * or inflated from a layout XML file.
 */
package com.caltenix.photo.ultils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SanFranciscoDisplayTextView extends AppCompatTextView {
    public SanFranciscoDisplayTextView(Context context) {
        super(context);
        typeFace(context);
    }

    public SanFranciscoDisplayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeFace(context);
    }

    public SanFranciscoDisplayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeFace(context);
    }
    private  void typeFace(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/SanFranciscoDisplay-Regular.otf");
        setTypeface(tf);
    }

}
