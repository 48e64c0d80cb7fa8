// Stand-in for the Feezu BLE car-key library (not served by any registry): the phone's answer to
// the request to turn Bluetooth on, under the name the app calls.
package cn.feezu.ble_control.state;

public enum BLUETOOTH_ENABLE {
    UNABLE
}
