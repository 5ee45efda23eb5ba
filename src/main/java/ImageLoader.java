import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

    /**
     * Loads an image resource. A failure is printed and gives null.
     */
    public static Image load(String path) {
        try {
            // Read through this class, so images also load while the MIDlet is still being built.
            InputStream in = ImageLoader.class.getResourceAsStream(path);
            // getResourceAsStream gives null for a missing resource. Throwing sends that case down
            // the same printed, null-returning path as a read failure.
            if (in == null) {
                throw new IOException(path);
            }
            Image image = Image.createImage(in);
            in.close();
            return image;
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append("Cannot load ").append(path).toString());
            ex.printStackTrace();
            return null;
        }
    }
}
