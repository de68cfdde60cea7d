/*
 * Builds a refund notice whose layout depends on how long remains until a class starts.
 * getRefundStates measures the time from now to classTime, stores the whole hours and leftover
 * minutes, picks one of four bands and formats the deadLine text. getView calls it first, inflates
 * that band's layout, and fills in the greeting and the deadline. It also wires two links: one
 * opens the order notice page, and one shows a dialog that places a phone call. deadLine is only
 * valid after getRefundStates has run.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.souvi.framework.view.CustomDialog;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.personal.UserProtocolActivity;

import java.util.Calendar;
import java.util.Date;

public class RefundAdapter {

    /**
     * Bands of whole hours left until class: 8 or more, 4 to 7, 2 to 3, and under 2, which also
     * covers a class that has already started.
     */
    public enum RefundState{
        OVER_EIGHT,
        BELOW_EIGHT,
        BELOW_FOUR,
        BELOW_TWO
    }

    private LayoutInflater inflater;
    private TextView userName;
    private TextView time;
    private TextView userProtocol;
    private TextView call;
    private CustomDialog.Builder builder;

    /**
     * Class start in epoch milliseconds. It is unboxed in getRefundStates, so null throws
     * NullPointerException.
     */
    private Long classTime;
    private String name;
    private String deadLine;
    
    // 截止时间转换用
    private long hour = 0;
    private long minute = 0;
    
    private Context mContext;

    public RefundAdapter(Context context, String name, Long classTime){
        this.name = name;
        this.classTime = classTime;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 获取退款信息
     * @return 退款状态
     */
    public RefundAdapter.RefundState getRefundStates(){
        Calendar calendarClass = Calendar.getInstance();
        calendarClass.setTimeInMillis(classTime);
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(new Date());
        // diff is negative once the class has started. Java division truncates toward zero, so 90
        // minutes past gives hour -1 and minute -30, which falls in BELOW_TWO.
        long diff = calendarClass.getTimeInMillis() - calendarNow.getTimeInMillis();
        // Example: a diff of 19,800,000 ms is 5 h 30 min, so hour is 5, minute is 30, and the
        // state is BELOW_EIGHT.
        hour = diff / (1000 * 60 * 60);
        minute = diff % (1000 * 60 * 60) / (1000 * 60);
        RefundState state;
        if(hour >= 8)
            state = RefundState.OVER_EIGHT;
        else if(hour >= 4)
            state = RefundState.BELOW_EIGHT;
        else if(hour >= 2)
            state = RefundState.BELOW_FOUR;
        else
            state = RefundState.BELOW_TWO;
        // The text is hour, the localized hour unit, minute, then the minute unit, for example 5,
        // unit, 30, unit. Negative values appear as they are.
        deadLine = hour + "" + mContext.getString(R.string.app_other_hour) +
                minute + "" + mContext.getString(R.string.app_other_minute);
        return state;
    }

    public View getView(){
        View view = null;
        // The band is computed again on every call, so each new view reflects the current time.
        RefundState state = getRefundStates();
        switch (state){
            case OVER_EIGHT:
                view = inflater.inflate(R.layout.layout_refund_over_eight, null, false);

                break;
            case BELOW_EIGHT:
                view = inflater.inflate(R.layout.layout_refund_below_eight, null, false);
                break;
            case BELOW_FOUR:
                view = inflater.inflate(R.layout.layout_refund_below_four, null, false);
                break;
            case BELOW_TWO:
                view = inflater.inflate(R.layout.layout_refund_below_two, null, false);
                break;
        }
        if(view != null) {
            // Each of the four layouts has to contain af_appellation, af_order_deadLine,
            // af_order_pay_attention and af_call. If one is missing, findViewById returns null and
            // the next call on it throws.
            userName = (TextView) view.findViewById(R.id.af_appellation);
            userName.setText("\t\t尊敬的 " + name+" 您好:");
            time = (TextView) view.findViewById(R.id.af_order_deadLine);
            time.setText(deadLine);
            userProtocol = (TextView) view.findViewById(R.id.af_order_pay_attention);
            userProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the protocol screen with the localized notice title and the
                    // orderNotice.htm page name.
                    UserProtocolActivity.start(mContext, mContext.getString(R.string.msg_order_needToKnow), "orderNotice.htm");
                }
            });
            call = (TextView) view.findViewById(R.id.af_call);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new dialog and stores its builder in the field, replacing
                    // any earlier one.
                    builder = new CustomDialog.Builder(mContext);
                    builder.setMessage("130-0000-0000");
                    builder.setPositiveButton(mContext.getString(R.string.btn_call), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The CALL action dials at once and needs the CALL_PHONE permission.
                            // Without it, startActivity throws SecurityException.
                            Intent phoneIntent = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:" + "13000000000"));
                            mContext.startActivity(phoneIntent);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(mContext.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create(false).show();
                }
            });
        }
        return view;
    }
}
