/*
 * Event object holding one OrderListItem from its constructor, exposed through getItem.
 */
package com.ixmerex.student.event;

import com.ixmerex.student.model.OrderListItem;

public class RevokeSuccessEvent {
    OrderListItem item;

    public OrderListItem getItem() {
        return item;
    }

    public RevokeSuccessEvent(OrderListItem item) {
        this.item = item;
    }
}
