/*
 * Button that applies the app-wide typeface from the AppactionUtils singleton in every
 * constructor, so it gets that font whether it is inflated from XML or built in code.
 */
package com.vellalix.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.vellalix.util.AppactionUtils;

public class FontButton extends Button
{

    public FontButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // This runs after super, so the shared typeface replaces any typeface that XML style
        // attributes set.
        setTypeface(AppactionUtils.getInstance().getTypeface());
    }

    public FontButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTypeface(AppactionUtils.getInstance().getTypeface());
    }

    public FontButton(Context context)
    {
        super(context);
        setTypeface(AppactionUtils.getInstance().getTypeface());
    }

}
