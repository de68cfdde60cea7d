/*
 * Displays local images in a grid of square cells, optionally led by a camera tile at position 0,
 * so each image position is shifted by one while the tile is shown. Selection is kept in
 * mSelectedImages and toggled by select(). setData replaces the images and clears the selection,
 * so setDefaultSelected must come after it. Cell size comes from setItemSize, which both sizes the
 * cells and enables image loading through Picasso, and binding is done by Holder objects stored as
 * view tags.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixmerex.student.R;
import com.ixmerex.student.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumGridViewAdapter extends BaseAdapter {

    /**
     * Both view types share the default single recycle pool, because getViewTypeCount is not
     * overridden, so getView checks the tag of any recycled view.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Any mode value other than MODE_SINGLE is treated as multi-select when binding.
     */
    private static final int MODE_SINGLE = 0;
    private static final int MODE_MULTI = 1;

    private int mode = MODE_SINGLE;
    private Context mContext;

    private List<ImageItem> mImages = new ArrayList<>();
    private List<ImageItem> mSelectedImages = new ArrayList<>();
    private boolean showSelectedIndicator = true;
    private boolean showCamera = true;
    private AbsListView.LayoutParams mItemLayoutParams;
    private int mItemSize;

    public AlbumGridViewAdapter(Context context, boolean showCamera, int mode) {
        mContext = context;
        this.showCamera = showCamera;
        this.mode = mode;
        mItemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getCount() {
        // The count includes the camera tile: 10 images give 11 positions.
        return showCamera ? mImages.size() + 1 : mImages.size();
    }

    @Override
    public ImageItem getItem(int position) {
        if (showCamera) {
            // With the camera tile, position 0 has no image and position 3 maps to mImages index
            // 2.
            return position == 0 ? null : mImages.get(position - 1);
        }
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are 0 for position 0 and position + 1 otherwise, so position 1 gets id 2 and no two
        // positions share an id.
        return position == 0 ? 0 : position + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);

        if (type == TYPE_CAMERA) {
            // The camera tile is inflated fresh each time and tagged null, so if it is later
            // recycled for an image position the null tag forces a new image cell.
            view = LayoutInflater.from(mContext).inflate(R.layout
                    .item_show_camera, viewGroup, false);
            view.setTag(null);
        } else if (type == TYPE_NORMAL) {
            Holder holder = null;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_camera_grid,
                        viewGroup, false);
                holder = new Holder(view);
            } else {
                holder = (Holder) view.getTag();
                if (holder == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_camera_grid,
                            viewGroup, false);
                    holder = new Holder(view);
                }
            }
            if (holder != null) {
                holder.bindData(getItem(position));
            }
        }
        // Cells are inflated with the grid as parent, so they carry AbsListView.LayoutParams; any
        // cell whose height differs from mItemSize gets the shared square params, e.g. 240 x 240
        // after setItemSize(240).
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)view.getLayoutParams();
        if (layoutParams.height != mItemSize) {
            view.setLayoutParams(mItemLayoutParams);
        }
        return view;
    }

    /**
     * 设置Item大小
     *
     * @param columnWidth Item宽度
     */
    public void setItemSize(int columnWidth) {
        // Returning early on an unchanged width avoids a redundant refresh of the grid.
        if (mItemSize == columnWidth) {
            return;
        }
        mItemSize = columnWidth;
        mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered here; the change shows on the next bind.
     */
    public void showSelectIndicator(boolean show) {
        showSelectedIndicator = show;
    }

    public void setShowCamera(boolean showCamera) {
        if (this.showCamera == showCamera) return;

        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }


    public void select(ImageItem image) {
        // Membership uses ImageItem.equals, so tapping a selected image removes it and tapping
        // another adds it.
        if (mSelectedImages.contains(image)) {
            mSelectedImages.remove(image);
        } else {
            mSelectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    public void setDefaultSelected(ArrayList<String> resultList) {

        // Each path is matched ignoring case against the current images; unmatched paths are
        // skipped and a path listed twice is added twice.
        for(String path : resultList){
            ImageItem image = getImageByPath(path);
            if(image != null){
                mSelectedImages.add(image);
            }
        }
        if(mSelectedImages.size() > 0){
            notifyDataSetChanged();
        }
    }

    private ImageItem getImageByPath(String path){
        if(mImages != null && mImages.size()>0){
            for(ImageItem image : mImages){
                if(image.getImagePath().equalsIgnoreCase(path)){
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * The selection is always cleared; a non-empty list is kept by reference, while null or empty
     * clears the current list in place, which may be a list passed in earlier.
     */
    public void setData(List<ImageItem> images) {
        mSelectedImages.clear();

        if (images != null && images.size()>0) {
            mImages = images;
        } else {
            mImages.clear();
        }
        notifyDataSetChanged();
    }


    class Holder {
        ImageView mIcon;
        View mMask;
        View mCheck;

        Holder(View v) {
            mIcon = (ImageView) v.findViewById(R.id.ic_iv);
            mMask = v.findViewById(R.id.ic_tb);
            mCheck = v.findViewById(R.id.ic_cb);
            // Storing the holder as the tag lets getView recover it from recycled cells.
            v.setTag(this);
        }

        void bindData(ImageItem data) {
            if (data == null) {
                return;
            }
            // In single mode the check view stays hidden, though the indicator block below can
            // still show the mask for a selected image.
            if(mode == MODE_SINGLE){
                mMask.setVisibility(View.GONE);
                mCheck.setVisibility(View.GONE);
            }else{
                mCheck.setVisibility(View.VISIBLE);
                mMask.setVisibility(View.INVISIBLE);
            }

            if(showSelectedIndicator){
                if(mSelectedImages.contains(data)){
                    mCheck.setBackgroundResource(R.drawable.camera_selecter_selected);
                    mMask.setVisibility(View.VISIBLE);
                }else{
                    mCheck.setBackgroundResource(R.drawable.camera_selecter_default);
                    mMask.setVisibility(View.INVISIBLE);
                }
            }else{
                mCheck.setVisibility(View.GONE);
                mMask.setVisibility(View.GONE);
            }
            // No load is requested until setItemSize supplies a positive size for resize; until
            // then a recycled cell keeps its earlier picture.
            if (mItemSize > 0) {
                Picasso.with(mContext)
                        .load(new File(data.getImagePath()))
                        .placeholder(R.drawable.default_pic)
                        .resize(mItemSize, mItemSize)
                        .centerCrop()
                        .into(mIcon);
            }
        }
    }
}
