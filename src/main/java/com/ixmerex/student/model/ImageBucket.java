/*
 * Groups image items under one bucket name, with a separate count.
 */
package com.ixmerex.student.model;

import java.util.List;

/**
 * 文件夹类
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
