/*
 * Lists image folders with an extra first row for all images, which shows the total image count
 * across folders and the first image of the first folder as its cover. Each other row shows a
 * folder's name, its count field, a cover from its first image, and an indicator when any path
 * passed to setSelectedImage belongs to that folder. Row taps pass the list position to the
 * listener, where 0 means the all-images row and n means folder n - 1.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.ixmerex.student.R;
import com.ixmerex.student.model.ImageBucket;
import com.ixmerex.student.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹适配器
 */
public class CameraFolderAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();
	
	private Context mContext;
    private int mImageSize;

	private List<ImageBucket> mFolders = new ArrayList<>();
    /**
     * Scratch list shared by all holders, rebuilt from the folder being bound before the indicator
     * check.
     */
    private List<String> mItemPaths = new ArrayList<>();
    /**
     * Selected image paths, compared by exact string equality with each image's path.
     */
    private List<String> mItems = new ArrayList<>();

    public interface OnItemFolderClickListener{
        void onItemFolderClick(int pos);
    }
    private OnItemFolderClickListener listener;

	public CameraFolderAdapter(Context context, OnItemFolderClickListener listener) {
		mContext = context;
        this.listener = listener;
        mImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.folder_cover_size);
	}

	/**
	 * 设置数据集
	 */
	public void setData(List<ImageBucket> folders) {
        // mItems may be the caller's list from setSelectedImage, so a new list replaces it.
        mItems = new ArrayList<>();
        // A non-empty list is kept by reference; null or empty clears the current list in place.
        if (folders != null && folders.size()>0) {
			mFolders = folders;
		} else {
			mFolders.clear();
		}
		notifyDataSetChanged();
	}

    public void setSelectedImage(List<String> items){
        // Stores the caller's list itself, so later changes to it show on the next refresh.
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
	public int getCount() {
		// One extra row for the all-images entry, so an empty folder list still gives one row.
		return mFolders.size()+1;
	}

	@Override
	public ImageBucket getItem(int position) {
		return position == 0 ? null : mFolders.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout
                    .item_camera_folder, viewGroup, false);
            holder = new Holder(view);
        } else {
            holder = (Holder) view.getTag();
        }
        if (holder != null) {
            if(position == 0){
                holder.mFolderName.setText(mContext.getString(R.string.msg_info_selPhotoTitle));
                // The total sums imageList sizes, while folder rows show each bucket's count
                // field.
                holder.mFileSize.setText("("+getTotalImageSize()+")");
                holder.mIndic.setVisibility(View.INVISIBLE);
                // Without folders, or with an empty first folder, the default picture is shown.
                if(mFolders.size()!=0&&mFolders.get(0).imageList.size()!=0) {
                    LogUtils.i(mFolders.size()+"=====FolderSize"+mFolders.get(0).imageList.size());
                    Picasso.with(mContext).load(new File(mFolders.get(0).imageList.get(0).imagePath))
                            .error(R.drawable.default_pic)
                            .resize(mImageSize, mImageSize)
                            .centerCrop()
                            .into(holder.mIcon);
                } else {
                    holder.mIcon.setImageResource(R.drawable.default_pic);
                }
            } else {
                holder.bindData(getItem(position));
            }

        }
        // A new listener per bind captures this row's position; the listener passed to the
        // constructor must be non-null.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemFolderClick(position);
            }
        });
        return view;
	}

    private int getTotalImageSize() {
        int result = 0;
        if (mFolders != null && mFolders.size() > 0) {
            for(ImageBucket ib : mFolders){
                result += ib.imageList.size();
            }
        }
        return result;
    }

    class Holder {
        private TextView mFolderName, mFileSize;
        private RoundedImageView mIcon, mIndic;

        Holder(View view) {
            mIcon = (RoundedImageView) view.findViewById(R.id.icf_icon);
            mFolderName = (TextView) view.findViewById(R.id.icf_folder_name);
            mFileSize = (TextView) view.findViewById(R.id.icf_file_size);
            mIndic = (RoundedImageView) view.findViewById(R.id.icf_indic);
            view.setTag(this);
        }
        void bindData(ImageBucket data) {
            mFolderName.setText(data.bucketName);
            mFileSize.setText("("+data.count+")");
            // init must run before showIndic, which reads the paths it fills.
            init(data);
            showIndic();
            // An empty folder requests no image, so a recycled row keeps its earlier cover.
            if (data.imageList.size() > 0) {
                final File tempFile = new File(data.imageList.get(0).imagePath);
                Picasso.with(mContext)
                        .load(tempFile)
                        .placeholder(R.drawable.default_pic)
                        .resize(mImageSize, mImageSize)
                        .centerCrop()
                        .into(mIcon);
            }
        }
        private void init(ImageBucket data){
            mItemPaths.clear();
            for(ImageItem item : data.imageList){
                mItemPaths.add(item.getImagePath());
            }
        }
        private void showIndic(){
            // Shows the indicator on the first selected path found in the folder; each check scans
            // the folder's path list.
            for(String item : mItems){
                if(mItemPaths.contains(item)){
                    mIndic.setVisibility(View.VISIBLE);
                    LogUtils.i(item);
                    return;
                }
            }
            mIndic.setVisibility(View.INVISIBLE);
        }
    }
}
