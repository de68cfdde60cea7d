/*
 * Callback carrying an integer action and a Bundle between fragments.
 */
package com.oblelio.mm.common.listener;

import android.os.Bundle;

/**
 * 处理Fragment间事件的接口
 */
public interface FragmentEvent {
    public void handleFragmentEvent(int action, Bundle bundle);
}
