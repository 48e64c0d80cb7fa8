// Stand-in for AMap search's RideRouteResult (search SDK, see RouteSearch): the app only receives
// it in a listener method and never asks for a riding route.
package com.amap.api.services.route;

public class RideRouteResult extends RouteResult {
}
