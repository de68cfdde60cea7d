/*
 * Maps an order's numeric status fields to a StatusType and a short Chinese label, and rewrites
 * those fields in place so that a local order shows a new state. judgeStatus reads status,
 * refundStatus, studentScoreStatus, the applicant, user and student ids, reward and payTime.
 * turnStatus builds its label from that result. The turn… helpers set the same codes that
 * judgeStatus tests, so an edited order reads back as the matching type; for example,
 * turnLoadingOrder gives WAIT_END_COURSE.
 */
package com.ixmerex.student.utils;

import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderListItem;

public class OrderStatusUtils {
	
	/**
	 * Decides on status first: 1 and 23 map directly, 24, 34, 26 and 33 are refined by other
	 * fields, and any other code returns null. Example: status 34 with reward 5 gives
	 * WAIT_COMMENT_WITH_PAY, and with reward 0 gives WAIT_COMMENT_AND_PAY.
	 */
	public static StatusType judgeStatus(OrderListItem mData){
		StatusType type = null;
		int status=mData.getStatus();
		int refundStatus=mData.getRefundStatus();
		int studentStatus=mData.getStudentScoreStatus();
		if(status==1){//支付未完成
			type= StatusType.PAY_UN_COMPLETE;
		}else if(status==23){//待付款
			type= StatusType.WAIT_PAY;
		}else {
			if(status ==24){
				if(refundStatus==0||refundStatus==32){//待结课
					return StatusType.WAIT_END_COURSE;
				}else{
					// The teacher check comes first, so an applicant id equal to both the user id
					// and the student id yields COURSE_CANCEL_ING. When it matches neither, status
					// 24 fits none of the later branches and null is returned.
					if(mData.getApplicantId()==mData.getUserId()){//教师申请退款中
						return StatusType.COURSE_CANCEL_ING;
					}else if(mData.getApplicantId()==mData.getStudentId()){//学生申请退款中
						return StatusType.COURSE_REVOKE_ED;
					}
				}
			}
			if(status==34){	// 待评论
				type = mData.getReward() !=0 ? StatusType.WAIT_COMMENT_WITH_PAY : StatusType.WAIT_COMMENT_AND_PAY;
			}else if(status==26){
				// A negative payTime matches neither test and falls through to return null.
				if(mData.getPayTime()==0){
					return StatusType.COURSE_CANCEL_ED;// 课程被老师取消,学生未支付的订单
				}else if(mData.getPayTime()>0){
					return StatusType.COURSE_REVOKE_ED;// 课程状态结果学生实际退课
				}
			}else if(status==33){	// 老师已评论
				// 学生已评论
				type = (studentStatus ==33) ? (mData.getReward() !=0 ? StatusType.ALL_COMMENTED_WITH_PAY : StatusType.ALL_COMMENTED_AND_PAY)
						: (mData.getReward() !=0? StatusType.COMMENTED_WITH_PAY : StatusType.COMMENTED_AND_PAY);
			}
		}
		return type;
	}

	/**
	 * Same decision table as the OrderListItem overload, applied to an OrderForm; a change must be
	 * made in both for the two types to map alike.
	 */
	public static StatusType judgeStatus(OrderForm mData){
		StatusType type = null;
		int status=mData.getStatus();
		int refundStatus=mData.getRefundStatus();
		int studentStatus=mData.getStudentScoreStatus();
		if(status==1){//支付未完成
			type= StatusType.PAY_UN_COMPLETE;
		}else if(status==23){//待付款
			type= StatusType.WAIT_PAY;
		}else {
			if(status ==24){
				if(refundStatus==0||refundStatus==32){//待结课
					return StatusType.WAIT_END_COURSE;
				}else{
					if(mData.getApplicantId()==mData.getUserId()){//教师申请退款中
						return StatusType.COURSE_CANCEL_ING;
					}else if(mData.getApplicantId()==mData.getStudentId()){//学生申请退款中
						return StatusType.COURSE_REVOKE_ED;
					}
				}
			}
			if(status==34){	// 待评论
				type = mData.getReward() !=0 ? StatusType.WAIT_COMMENT_WITH_PAY : StatusType.WAIT_COMMENT_AND_PAY;
			}else if(status==26){
				if(mData.getPayTime()==0){
					return StatusType.COURSE_CANCEL_ED;// 课程被老师取消,学生未支付的订单
				}else if(mData.getPayTime()>0){
					return StatusType.COURSE_REVOKE_ED;// 课程被老师取消,学生已支付的订单
				}
			}else if(status==33){	// 老师已评论
				// 学生已评论
				type = (studentStatus ==33) ? (mData.getReward() !=0 ? StatusType.ALL_COMMENTED_WITH_PAY : StatusType.ALL_COMMENTED_AND_PAY)
						: (mData.getReward() !=0? StatusType.COMMENTED_WITH_PAY : StatusType.COMMENTED_AND_PAY);
			}
		}
		return type;
	}

	
	/**
	 * Every StatusType has a label; a status that judgeStatus leaves null gets the empty one.
	 */
	public static String turnStatus(OrderForm item){
		String result = "";
		StatusType type = judgeStatus(item);
		if (type == null) {
			return result;
		}
		
		// Each WITH_PAY and AND_PAY pair shares one label, so reward affects the StatusType but
		// not the text.
		switch (type) {
		case COURSE_CANCEL_ING:
			result = "退课中";
			break;
		case COMMENTED_AND_PAY:
		case COMMENTED_WITH_PAY:
			result = "已评价";
			break;
		case ALL_COMMENTED_AND_PAY:
		case ALL_COMMENTED_WITH_PAY:
			result = "双方已评";
			break;
		case COURSE_CANCEL_ED:
			result = "已取消";
			break;
		case PAY_UN_COMPLETE:
			result = "支付未完成";
			break;
		case WAIT_COMMENT_AND_PAY:
		case WAIT_COMMENT_WITH_PAY:
			result = "待评论";
			break;
		case WAIT_END_COURSE:
			result = "待结课";
			break;
		case WAIT_PAY:
			result = "待付款";
			break;
		case COURSE_REVOKE_ED:
			result = "已退课";
			break;
		default:
			break;
		}
		
		return result;
	}
	
	public static String turnStatus(OrderListItem item){
		String result = "";
		StatusType type = judgeStatus(item);
		if (type == null) {
			return result;
		}
		
		switch (type) {
		case COURSE_CANCEL_ING:
			result = "退课中";
			break;
		case COMMENTED_AND_PAY:
		case COMMENTED_WITH_PAY:
			result = "已评价";
			break;
		case ALL_COMMENTED_AND_PAY:
		case ALL_COMMENTED_WITH_PAY:
			result = "双方已评";
			break;
		case COURSE_CANCEL_ED:
			result = "已取消";
			break;
		case PAY_UN_COMPLETE:
			result = "支付未完成";
			break;
		case WAIT_COMMENT_AND_PAY:
		case WAIT_COMMENT_WITH_PAY:
			result = "待评论";
			break;
		case WAIT_END_COURSE:
			result = "待结课";
			break;
		case WAIT_PAY:
			result = "待付款";
			break;
		case COURSE_REVOKE_ED:
			result = "已退课";
			break;
		default:
			break;
		}
		
		return result;
	}
	
	/**
	 * Each turn… helper mutates the passed object and returns that same instance. Status 34 reads
	 * back as a WAIT_COMMENT type chosen by reward.
	 */
	public static OrderListItem turnCommentOrder(OrderListItem data){
		data.setStatus(34);
		return data;
	}
	
	public static OrderListItem turnCommentedOrder(OrderListItem data){
		data.setStatus(33);
		return data;
	}
	
	/**
	 * Status 26 makes the result depend on payTime: 0 gives COURSE_CANCEL_ED and a positive time
	 * gives COURSE_REVOKE_ED.
	 */
	public static OrderListItem turnCanceledOrder(OrderListItem item){
		item.setStatus(26);
		return item;
	}
	
	public static OrderListItem turnLoadingOrder(OrderListItem item){
		item.setStatus(24);
		item.setRefundStatus(0);
		return item;
	}
	
	/**
	 * Only reward changes: a tip of 0 selects the AND_PAY variants and any other value the
	 * WITH_PAY ones.
	 */
	public static OrderListItem turnPaidTipOrder(OrderListItem data,int tip){
		data.setReward(tip);
		return data;
	}
	
	public static OrderListItem turnRevokedOrder(OrderListItem data){
		data.setStatus(26);
		return data;
	}
	
	public static OrderListItem turnEndedOrder(OrderListItem data){
		data.setStatus(34);
		return data;
	}
	
	/**
	 * refundStatus -1 is neither 0 nor 32, so judgeStatus goes on to compare ids. With the
	 * applicant set to the student id this reads back as COURSE_REVOKE_ED, unless the user id
	 * equals the student id, which gives COURSE_CANCEL_ING.
	 */
	public static OrderListItem turnRefundOrder(OrderListItem data){
		data.setStatus(24);
		data.setRefundStatus(-1);
		data.setApplicantId(data.getStudentId());
		return data;
	}
	
	public enum StatusType{
		PAY_UN_COMPLETE, 			// 支付未完成
		WAIT_PAY, 					// 待付款
		COURSE_CANCEL_ING, 			// 课程被老师退课中
		WAIT_END_COURSE, 			// 付款后待结课
		WAIT_COMMENT_WITH_PAY, 	// 待评论,并显示打赏
		WAIT_COMMENT_AND_PAY,	// 待评论，并显示待付款
		COURSE_REVOKE_ED, 			// 课程状态结果学生实际退课, 付款后已退课
		COURSE_CANCEL_ED, 			// 课程被老师取消, 未付款,申请退课的教师被允许退课
		ALL_COMMENTED_WITH_PAY, 	// 双方已评,但有打赏
		ALL_COMMENTED_AND_PAY, 	// 双方已评,且还未给打赏
		COMMENTED_WITH_PAY, 		// 自己已评,不过有给打赏
		COMMENTED_AND_PAY, 		// 自己已评,也还未给打赏
	}

}
