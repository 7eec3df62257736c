/*
 * Creates Typefaces through the android.graphics.fonts API from resource font entries, from
 * content-URI font files or from a single resource. The two family-based paths build each file
 * into a Font and collect the successes into one FontFamily. They then use findClosestFont and
 * styleDistance to pick the style nearest the requested Typeface bits and wrap the family with
 * Typeface.CustomFallbackBuilder. A file that fails with IOException is skipped; if no file loads,
 * or anything else fails, the result is null. Stream loading and font selection throw instead.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import app.font.FontFamilyInfo;
import app.font.FontFileEntry;
import app.font.loader.TypefaceLoader;
import app.util.FontFileInfo;

import java.io.IOException;
import java.io.InputStream;

public final class Api29TypefaceLoader extends TypefaceLoader {

    /**
     * Converts the BOLD and ITALIC bits into weight 700 or 400 and an italic or upright slant,
     * then scans every font for the smallest styleDistance. A FontFamily always holds at least one
     * font, so index 0 is a valid start. Ties keep the earlier font, because only a strictly
     * smaller distance replaces the current choice.
     */
    public static Font findClosestFont(FontFamily family, int style) {
        FontStyle matchStyle;
        int minDistanceIndex;
        matchStyle = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT
        );
        Font furthest = family.getFont(0);
        minDistanceIndex = styleDistance(matchStyle, furthest.getStyle());

        int size = family.getSize();
        for (int i = 1; i < size; i++) {
            Font font = family.getFont(i);
            FontStyle style3 = font.getStyle();
            int distance = styleDistance(matchStyle, style3);
            if (distance < minDistanceIndex) {
                minDistanceIndex = distance;
                furthest = font;
            }
        }
        return furthest;
    }

    /**
     * Each 100 units of weight difference cost 1 and a slant mismatch costs 2. When bold italic
     * (700, italic) is requested, a 400 upright font scores 3 + 2 = 5 and a 700 upright font 0 + 2
     * = 2, so the latter wins. Integer division drops remainders, so 750 against 700 counts as 0.
     */
    public static int styleDistance(FontStyle matchStyle, FontStyle fontStyle) {
        int weightDistance = Math.abs(matchStyle.getWeight() - fontStyle.getWeight()) / 100;
        int slantDistance = (matchStyle.getSlant() == fontStyle.getSlant()) ? 0 : 2;
        return weightDistance + slantDistance;
    }

    /**
     * The first font that builds seeds the FontFamily.Builder and later ones are added to it; the
     * Typeface takes the style of the best-matching font rather than the raw style bits.
     */
    @Override
    public final Typeface createFromFontInfo(Context context, FontFamilyInfo familyInfo, Resources resources, int style) {
        int length2;
        FontFamily.Builder builder = null;
        Typeface typeface = null;
        Typeface result;
        try {
            FontFileEntry[] fontArray = familyInfo.files;
            length2 = fontArray.length;
            try {
                for (int i = 0; i < length2; i++) {
                    FontFileEntry fontFileEntry = fontArray[i];
                    try {
                        // An IOException drops only this file; any other exception ends the whole
                        // call with null.
                        Font newFont = new Font.Builder(resources, fontFileEntry.resourceId)
                                .setWeight(fontFileEntry.weight)
                                .setSlant(fontFileEntry.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                                .setTtcIndex(fontFileEntry.ttcIndex)
                                .setFontVariationSettings(fontFileEntry.variationSettings)
                                .build();
                        if (builder == null) {
                            builder = new FontFamily.Builder(newFont);
                        } else {
                            builder.addFont(newFont);
                        }
                    } catch (IOException ignore) { }
                }
                // If no font was built, builder is still null and the method returns null.
                if (builder != null) {
                    FontFamily newFamily = builder.build();
                    FontStyle fontStyle = findClosestFont(newFamily, style).getStyle();
                    typeface = new Typeface.CustomFallbackBuilder(newFamily).setStyle(fontStyle).build();
                }
                result = typeface;
            } catch (Exception ignored) {
                result = null;
            }
        } catch (Exception ignored2) {
            result = null;
        }
        return result;
    }

    /**
     * Opens each URI read-only through the ContentResolver, and a null descriptor skips that file.
     * If building the Font fails, the descriptor is closed, any close error is attached as
     * suppressed and the original error is rethrown; after a successful build the descriptor is
     * closed as well.
     */
    @Override
    public final Typeface createFromUriInfo(Context context, FontFileInfo[] infoArray, int style) {
        int length2;
        ContentResolver resolver;
        Typeface typeface = null;
        FontFamily.Builder builder = null;
        resolver = context.getContentResolver();
        try {
            FontFileInfo[] fontArray = infoArray;
            length2 = fontArray.length;
            try {
                for (int i = 0; i < length2; i++) {
                    FontFileInfo fontFileInfo = fontArray[i];
                    try {
                        ParcelFileDescriptor pfd = resolver.openFileDescriptor(fontFileInfo.uri, "r", null);
                        if (pfd == null) {
                            if (pfd == null) continue;
                        } else {
                            try {
                                Font newFont = new Font.Builder(pfd)
                                        .setWeight(fontFileInfo.weight)
                                        .setSlant(fontFileInfo.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                                        .setTtcIndex(fontFileInfo.ttcIndex)
                                        .build();
                                if (builder == null) {
                                    builder = new FontFamily.Builder(newFont);
                                } else {
                                    builder.addFont(newFont);
                                }
                            } catch (Throwable closeEx) {
                                try {
                                    pfd.close();
                                } catch (Throwable th3) {
                                    closeEx.addSuppressed(th3);
                                }
                                throw closeEx;
                            }
                        }
                        pfd.close();
                    } catch (IOException ice) {
                    }
                }
                if (builder != null) {
                    FontFamily family = builder.build();
                    FontStyle fontStyle = findClosestFont(family, style).getStyle();
                    typeface = new Typeface.CustomFallbackBuilder(family)
                            .setStyle(fontStyle)
                            .build();
                }
                return typeface;
            } catch (Exception rfe) {
                return null;
            }
        } catch (Exception rfe) {
            return null;
        }
    }

    @Override
    public final Typeface createFromStream(Context context, InputStream inputStream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Builds a one-font family from the resource and gives the Typeface that font's own style; any
     * failure yields null.
     */
    @Override
    public final Typeface createFromResourceId(Context context, Resources resources, int id, String str, int style) {
        Typeface typeface;
        try {
            Font font = new Font.Builder(resources, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            typeface = new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception ignored) {
            typeface = null;
        }
        return typeface;
    }

    @Override
    public final FontFileInfo selectFont(int style, FontFileInfo[] fonts) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
