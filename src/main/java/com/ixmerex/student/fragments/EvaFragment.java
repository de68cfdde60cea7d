/*
 * Lets the user rate an order by choosing good, medium or negative, setting three rating bars,
 * writing text and attaching up to three photos, and then sends all of it in one comment request.
 * onAttach reads the order form and list item from the arguments. afterInject then either shows
 * the saved evaluation read-only when the status is 33, or builds the editable form. Picked photos
 * go from onActivityResult into localImageUris and are uploaded one request each; the replies fill
 * imageUris and uploadedCount, which submit checks through getImage. A BaseResponse to the comment
 * request posts an EvaCompleteEvent and closes the activity with RESULT_OK.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.lidroid.xutils.util.LogUtils;
import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.MyToast;
import com.souvi.framework.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.CameraGalleryActivity;
import com.ixmerex.student.activities.ImageGallery;
import com.ixmerex.student.adapters.EvaAddImageAdapter;
import com.ixmerex.student.adapters.EvaImageAdapter;
import com.ixmerex.student.event.EvaCompleteEvent;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.model.UploadIconResponse;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.views.RatingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户评价教师
 */
public class EvaFragment extends BaseFragmentV4 implements Response.Listener {
    /**
     * This request code is passed to the picker and matched again in onActivityResult; a result
     * with any other code is ignored.
     */
    public static final int EVA_PIC_REQUEST = 0x345;

    @Bind(R.id.fe_eva_group)  RadioGroup mGroup;
    @Bind(R.id.fe_eva_good)   RadioButton mEvaGood;
    @Bind(R.id.fe_eva_med)    RadioButton mEvaMed;
    @Bind(R.id.fe_eva_neg)    RadioButton mEvaNeg;
    @Bind(R.id.fe_rating_specity) RatingView mRatingSpecity;
    @Bind(R.id.fe_rating_communicate) RatingView mRatingCommunicate;
    @Bind(R.id.fe_rating_on_time) RatingView mRatingOnTime;
    @Bind(R.id.fe_message) EditText mEtSuggestion; // 评价正文
    @Bind(R.id.fe_image_grid) NoScrollGridView mImageGrid;
    @Bind(R.id.fe_upload_pic) ImageButton mUploadPic;
    @Bind(R.id.fe_submit) Button mSubmit;

    private EvaImageAdapter imageAdapter;
    private EvaAddImageAdapter addImageAdapter;
    /**
     * Maps each local image uri to the url returned by its upload. An entry appears only after its
     * reply has arrived while the image was still listed.
     */
    private Map<String,String> imageUris  = new HashMap<>();
    private OrderForm form;
    private OrderListItem item;
    /**
     * Local uris of the attached photos, in the order they were picked. The list is null until the
     * first pick, and its size caps further picks at three.
     */
    private List<String> localImageUris;
    /**
     * Image list parsed from the saved evaluation. It is used only in read-only mode, to open the
     * gallery at the tapped position.
     */
    private ArrayList<String> commentImage;
    private int grade; // 评价1.2.3
    /**
     * Size of localImageUris before the latest batch was added, so that only the new uris are
     * uploaded.
     */
    private int currentImageSize = 0;
    /**
     * Count of upload replies recorded for the images in localImageUris.
     */
    private int uploadedCount = 0;
    /**
     * getImage sets this on every call, and submit reads it right after that call, so its earlier
     * value never matters.
     */
    private boolean isUploadSuccess = false;

    /**
     * 评论上传图片
     * @param button
     */
    @OnClick(R.id.fe_upload_pic)
    public void uploadPic(View button){
        if(localImageUris == null){
            localImageUris = new ArrayList<>();
        }
        // At three photos no picker opens. Otherwise the picker may return only the remaining
        // slots; for example, with one photo attached it may return 3 - 1 = 2.
        if (localImageUris.size()==3){
            MyToast.showMiddle(getString(R.string.msg_sub_reUploadPhoto));
            return;
        }
        CameraGalleryActivity.startForResult(this,3-localImageUris.size(),EVA_PIC_REQUEST);
        // The button stays unclickable until onActivityResult runs, so a second picker cannot be
        // opened in the meantime.
        mUploadPic.setClickable(false);

    }
    /**
     * 提交评价
     * @param button
     */
    @OnClick(R.id.fe_submit)
    public void submit(View button){
        // getImage runs first so that isUploadSuccess matches the current list before the checks
        // below read it.
        String[] pictures = getImage();
        // The first check stops when photos are listed but getImage found an empty url. The second
        // stops when the reply count differs from the photo count; for example, three photos with
        // two replies stop here. Both return before any request is sent.
        if (localImageUris!=null&&localImageUris.size()!=0&&!isUploadSuccess){
            MyToast.showMiddle(getString(R.string.msg_sub_photoUploading));
            return;
        }else if (localImageUris!=null&&localImageUris.size()!=uploadedCount){
            MyToast.showBottom(getString(R.string.msg_sub_photoUploadFailed));
            return;
        }
        // Only empty text is refused; the grade and the three rates are sent as they stand.
        if ("".equals(StringUtil.getInput(mEtSuggestion))){
            MyToast.showBottom(getString(R.string.msg_sub_inputEva));
            return;
        }
        // Sends the order id, the grade (1, 2 or 3), the three rates, the text and the url array,
        // which is null when no photo is attached. The reply arrives in onResponse.
        RequestUtil.comment(form.getId(),grade,mRatingSpecity.getRate(),
                mRatingOnTime.getRate(),mRatingCommunicate.getRate(),StringUtil.getInput(mEtSuggestion),pictures,this,getLoadingView());
    }

    /**
     * 获得所有图片地址
     * @return 图片地址集合
     */
    private String[] getImage(){
        // The flag is reset first, so the early return below leaves it false.
        isUploadSuccess = false;
        if (localImageUris!=null){
            String[] pictures = new String[localImageUris.size()];
            for (int i = 0 ;i<localImageUris.size();i++){
                // Each local uri is looked up in imageUris, keeping the pick order. An
                // empty-string url stops the loop and returns null with the flag false.
                pictures[i] = imageUris.get(localImageUris.get(i));
                if ("".equals(pictures[i])){
                    isUploadSuccess = false;
                    return null;
                }
            }
            isUploadSuccess = true;
            return pictures;
        }
        // With no photo list there is nothing to wait for, so the flag is true and null is
        // returned.
        isUploadSuccess = true;
        return null;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Callers must put a serializable OrderForm under "form", because afterInject reads it
        // without a null check. The "item" value is only passed on in the completion event.
        form = (OrderForm) getArguments().getSerializable("form");
        item = (OrderListItem) getArguments().getSerializable("item");


    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // Status 33 shows the saved evaluation read-only; any other status builds the editable
        // form.
        if (form.getStatus() == 33){
            setEvaDisabled(); // 设置为不可评论
            setEvaContent();

        }else {
            addImageAdapter = new EvaAddImageAdapter(getActivity(), new EvaAddImageAdapter.OnItemListener() {
                @Override
                public void onDelete(int pos) {
                    if (localImageUris==null||localImageUris.size()==0){
                        return;
                    }
                    // Only an image whose reply came takes one off the reply count, so submit's
                    // count check still passes after a delete.
                    if (imageUris.containsKey(localImageUris.get(pos))){
                        uploadedCount--;
                    }
                    // The map entry is removed before the list entry because both use the uri at
                    // pos. Removing from the list first would shift pos onto another image.
                    imageUris.remove(localImageUris.get(pos));
                    localImageUris.remove(pos);
                    addImageAdapter.setList(localImageUris);
                }
            });
            addImageAdapter.showDefaultNoDataView(false);
            mImageGrid.setAdapter(addImageAdapter);
            mSubmit.setEnabled(true);
            // performClick checks the good button before the change listener is set, so grade is
            // set directly to match it.
            mEvaGood.performClick();
            grade = 1;
            // A checked id that is not one of the three buttons leaves grade unchanged.
            mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.fe_eva_good:
                            grade = 1; // 好评为1
                            break;
                        case R.id.fe_eva_med:
                            grade = 2; // 中评为2
                            break;
                        case R.id.fe_eva_neg:
                            grade = 3; // 差评为3
                            break;
                    }

                }
            });
        }

    }

    /**
     * 设置评价内容
     */
    private void setEvaContent() {
        imageAdapter = new EvaImageAdapter(getActivity(), new EvaImageAdapter.OnViewImageListener() {
            @Override
            public void viewImage(int pos) {
                ImageGallery.start(getActivity(),pos,commentImage);
            }
        });
        imageAdapter.showDefaultNoDataView(false);

        // The sign of the stored score picks the button: 0 gives medium, a positive score gives
        // good and a negative score gives negative.
        if (form.getScore() == 0){
            mEvaMed.performClick();
        }else if (form.getScore() > 0) {
            mEvaGood.performClick();
        }else if (form.getScore() < 0) {
            mEvaNeg.performClick();
        }
        // Each stored value is divided by 0.28 and rounded to give the bar's rate. For example,
        // 1.4 / 0.28 = 5, and 0.7 / 0.28 = 2.5 rounds to 3.
        mRatingSpecity.setRate(Math.round(form.getSpecialty()/0.28f));
        // Clicks are turned off so the rates shown cannot be changed.
        mRatingSpecity.setClickable(false);
        mRatingCommunicate.setRate(Math.round(form.getPunctual()/0.28f));
        mRatingCommunicate.setClickable(false);
        mRatingOnTime.setRate(Math.round(form.getCommunicate()/0.28f));
        mRatingOnTime.setClickable(false);
        mEtSuggestion.setText(form.getConmments());
        mImageGrid.setAdapter(imageAdapter);
        // Images are shown only when the stored string is neither null nor empty; otherwise
        // commentImage stays null.
        if (form.getCommentsImg()!=null&&!"".equals(form.getCommentsImg())){
            commentImage = (ArrayList<String>) MyApp.getInstance().parseStrToArray(form.getCommentsImg());
            imageAdapter.setList(commentImage);
        }
    }

    /**
     * 设置不可评价状态
     */
    private void setEvaDisabled() {
        // Disables every input and the submit button, and relabels the button with the
        // already-evaluated text.
        mGroup.setEnabled(false);
        mEvaGood.setEnabled(false);
        mEvaMed.setEnabled(false);
        mEvaNeg.setEnabled(false);
        mRatingSpecity.setEnabled(false);
        mRatingSpecity.setClipChildren(false);
        mRatingCommunicate.setEnabled(false);
        mRatingOnTime.setEnabled(false);
        mEtSuggestion.setEnabled(false);
        mUploadPic.setEnabled(false);
        mSubmit.setEnabled(false);
        mSubmit.setText(getString(R.string.msg_sub_evaed));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The button is re-enabled first, whatever the result, so a cancelled pick frees it again.
        mUploadPic.setClickable(true);
        if (resultCode == Activity.RESULT_OK) {
            // A multi-pick returns a list under "backImageUris". A single pick returns one uri
            // under "backImageUri", which is wrapped into a one-item list.
            List<String> uris = data.getStringArrayListExtra("backImageUris");
            if(uris == null) { // 单张图片
                String uri = data.getStringExtra("backImageUri");
                if(uri != null) {
                    uris = new ArrayList<>();
                    uris.add(uri);
                }
            }

            if (data != null&& requestCode ==EVA_PIC_REQUEST) {

                // With an existing list, the new uris are appended and currentImageSize marks
                // where they start; for example, two photos attached plus one picked uploads only
                // index 2. With no list, the picked list becomes it and uploading starts at 0.
                if (localImageUris!=null) {
                    currentImageSize = localImageUris.size();
                    if (uris == null)
                        return;
                    localImageUris.addAll(uris);
                }else{
                    currentImageSize = 0;
                    localImageUris = uris;
                }
                addImageAdapter.setList(localImageUris);
                // Uploads only the range added by this pick.
                uploadImages(localImageUris,currentImageSize,localImageUris.size());
            }

        }
    }

    /**
     * Sends one upload request per image in [start, end); each reply is stored under its own image.
     */
    private void uploadImages(List<String> backImageUri,int start,int end) {
        for (int i = start;i<end;i++){
            final String uri = backImageUri.get(i);
            // The requests run independently, so replies may arrive in any order. Each reply is
            // matched by the uri captured for it, not by its index.
            RequestUtil.uploadProfileIcon(uri, new Response.Listener<UploadIconResponse>() {
                @Override
                public void onResponse(UploadIconResponse response) { // 上传评价图片
                    // A reply for an image deleted meanwhile is dropped.
                    if (response != null && localImageUris.contains(uri)) {
                        LogUtils.d(response.toString());
                        imageUris.put(uri, response.getUrl());
                        uploadedCount++;
                    }
                }
            }, getLoadingView());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_eva;
    }

    @Override
    public void onResponse(Object response) {
        // Only a non-null BaseResponse ends the screen. It posts the order item through EventBus
        // and then returns RESULT_OK to the calling activity.
        if(response != null) {
            LogUtils.d(response.toString());
            if(response instanceof BaseResponse) { // 提交所有内容
                EventBus.getDefault().post(new EvaCompleteEvent(item));
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking under "Eva" starts on resume and ends on pause.
        MobclickAgent.onPageStart("Eva");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Eva");
    }
}
