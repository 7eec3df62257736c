/*
 * Orders objects of one of several types, chosen by the kind passed to the constructor; compare
 * switches on that kind and casts both arguments to the type its branch expects.
 */
package app.util;

import com.applovin.impl.h8;
import com.applovin.impl.i8;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import app.mediation.AdUnit;
import app.mediation.SlotConfig;

import java.io.File;
import java.util.Comparator;

public final class MultiComparator implements Comparator {

    /**
     * Kinds 0 to 5 have their own branch, and any value outside that range takes the
     * CrashlyticsReportPersistence.c branch on Files.
     */
    public final int kind;

    public MultiComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        if (i == 0) {
            byte[] bArr = (byte[]) obj;
            byte[] bArr2 = (byte[]) obj2;
            // Shorter arrays sort first; equal lengths compare byte by byte as signed values, so
            // (byte) 0x80, which is -128, sorts before 1.
            if (bArr.length != bArr2.length) {
                return bArr.length - bArr2.length;
            }
            for (int i2 = 0; i2 < bArr.length; i2++) {
                byte b2 = bArr[i2];
                byte b3 = bArr2[i2];
                if (b2 != b3) {
                    return b2 - b3;
                }
            }
            return 0;
        } else if (i == 1) {
            return h8.b((i8) obj, (i8) obj2);
        } else {
            if (i == 2) {
                return ((Double) obj).compareTo((Double) obj2);
            }
            if (i == 3) {
                // Kinds 3 and 4 sort ascending, by score and by priority.
                return Double.compare(((AdUnit) obj).score, ((AdUnit) obj2).score);
            }
            if (i != 4) {
                return i != 5 ? CrashlyticsReportPersistence.c((File) obj, (File) obj2) : CrashlyticsReportPersistence.d((File) obj, (File) obj2);
            }
            return Integer.compare(((SlotConfig) obj).priority, ((SlotConfig) obj2).priority);
        }
    }
}
