package util;

import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files the texture menu can open: the suffixes ImageIO reads, and ".fsh".
 */
public class ImageFileFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        String name = f.getName();
        if (f.isDirectory() || name.endsWith(".fsh")) return true;
        int dot = name.lastIndexOf('.');
        return dot >= 0 && Arrays.asList(ImageIO.getReaderFileSuffixes())
                .contains(name.substring(dot + 1).toLowerCase());
    }

    @Override
    public String getDescription() {
        return "Image files";
    }
}
