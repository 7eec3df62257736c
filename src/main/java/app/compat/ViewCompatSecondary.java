/*
 * Final subclass of ViewCompatBase that declares no members of its own.
 */
package app.compat;

import app.view.ViewCompatBase;

public final class ViewCompatSecondary extends ViewCompatBase {
}
