package app.visibility;

import android.content.Context;

/**
 * Singleton holder for a Context reference.
 */
public final class ContextHolder {
    /**
     * appContext starts null and stays null until assigned.
     */
    public static final ContextHolder INSTANCE = new ContextHolder();
    public Context appContext;
}
