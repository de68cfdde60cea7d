// Stand-in for the Baidu map search SDK (the server): a geocoding result; the stand-in geocoder makes none.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
