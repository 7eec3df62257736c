/*
 * Static helpers that place scene2d images in scaled units and build small strings, plus a fixed
 * number-to-index table.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class LayoutUtils {
    /**
     * Maps 1–4 to 0–3 and 5–11 to 7–13, so indices 4 to 6 are never produced; any other input
     * throws a NullPointerException through throw null.
     */
    public static int mapToIndex(int i) {
        switch (i) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 9;
            case 8:
                return 10;
            case 9:
                return 11;
            case 10:
                return 12;
            case 11:
                return 13;
            default:
                throw null;
        }
    }

    /**
     * The width is divided by scale before subtracting: an image 120 wide at scale 2 with margin
     * 480 gives x = 420.
     */
    public static float alignRightX(Image image, float scale, float margin) {
        return margin - (image.getWidth() / scale);
    }

    /**
     * The target's x is the spacing argument and its y is y minus the anchor's scaled height; y
     * 600, height 100 and scale 2 give 550.
     */
    public static void alignBelow(Image anchor, float anchorScale, float y, Image target, float spacing) {
        float height = anchor.getHeight();
        float totalHeight = height / anchorScale;
        y -= totalHeight;
        target.setPosition(spacing, y);
    }

    public static String concatWithInt(int num, String prefix, String suffix) {
        return new StringBuilder(prefix).append(num).append(suffix).toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

}
