/*
 * Event object carrying one OrderListItem, set by the constructor and read back through getItem.
 */
package com.ixmerex.student.event;

import com.ixmerex.student.model.OrderListItem;

public class EndOrderSuccessEvent {

    OrderListItem item;

    public OrderListItem getItem() {
        return item;
    }

    public EndOrderSuccessEvent(OrderListItem item) {
        this.item = item;
    }
}
