/*
 * Lazily created singleton that caches a single MediaStore scan. init must supply a Context before
 * any list call, because load queries through the stored ContentResolver. Both getters go through
 * load, so the flat list and the folder buckets always come from the same scan.
 */
package com.ixmerex.student.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixmerex.student.model.ImageBucket;
import com.ixmerex.student.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册帮助类: the phone's pictures from MediaStore, newest first, as one list and grouped by folder.
 * The query runs once; pass refresh = true to run it again.
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    private ContentResolver resolver;
    private List<ImageItem> images;
    private LinkedHashMap<String, ImageBucket> buckets;

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Returns the cached list itself, not a copy, so a caller's changes to it show up in later
     * calls.
     */
    public List<ImageItem> getAllImagesBucketList(boolean refresh) {
        load(refresh);
        return images;
    }

    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        load(refresh);
        // A new list on each call, in first-seen folder order thanks to LinkedHashMap; the bucket
        // objects inside are shared across calls.
        return new ArrayList<>(buckets.values());
    }

    private void load(boolean refresh) {
        // A non-null images list serves as the loaded flag.
        if (images != null && !refresh) {
            return;
        }
        images = new ArrayList<>();
        buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves both collections empty but non-null, so the next call without
        // refresh returns empty results and does not query again.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.imagePath = cursor.getString(0);
            String name = cursor.getString(1);
            // Folders are keyed by display name, so two folders that share a name merge into one
            // bucket; a null name is also a valid key.
            ImageBucket bucket = buckets.get(name);
            if (bucket == null) {
                bucket = new ImageBucket();
                bucket.bucketName = name;
                bucket.imageList = new ArrayList<>();
                buckets.put(name, bucket);
            }
            bucket.imageList.add(item);
            bucket.count++;
            images.add(item);
        }
        cursor.close();
    }
}
