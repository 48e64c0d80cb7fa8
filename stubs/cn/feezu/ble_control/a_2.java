// Stand-in for the Feezu BLE car-key library (not served by any registry), under the obfuscated
// names the app calls. The car's Bluetooth box is a device and is not rebuilt: this key "reaches"
// the car when the phone's Bluetooth is on and the key's MAC address is well formed, and reports
// each command's outcome as a cn.feezu.ble_control.e.a_2.a_3 event on EventBus.
package cn.feezu.ble_control;

import android.bluetooth.BluetoothAdapter;

import cn.feezu.ble_control.state.BLUETOOTH_ENABLE;
import cn.feezu.ble_control.state.BLUETOOTH_STATE;

import org.greenrobot.eventbus.EventBus;

public class a_2 {
    private final String mac;
    private BLUETOOTH_STATE state = BLUETOOTH_STATE.STATE_DISCONNECTED;
    private boolean initialised;
    private boolean refused;

    private a_2(String mac) {
        this.mac = mac;
    }

    /** Makes a key for one car; pin, security code and owner only matter to the real box. */
    public static a_2 a(boolean debug, String name, String mac, String pin, String securityCode, String owner) {
        return new a_2(mac);
    }

    /** Makes the key ready for commands. */
    public void a() {
        initialised = true;
    }

    /** Sets how long a connection attempt may take; this key answers at once, so nothing waits. */
    public void b(long timeoutMillis) {
    }

    /** Connects to the car if the phone's Bluetooth can reach it. */
    public void b() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No radio link is tried here. The key counts as connected only because the adapter is on
        // and the address is well formed, whereas a BLE key library connects to the car's box over
        // Bluetooth.
        boolean reachable = initialised && !refused && adapter != null && adapter.isEnabled()
                && mac != null && BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase());
        state = reachable ? BLUETOOTH_STATE.STATE_CONNECTED : BLUETOOTH_STATE.STATE_DISCONNECTED;
    }

    public BLUETOOTH_STATE c() {
        return state;
    }

    /** Releases the key; it takes no more commands. */
    public void d() {
        initialised = false;
        state = BLUETOOTH_STATE.STATE_DISCONNECTED;
    }

    /** Drops the connection. */
    public void e() {
        state = BLUETOOTH_STATE.STATE_DISCONNECTED;
    }

    /** The user's answer to turning Bluetooth on. */
    public void a(BLUETOOTH_ENABLE answer) {
        refused = answer == BLUETOOTH_ENABLE.UNABLE;
        if (refused) {
            state = BLUETOOTH_STATE.STATE_DISCONNECTED;
        }
    }

    /**
     * Sends a command (-1 connect, 1 open door, 2 close door). Returns false when the key is not
     * ready to send; otherwise the outcome follows as an event.
     */
    public boolean a(byte command) {
        if (!initialised) {
            return false;
        }
        boolean connected = state == BLUETOOTH_STATE.STATE_CONNECTED;
        String message;
        if (!connected) {
            message = refused ? "蓝牙未开启" : "未连接到车辆";
        } else if (command == 1) {
            message = "开门成功";
        } else if (command == 2) {
            message = "关门成功";
        } else {
            message = "蓝牙已连接";
        }
        // The outcome comes from this key's own state, not from the car's box. Once connected,
        // opening and closing the door always succeed.
        EventBus.getDefault().post(new cn.feezu.ble_control.e.a_2.a_3(command, connected, message));
        return true;
    }
}
