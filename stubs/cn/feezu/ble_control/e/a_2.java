// Stand-in for the Feezu BLE car-key library (not served by any registry): holds the event the key
// posts on EventBus after each command, under the obfuscated names the app calls.
package cn.feezu.ble_control.e;

public final class a_2 {
    private a_2() {
    }

    /** Outcome of one command: a() the command (-1 connect, 1 open door, 2 close door), b() success, c() message. */
    public static class a_3 {
        private final int type;
        private final boolean success;
        private final String message;

        public a_3(int type, boolean success, String message) {
            this.type = type;
            this.success = success;
            this.message = message;
        }

        public int a() {
            return type;
        }

        public boolean b() {
            return success;
        }

        public String c() {
            return message;
        }
    }
}
