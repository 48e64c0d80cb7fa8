// Stand-in for AMap search's Inputtips (search SDK, see core.ServedArea): the app implements its
// listener but never requests input tips, so only the listener is here.
package com.amap.api.services.help;

import java.util.List;

public final class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
