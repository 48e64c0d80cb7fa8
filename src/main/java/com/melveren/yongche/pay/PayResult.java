/*
 * Parses a raw payment result string once, in the constructor. It exposes the status through a
 * getter and all three parts through toString.
 */
package com.melveren.yongche.pay;

/**
 * Alipay's result string, e.g. "resultStatus={9000};memo={};result={...}", split into its three
 * parts. A part that is missing stays null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null string leaves all three fields null. Each key is searched on its own, so the parts
     * may appear in any order.
     */
    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
        memo = valueOf(rawResult, "memo");
    }

    /**
     * The text of key={value}: it ends at the first "};" after it, or at the last "}".
     */
    private static String valueOf(String raw, String key) {
        String open = key + "={";
        int start = raw.indexOf(open);
        if (start < 0) {
            return null;
        }
        start += open.length();
        // For "resultStatus={9000};memo={};result={ok}", resultStatus starts at index 14 and the
        // "};" at 18 gives "9000". memo gives the empty string. result has no "};" after it, so
        // the last brace ends it and gives "ok".
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        // When the only closing brace lies before the value, everything from the value's start to
        // the end of the string is returned.
        return end < start ? raw.substring(start) : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // A part that was never found prints as the text null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
