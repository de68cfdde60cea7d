// Replacement for the app's base framework (com.souvi.framework), which no registry serves: the answer and error callbacks of a request.
package com.souvi.framework.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives a request's parsed answer or its error; being a Volley listener for both, it can be
 * handed to a Volley request as it is.
 */
public interface ResponseListener<T> extends Response.Listener<T>, Response.ErrorListener {
    @Override
    void onResponse(T response);

    @Override
    void onErrorResponse(VolleyError error);
}
