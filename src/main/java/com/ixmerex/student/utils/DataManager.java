package com.ixmerex.student.utils;

import com.ixmerex.student.MyApp;
import com.ixmerex.student.model.CourseFunction;
import com.ixmerex.student.model.ImageBucket;
import com.ixmerex.student.model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据管理: the app's catalogue of yoga types (the ids courses and coaches name in faction,
 * function and skilledYogaTypes; 1-8 styles, 10-15 purposes) and the album list.
 */
public class DataManager {
    private List<CourseFunction> courseFunctions = new ArrayList<>();

    public void initCourseFunctions() {
        courseFunctions.clear();
        courseFunctions.add(new CourseFunction(1, "哈他瑜伽"));
        courseFunctions.add(new CourseFunction(2, "阿斯汤加"));
        courseFunctions.add(new CourseFunction(7, "流瑜伽"));
        courseFunctions.add(new CourseFunction(8, "艾扬格"));
        courseFunctions.add(new CourseFunction(10, "减压放松"));
        courseFunctions.add(new CourseFunction(11, "塑形瘦身"));
        courseFunctions.add(new CourseFunction(12, "体态矫正"));
        courseFunctions.add(new CourseFunction(13, "理疗康复"));
        courseFunctions.add(new CourseFunction(15, "孕产瑜伽"));
    }

    /**
     * The catalogue entry with this id; an id not in it gets an entry named by the number.
     */
    public CourseFunction match(Integer id) {
        for (CourseFunction function : courseFunctions) {
            if (function.getId() == id) {
                return function;
            }
        }
        return new CourseFunction(id, String.valueOf(id));
    }

    /**
     * The album: the device's picture folders (AlbumHelper), one entry each with its name under
     * "bucketName" and its pictures under "imageList", an entry each with its file under
     * "imagePath"; read again on each call, so it holds the pictures as they are then.
     */
    public List<HashMap<String, Object>> getDataList() {
        List<HashMap<String, Object>> dataList = new ArrayList<>();
        AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(MyApp.getContext());
        for (ImageBucket bucket : helper.getImagesBucketList(true)) {
            HashMap<String, Object> folder = new HashMap<>();
            folder.put("bucketName", bucket.bucketName);
            List<HashMap<String, Object>> pictures = new ArrayList<>();
            for (ImageItem item : bucket.imageList) {
                HashMap<String, Object> picture = new HashMap<>();
                picture.put("imagePath", item.imagePath);
                pictures.add(picture);
            }
            folder.put("imageList", pictures);
            dataList.add(folder);
        }
        return dataList;
    }
}
