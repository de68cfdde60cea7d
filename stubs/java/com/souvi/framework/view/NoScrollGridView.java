// Replacement for the app's base framework (com.souvi.framework), which no registry serves: a GridView as tall as all its rows.
package com.souvi.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Measures all its rows so it can sit inside a scrolling parent without scrolling itself. */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
