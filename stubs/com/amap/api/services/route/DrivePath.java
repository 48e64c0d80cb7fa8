// Stand-in for AMap search's DrivePath (search SDK, see RouteSearch).
package com.amap.api.services.route;

public class DrivePath extends Path {
}
