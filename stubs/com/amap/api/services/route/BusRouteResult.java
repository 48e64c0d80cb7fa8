// Stand-in for AMap search's BusRouteResult (search SDK, see RouteSearch): the app only receives it
// in a listener method and never asks for a bus route.
package com.amap.api.services.route;

public class BusRouteResult extends RouteResult {
}
