/*
 * ThreadLocal whose per-thread initial value depends on kind: 0 gives an empty HashMap, and any
 * other value gives a strict US-locale HTTP-date formatter set to the GMT zone from HostPatterns.
 */
package app.bridge;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import app.net.HostPatterns;

public final class PerThreadCache extends ThreadLocal {
    public final int kind;

    public PerThreadCache(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                return new HashMap<>();
            default:
                DateFormat format = new SimpleDateFormat(
                        "EEE, dd MMM yyyy HH:mm:ss 'GMT'",
                        Locale.US
                );
                // Non-lenient parsing rejects out-of-range fields such as day 32 instead of
                // rolling them over. Each thread gets its own formatter because SimpleDateFormat
                // is not thread-safe.
                format.setLenient(false);
                format.setTimeZone(HostPatterns.GMT);
                return format;
        }
    }
}
