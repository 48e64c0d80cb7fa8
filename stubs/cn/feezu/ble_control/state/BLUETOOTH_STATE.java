// Stand-in for the Feezu BLE car-key library (not served by any registry): the key's link state,
// returned by cn.feezu.ble_control.a_2.c().
package cn.feezu.ble_control.state;

public enum BLUETOOTH_STATE {
    STATE_DISCONNECTED,
    STATE_CONNECTED
}
