// Replacement for the app's base framework (com.souvi.framework), which no registry serves: the row holder of SimpleAdapter.
package com.souvi.framework.widget;

import android.content.Context;
import android.view.View;

/**
 * One per row view: onFindView runs once when the row is inflated, onBindData each time the row
 * shows an item. context is the adapter's context and position the row's current position.
 */
public abstract class ViewHolder<T> {
    protected Context context;
    protected int position;

    public abstract void onFindView(View root);

    public abstract void onBindData(T data);
}
