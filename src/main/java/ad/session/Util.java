package ad.session;

public final class Util {
    /**
     * Passes all arguments unchanged to the shared logger.
     */
    public static void log(int category, int level, String message, boolean notify) {
        AdSettings.instance().logger().report(category, level, message, notify);
    }

    /**
     * Only codes 1 to 7 have names; any other code throws a NullPointerException.
     */
    public static String networkTypeName(int type) {
        if (type == 1) {
            return "NoNetwork";
        }
        if (type == 2) {
            return "Other";
        }
        if (type == 3) {
            return "Wifi";
        }
        if (type == 4) {
            return "2G";
        }
        if (type == 5) {
            return "3G";
        }
        if (type == 6) {
            return "4G";
        }
        if (type == 7) {
            return "5G";
        }
        throw null;
    }

    /**
     * Codes outside 1 to 8 return the string "null", not a null reference.
     */
    public static String stateName(int state) {
        if (state == 1) {
            return "NONE";
        }
        if (state == 2) {
            return "READY_TO_LOAD";
        }
        if (state == 3) {
            return "STARTED_LOADING";
        }
        if (state == 4) {
            return "FIRST_AUCTION";
        }
        if (state == 5) {
            return "AUCTION";
        }
        if (state == 6) {
            return "LOADING";
        }
        if (state == 7) {
            return "RELOADING";
        }
        if (state == 8) {
            return "LOADED";
        }
        return "null";
    }
}
