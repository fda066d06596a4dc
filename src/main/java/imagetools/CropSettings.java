/*
 * Immutable file name and pixel size of one crop target.
 */
package imagetools;

/**
 * The file name and size (in pixels) of one cropped photo slot.
 */
public final class CropSettings {
    public final String fileName;
    public final int width;
    public final int height;

    /**
     * Arguments run height then width, unlike the field order.
     */
    public CropSettings(String fileName, int height, int width) {
        this.fileName = fileName;
        this.height = height;
        this.width = width;
    }
}
