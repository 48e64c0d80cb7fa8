// Stand-in for AMap search's GeocodeResult (search SDK, see core.ServedArea): the app only receives
// it in a listener method; nothing here geocodes an address.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
