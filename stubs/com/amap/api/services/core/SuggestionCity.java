// Stand-in for AMap search's SuggestionCity (search SDK, see ServedArea): another city where a POI
// search's keyword has matches, offered when the searched city has none.
package com.amap.api.services.core;

public class SuggestionCity {
    private final String cityName;
    private final String cityCode;
    private final String adCode;
    private final int suggestionNum;

    public SuggestionCity(String cityName, String cityCode, String adCode, int suggestionNum) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.suggestionNum = suggestionNum;
    }

    public String getCityName() {
        return cityName;
    }
}
