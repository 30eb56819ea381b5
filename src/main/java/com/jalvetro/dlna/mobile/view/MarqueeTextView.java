package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

/**
 * TextView that always reports itself as focused, so that its marquee keeps scrolling.
 */
public class MarqueeTextView extends TextView {

    /**
     * Every constructor defers to TextView, so the marquee itself must be enabled in XML or by the
     * caller.
     */
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reporting focus at all times keeps the marquee running even when another view holds the real
     * focus, since a TextView marquee only scrolls while focused.
     */
    @Override
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus changes are ignored so the marquee is never stopped.
    }
}
