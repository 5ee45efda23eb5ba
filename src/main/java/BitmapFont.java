import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A bitmap font for the printable ASCII characters, read from a .fnt resource. The file's first
 * line is the glyph height; each glyph follows as a line "code width" and then one row of pixels
 * a line: '#' is drawn in the first colour of the chosen variant, '+' in its second, '.' is clear.
 */
public final class BitmapFont {

    private int height;
    /**
     * One slot for each printable ASCII character, 32 to 126. A character the file lacks keeps
     * width 0 and a null glyph.
     */
    private int[] widths = new int[95];
    // [variant][character - 32]
    private Image[][] glyphs;
    /**
     * Selects the first index of glyphs, so it must lie in 0 to colorVariants.length - 1. It
     * starts at 0.
     */
    private int style;

    public static BitmapFont load(String path, int[][] colorVariants) throws IOException {
        InputStream in = BitmapFont.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException(path);
        }
        StringBuffer text = new StringBuffer();
        for (int c = in.read(); c != -1; c = in.read()) {
            text.append((char) c);
        }
        in.close();
        String data = text.toString();
        BitmapFont font = new BitmapFont();
        int pos = data.indexOf('\n');
        // The first line holds only the height. pos stays on its newline, so each glyph header
        // starts at pos + 1.
        font.height = Integer.parseInt(data.substring(0, pos).trim());
        font.glyphs = new Image[colorVariants.length][95];
        // A header is the text up to the next newline after pos. The loop stops when no newline is
        // left.
        for (int end = data.indexOf('\n', pos + 1); end != -1; end = data.indexOf('\n', pos + 1)) {
            String header = data.substring(pos + 1, end);
            pos = end;
            int code = Integer.parseInt(header.substring(0, header.indexOf(' ')));
            int width = Integer.parseInt(header.substring(header.indexOf(' ') + 1).trim());
            // Each row is width pixels plus its newline. A 5-wide, 8-high glyph takes 8 * 6 = 48
            // characters.
            String rows = data.substring(pos + 1, pos + 1 + font.height * (width + 1));
            pos += font.height * (width + 1);
            // The code must be 32 to 126, or the index falls outside the arrays.
            font.widths[code - 32] = width;
            for (int v = 0; v < colorVariants.length; v++) {
                int[] argb = new int[width * font.height];
                for (int i = 0; i < argb.length; i++) {
                    // Maps pixel i to its row and column and skips each row's newline. With width
                    // 5, i = 7 is row 1, column 2, which is character 1 * 6 + 2 = 8.
                    char pixel = rows.charAt(i / width * (width + 1) + i % width);
                    if (pixel == '#') {
                        // Alpha is forced to opaque, so variant colours are given as plain RGB.
                        // '.' pixels stay 0, which is fully transparent.
                        argb[i] = 0xFF000000 | colorVariants[v][0];
                    } else if (pixel == '+') {
                        argb[i] = 0xFF000000 | colorVariants[v][1];
                    }
                }
                font.glyphs[v][code - 32] = Image.createRGBImage(argb, width, font.height, true);
            }
        }
        return font;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Draws s in the chosen variant. The anchor's HCENTER, RIGHT, VCENTER and BOTTOM bits place the
     * text around x and y; without them it starts at its top left corner.
     */
    public void drawString(Graphics g, String s, int x, int y, int anchor) {
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            // The width is summed first so the anchor can shift x before any glyph is drawn.
            width += widths[index(s.charAt(i))];
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= width / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= width;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= height / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= height;
        }
        for (int i = 0; i < s.length(); i++) {
            int glyph = index(s.charAt(i));
            g.drawImage(glyphs[style][glyph], x, y, Graphics.TOP | Graphics.LEFT);
            x += widths[glyph];
        }
    }

    // Characters outside printable ASCII are drawn as '?'.
    private static int index(char c) {
        return c < 32 || c > 126 ? '?' - 32 : c - 32;
    }
}
