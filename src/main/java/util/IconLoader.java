/*
 * Loads images from the class path through the class loader of the object passed in, printing a
 * warning and returning null when a resource is missing.
 */
package util;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class IconLoader {

    private ClassLoader loader;

    public IconLoader (Object o) {
        // Names are resolved from the class path root by this loader, not relative to the object's
        // package.
        loader = o.getClass().getClassLoader();
    }

    public URL getIconURL (String name) {
        return loader.getResource(name);
    }

    public ImageIcon getIcon (String name) {
        URL res = getIconURL(name);
        if (res != null) return new ImageIcon(loader.getResource(name));
        else System.err.println("WARNING! cannot load resource " + name);
        return null;
    }

    public Image getImageFromIcon (String name) {
        ImageIcon ic = getIcon(name);
        // Null from getIcon is passed on for a missing resource.
        return (ic != null)? ic.getImage() : null;
    }
}
