import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Start-up settings shared by the screens: the system font that draws the page markers.
 */
public final class Bootstrap {

    public static Font font;

    public static void init() {
        // The font is created once, so repeated calls keep the same Font object.
        if (font == null) {
            font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        }
    }

    public static void drawString(Graphics g, String s, int x, int y, int anchor, Font font) {
        g.setFont(font);
        g.drawString(s, x, y, anchor);
    }
}
