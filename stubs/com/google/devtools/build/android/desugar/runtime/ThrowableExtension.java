// Stand-in for desugar's runtime ThrowableExtension (Android's build tool adds it to desugared
// code; no registry serves it): only the member the app calls, printing a throwable's stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
