/*
 * Builds the payment summary block for one order. The constructor inflates the layout and binds
 * its views, setPayment fills the rows from an OrderForm, and getPaymentView hands the view to the
 * caller. Discount, balance and cash rows are hidden when their amount is zero or less. The
 * modeContinue flag fixed at construction picks how the final amount and its title are shown.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.souvi.framework.utils.StringUtil;
import com.ixmerex.student.R;
import com.ixmerex.student.model.OrderForm;

public class PaymentViewAdapter {

    @Bind(R.id.order_payment_course_price)
    TextView coursePrice;
    @Bind(R.id.order_payment_discount_container)
    View discountContainer;
    @Bind(R.id.order_payment_discount_title)
    TextView discountTitle;
    @Bind(R.id.order_payment_discount)
    TextView discount;
    @Bind(R.id.order_payment_balance_container)
    View balanceContainer;
    @Bind(R.id.order_payment_balance_payed)
    TextView balancePayed;
    @Bind(R.id.order_payment_cash_container)
    View cashContainer;
    @Bind(R.id.order_payment_cash_payed)
    TextView cashPayed;
    @Bind(R.id.order_payment_real_pay_title)
    TextView realPayTitle;
    @Bind(R.id.order_payment_real_payed)
    TextView realPay;

    private Context mContext;
    private View paymentView;
    private boolean modeContinue;
    public PaymentViewAdapter(Context context, boolean modeContinue){
        mContext = context;
        // Inflated with no parent, so the caller has to add getPaymentView() to its own layout
        // before it is shown.
        paymentView = View.inflate(mContext, R.layout.order_payment_layout, null);
        this.modeContinue = modeContinue;
        // Binding has to come after inflation, because the generated binder searches paymentView
        // for every annotated id.
        ButterKnife.bind(this, paymentView);
    }

    public void setPayment(OrderForm order){
        coursePrice.setText(order.getPayPrice() + ".0元");
        // The discount title is the credit one when points were used, and the coupon one
        // otherwise. For example, couponSum 5 with useIntegralCount 0 shows the coupon title and
        // "-5元".
        if(order.getCouponSum() > 0){
            if(order.getUseIntegralCount() > 0){
                discountTitle.setText(mContext.getString(R.string.title_credit));
            }else {
                discountTitle.setText(mContext.getString(R.string.title_coupon));
            }
            discount.setText("-"+order.getCouponSum() + "元");
        }else
            discountContainer.setVisibility(View.GONE);

        // Rows are only ever set to GONE here and never made visible again. A second setPayment
        // call on the same adapter keeps rows hidden by the first call.
        if(order.getRemainingSum() > 0)
            balancePayed.setText("-"+order.getRemainingSum() + "元");
        else
            balanceContainer.setVisibility(View.GONE);

        if(order.getCashSum() > 0)
            cashPayed.setText("-"+order.getCashSum() + "元");
        else
            cashContainer.setVisibility(View.GONE);
        // In continue mode the owed amount is payPrice minus couponSum minus remainingSum, rounded
        // to one decimal place. For example, 100, 10 and 30 give 60 before rounding. Otherwise the
        // amount shown is balance plus cash, under the title the layout already holds.
        if(modeContinue) {
            realPayTitle.setText(mContext.getString(R.string.msg_sub_payRemain));
            realPay.setText(StringUtil.round(order.getPayPrice() - order.getCouponSum() - order.getRemainingSum(), 1) + "元");
        }
        else {
            realPay.setText((order.getRemainingSum() + order.getCashSum()) + "元");

        }
    }

    public View getPaymentView(){
        return paymentView;
    }
}
