// Replacement for the app's base framework (com.souvi.framework), which no registry serves: fills the swipe menu of each row.
package com.souvi.framework.view.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
