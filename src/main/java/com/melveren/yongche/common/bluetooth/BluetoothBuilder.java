/*
 * Picks a controller by parameter type: WZC gets the WZC controller, and every other type gets the
 * base controller, which does nothing beyond reporting adapter state.
 */
package com.melveren.yongche.common.bluetooth;

import com.melveren.yongche.common.bluetooth.controller.BaseControllerImpl;
import com.melveren.yongche.common.bluetooth.controller.WZCBluetoothControllerImplImpl;
import com.melveren.yongche.common.bluetooth.parameters.ParamType;

public class BluetoothBuilder {

  public  IBluetoothController build(ParamType type) {
        switch (type) {
            case WZC:
                return new WZCBluetoothControllerImplImpl();
            default:
                return new BaseControllerImpl();
        }
    }
}
