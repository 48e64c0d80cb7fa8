// Stand-in for AMap search's GeocodeSearch (the search SDK asks the vendor's web servers, which
// can't be reached here): reverse geocoding from the data in core.ServedArea. A point gets the
// nearest city within 100 km, and the nearest place within the query's radius as its building and
// district; a point near no city, or no point, gets an error code. Asynchronous answers reach the
// listener from the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServedArea;

public final class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored here, since no service is reached.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        RegeocodeAddress address = answer(query);
        if (address == null) {
            throw new AMapException("no city of the stand-in's data is near the point");
        }
        return address;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The answer is worked out at once on the calling thread and only the listener call is
        // posted, whereas the SDK searches in the background.
        RegeocodeAddress address = answer(query);
        RegeocodeResult result = address != null ? new RegeocodeResult(address) : null;
        int code = address != null ? AMapException.CODE_AMAP_SUCCESS
                : query == null || query.point == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER
                : AMapException.CODE_AMAP_SERVICE_UNKNOWN_ERROR;
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }

    private static RegeocodeAddress answer(RegeocodeQuery query) {
        ServedArea.City city = query == null || query.point == null ? null : ServedArea.nearestCity(query.point);
        if (city == null) {
            return null;
        }
        ServedArea.Place place = ServedArea.nearestPlace(query.point, query.radius);
        if (place == null || place.city != city) {
            return new RegeocodeAddress(city.address(), city.name, "", "", city.adCode);
        }
        return new RegeocodeAddress(city.address() + place.district + place.name, city.name, place.district,
                place.name, place.adCode);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
