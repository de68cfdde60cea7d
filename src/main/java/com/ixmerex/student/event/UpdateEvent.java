/*
 * Event object wrapping one UpdateResponse passed to the constructor, with no null check, and
 * returned as is by getResponse.
 */
package com.ixmerex.student.event;

import com.ixmerex.student.model.UpdateResponse;

public class UpdateEvent {

    private UpdateResponse response;

    public UpdateEvent(UpdateResponse updateResponse) {
        this.response = updateResponse;
    }

    public UpdateResponse getResponse() {
        return response;
    }
}
