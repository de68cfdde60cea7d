/*
 * Shows the image addresses from the "urls" extra in a ViewPager, one ImageView per page, opening
 * on the "position" extra. start packs both extras, and afterInject reads them back and builds the
 * pager. The adapter creates a page's view when the pager asks for it and removes it when the
 * pager drops it.
 */
package com.ixmerex.student.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.souvi.framework.app.BaseActivity;
import com.ixmerex.student.R;
import com.ixmerex.student.utils.HttpUtil;

import java.util.ArrayList;

/**
 * Full-screen photo viewer: one page per image address, opened at the tapped one. A tap on a
 * photo closes it.
 */
public class ImageGallery extends BaseActivity {
    /**
     * Set once in afterInject. The adapter uses it both for the page count and for each page's
     * image.
     */
    private ArrayList<String> urls;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        urls = getIntent().getStringArrayListExtra("urls");
        ViewPager pager = (ViewPager) findViewById(R.id.image_gallery_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the number of addresses. It relies on the "urls" extra, which
                // start always puts.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the view itself as the page object, so an identity
                // comparison matches a page to its view.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView, so a page dropped by the pager is rebuilt when
                // the user swipes back to it.
                ImageView image = new ImageView(ImageGallery.this);
                HttpUtil.loadImage(urls.get(position), image, R.drawable.default_pic);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container here. The pager only tracks the returned
                // object.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Opens on the tapped image, or on the first page when there is no "position". Example:
        // position 2 with four addresses shows the third image.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    public static void start(Activity activity, int position, ArrayList<String> urls) {
        Intent intent = new Intent(activity, ImageGallery.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("urls", urls);
        activity.startActivity(intent);
    }
}
