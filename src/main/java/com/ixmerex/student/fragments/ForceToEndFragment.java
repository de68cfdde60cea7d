/*
 * Shows an order's summary in a dialog and lets the user end the class. onAttach takes the
 * OrderForm from the "orderForm" argument, and afterInject fills the views from it. The end button
 * sends an end-class request, and its reply comes back to onResponse. On a reply with status 1,
 * the dialog calls its OnEndListener if one was set and then dismisses itself; any other reply
 * leaves it open.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.app.BaseDialogFragment;
import com.souvi.framework.utils.TimeUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.utils.OrderStatusUtils;
import com.ixmerex.student.utils.RequestUtil;

import java.util.List;

/**
 * 结束课程页面
 */
public class ForceToEndFragment extends BaseDialogFragment implements com.android.volley.Response.Listener<BaseResponse> {

    @Bind(R.id.ffte_user_name) TextView mUserName;
    @Bind(R.id.ffte_status)    TextView mOrderStatus;
    @Bind(R.id.ffte_user_icon) RoundedImageView mIcon;
    @Bind(R.id.ffte_date)      TextView mDate;
    @Bind(R.id.ffte_class_locate) TextView mLocate;
    @Bind(R.id.ffte_order_no)  TextView mOrderNo;
    @Bind(R.id.ffte_sub_name)  TextView mSubName;
    @Bind(R.id.ffte_sub_price) TextView mPrice;
    @Bind(R.id.ffte_end)       Button mEnd;

    private OrderForm orderForm;

    /**
     * Callback the host sets through setOnEndListener; endClass is called only after a reply with
     * status 1.
     */
    public interface OnEndListener{
        void endClass();
    }

    private OnEndListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_force_to_end;
    }

    @OnClick(R.id.ffte_end)
    public void end(View button){
        RequestUtil.endClass(orderForm.getId(),this,null);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        // This runs after the views are bound and relies on onAttach having already set orderForm.
        mUserName.setText(orderForm.getName());
        mOrderStatus.setText(OrderStatusUtils.turnStatus(orderForm));
        mDate.setText(TimeUtil.parseToOrderTime(orderForm.getStartTime(),orderForm.getEndTime()));
        // Only the first course photo is loaded; a null or empty list shows the default icon
        // instead.
        List<String> imgs = MyApp.getInstance().parseStrToArray(orderForm.getCoursePhoto());
        if(imgs != null && imgs.size() >= 1)
            HttpUtil.loadImage(imgs.get(0),mIcon,R.drawable.icon_default);
        else {
            mIcon.setImageResource(R.drawable.icon_default);
        }
        mSubName.setText(orderForm.getCourseTitle());
        // Concatenating with "" gives setText a string; an int passed directly would be read as a
        // string resource id.
        mPrice.setText("" + orderForm.getPayPrice());

        mOrderNo.setText("" + orderForm.getOnlyNumber());
        mLocate.setText(orderForm.getAddress());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The value is cast to OrderForm, so an argument of another type fails here.
        orderForm = (OrderForm) getArguments().get("orderForm");

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResponse(BaseResponse response) {
        // A null reply, or any status other than 1, leaves the dialog open with no message.
        if(response != null && response.getStatus() == 1) {
            if(listener != null) { // 通知结束课程
                listener.endClass();
            }
            dismiss();
        }
    }

    public void setOnEndListener(OnEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking under "Arrange" starts on resume and ends on pause.
        MobclickAgent.onPageStart("Arrange");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Arrange");
    }
}
