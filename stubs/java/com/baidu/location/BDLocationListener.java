// Stand-in for the Baidu location SDK (the device): receives location fixes; the stand-in client sends none.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
