/*
 * Renders one row of an order-management list, where each row is either a course order
 * (OrderListItem) or an express entry (ShowExperResponse.OrderExpressItem), both handled as
 * OrderItem. A Holder first caches every view of item_order_manage in onFindView, and that must
 * happen before any binding because every field starts null. onBindData then shows one half of the
 * row and hides the other, fills it, and for orders derives a status with
 * OrderStatusUtils.judgeStatus that setStatus turns into status text and button visibility. Every
 * clickable view reports to the holder's onClick, which forwards the last-bound item and the row
 * position to the OnOrderListener given to the constructor.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.utils.TimeUtil;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.model.OrderItem;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.model.ShowExperResponse;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.utils.OrderStatusUtils;

import java.util.List;

/**
 * @desc 订单管理
 */
public class OrderManageAdapter extends SimpleAdapter<OrderItem> {
    /**
     * Receives every button callback from every row. onClick calls it without a null check, so it
     * must be non-null before any row is tapped.
     */
    private OnOrderListener listener;

    /**
     * Every row inflates item_order_manage. listener receives all button clicks.
     */
    public OrderManageAdapter(Context context, OnOrderListener listener) {
        // The layout id goes to the superclass, so all rows, orders and express entries alike,
        // share this single layout; Holder decides per item which half is visible.
        super(context, R.layout.item_order_manage);
        this.listener = listener;
    }

    @Override
    public ViewHolder<OrderItem> getViewHolder() {
        // A new Holder is returned on each call; because Holder is an inner class, every instance
        // reaches the same listener field.
        return new Holder();
    }

    /**
     * One callback per clickable view in the row. The int argument is the holder's position at
     * click time, not one stored at bind time. Order callbacks receive the OrderListItem last
     * bound to the row, and express callbacks receive the OrderExpressItem.
     */
    public interface OnOrderListener {
        void cancel(OrderListItem item, int position); // 取消订单

        void payRight(OrderListItem item, int position); // 立即支付

        void payContinue(OrderListItem item, int position); // 继续支付

        void call(OrderListItem item); // 拨打电话

        void applyRevoke(OrderListItem item, int position); // 申请退款

        void end(OrderListItem item, int position); // 结课

        void revokeRetreat(OrderListItem item, int position); // 撤销退款申请

        void comment(OrderListItem item, int position); // 去评价

        void commentResult(OrderListItem item, int position); // 查看评价

        void payTip(OrderListItem item, int position); // 付款说明

        void orderAgain(OrderListItem item, int position); // 再次预约

        void delete(OrderListItem item, int position); // 删除订单

        /**
         * isPayStatus is true only for PAY_UN_COMPLETE or WAIT_PAY, and isCancelling only for
         * COURSE_CANCEL_ING, both computed in onClick from the holder's statusType.
         */
        void showDetail(boolean isPayStatus, OrderListItem item, boolean isCancelling, final int position); // 查看订单详情

        void orderExpress(ShowExperResponse.OrderExpressItem item, final int position); // 预约快递

        void callMaster(ShowExperResponse.OrderExpressItem item, final int position); // 拨打电话

        void deleteExpress(ShowExperResponse.OrderExpressItem item, final int position); // 删除快递

        void showExpress(ShowExperResponse.OrderExpressItem item, final int position); //查看快递详情

    }

    /**
     * Holds the views of one recycled row and acts as the single click listener for all of its
     * buttons, dispatching by view id. Since rows are reused, every bind must reset anything a
     * previous item may have changed; that is why visibility is set explicitly on each path.
     */
    class Holder extends ViewHolder<OrderItem> implements View.OnClickListener {

        View root;
        RelativeLayout rl_title;
        RoundedImageView mUserIcon;
        TextView mUserName, mStatus, mDate, mClassLocate, mOrderNo, mSubName, mSubPrice;
        Button mDelete, mApplyRevoke, mPayRight, mPayContinue, mCall, mCancel, mEnd, mRevokeRetreat, mComment, mViewCommentResult, mPayTip, mOrderAgain;
        LinearLayout mBottomLinear;
        RelativeLayout mToDetail;
        // 列表状态数据类型
        OrderStatusUtils.StatusType statusType;
        OrderListItem mData; // 传递给按钮回调的订单数据
        View top_divider, bottom_divider;

        View mOrderView;
        View mExpressView;
        RelativeLayout mExpressShow;
        ImageView mExpressBg;
        TextView mExpressCode;
        Button mExpressCall, mExpressDelete, mExpressOrder;
        ShowExperResponse.OrderExpressItem mExpressData; // 传递给按钮回调的数据


        /**
         * Chooses a branch by the item's runtime type. An OrderItem that is neither subtype falls
         * through and leaves the row exactly as the previous binding left it.
         */
        @Override
        public void onBindData(OrderItem item) {
            if (item instanceof OrderListItem) {
                mData = (OrderListItem) item;
                int studentEvent = mData.getStudentEvent();
                // studentEvent 0 gives the plain look (grey dividers, white title, selector
                // background on the detail area); any other value, e.g. 1 or -1, paints all four
                // views with the translucent light purple highlight instead.
                if (studentEvent == 0) {
                    top_divider.setBackgroundResource(R.color.grey_e);
                    bottom_divider.setBackgroundResource(R.color.grey_d1);
                    rl_title.setBackgroundResource(R.color.white);
                    mToDetail.setBackgroundResource(R.drawable.fp_back_selector);
                } else {
                    top_divider.setBackgroundResource(R.color.light_purple_transparent_20);
                    bottom_divider.setBackgroundResource(R.color.light_purple_transparent_20);
                    rl_title.setBackgroundResource(R.color.light_purple_transparent_20);
                    mToDetail.setBackgroundResource(R.color.light_purple_transparent_20);
                }
                // The express half must be hidden here because a recycled row may last have shown
                // an express entry.
                mOrderView.setVisibility(View.VISIBLE);
                mExpressView.setVisibility(View.GONE);
                // Sets both the status text and all twelve button visibilities, so it has to run
                // on every order bind; skipping it would leave buttons from whatever order this
                // row showed before.
                setStatus(OrderStatusUtils.judgeStatus(mData));
                mUserName.setText(mData.getName());
                // Start and end times are merged into one display string by
                // TimeUtil.parseToOrderTime.
                mDate.setText(TimeUtil.parseToOrderTime(mData.getStartTime(), mData.getEndTime()));
                // Only the exact empty string takes the direct default-icon path; any other value,
                // null included, goes to loadImage with icon_default as its fallback resource.
                if ("".equals(mData.getFirstImg())) {
                    mUserIcon.setImageResource(R.drawable.icon_default);
                } else {
                    HttpUtil.loadImage(mData.getFirstImg(), mUserIcon, R.drawable.icon_default);
                }
                mClassLocate.setText(mData.getAddress()); // 上课地点
                mOrderNo.setText(mData.getOnlyNumber());
                mSubName.setText(mData.getCourseTitle());
                // The price is appended as-is after a yuan sign, so a price of 120 shows as "￥120"
                // with no formatting or rounding here.
                mSubPrice.setText("￥" + mData.getCoursePrice());

                // 由于 item 布局中所有的按钮都需要回调且需要当前的 position 和 对应的数据实例，因此都交给 holder 派发
                mToDetail.setOnClickListener(this);
                // All order buttons are registered on every bind even if hidden, so whichever ones
                // setStatus makes visible are already wired.
                mDelete.setOnClickListener(this);
                mApplyRevoke.setOnClickListener(this);
                mPayRight.setOnClickListener(this);
                mPayContinue.setOnClickListener(this);
                mCall.setOnClickListener(this);
                mCancel.setOnClickListener(this);
                mEnd.setOnClickListener(this);
                mRevokeRetreat.setOnClickListener(this);
                mComment.setOnClickListener(this);
                mViewCommentResult.setOnClickListener(this);
                mPayTip.setOnClickListener(this);
                mOrderAgain.setOnClickListener(this);
            } else if (item instanceof ShowExperResponse.OrderExpressItem) {
                // Kept so the express buttons can pass this item to the listener; mData keeps its
                // older value but its buttons sit in the hidden order half.
                mExpressData = (ShowExperResponse.OrderExpressItem) item;

                // Mirror of the order branch: the order half is hidden so a recycled order row
                // shows nothing of its previous content.
                mExpressView.setVisibility(View.VISIBLE);
                mOrderView.setVisibility(View.GONE);

                // The title text view is shared by both row kinds; for express entries it shows
                // the course name.
                mUserName.setText(mExpressData.getCourseName());

                // Status 0 shows only the order-express button, 1 only the call button, 2 only the
                // delete button. Any other status changes neither the status text nor these three
                // buttons, so they keep what the row showed last.
                switch (mExpressData.getStatus()) {
                    case 0:
                        mStatus.setText(context.getString(R.string.msg_sub_waitOrder));
                        mExpressOrder.setVisibility(View.VISIBLE);
                        mExpressDelete.setVisibility(View.GONE);
                        mExpressCall.setVisibility(View.GONE);
                        break;
                    case 1:
                        mStatus.setText(context.getString(R.string.msg_sub_waitLearn));
                        mExpressOrder.setVisibility(View.GONE);
                        mExpressDelete.setVisibility(View.GONE);
                        mExpressCall.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mStatus.setText(context.getString(R.string.msg_sub_finishSub));
                        mExpressOrder.setVisibility(View.GONE);
                        mExpressDelete.setVisibility(View.VISIBLE);
                        mExpressCall.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // Album is a string parsed by parseStrToArray into URLs, and only the first URL is
                // loaded. Null, an empty string, or a parse giving an empty list all fall back to
                // default_pic, so the image never keeps a recycled picture.
                if (mExpressData.getAlbum() != null && !"".equals(mExpressData.getAlbum())) {
                    List<String> imageUrls = MyApp.getInstance().parseStrToArray(mExpressData.getAlbum());
                    if (imageUrls.size() > 0) {
                        HttpUtil.loadImage(imageUrls.get(0), mExpressBg, R.drawable.default_pic);
                    } else mExpressBg.setImageResource(R.drawable.default_pic);
                } else mExpressBg.setImageResource(R.drawable.default_pic);

                // The whole express container is clickable and opens express details, in addition
                // to its three buttons.
                mExpressShow.setOnClickListener(this);
                mExpressOrder.setOnClickListener(this);
                mExpressCall.setOnClickListener(this);
                mExpressDelete.setOnClickListener(this);

            }

        }

        @Override
        public void onFindView(View convertView) {
            // Kept so every lookup below searches this row's view tree; each cast assumes the view
            // type declared in item_order_manage and throws ClassCastException if the layout
            // changes type.
            root = convertView;
            top_divider = root.findViewById(R.id.view_top_divider);
            bottom_divider = root.findViewById(R.id.view_bottom_divider);
            rl_title = (RelativeLayout) root.findViewById(R.id.rl_title);
            mUserName = (TextView) root.findViewById(R.id.iom_user_name);
            mStatus = (TextView) root.findViewById(R.id.iom_status);
            mUserIcon = (RoundedImageView) root.findViewById(R.id.iom_user_icon);
            mDate = (TextView) root.findViewById(R.id.iom_date);
            mClassLocate = (TextView) root.findViewById(R.id.iom_class_locate);
            mOrderNo = (TextView) root.findViewById(R.id.iom_order_no);
            mSubName = (TextView) root.findViewById(R.id.iom_sub_name);
            mSubPrice = (TextView) root.findViewById(R.id.iom_sub_price);
            // Toggled against mExpressView in onBindData so that exactly one of the two halves is
            // visible per row.
            mOrderView = root.findViewById(R.id.iom_container);

            // ---------------------  按钮 -------------------------
            mDelete = (Button) root.findViewById(R.id.iom_delete);
            mApplyRevoke = (Button) root.findViewById(R.id.iom_apply_revoke);
            mPayRight = (Button) root.findViewById(R.id.iom_pay_right);
            mPayContinue = (Button) root.findViewById(R.id.iom_pay_continue);
            mCall = (Button) root.findViewById(R.id.iom_call);
            mCancel = (Button) root.findViewById(R.id.iom_cancel);
            mEnd = (Button) root.findViewById(R.id.iom_end);
            mRevokeRetreat = (Button) root.findViewById(R.id.iom_revoke_retreat);
            mComment = (Button) root.findViewById(R.id.iom_comment);
            mViewCommentResult = (Button) root.findViewById(R.id.iom_comment_result);
            mPayTip = (Button) root.findViewById(R.id.iom_pay_tip);
            mOrderAgain = (Button) root.findViewById(R.id.iom_order_again);

            // The tappable area that opens order details; its background also follows the
            // studentEvent highlight.
            mToDetail = (RelativeLayout) root.findViewById(R.id.iom_to_detail);
            mBottomLinear = (LinearLayout) root.findViewById(R.id.iom_bottom_linear);

            // --------------------  快递控件 --------------------------
            mExpressView = root.findViewById(R.id.express_view);
            mExpressShow = (RelativeLayout) root.findViewById(R.id.express_container);
            mExpressBg = (ImageView) root.findViewById(R.id.express_bg);
            mExpressCode = (TextView) root.findViewById(R.id.express_code);
            mExpressCall = (Button) root.findViewById(R.id.express_call);
            mExpressDelete = (Button) root.findViewById(R.id.express_delete);
            mExpressOrder = (Button) root.findViewById(R.id.express_order);
        }

        @Override
        public void onClick(View v) {
            // Dispatch is by view id, so every id in the cases must belong to a view whose click
            // listener is this holder, which onBindData sets up.
            switch (v.getId()) {
                case R.id.iom_cancel: // 取消预约
                    listener.cancel(mData, position);
                    break;
                case R.id.iom_pay_right: // 立即支付
                    listener.payRight(mData, position);
                    break;
                case R.id.iom_pay_continue: // 继续支付
                    listener.payContinue(mData, position);
                    break;
                case R.id.iom_call: // 拨打电话
                    // Unlike the other callbacks, call receives no position.
                    listener.call(mData);
                    break;
                case R.id.iom_apply_revoke: // 申请退款
                    listener.applyRevoke(mData, position);
                    break;
                case R.id.iom_end: // 结课
                    listener.end(mData, position);
                    break;
                case R.id.iom_revoke_retreat: // 撤回退款申请
                    listener.revokeRetreat(mData, position);
                    break;
                case R.id.iom_comment: // 评价
                    listener.comment(mData, position);
                    break;
                case R.id.iom_comment_result: // 查看评价
                    listener.commentResult(mData, position);
                    break;
                case R.id.iom_pay_tip: // 付款说明
                    listener.payTip(mData, position);
                    break;
                case R.id.iom_order_again: // 再次预约
                    listener.orderAgain(mData, position);
                    break;
                case R.id.iom_delete: // 删除订单
                    listener.delete(mData, position);
                    break;
                case R.id.iom_to_detail: // 查看订单详情
                    // Example: statusType WAIT_PAY gives isPayStatus true and isCancelling false;
                    // COURSE_CANCEL_ING gives false and true; a finished state such as
                    // COMMENTED_AND_PAY gives false and false.
                    listener.showDetail(statusType == OrderStatusUtils.StatusType.PAY_UN_COMPLETE
                            || statusType == OrderStatusUtils.StatusType.WAIT_PAY, mData, statusType == OrderStatusUtils.StatusType.COURSE_CANCEL_ING, position);
                    break;
                case R.id.express_container: // 查看快递详情
                    // The express cases pass mExpressData, which is only set when an express item
                    // was bound; their views are gone on order rows, so an order row cannot reach
                    // these cases.
                    listener.showExpress(mExpressData, position);
                    break;
                case R.id.express_call: // 拨打电话
                    listener.callMaster(mExpressData, position);
                    break;
                case R.id.express_order: // 预约快递
                    listener.orderExpress(mExpressData, position);
                    break;
                case R.id.express_delete: // 删除快递单
                    listener.deleteExpress(mExpressData, position);
                    break;
                default:
                    break;
            }
        }

        /**
         * A null type is ignored entirely, leaving the previous status text, buttons and
         * statusType. Each handled case sets the status text and then explicitly sets all twelve
         * buttons, so no visibility leaks in from a recycled row; an enum value not listed here
         * only updates statusType.
         */
        public void setStatus(OrderStatusUtils.StatusType type) {
            if (type != null) {
                statusType = type;
                switch (type) {
                    case PAY_UN_COMPLETE: // 未完成支付（等待支付）
                        // Interrupted payment: continue-payment and cancel are the only visible
                        // buttons, compared with WAIT_PAY, which shows pay-now instead of
                        // continue.
                        mStatus.setText(context.getString(R.string.msg_sub_payInterrupt));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.GONE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.VISIBLE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.VISIBLE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.GONE);
                        mPayTip.setVisibility(View.GONE);
                        mOrderAgain.setVisibility(View.GONE);
                        break;
                    case WAIT_PAY: // 等待支付
                        // Awaiting payment: pay-now and cancel are the only visible buttons.
                        mStatus.setText(context.getString(R.string.msg_sub_waitPay));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.GONE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.VISIBLE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.VISIBLE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.GONE);
                        mPayTip.setVisibility(View.GONE);
                        mOrderAgain.setVisibility(View.GONE);
                        break;
                    case COURSE_CANCEL_ING: // 课程退款中
                        // Refund in progress: call and withdraw-refund-request are visible, and
                        // both pay buttons are hidden.
                        mStatus.setText(context.getString(R.string.msg_sub_refunding));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.GONE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.VISIBLE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.VISIBLE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.GONE);
                        mPayTip.setVisibility(View.GONE);
                        mOrderAgain.setVisibility(View.GONE);
                        break;
                    case WAIT_END_COURSE: // 等待结课
                        // Awaiting course end: call and end-course are visible.
                        mStatus.setText(context.getString(R.string.msg_sub_waitFinish));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.GONE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.VISIBLE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.VISIBLE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.GONE);
                        mPayTip.setVisibility(View.GONE);
                        mOrderAgain.setVisibility(View.GONE);
                        break;
                    case WAIT_COMMENT_WITH_PAY: // 等待评价
                        // Awaiting review; this case and WAIT_COMMENT_AND_PAY below give identical
                        // text and buttons: comment, payment note and book-again.
                        mStatus.setText(context.getString(R.string.msg_sub_waitEva));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.GONE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.VISIBLE);
                        mViewCommentResult.setVisibility(View.GONE);
                        mPayTip.setVisibility(View.VISIBLE);
                        mOrderAgain.setVisibility(View.VISIBLE);
                        break;
                    case WAIT_COMMENT_AND_PAY: // 等待评价
                        // Same text and buttons as WAIT_COMMENT_WITH_PAY.
                        mStatus.setText(context.getString(R.string.msg_sub_waitEva));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.GONE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.VISIBLE);
                        mViewCommentResult.setVisibility(View.GONE);
                        mPayTip.setVisibility(View.VISIBLE);
                        mOrderAgain.setVisibility(View.VISIBLE);
                        break;
                    case COURSE_CANCEL_ED: // 作废
                        // Cancelled: delete and book-again are the only visible buttons, the same
                        // set as COURSE_REVOKE_ED; only the text differs.
                        mStatus.setText(context.getString(R.string.msg_sub_canceled));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.VISIBLE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.GONE);
                        mPayTip.setVisibility(View.GONE);
                        mOrderAgain.setVisibility(View.VISIBLE);
                        break;
                    case COURSE_REVOKE_ED: // 已退款
                        // Refunded: delete and book-again are the only visible buttons.
                        mStatus.setText(context.getString(R.string.msg_sub_refunded));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.VISIBLE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.GONE);
                        mPayTip.setVisibility(View.GONE);
                        mOrderAgain.setVisibility(View.VISIBLE);
                        break;
                    case ALL_COMMENTED_WITH_PAY: // 付款后，双方均已评价
                        // Both sides reviewed: delete, view-review, payment note and book-again
                        // are visible; the AND_PAY variant below is identical.
                        mStatus.setText(context.getString(R.string.msg_sub_eachEva));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.VISIBLE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.VISIBLE);
                        mPayTip.setVisibility(View.VISIBLE);
                        mOrderAgain.setVisibility(View.VISIBLE);
                        break;
                    case ALL_COMMENTED_AND_PAY: // 双方均已评价
                        // Same text and buttons as ALL_COMMENTED_WITH_PAY.
                        mStatus.setText(context.getString(R.string.msg_sub_eachEva));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.VISIBLE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.VISIBLE);
                        mPayTip.setVisibility(View.VISIBLE);
                        mOrderAgain.setVisibility(View.VISIBLE);
                        break;
                    case COMMENTED_WITH_PAY: // 付款后，已评价
                        // Reviewed: the same four buttons as the both-reviewed states, but with
                        // its own status text; COMMENTED_AND_PAY below is identical.
                        mStatus.setText(context.getString(R.string.msg_sub_evaed));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.VISIBLE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.VISIBLE);
                        mPayTip.setVisibility(View.VISIBLE);
                        mOrderAgain.setVisibility(View.VISIBLE);
                        break;
                    case COMMENTED_AND_PAY: // 已评价
                        // Same text and buttons as COMMENTED_WITH_PAY.
                        mStatus.setText(context.getString(R.string.msg_sub_evaed));
                        // ---------------  设置按钮显示  ------------------
                        mDelete.setVisibility(View.VISIBLE);
                        mApplyRevoke.setVisibility(View.GONE);
                        mPayRight.setVisibility(View.GONE);
                        mPayContinue.setVisibility(View.GONE);
                        mCall.setVisibility(View.GONE);
                        mCancel.setVisibility(View.GONE);
                        mEnd.setVisibility(View.GONE);
                        mRevokeRetreat.setVisibility(View.GONE);
                        mComment.setVisibility(View.GONE);
                        mViewCommentResult.setVisibility(View.VISIBLE);
                        mPayTip.setVisibility(View.VISIBLE);
                        mOrderAgain.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
