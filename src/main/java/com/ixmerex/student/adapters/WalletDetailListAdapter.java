/*
 * Fills wallet transaction rows from TradeDetailItem data for a SimpleAdapter list built on the
 * item_wallet_detail layout. getViewHolder supplies a Holder for each row; onFindView looks up the
 * title, date and amount views once, and onBindData fills them for each item. The title falls back
 * to a label chosen from the event type code, and the amount gets a sign chosen from the active
 * type.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.utils.TimeUtil;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.ixmerex.student.R;
import com.ixmerex.student.model.TradeDetailListResponse.TradeDetailItem;

/**
 * 资金流水适配器
 */
public class WalletDetailListAdapter extends SimpleAdapter<TradeDetailItem> {

    public WalletDetailListAdapter(Context context) {
        super(context, R.layout.item_wallet_detail);
    }

    @Override
    public ViewHolder<TradeDetailItem> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<TradeDetailItem> {

        private View mRoot;

        private TextView mTitle;
        private TextView mDate;
        private TextView mPrice;

        @Override
        public void onFindView(View root) {
            mRoot = root;
            mTitle = (TextView) mRoot.findViewById(R.id.iwd_title);
            mDate = (TextView) mRoot.findViewById(R.id.iwd_date);
            mPrice = (TextView) mRoot.findViewById(R.id.iwd_price);
        }

        @Override
        public void onBindData(TradeDetailItem data) {
            // A null or empty description falls back to the event type label; the equals call is
            // on the literal, so a null description does not throw there.
            if("".equals(data.getEventDesc()) || data.getEventDesc() == null){
                mTitle.setText(parseEvent(data.getEventType()));
            }else {
                mTitle.setText(data.getEventDesc());
            }

            // createTime must be a numeric string, since Long.parseLong throws
            // NumberFormatException otherwise; elements 0 and 1 of TimeUtil's result are joined
            // with a space.
            String[] dateStr = TimeUtil.parseTimeToDateArrayAll(Long.parseLong(data.getCreateTime()));
            mDate.setText(dateStr[0] + " " + dateStr[1]);
            // The amount text is the sign from parseActiveType followed by StringUtil.round of
            // changeValue; an activeType other than -1 or +1 leaves it unsigned.
            mPrice.setText(parseActiveType(data.getActiveType()) + StringUtil.round(Double.valueOf(data.getChangeValue()),1));
        }


        /**
         * Returns "-" for -1, "+" for +1 and "" for any other value.
         */
        public String parseActiveType(int activeType) {
            String activeResult = "";
            switch (activeType) {
                case -1:
                    activeResult = "-";
                    break;
                case +1:
                    activeResult = "+";
                    break;
                default:
                    break;
            }
            return activeResult;
        }

        /**
         * Maps the EVENT_TYPE_* codes 1 to 8 to string resources through the adapter's context and
         * returns null for any other code.
         */
        public String parseEvent(int eventType){
            String resultStr = null;
            switch (eventType) {
                case EVENT_TYPE_PAYMENT:
                    resultStr = context.getString(R.string.aw_payment);
                    break;
                case EVENT_TYPE_BUY:
                    resultStr = context.getString(R.string.aw_buy);
                    break;
                case EVENT_TYPE_EXTRACT:
                    resultStr = context.getString(R.string.aw_extract);
                    break;
                case EVENT_TYPE_REFUND:
                    resultStr = context.getString(R.string.aw_refund);
                    break;
                case EVENT_TYPE_RECHARGE:
                    resultStr = context.getString(R.string.aw_total_charge);
                    break;
                case EVENT_TYPE_INCOME:
                    resultStr = context.getString(R.string.aw_income);
                    break;
                case EVENT_TYPE_REWARD:
                    resultStr = context.getString(R.string.aw_rewarde);
                    break;
                case EVENT_TYPE_INTEGRAL:
                    resultStr =  context.getString(R.string.title_credit);
                    break;
                default:
                    break;
            }
            return resultStr;
        }

    }

    public static final int EVENT_TYPE_PAYMENT = 1;  //支出
    public static final int EVENT_TYPE_BUY = 2;      //购买
    public static final int EVENT_TYPE_EXTRACT = 3;  //提现
    public static final int EVENT_TYPE_REFUND = 4;   //退款
    public static final int EVENT_TYPE_RECHARGE = 5;  //充值
    public static final int EVENT_TYPE_INCOME = 6;   //收入
    public static final int EVENT_TYPE_REWARD = 7;   //打赏
    /**
     * Labelled with R.string.title_credit in parseEvent.
     */
    public static final int EVENT_TYPE_INTEGRAL = 8;

}
