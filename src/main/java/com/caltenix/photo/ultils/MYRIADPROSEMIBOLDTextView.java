/*
 * A text view that sets its typeface to the Myriad Pro Semibold font file from the app's assets.
 * All three constructors do this, so the font applies whether the view is created in code or
 * inflated from a layout.
 */
package com.caltenix.photo.ultils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MYRIADPROSEMIBOLDTextView extends AppCompatTextView {
    public MYRIADPROSEMIBOLDTextView(Context context) {
        super(context);
        typeFace(context);
    }
    public MYRIADPROSEMIBOLDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeFace(context);
    }

    public MYRIADPROSEMIBOLDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeFace(context);
    }
    private  void  typeFace(Context context){
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"fonts/MYRIADPRO-SEMIBOLD.OTF");
        setTypeface(typeface);
    }
}
