/*
 * TextView that sets the shared app typeface from AppactionUtils in each constructor, so every
 * inflation path, from layout or from code, shows the same font.
 */
package com.vellalix.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vellalix.util.AppactionUtils;

public class FontTextview extends TextView
{

    public FontTextview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Called after super so the typeface from AppactionUtils wins over any font given in the
        // layout attributes.
        setTypeface(AppactionUtils.getInstance().getTypeface());
    }

    public FontTextview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTypeface(AppactionUtils.getInstance().getTypeface());
    }

    public FontTextview(Context context)
    {
        super(context);
        setTypeface(AppactionUtils.getInstance().getTypeface());
    }

}
