package com.melveren.yongche.model.response;

/**
 * The rent station nearest to the phone: a station like those of the station list, so it can be
 * shown and taken as the take station.
 */
public class NearbyStation extends NetworkInfo {
}
