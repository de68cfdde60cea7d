/*
 * Checks OrderStatusUtils without AppTestBase. judgeStatus maps an order's fields to a StatusType,
 * and turnStatus gives the label for an OrderListItem or an OrderForm. The turn…Order helpers
 * change an order locally, and the test checks the state judgeStatus then yields. Every order
 * comes from one factory with user 101 and student 7, so the applicant id decides whose refund
 * request it is.
 */
package com.ixmerex.student;

import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.utils.OrderStatusUtils;
import com.ixmerex.student.utils.OrderStatusUtils.StatusType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The order states the lists, the detail and the row buttons rest on, and the local changes after an action. */
public class OrderStatusUtilsTest {

    /**
     * The argument order is status, refund status, applicant, pay time, student score status and
     * reward. Only these fields and the two fixed ids are set.
     */
    private static OrderListItem order(int status, int refundStatus, int applicant, long payTime, int studentScoreStatus, int reward) {
        OrderListItem o = new OrderListItem();
        o.setUserId(101);
        o.setStudentId(7);
        o.setStatus(status);
        o.setRefundStatus(refundStatus);
        o.setApplicantId(applicant);
        o.setPayTime(payTime);
        o.setStudentScoreStatus(studentScoreStatus);
        o.setReward(reward);
        return o;
    }

    @Test
    public void statesFollowStatusRefundApplicantPayTimeAndTip() {
        assertEquals(StatusType.PAY_UN_COMPLETE, OrderStatusUtils.judgeStatus(order(1, 0, 0, 0, 0, 0)));
        assertEquals(StatusType.WAIT_PAY, OrderStatusUtils.judgeStatus(order(23, 0, 0, 0, 0, 0)));
        // Status 24 with pay time 5 gives four results. Refund 32 by the user stays
        // WAIT_END_COURSE, and refund 31 by the user gives COURSE_CANCEL_ING. Refund -1 by the
        // student gives COURSE_REVOKE_ED, and refund 31 by id 99, neither party, gives null.
        assertEquals(StatusType.WAIT_END_COURSE, OrderStatusUtils.judgeStatus(order(24, 0, 0, 5, 0, 0)));
        assertEquals(StatusType.WAIT_END_COURSE, OrderStatusUtils.judgeStatus(order(24, 32, 101, 5, 0, 0)));
        assertEquals(StatusType.COURSE_CANCEL_ING, OrderStatusUtils.judgeStatus(order(24, 31, 101, 5, 0, 0)));
        assertEquals(StatusType.COURSE_REVOKE_ED, OrderStatusUtils.judgeStatus(order(24, -1, 7, 5, 0, 0)));
        assertNull(OrderStatusUtils.judgeStatus(order(24, 31, 99, 5, 0, 0)));
        assertEquals(StatusType.COURSE_CANCEL_ED, OrderStatusUtils.judgeStatus(order(26, 0, 0, 0, 0, 0)));
        assertEquals(StatusType.COURSE_REVOKE_ED, OrderStatusUtils.judgeStatus(order(26, 32, 101, 5, 0, 0)));
        // Statuses 34 and 33 split on reward: 0 gives the AND_PAY states and 10 the WITH_PAY ones.
        // A studentScoreStatus of 33 turns a 33 order into an ALL_COMMENTED state.
        assertEquals(StatusType.WAIT_COMMENT_AND_PAY, OrderStatusUtils.judgeStatus(order(34, 0, 0, 5, 0, 0)));
        assertEquals(StatusType.WAIT_COMMENT_WITH_PAY, OrderStatusUtils.judgeStatus(order(34, 0, 0, 5, 0, 10)));
        assertEquals(StatusType.COMMENTED_AND_PAY, OrderStatusUtils.judgeStatus(order(33, 0, 0, 5, 0, 0)));
        assertEquals(StatusType.COMMENTED_WITH_PAY, OrderStatusUtils.judgeStatus(order(33, 0, 0, 5, 0, 10)));
        assertEquals(StatusType.ALL_COMMENTED_AND_PAY, OrderStatusUtils.judgeStatus(order(33, 0, 0, 5, 33, 0)));
        assertEquals(StatusType.ALL_COMMENTED_WITH_PAY, OrderStatusUtils.judgeStatus(order(33, 0, 0, 5, 33, 10)));
    }

    @Test
    public void orderFormGetsTheSameStatesAndTheirLabels() {
        OrderForm f = new OrderForm();
        f.setUserId(101);
        f.setStudentId(7);
        f.setStatus(24);
        f.setRefundStatus(31);
        f.setApplicantId(101);
        // The same form gets different labels with applicant 101 and applicant 7, matching the
        // list item's COURSE_CANCEL_ING and COURSE_REVOKE_ED.
        assertEquals("退课中", OrderStatusUtils.turnStatus(f));
        f.setApplicantId(7);
        assertEquals("已退课", OrderStatusUtils.turnStatus(f));
        f.setRefundStatus(0);
        assertEquals("待结课", OrderStatusUtils.turnStatus(f));
        f.setStatus(26);
        f.setPayTime(0);
        assertEquals("已取消", OrderStatusUtils.turnStatus(f));
        f.setStatus(33);
        f.setStudentScoreStatus(33);
        assertEquals("双方已评", OrderStatusUtils.turnStatus(f));
        f.setStatus(25);
        // Status 25, which no case maps, and the null state from an unknown applicant both give an
        // empty label, not null.
        assertEquals("", OrderStatusUtils.turnStatus(f));
        assertEquals("", OrderStatusUtils.turnStatus(order(24, 31, 99, 5, 0, 0)));
        assertEquals("待付款", OrderStatusUtils.turnStatus(order(23, 0, 0, 0, 0, 0)));
        assertEquals("待评论", OrderStatusUtils.turnStatus(order(34, 0, 0, 5, 0, 0)));
    }

    @Test
    public void localChangesAfterAnActionGiveTheNextState() {
        OrderListItem paid = order(24, 0, 0, 5, 0, 0);
        // Each state is read from the helper's return value right after its call, so the check
        // does not depend on whether a helper changes paid in place.
        assertEquals(StatusType.WAIT_COMMENT_AND_PAY, OrderStatusUtils.judgeStatus(OrderStatusUtils.turnCommentOrder(paid)));
        assertEquals(StatusType.WAIT_COMMENT_WITH_PAY, OrderStatusUtils.judgeStatus(OrderStatusUtils.turnPaidTipOrder(paid, 5)));
        assertEquals(StatusType.COMMENTED_WITH_PAY, OrderStatusUtils.judgeStatus(OrderStatusUtils.turnCommentedOrder(paid)));
        assertEquals(StatusType.COURSE_REVOKE_ED, OrderStatusUtils.judgeStatus(OrderStatusUtils.turnRefundOrder(order(24, 0, 0, 5, 0, 0))));
        // On a pending refund by the user (31 by 101), turnLoadingOrder gives WAIT_END_COURSE
        // again, while turnRevokedOrder gives COURSE_REVOKE_ED.
        assertEquals(StatusType.WAIT_END_COURSE, OrderStatusUtils.judgeStatus(OrderStatusUtils.turnLoadingOrder(order(24, 31, 101, 5, 0, 0))));
        assertEquals(StatusType.COURSE_REVOKE_ED, OrderStatusUtils.judgeStatus(OrderStatusUtils.turnRevokedOrder(order(24, 31, 101, 5, 0, 0))));
        assertEquals(StatusType.COURSE_CANCEL_ED, OrderStatusUtils.judgeStatus(OrderStatusUtils.turnCanceledOrder(order(23, 0, 0, 0, 0, 0))));
    }
}
