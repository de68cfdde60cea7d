/*
 * Lets the user pick device images from a grid, or take a new photo with the system camera, and
 * returns the chosen file paths to the caller as result extras. A count of 1 in the launching
 * intent means one image; any other count allows several, up to that count. afterInject builds the
 * grid and a folder popup, which swaps the grid between all images and one bucket while re-marking
 * the current picks from resultList. In single mode, when the icon flag equals MODIFY_ICON_TAG,
 * the image first goes to a crop activity and the cropped file's path is returned instead. path
 * and cropImagePath go into the saved state, so onActivityResult can still find the files if the
 * screen is recreated.
 */
package com.ixmerex.student.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.souvi.framework.app.BaseActivity;
import com.souvi.framework.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.R;
import com.ixmerex.student.adapters.AlbumGridViewAdapter;
import com.ixmerex.student.adapters.CameraFolderAdapter;
import com.ixmerex.student.model.ImageItem;
import com.ixmerex.student.utils.AlbumHelper;
import com.ixmerex.student.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 不自定义camera，用系统的方案
 */
public class CameraGalleryActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_MODIFY_ICON = 0x234;  //修改头像

    private AlbumHelper helper;
    private ArrayList<String> resultList = new ArrayList<String>();
    private PopupWindow gallerySelectWindow;
    private CameraFolderAdapter folderAdapter;
    private AlbumGridViewAdapter albumGridViewAdapter;

    @Bind(R.id.alg_gallery_name)
    public CheckBox mGalleryName;
    @Bind(R.id.alg_confirm)
    public Button mConfirm;
    @Bind(R.id.alg_grid)
    public GridView mGrid;

    private View popView;
    private ListView folderList;

    private String path = ""; //照片绝对路径
    private Uri photoUri;//来自相机

    // 选择图片数量
    public int mDesireImageCount = 3;
    public final static String TYPE_ICON = "typeIcon";
    public final static int MODIFY_ICON_TAG = 0x89;
    public int uploadIconTag;
    private String cropImagePath;

    public final static int MODE_SINGLE = 0;//单张模式
    public final static int MODE_MULTI = 1; //多张模式

    private List<ImageItem> imageItems;

    private int mode;

    /**
     * Multi-select result: the list goes back under the "backImageUris" extra with RESULT_OK, then
     * the screen closes with the slide-out animation.
     */
    public void sendResult(ArrayList<String> backImageUri) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("backImageUris", backImageUri);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * With the icon flag set, the crop step runs first and its file is returned later from
     * onActivityResult; otherwise the path is returned at once.
     */
    public void sendResult(String backImageUri){
        if(uploadIconTag == MODIFY_ICON_TAG){
            startPhotoZoom(Uri.fromFile(new File(backImageUri)));
        }else {
            returnData(backImageUri);
        }
    }

    /**
     * Returns one path under the "backImageUri" extra; reached directly for a single pick and
     * again after a crop finishes.
     */
    public void returnData(String backImageUri){
        Intent intent = new Intent();
        intent.putExtra("backImageUri", backImageUri);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * Finishes with no enter animation for the screen below and the push-up-out exit, the reverse
     * of the push-up-in entrance set in onStart.
     */
    private void finishActivity(){
        finish();
        overridePendingTransition(0, R.anim.push_up_out);
    }

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(R.anim.push_up_in, 0);
    }

    /**
     * init must run before initPop, because initPop reads helper, which init sets up. The saved
     * paths are restored afterwards, so a camera or crop result that arrives after recreation
     * still knows its file.
     */
    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        init();
        initPop();
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            cropImagePath = savedInstanceState.getString("cropImagePath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This screen may be rebuilt while the camera or crop app is in front; their files come back with it.
        outState.putString("path", path);
        outState.putString("cropImagePath", cropImagePath);
    }


    /**
     * A missing count extra reads as 0. Like any value other than 1, it selects multi mode: for
     * example, 1 gives single mode and 3 gives multi mode with a limit of 3.
     */
    private void init() {
        mDesireImageCount = getIntent().getIntExtra("DESIRE_IMAGE_COUNT", 0);
        if (mDesireImageCount == 1) {
            mode = MODE_SINGLE;
        } else {
            mode = MODE_MULTI;
        }
        // Reads 0 when absent, as with the Fragment starter, which never sets it; only the
        // Activity starter can ask for cropping.
        uploadIconTag = getIntent().getIntExtra(TYPE_ICON, 0);

        // 初始化图片列表
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        // The full list is kept in a field so that the "all" entry of the folder popup can put it
        // back later.
        imageItems = helper.getAllImagesBucketList(false);
        albumGridViewAdapter = new AlbumGridViewAdapter(this, true, mode);
        mGrid.setAdapter(albumGridViewAdapter);
        // With the camera tile shown, the click handler treats grid position 0 as the camera.
        albumGridViewAdapter.setShowCamera(true);
        albumGridViewAdapter.setData(imageItems);

        //根据GridView宽度设置图片尺寸
        mGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mGrid.getWidth();
                int imageViewWidth = width / 3;
                albumGridViewAdapter.setItemSize(imageViewWidth);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        //图片点击事件
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setShowCamera(true) is called in init, so this branch is the one taken here; the
                // other branch treats every tap as a single pick.
                if (albumGridViewAdapter.isShowCamera()) {
                    //如果是第一个位置，并且是显示相机则显示照相机
                    if (position == 0) {
                        // A shot joins the pictures ticked so far, so it needs a free place among them.
                        if (mode == MODE_MULTI && mDesireImageCount == resultList.size()) {
                            Toast.makeText(CameraGalleryActivity.this,
                                    String.format(getString(R.string.msg_info_selPhotoLimitMax), mDesireImageCount), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // In single mode the camera opens regardless of resultList, since single
                        // mode never adds to that list.
                        photo();
                    } else {
                        ImageItem image = (ImageItem) parent.getAdapter().getItem(position);
                        selectImageFromGrid(image, mode);
                    }
                } else {  // 正常情况下的图片点击相应事件处理
                    ImageItem image = (ImageItem) parent.getAdapter().getItem(position);
                    selectImageFromGrid(image, MODE_SINGLE);
                }

            }
        });
    }

    /**
     * The mode parameter shadows the field, so a caller can force a single pick. In multi mode a
     * tap toggles the path in resultList. Removing updates the confirm label and disables the
     * button once the list is empty. Adding is refused with a toast once the size equals
     * mDesireImageCount; with a limit of 3, a fourth tap is refused. After each change the folder
     * adapter gets the updated list.
     */
    private void selectImageFromGrid(ImageItem image, int mode) {

        if (image != null) {
            //多选
            if (mode == MODE_MULTI) {

                if (resultList.contains(image.getImagePath())) {
                    resultList.remove(image.getImagePath());
                    if (resultList.size() != 0) {
                        mConfirm.setEnabled(true);
                        mConfirm.setText("(" + resultList.size() + ")" + getString(R.string.btn_confirm));
                    } else {
                        mConfirm.setEnabled(false);
                        mConfirm.setText(getString(R.string.btn_confirm));
                    }
                    folderAdapter.setSelectedImage(resultList);
                } else {
                    // 如果是多选，并且 还要继续加选照片，已经达到上限
                    if (mDesireImageCount == resultList.size()) {
                        Toast.makeText(CameraGalleryActivity.this,
                                String.format(getString(R.string.msg_info_selPhotoLimitMax), mDesireImageCount), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    resultList.add(image.getImagePath());
                    mConfirm.setEnabled(true);
                    mConfirm.setText("(" + resultList.size() + ")" + getString(R.string.btn_confirm));
                    folderAdapter.setSelectedImage(resultList);
                }

                // Reached only when the toggle went through; the limit refusal returns earlier, so
                // the tile keeps its old mark.
                albumGridViewAdapter.select(image);
            } else if (mode == MODE_SINGLE) {  //单选
                // A single pick returns at once, or goes on to cropping when an icon was
                // requested.
                sendResult(image.getImagePath());
            }
        }
    }


    /**
     * Each folder tap is posted with a 50 ms delay before the grid data is swapped and the popup
     * closes. Position 0 stands for all images (imageItems); other positions use that bucket's
     * image list. Existing picks are re-marked in the new data. Unchecking mGalleryName keeps the
     * toggle in step with the closed popup.
     */
    private void initPop() {
        // 初始化图片文件夹数据
        folderAdapter = new CameraFolderAdapter(CameraGalleryActivity.this, new CameraFolderAdapter.OnItemFolderClickListener() {
            @Override
            public void onItemFolderClick(final int position) {
                //延迟50后关闭窗口
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 点击全部
                        if (position == 0) {
                            mGalleryName.setText(getString(R.string.msg_info_selPhotoTitle));
                            albumGridViewAdapter.setData(imageItems);
                            if (resultList != null && resultList.size() > 0) {
                                albumGridViewAdapter.setDefaultSelected(resultList);
                            }
                        } else {
                            mGalleryName.setText(folderAdapter.getItem(position).bucketName);
                            albumGridViewAdapter.setData(folderAdapter.getItem(position).imageList);
                            if (resultList != null && resultList.size() > 0) {
                                albumGridViewAdapter.setDefaultSelected(resultList);
                            }
                        }
                        mGalleryName.setChecked(false);
                        gallerySelectWindow.dismiss();
                    }
                }, 50);
            }
        });

        popView = LayoutInflater.from(this).inflate(R.layout.pop_camera_folder_selected, null, false);

        //泡泡菜单初始化
        folderList = (ListView) popView.findViewById(R.id.pcfs_list);
        folderList.setAdapter(folderAdapter);
        // Relies on helper having been initialized by init.
        folderAdapter.setData(helper.getImagesBucketList(false));

        // Non-focusable and filling the screen; selectGallery shows it below mGalleryName.
        gallerySelectWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        folderList.setSelection(0);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_local_gallery;
    }

    @SuppressWarnings("unchecked")
    @OnClick(R.id.alg_confirm)
    public void confirm(View view) {
        closeWindow();
        //如果加载被选中的图片数量大于0
        if (resultList.size() > 0) {
            sendResult(resultList);
        } else {
            MyToast.showBottom(getString(R.string.msg_info_selPhotoLimitMin));
        }
    }

    public void closeWindow() {
        if (gallerySelectWindow != null && gallerySelectWindow.isShowing()) {
            gallerySelectWindow.dismiss();
        }
    }

    /**
     * mGalleryName is a CheckBox whose checked state has already flipped when this handler runs,
     * so that state decides whether the popup opens or closes.
     */
    @OnClick(R.id.alg_gallery_name)
    public void selectGallery(View view) {
        if (mGalleryName.isChecked()) {
            gallerySelectWindow.showAsDropDown(mGalleryName);
        } else {
            gallerySelectWindow.dismiss();
        }
    }

    /**
     * Closes without calling setResult, so the caller gets no result extras.
     */
    @OnClick(R.id.alg_cancel)
    public void cancel(View view) {
        closeWindow();
        finishActivity();
    }

    /**
     * Builds a file name from the current time, to the second, in FileUtils.SDPATH and asks the
     * camera to write the picture there. If external storage is not mounted, file stays null and
     * nothing is launched. Any exception is printed and swallowed, which leaves the screen as it
     * was.
     */
    public void photo() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            File fileDir = null;
            String sdcardPathDir = FileUtils.SDPATH;
            File file = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-ddHHmmss");
                String filename = timeStampFormat.format(new Date());

                file = new File(sdcardPathDir + filename + ".JPEG");
            }
            if (file != null) {
                // Kept in a field (and in the saved state) because the camera returns no path;
                // onActivityResult reads it.
                path = file.getPath();
                photoUri = Uri.fromFile(file);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(openCameraIntent, REQUEST_CAMERA);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or crop leaves the screen open. After a
     * shot, multi mode appends the new path and returns the whole list at once. Single mode goes
     * through sendResult(String), so an icon request moves on to cropping. A crop result returns
     * cropImagePath, set before the crop was launched, but only when the intent data is non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    LogUtils.e("back from camera path is " + path);
                    if (mode == MODE_MULTI) {
                        resultList.add(path);
                        sendResult(resultList);
                    } else {
                        sendResult(path);
                    }
                    break;
                case REQUEST_MODIFY_ICON:
                    if (data != null) {
                        returnData(cropImagePath);
                    }
                    break;
            }

        }
    }

    /**
     * 照片裁剪
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {

        // Requests a square 1:1 crop scaled to 768 x 768 and saved as JPEG to a file, not returned
        // as data ("return-data" is false). cropImagePath is set before launching, so
        // onActivityResult and the saved state can hand it back.
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String address = sDateFormat.format(new Date());
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");

            }
            cropImagePath = FileUtils.SDPATH + address + ".JPEG";
            Uri imageUri = Uri.parse("file:///sdcard/ixmerex/" + address + ".JPEG");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 768);
            intent.putExtra("outputY", 768);
            intent.putExtra("output", imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, REQUEST_MODIFY_ICON);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity starter that also passes the icon flag. A count of 1 with MODIFY_ICON_TAG makes a
     * single pick or shot go through the crop step.
     */
    public static void startForResult(Activity activity, int desireImageCount, int requestCode, int requestUploadIcon) {
        Intent intent = new Intent(activity, CameraGalleryActivity.class);
        intent.putExtra("DESIRE_IMAGE_COUNT", desireImageCount);
        intent.putExtra(TYPE_ICON,requestUploadIcon);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment starter: the result goes to the fragment's onActivityResult. No icon flag is set,
     * so cropping never happens from here.
     */
    public static void startForResult(Fragment fragment, int desireImageCount, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CameraGalleryActivity.class);
        //限制选择数量
        intent.putExtra("DESIRE_IMAGE_COUNT", desireImageCount);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Analytics session tracking, paired with the onPause call below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
