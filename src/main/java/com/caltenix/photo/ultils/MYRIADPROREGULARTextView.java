/*
 * A text view that sets its typeface to the Myriad Pro Regular font file from the app's assets.
 * All three constructors do this, so the font applies whether the view is built in code or
 * inflated from a layout.
 */
package com.caltenix.photo.ultils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MYRIADPROREGULARTextView extends AppCompatTextView {
    public MYRIADPROREGULARTextView(Context context) {
        super(context);
        typeFace(context);
    }

    public MYRIADPROREGULARTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeFace(context);
    }

    public MYRIADPROREGULARTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeFace(context);
    }

    private void typeFace(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/MYRIADPRO-REGULAR.OTF");
        setTypeface(typeface);
    }
}
