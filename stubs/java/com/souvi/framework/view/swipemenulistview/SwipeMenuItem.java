// Replacement for the app's base framework (com.souvi.framework), which no registry serves: one button of a swipe menu.
package com.souvi.framework.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** A titled button; width in pixels, title size in sp. */
public class SwipeMenuItem {
    Drawable background;
    int width;
    String title;
    int titleSize = 14;
    int titleColor = 0xFFFFFFFF;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
