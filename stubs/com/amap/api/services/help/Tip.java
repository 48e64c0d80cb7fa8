// Stand-in for AMap search's input Tip (search SDK, see core.ServedArea): the app only receives
// lists of them in a listener method and never asks for input tips.
package com.amap.api.services.help;

public class Tip {
}
