/*
 * Supplies ImageViews for a banner from a list of image URLs; setImageUrls replaces the list and
 * refreshes the attached views. With two or more URLs, getCount reports Integer.MAX_VALUE so the
 * flow can keep scrolling, and getItem folds any position back into the list with a modulo.
 * getView reuses a recycled ImageView or makes a new centre-cropped one, then hands the URL to
 * HttpUtil.loadImage with default_pic as the fallback.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixmerex.student.R;
import com.ixmerex.student.utils.HttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Photos of a banner (ViewFlow). With more than one photo the banner runs round without end:
 * position p shows photo p % getDataSize(), and the flow's side buffer is the photo count.
 */
public class ViewFlowAdapter extends BaseAdapter {

    private Context context;
    private List<String> imageUrls = new ArrayList<>();

    public ViewFlowAdapter(Context context) {
        this.context = context;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public void setImageUrls(String[] imageUrls) {
        setImageUrls(Arrays.asList(imageUrls));
    }

    public int getDataSize() {
        return imageUrls.size();
    }

    @Override
    public int getCount() {
        // One URL gives a count of 1 and an empty list gives 0, so a single photo does not scroll
        // and no photos show nothing.
        return imageUrls.size() > 1 ? Integer.MAX_VALUE : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // Example with 3 URLs: position 7 shows URL 7 % 3 = 1.
        return imageUrls.get(position % imageUrls.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        HttpUtil.loadImage((String) getItem(position), image, R.drawable.default_pic);
        return image;
    }
}
