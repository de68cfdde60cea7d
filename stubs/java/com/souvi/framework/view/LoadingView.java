// Replacement for the app's base framework (com.souvi.framework), which no registry serves: what a request shows while it runs.
package com.souvi.framework.view;

public interface LoadingView {
    void showLoadingView();

    void hideLoadingView();
}
