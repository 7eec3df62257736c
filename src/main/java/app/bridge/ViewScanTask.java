/*
 * Background task that runs WebViewScanner.scanViews on its list of views, using the scanner held
 * by its ScanOwner.
 */
package app.bridge;

import java.util.ArrayList;

public final class ViewScanTask
extends ThreadedTask {
    public final ArrayList views;
    public final ScanOwner owner;

    public ViewScanTask(ScanOwner scanOwner, ArrayList arrayList) {
        this.owner = scanOwner;
        this.views = arrayList;
    }

    @Override
    public final void execute2() {
        ScanOwner owner = this.owner;
        ArrayList arrayList = this.views;
        WebViewScanner.scanViews(owner.scanner, arrayList);
    }
}
