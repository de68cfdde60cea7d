/*
 * Robolectric tests of paying for an order and tipping a coach: each logs a student in, books an
 * order or finds a finished one, opens PayActivity or the tip page, drives the switches, the pay
 * password dialog and the submit button, and checks the outcome. Order state is read afresh from
 * the server through RequestUtil, the balance from the app's user cache, and events posted on the
 * default EventBus are gathered by an Events subscriber registered before each test and removed
 * after it. payElsewhere spends balance outside the screen, so a page's shown balance goes stale
 * and the server's refusal can be checked.
 */
package com.ixmerex.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.ixmerex.student.activities.order.EvaTipActivity;
import com.ixmerex.student.activities.order.PayActivity;
import com.ixmerex.student.event.OrderFailedEvent;
import com.ixmerex.student.event.OrderPayedEvent;
import com.ixmerex.student.event.TipPayedEvent;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.CurrentOrderShowResponse;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderFormListResponse;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.views.InputPWDIalog;
import com.ixmerex.student.views.QuickOptionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an order in PayActivity, from the balance with the pay password, or through Alipay and WeChat;
 * tipping the coach in PayTipFragment, EvaTipActivity's second page.
 */
public class PayTest extends AppTestBase {
    private static final String NO_PAY_PASSWORD = "13800000003";  // 小雨: a balance, no pay password

    /** The events the app posts, in order. */
    public static class Events {
        public final List<Object> got = new ArrayList<Object>();

        /**
         * With an Object parameter the bus delivers every event type to this one method.
         */
        public void onEvent(Object event) {
            got.add(event);
        }
    }

    private final Events events = new Events();

    @Before
    public void listen() {
        // The default bus is shared by the whole process, so registering per test and
        // unregistering after keeps one test's events out of the next.
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void payFromBalanceWithPayPassword() {
        logIn(STUDENT);
        // The balance starts at 470 and the order costs 180, so paying wholly from the balance
        // leaves 290.
        int id = book(201, 1, 10, 0);
        final PayActivity pay = openPay(id, "180.0元");
        assertTrue(screenText(pay).contains("470.0元"));
        // With the balance switched on, the pay-way area hides, so no other payment is chosen.
        click(pay, R.id.pay_balance_switch);
        assertEquals(View.GONE, pay.findViewById(R.id.pay_way_select_area).getVisibility());
        click(pay, R.id.pay_btn_submit);
        typePassword("123456");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pay.isFinishing() && balance() == 290f;
            }
        });
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(24, order(id).getStatus());
        assertEquals(id, (int) posted(OrderPayedEvent.class).getItem().getId());
    }

    @Test
    public void pointsTakenAtBookingLowerWhatIsPaid() {
        logIn(STUDENT);
        // 36 points taken at booking lower the 180 price to 144, so the balance falls from 470 to
        // 326 and the cached points from 300 to 264.
        int id = book(201, 1, 10, 36);
        final PayActivity pay = openPay(id, "144.0元");
        click(pay, R.id.pay_balance_switch);
        click(pay, R.id.pay_btn_submit);
        typePassword("123456");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pay.isFinishing() && balance() == 470 - 144;
            }
        });
        assertEquals(300 - 36, MyApp.getInstance().getUserCache().getIndividualCenter().getIntegral());
    }

    @Test
    public void withoutPayPasswordOneIsSetFirstWithTheSmsCodeThenTheOrderIsPaid() {
        logIn(NO_PAY_PASSWORD);
        int id = book(201, 1, 10, 0);
        final PayActivity pay = openPay(id, "180.0元");
        final float before = balance();
        click(pay, R.id.pay_balance_switch);
        click(pay, R.id.pay_btn_submit);
        // Without a pay password the submit opens a set-password dialog instead of the prompt,
        // prefilled with the login phone.
        QuickOptionDialog set = (QuickOptionDialog) ShadowDialog.getLatestDialog();
        assertEquals(NO_PAY_PASSWORD, ((TextView) set.findViewById(R.id.et_setpw_phone)).getText().toString());
        ((EditText) set.findViewById(R.id.et_setpw_password)).setText("654321");
        final TextView getCode = (TextView) set.findViewById(R.id.btn_setpw_getverfy);
        getCode.performClick();
        // The button's text changes once the code request is done; the code is then read from the
        // backend.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return getCode.getText().toString().startsWith("重新获取");
            }
        });
        ((EditText) set.findViewById(R.id.et_setpw_verfycode)).setText(backend.lastCode(NO_PAY_PASSWORD));
        set.findViewById(R.id.btn_setpw_commit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pay.isFinishing() && balance() == before - 180;
            }
        });
        assertEquals(24, order(id).getStatus());
        // After the password is set and the order paid, getPW must be 1.
        assertEquals(1, MyApp.getInstance().getPW());
    }

    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() {
        logIn(STUDENT);
        int id = book(201, 1, 10, 0);
        PayActivity pay = openPay(id, "180.0元");
        // Without the balance the whole price goes to Alipay, whose stand-in answers "cancelled".
        click(pay, R.id.pay_btn_submit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "支付已取消".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The failed payment posts OrderFailedEvent, while the order keeps status 1 and the
        // balance stays 470.
        assertTrue(posted(OrderFailedEvent.class) != null);
        assertFalse(pay.isFinishing());
        assertEquals(1, order(id).getStatus());
        assertEquals(470f, balance(), 0);
        // The WeChat stand-in reports no WeChat app: the app says so and sends nothing.
        click(pay, R.id.pay_with_wechat);
        click(pay, R.id.pay_btn_submit);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先安装微信"));
    }

    @Test
    public void balanceSpentElsewhereIsRefusedWithTheServersMessage() {
        logIn(STUDENT);
        // Two orders are booked: the 300 one paid here and one used only to spend balance.
        int id = book(204, 1, 19, 0);
        int other = book(202, 1, 10, 0);
        final PayActivity pay = openPay(id, "300.0元");
        click(pay, R.id.pay_balance_switch);
        // Meanwhile 260 of the 470 are spent on another order, so 210 are left for a 300 order.
        payElsewhere(other, 260);
        click(pay, R.id.pay_btn_submit);
        typePassword("123456");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The page stays open and the order keeps status 23.
        assertFalse(pay.isFinishing());
        assertEquals(23, order(id).getStatus());
    }

    @Test
    public void insuranceNeedsTheInsuredsNameAndAValidIdNumber() {
        logIn(STUDENT);
        int id = book(201, 1, 10, 0);
        final PayActivity pay = openPay(id, "180.0元");
        click(pay, R.id.pay_balance_switch);
        click(pay, R.id.pay_insurance_switch);
        // With insurance on but no insured's name, the page refuses after the password with
        // msg_insurance_name and the order is not paid.
        click(pay, R.id.pay_btn_submit);
        typePassword("123456");
        assertEquals(pay.getString(R.string.msg_insurance_name), ShadowToast.getTextOfLatestToast());
        type(pay, R.id.pay_insurance_user_name, "小林");
        // With a name given, this id number is refused with msg_insurance_id_error.
        type(pay, R.id.pay_insurance_user_id, "110105194912310021");
        typePassword("123456");
        assertEquals(pay.getString(R.string.msg_insurance_id_error), ShadowToast.getTextOfLatestToast());
        assertEquals(23, order(id).getStatus());
        // The refused dialog's confirm can be tapped again once the password is typed again: a corrected number pays.
        InputPWDIalog dialog = (InputPWDIalog) ShadowDialog.getLatestDialog();
        type(pay, R.id.pay_insurance_user_id, "11010519491231002X");
        ((EditText) dialog.findViewById(R.id.et_password)).getText().append("123456");
        assertTrue(dialog.findViewById(R.id.btn_setpw_commit).isClickable());
        dialog.findViewById(R.id.btn_setpw_commit).performClick();
        idle();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        assertEquals(24, order(id).getStatus());
    }

    @Test
    public void tipTheCoachFromTheBalance() {
        logIn(STUDENT);
        // finishedOrder(false) picks a finished order with no reward yet.
        OrderListItem item = finishedOrder(false);
        final float before = balance();
        final EvaTipActivity tip = openTip(item);
        // A tip of 5 must lower the balance by 5, finish with RESULT_OK, post TipPayedEvent with 5
        // and set the order's reward to 5.
        type(tip, R.id.fpt_cash, "5");
        click(tip, R.id.fpt_pay_tip);
        typePassword("123456");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tip.isFinishing() && balance() == before - 5;
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(tip).getResultCode());
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, posted(TipPayedEvent.class).getPayNumber());
        assertEquals(5, order(item.getId()).getReward());
    }

    @Test
    public void tipsAreOneToTenOncePerOrderAndABalanceSpentElsewhereIsRefusedWithTheServersMessage() {
        logIn(STUDENT);
        EvaTipActivity tipped = openTip(finishedOrder(true));
        // An order already tipped opens with the tip button disabled.
        assertFalse(tipped.findViewById(R.id.fpt_pay_tip).isEnabled());

        OrderListItem item = finishedOrder(false);
        EvaTipActivity tip = openTip(item);
        // 11 is refused on the page with the 1-to-10 message before any password is asked.
        type(tip, R.id.fpt_cash, "11");
        click(tip, R.id.fpt_pay_tip);
        assertEquals("打赏金额为1至10元", ShadowToast.getTextOfLatestToast());
        // Meanwhile the whole balance (470) is spent on two orders; the page still shows the old balance.
        int one = book(204, 1, 19, 0);
        int two = book(201, 1, 10, 0);
        payElsewhere(one, 300);
        // 300 plus 170 spends all 470, so the tip of 5 meets the server's refusal and the reward
        // stays 0.
        payElsewhere(two, 170);
        type(tip, R.id.fpt_cash, "5");
        click(tip, R.id.fpt_pay_tip);
        typePassword("123456");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(tip.isFinishing());
        assertEquals(0, order(item.getId()).getReward());
    }

    private static EvaTipActivity openTip(OrderListItem item) {
        // "page" 2 opens the tip page; its label is awaited as a sign it is drawn.
        EvaTipActivity tip = start(EvaTipActivity.class, new Intent(MyApp.getInstance(), EvaTipActivity.class)
                .putExtra("item", item).putExtra("page", 2));
        waitForText(tip, "打赏金额（元）");
        return tip;
    }

    /** The student's finished order that was tipped already, or the one not tipped yet, as the order list gives it. */
    private static OrderListItem finishedOrder(final boolean tipped) {
        // The loop keeps the last order with status 33 or 34 whose non-zero reward matches tipped;
        // the wait ends once one is found.
        final OrderListItem[] found = {null};
        RequestUtil.orderFormList(1, 1, new Response.Listener<OrderFormListResponse>() {
            public void onResponse(OrderFormListResponse r) {
                for (OrderListItem i : r.getVos()) {
                    if ((i.getStatus() == 33 || i.getStatus() == 34) && (i.getReward() != 0) == tipped) found[0] = i;
                }
            }
        }, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static PayActivity openPay(int orderId, String price) {
        PayActivity pay = start(PayActivity.class, new Intent(MyApp.getInstance(), PayActivity.class).putExtra("orderId", orderId));
        // The price on screen means the order has loaded.
        waitForText(pay, price);
        return pay;
    }

    private static void typePassword(String password) {
        // The cast fails if the latest dialog is not the password prompt, such as the set-password
        // dialog.
        InputPWDIalog dialog = (InputPWDIalog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.btn_setpw_commit).performClick();
        idle();
    }

    private <T> T posted(Class<T> type) {
        // Returns the first collected event of the type, or null if none was posted.
        for (Object e : events.got) if (type.isInstance(e)) return type.cast(e);
        return null;
    }

    private static String text(View v) {
        // Each TextView's text ends with a newline and groups join their children depth first, so
        // contains() searches all texts at once.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Logs in, then loads the addresses as MainActivity does after a login. */
    private static void logIn(final String phone) {
        login(phone);
        MyApp.getInstance().loadAddressList();  // as MainActivity does on the login
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The list is non-null once the load has answered.
                return MyApp.getInstance().getAddressList() != null;
            }
        });
    }

    private static float balance() {
        // The balance comes from the cache, so comparisons pass only after the app has refreshed
        // it.
        return MyApp.getInstance().getUserCache().getIndividualCenter().getRemainingSum();
    }

    /** Pays an order from the balance (the rest through Alipay) with the app's request, as another device of the student would. */
    private static void payElsewhere(int orderId, float balance) {
        final boolean[] done = {false};
        // The amount goes in the balance slot with Alipay as the platform for the rest; the
        // listener flips done and the error listener is null.
        RequestUtil.cashOrderPayForPost(0, orderId, "123456", 0, 0, balance, 0, RequestUtil.TradeType.payWithApp,
                RequestUtil.EventType.orderPay, "", RequestUtil.Platform.Ali, "", "", new Response.Listener<BaseResponse>() {
                    public void onResponse(BaseResponse r) {
                        done[0] = true;
                    }
                }, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
    }

    /** The order as the server tells it now. */
    private static OrderForm order(int orderId) {
        // Each call sends a new request; the wait ends once the listener has stored the order
        // form.
        final OrderForm[] order = {null};
        RequestUtil.currentOrderShow(orderId, new Response.Listener<CurrentOrderShowResponse>() {
            public void onResponse(CurrentOrderShowResponse r) {
                order[0] = r.getOrderForm();
            }
        }, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return order[0] != null;
            }
        });
        return order[0];
    }
}
