/*
 * Holds one image file path; AlbumHelper writes the public field directly.
 */
package com.ixmerex.student.model;

/**
 * 相册中的一张图片
 */
public class ImageItem {
    public String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
