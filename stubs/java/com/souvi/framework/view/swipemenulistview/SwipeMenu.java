// Replacement for the app's base framework (com.souvi.framework), which no registry serves: the menu items behind one row of a SwipeMenuListView.
package com.souvi.framework.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
