/*
 * Displays the search success screen. Each of the three constructors inflates
 * R.layout.search_success into this RelativeLayout, so the screen appears whether the view is
 * created in code or from XML.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jalvetro.dlna.mobile.R;

public class SearchSuccessView extends RelativeLayout {

    public SearchSuccessView(Context context) {
        super(context);
        initViews(context);
    }

    public SearchSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SearchSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Using this as the root attaches the layout's views as children; no references to them
        // are kept.
        layoutInflater.inflate(R.layout.search_success, this);
    }

}
