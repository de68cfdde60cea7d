// Replacement for the app's base framework (com.souvi.framework), which no registry serves: base FragmentActivity.
package com.souvi.framework.app;

/**
 * The base of the screens that host support fragments: BaseActivity is one already.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
