/*
 * EditText that takes its typeface from the AppactionUtils singleton in all three constructors, so
 * typed and hint text share the app font however the view is created.
 */
package com.vellalix.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.vellalix.util.AppactionUtils;

public class FontEdittext extends EditText
{

    public FontEdittext(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Set after the superclass constructor, so this overrides any typeface that came from
        // layout attributes or the style.
        setTypeface(AppactionUtils.getInstance().getTypeface());
    }

    public FontEdittext(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTypeface(AppactionUtils.getInstance().getTypeface());
    }

    public FontEdittext(Context context)
    {
        super(context);
        setTypeface(AppactionUtils.getInstance().getTypeface());
    }

}
