// Stand-in for the Baidu location SDK (the device): a location fix; the stand-in client never delivers one, so all values are empty.
package com.baidu.location;

public class BDLocation {

    public static final int TypeNetWorkLocation = 161;

    public int getLocType() {
        return 0;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public boolean hasRadius() {
        return false;
    }

    public float getRadius() {
        return 0;
    }

    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}
