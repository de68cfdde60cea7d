/*
 * Event object pairing an OrderListItem with an int payNumber; both are set in the constructor and
 * only read back through getters.
 */
package com.ixmerex.student.event;

import com.ixmerex.student.model.OrderListItem;

public class TipPayedEvent {
    OrderListItem item;

    int payNumber;

    public TipPayedEvent(OrderListItem item, int payNumber) {
        this.item = item;
        this.payNumber = payNumber;
    }

    public int getPayNumber() {
        return payNumber;
    }

    public OrderListItem getItem() {
        return item;
    }
}
