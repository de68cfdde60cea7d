/*
 * Shows one tab of an order list, chosen by the integer passed under "TAG", in a pull-to-refresh
 * list filled page by page through RequestUtil.orderFormList. Row actions from OrderManageAdapter
 * either open another activity or send a request, often after a confirmation dialog, first storing
 * operatedPosition and operation so onResponse can apply the reply to the right row. onResponse
 * dispatches on the reply type: list pages are added to listItems, single-order replies patch one
 * row in place, and coach and experience-class replies open the next screen. EventBus events from
 * other screens and sibling tabs either change rows locally or set the reload flag, which onResume
 * acts on.
 */
package com.ixmerex.student.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.souvi.framework.app.BaseFragmentV4;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.CustomDialog;
import com.souvi.framework.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.MainActivity;
import com.ixmerex.student.activities.order.BookOrderActivity;
import com.ixmerex.student.activities.order.CoachHomePageActivity;
import com.ixmerex.student.activities.order.EvaTipActivity;
import com.ixmerex.student.activities.order.ExperLessonActivity;
import com.ixmerex.student.activities.order.OrderDetailActivity;
import com.ixmerex.student.activities.order.PayActivity;
import com.ixmerex.student.activities.order.RefundActivity;
import com.ixmerex.student.activities.order.ViewEvaActivity;
import com.ixmerex.student.adapters.OrderManageAdapter;
import com.ixmerex.student.event.AgreeRevokeSuccessEvent;
import com.ixmerex.student.event.BookingSuccessEvent;
import com.ixmerex.student.event.ClearEvent;
import com.ixmerex.student.event.EndOrderSuccessEvent;
import com.ixmerex.student.event.EvaCompleteEvent;
import com.ixmerex.student.event.EvaSuccessEvent;
import com.ixmerex.student.event.JumpEvent;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.event.OrderFailedEvent;
import com.ixmerex.student.event.OrderPayedEvent;
import com.ixmerex.student.event.RefuseRevokeSuccessEvent;
import com.ixmerex.student.event.RevokeSuccessEvent;
import com.ixmerex.student.event.StateChangeEvent;
import com.ixmerex.student.event.TipPayedEvent;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.Course;
import com.ixmerex.student.model.NotifyEvent;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.OrderFormListResponse;
import com.ixmerex.student.model.OrderItem;
import com.ixmerex.student.model.OrderListItem;
import com.ixmerex.student.model.OrderShowResponse;
import com.ixmerex.student.model.SearchShowTeacherResponse;
import com.ixmerex.student.model.ShowExperResponse;
import com.ixmerex.student.utils.OrderStatusUtils;
import com.ixmerex.student.utils.RequestUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentOrderPage extends BaseFragmentV4 implements Response.Listener,
        PullToRefreshBase.OnRefreshListener2<ListView>, OrderManageAdapter.OnOrderListener, ForceToEndFragment.OnEndListener {
    @Bind(R.id.fop_order_list)
    public PullToRefreshListView mOrderList;
    /**
     * Icon and text of the empty-list view built in onAttach and handed to the adapter.
     */
    public ImageView mNoDataIcon;
    public TextView mNoDataIndic;
    private OrderManageAdapter adapter;
    /**
     * Tab selector read from the "TAG" argument; onEvent compares it with 1, 2 and 3 to decide how
     * each event changes this tab, and it is sent with every list request.
     */
    private int showType = 0;
    /**
     * Shared row list: the adapter is given this same list, so every add, remove or status change
     * is followed by adapter.setList or notifyDataSetChanged to redraw.
     */
    private List<OrderItem> listItems;
    /**
     * Last page requested; pull-up increments it before loading, and reload and pull-down reset it
     * to 1.
     */
    private int currentPage = 1;
    private MainActivity mContext;
    /**
     * Row index of the pending request, set before the request is sent and read by the
     * BaseResponse switch in onResponse.
     */
    private int operatedPosition;
    private int courseId;
    /**
     * Order whose class was just ended; kept until a list reply finds it again and opens the
     * evaluation screen, or until an evaluation event clears it.
     */
    private OrderListItem evaluateOrder = null;
    public View view;
    private CustomDialog.Builder builder;
    private CustomDialog.Builder dialogBuilder;
    private boolean mShouldClick;
    //最新的上课信息刷新
    private int mPosition;
    //体验课程
    List<ShowExperResponse.OrderExpressItem> mExperienceClasses;
    private int experId;
    private String mAddress;
    private String mNick;
    //是否需要重新加载
    private boolean reload;
    /**
     * Kind of the pending request; onResponse switches on it because every such reply arrives only
     * as a BaseResponse.
     */
    private Operation operation;

    /**
     * Coach rebuilt from an order row by orderAgain and reused when the teacher reply, or
     * endClass, arrives.
     */
    private Coach currentCoach;

    public static final int REQUEST_FOR_DETAIL = 359;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = (MainActivity) activity;
        EventBus.getDefault().register(this);
        // getArguments() must be non-null and carry "TAG", or this line throws.
        showType = getArguments().getInt("TAG");
        View mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_view, null, false);
        // AbsListView.LayoutParams are needed because the empty view is placed inside the list,
        // and MATCH_PARENT lets it fill the list area.
        mNoDataView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNoDataIcon = (ImageView) mNoDataView.findViewById(R.id.no_data_icon);
        mNoDataIndic = (TextView) mNoDataView.findViewById(R.id.no_data_indic);
        mNoDataIcon.setImageResource(R.drawable.icon_no_order);
        mNoDataIndic.setText(getString(R.string.no_data_indic));
        // The adapter receives this fragment as its OnOrderListener, so every row button calls
        // back into the methods below.
        adapter = new OrderManageAdapter(getActivity(), this);
        listItems = new ArrayList<>();
        adapter.setList(listItems);
        adapter.setNoDataView(mNoDataView);
        // The first page (currentPage is 1 here) is requested before the view exists; afterInject
        // attaches the adapter later, and it then shows whatever has already arrived.
        load(currentPage);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mShouldClick = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Precondition: mOrderList is already bound here, since it is used without a null check.
     */
    @Override
    protected void afterInject(Bundle savedInstanceState) {
        // Auto-loading at the bottom triggers onPullUpToRefresh, which fetches the next page.
        mOrderList.setAutoLoadOnBottom(true);
        mOrderList.setPullToRefreshOverScrollEnabled(false);
        mOrderList.setAdapter(adapter);
        mOrderList.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a refetch deferred by an event that arrived while this tab was not resumed, e.g.
        // after a booking or a login.
        if (reload)
            reload();
        // Redraws rows whose OrderListItem objects may have been changed in place by events while
        // paused.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        MobclickAgent.onPageStart("OrderPage");
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_page;
    }

    /**
     * Receives every event posted on the default EventBus. Rows are found with listItems.indexOf,
     * so they match by equals, and an index of -1 means this tab does not hold that order. Each
     * branch then either removes the row, changes its status through OrderStatusUtils, or
     * schedules a reload, depending on showType.
     */
    public void onEvent(Object event) {
        if (event instanceof EvaCompleteEvent) {
            evaluateOrder = null; //回调以后置为空。
            // In tab 3 an evaluated order leaves the tab; in tab 1 the same row stays and only
            // changes status.
            if (showType == 3) {
                //对于待评价页面来说，状态流转就是不存在的。
                if (listItems.indexOf(((EvaCompleteEvent) event).getItem()) != -1)
                    listItems.remove(listItems.indexOf(((EvaCompleteEvent) event).getItem()));
            } else if (showType == 1) {
                if (listItems.indexOf(((EvaCompleteEvent) event).getItem()) != -1) {
                    OrderStatusUtils.turnCommentedOrder((OrderListItem) listItems.get(listItems.indexOf(((EvaCompleteEvent) event).getItem())));
                }

            }
            adapter.setList(listItems);
        } else if (event instanceof OrderPayedEvent) {
            // In tab 2 the paid order is not in the list yet, so a reload is only scheduled for
            // the next onResume.
            if (showType == 1) {
                if (listItems.indexOf(((OrderPayedEvent) event).getItem()) != -1) {
                    OrderStatusUtils.turnLoadingOrder((OrderListItem) listItems.get(listItems.indexOf(((OrderPayedEvent) event).getItem())));
                }
                adapter.setList(listItems);
            } else if (showType == 2)
                reload = true;
        } else if (event instanceof TipPayedEvent) {
            if (showType == 1 || showType == 3) {
                if (listItems.indexOf(((TipPayedEvent) event).getItem()) != -1) {
                    OrderStatusUtils.turnPaidTipOrder((OrderListItem) listItems.get(listItems.indexOf(((TipPayedEvent) event).getItem())), ((TipPayedEvent) event).getPayNumber());
                }
                adapter.setList(listItems);
            }
        } else if (event instanceof RevokeSuccessEvent) {
            if (showType == 2) {
                if (listItems.indexOf(((RevokeSuccessEvent) event).getItem()) != -1)
                    listItems.remove(listItems.indexOf(((RevokeSuccessEvent) event).getItem()));
            } else if (showType == 1) {
                if (listItems.indexOf(((RevokeSuccessEvent) event).getItem()) != -1) {
                    OrderStatusUtils.turnRefundOrder((OrderListItem) listItems.get(listItems.indexOf(((RevokeSuccessEvent) event).getItem())));
                }

            }
            adapter.setList(listItems);
        } else if (event instanceof EndOrderSuccessEvent) {
            // Stored before the tab checks so that, after a reload, onResponse can find this order
            // in the fresh list and open the evaluation screen.
            evaluateOrder = ((EndOrderSuccessEvent) event).getItem();
            if (showType == 1) {
                if (listItems.indexOf(evaluateOrder) != -1) {
                    OrderStatusUtils.turnCommentOrder((OrderListItem) listItems.get(listItems.indexOf(evaluateOrder)));
                    adapter.setList(listItems);
                }
            } else if (showType == 2) {
                if (listItems.indexOf(evaluateOrder) != -1) {
                    listItems.remove(listItems.get(listItems.indexOf(evaluateOrder)));
                    adapter.setList(listItems);
                }
            } else if (showType == 3) {
                // Tab 3 gains this order, so it refetches now if visible, or on the next onResume
                // if not.
                if (this.isResumed())
                    reload();
                else
                    reload = true;
            }
        } else if (event instanceof AgreeRevokeSuccessEvent) {
            if (showType == 1 || showType == 2) {
                if (listItems.indexOf(((AgreeRevokeSuccessEvent) event).getItem()) != -1)
                    OrderStatusUtils.turnRevokedOrder((OrderListItem) listItems.get(listItems.indexOf(((AgreeRevokeSuccessEvent) event).getItem())));
            }
        } else if (event instanceof RefuseRevokeSuccessEvent) {
            if (showType == 1 || showType == 2) {
                if (listItems.indexOf(((RefuseRevokeSuccessEvent) event).getItem()) != -1)
                    OrderStatusUtils.turnLoadingOrder((OrderListItem) listItems.get(listItems.indexOf(((RefuseRevokeSuccessEvent) event).getItem())));
            }
        } else if (event instanceof BookingSuccessEvent || event instanceof OrderFailedEvent) {
            // These events only mark the tab stale; the refetch happens in onResume.
            reload = true;
        } else if (event instanceof EvaSuccessEvent) {
            evaluateOrder = null;// 回调结束以后置为空。
        } else if (event instanceof LoginEvent) {
            // After a login the old user's rows are dropped at once and the list is refetched on
            // the next onResume.
            listItems.clear();
            mOrderList.reset();
            reload = true;
        } else if (event instanceof NotifyEvent) {
            // revokeRetreat posts NotifyEvent with its showType, so the id here is compared
            // against showType. mPosition is the row that revokeRetreat or showDetail was given.
            if (((NotifyEvent) event).getOrderId() == showType && listItems.size() > 0) {
                // Re-queries only the single row at mPosition; the OrderShowResponse branch of
                // onResponse then copies the fresh status into it.
                OrderListItem orderItem = (OrderListItem) listItems.get(mPosition);
                RequestUtil.queryOrderItem(orderItem.getId(), 1, this, null);
            }

        } else if (event instanceof ClearEvent) {
            adapter.clear();
            reload();
        } else if (event instanceof JumpEvent) {
            adapter.clear();
            reload();
        } else if (event instanceof StateChangeEvent) {
            int orderId = ((StateChangeEvent) event).getOrderId();
            // Skipped on an empty list, where onResponse would find no row to patch.
            if (listItems.size() > 0) {
                RequestUtil.queryOrderItem(orderId, 1, this, null);
            }
        }

    }

    /**
     * Refetches from page 1: clears the rows, resets the list widget's all-loaded state, and
     * clears the reload flag.
     */
    private void reload() {
        listItems.clear();
        mOrderList.reset();
        currentPage = 1;
        load(1);
        reload = false;
    }

    private void toEvaluatePage() {
        // Opens the evaluation screen once for the order found again after a list reload, then
        // forgets it so it does not open again.
        if (evaluateOrder != null) {
            EvaTipActivity.start(getActivity(), evaluateOrder, 1);
            evaluateOrder = null;
        }
    }

    /**
     * Handles every reply to a request that passed this fragment as listener; the instanceof
     * checks are tried in order and BaseResponse comes last. Afterwards the adapter is given
     * listItems again, and the refresh spinner is stopped whatever the reply was.
     */
    @Override
    public void onResponse(Object response) {
        if (response != null) {
            if (response instanceof OrderFormListResponse) {
                OrderFormListResponse orderFormListResponse = (OrderFormListResponse) response;
                if (orderFormListResponse.getExperienceClasses() != null && orderFormListResponse.getExperienceClasses().size() > 0) {
                    // Experience classes go to the front of the list, e.g. rows [A, B] with
                    // experience class E become [E, A, B]; mExperienceClasses keeps them for
                    // showExpress.
                    listItems.addAll(0, orderFormListResponse.getExperienceClasses());
                    mExperienceClasses = orderFormListResponse.getExperienceClasses();
                }
                if (orderFormListResponse.getVos() != null && orderFormListResponse.getVos().size() > 0) {
                    if (listItems == null)
                        listItems = new ArrayList<>();
                    // Regular orders are appended after the existing rows, so page 2 follows page
                    // 1.
                    listItems.addAll(orderFormListResponse.getVos());
                }

                // When the server reports no next page, the list stops further bottom loads until
                // reset() is called.
                if (!orderFormListResponse.isNextPage() && mOrderList != null)
                    mOrderList.onAllDataLoaded();
                if (evaluateOrder != null) {
                    // Swaps the stored order for the equal row from the fresh list, or clears it
                    // when the new page does not contain it.
                    evaluateOrder = listItems.indexOf(evaluateOrder) == -1 ? null : (OrderListItem) listItems.get(listItems.indexOf(evaluateOrder));
                    toEvaluatePage();
                }
            } else if (response instanceof ShowExperResponse) {
                ShowExperResponse res = (ShowExperResponse) response;
                // Opens the experience-class screen with the id, time and status from the reply,
                // plus the address and nickname that showExpress stored before sending the
                // request.
                if (res.isSuccess()) {
                    Intent intent = new Intent(getActivity(), ExperLessonActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("exper", res.getExperice());
                    intent.putExtras(bundle);
                    int id = res.getExperice().getId();
                    intent.putExtra("experId", id);
                    intent.putExtra("schooltime", res.getExperice().getSchooltime());
                    intent.putExtra("status", res.getExperice().getStatus());
                    intent.putExtra("address", mAddress);
                    intent.putExtra("nick", mNick);
                    startActivity(intent);
                } else {
                    MyToast.showBottom(res.getMessage());
                }
            } else if (response instanceof OrderShowResponse) {

                OrderForm orderForm = ((OrderShowResponse) response).getOrderForm();
                if (listItems.size() > 0) {
                    // Finds the row whose id equals the returned order's id, skipping
                    // experience-class rows, copies the three status fields into it and stops at
                    // the first match.
                    for (int x = 0; x < listItems.size(); x++) {
                        OrderItem orderItem = listItems.get(x);
                        if (orderItem instanceof OrderListItem) {
                            OrderListItem item = (OrderListItem) orderItem;
                            if (item.getId().intValue() == orderForm.getId()) {
                                item.setStudentEvent(orderForm.getStudentEvent());
                                item.setStatus(orderForm.getStatus());
                                item.setRefundStatus(orderForm.getRefundStatus());
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }

            } else if (response instanceof SearchShowTeacherResponse) {
                List<Course> courseList = ((SearchShowTeacherResponse) response).getCourseList();
                // No courses at all: a toast is shown and the method returns before
                // onRefreshComplete runs.
                if (courseList.size() == 0) {
                    MyToast.showBottom(getString(R.string.msg_order_coachDismiss));
                    return;
                } else {
                    List<Integer> ids = new ArrayList<>();
                    // Collects all course ids and books the course matching courseId from
                    // orderAgain; e.g. with courses 4 and 7 and courseId 7 the booking screen
                    // opens for course 7.
                    for (Course course : courseList) {
                        ids.add(course.getId());
                        if (courseId == course.getId()) {
                            BookOrderActivity.start(getActivity(), currentCoach, course);
                        }
                    }
                    // When no course matches, e.g. courseId 9 with courses 4 and 7, the coach's
                    // home page opens instead.
                    if (!ids.contains(courseId) && courseList.size() > 0) {
                        CoachHomePageActivity.start(getActivity(), currentCoach);
                    } else if (!ids.contains(courseId) && courseList.size() <= 0) {
                        CoachHomePageActivity.start(getActivity(), currentCoach, courseList.size());
                    }

                }

            } else if (response instanceof BaseResponse) {
                // operation must have been set by the action that sent this request;
                // operatedPosition selects the affected row.
                switch (operation) {
                    case DELETE:
                        MyToast.showBottom(getString(R.string.msg_hint_deletesuccess));
                        // Removing by index shifts later rows up, so any stored positions beyond
                        // it no longer point at the same order.
                        listItems.remove(operatedPosition);
                        break;
                    case AGREE_REVOKE:
                        // The event is posted to the bus, so other registered order tabs also
                        // update their copy of this order, and the re-query then refreshes this
                        // row from the server.
                        EventBus.getDefault().post(new AgreeRevokeSuccessEvent((OrderListItem) listItems.get(operatedPosition)));
                        RequestUtil.queryOrderItem(((OrderListItem) listItems.get(operatedPosition)).getId(), 1, this, null);
                        break;
                    case DISAGREE_REVOKE:
                        MyToast.showMiddle(getString(R.string.msg_sub_revoke_failed));
                        RequestUtil.queryOrderItem(((OrderListItem) listItems.get(operatedPosition)).getId(), 1, this, null);
                        EventBus.getDefault().post(new RefuseRevokeSuccessEvent((OrderListItem) listItems.get(operatedPosition)));
                        break;
                    case END_ORDER:
                        MyToast.showMiddle(getString(R.string.msg_sub_finishSub));
                        // The class is not marked ended here; the EndOrderSuccessEvent that this
                        // fragment also receives updates the row.
                        EventBus.getDefault().post(new EndOrderSuccessEvent((OrderListItem) listItems.get(operatedPosition)));
                        break;
                    case CANCEL:
                        // Refreshes the user info and then marks the row canceled locally without
                        // re-querying it.
                        MyApp.getInstance().refreshUserInfo();
                        OrderStatusUtils.turnCanceledOrder((OrderListItem) listItems.get(operatedPosition));
                        break;
                    case DELETE_EXPER:
                        listItems.remove(operatedPosition);
                        break;
                }
            }
            if (adapter != null && listItems != null)
                adapter.setList(listItems);
        }
        if (mOrderList != null) mOrderList.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        listItems.clear();
        currentPage = 1;
        load(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Increments before loading, e.g. currentPage 1 fetches page 2 and stays at 2.
        load(++currentPage);
    }

    private void load(int page) {
        // The tab's showType goes with the page, and this fragment is passed as the response
        // listener.
        RequestUtil.orderFormList(page, showType, this, null);
    }

    /**
     * 查看订单详情
     */
    @Override
    public void showDetail(boolean payContinue, OrderListItem item, boolean isRevoke, int position) {
        mPosition = position;
        OrderDetailActivity.start(getActivity(), item, payContinue ? 1 : 0, isRevoke, showType);
        RequestUtil.queryOrderItem(item.getId(), 1, this, null);
    }

    /**
     * 删除订单
     */
    @Override
    public void delete(final OrderListItem item, final int position) {
        builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_hint_isDeleteOrder));
        builder.setNegativeButton(getString(R.string.btn_confirm), new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                operatedPosition = position;
                operation = Operation.DELETE;
                RequestUtil.orderFormDelete(item.getId(), FragmentOrderPage.this, getLoadingView());
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getString(R.string.btn_cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(false).show();
    }

    @Override
    public void applyRevoke(OrderListItem item, int position) {
        operatedPosition = position;
        // Start times are compared in milliseconds with the current time; e.g. a class that
        // started an hour ago gets the refusal dialog, while a future one opens the refund screen.
        if (item.getStartTime() < new Date().getTime()) {
            builder = new CustomDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.msg_sub_revoke_failed));
            builder.setPositiveButton(getString(R.string.btn_confirm), new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create(false).show();
        } else {
            RefundActivity.start(getActivity(), item, showType);
        }

    }

    @Override
    public void payRight(OrderListItem item, int position) {
        // Opens payment with only the order id; payContinue does the same.
        PayActivity.start(getActivity(), item.getId());
    }

    /**
     * 继续支付
     */
    @Override
    public void payContinue(OrderListItem item, int position) {
        PayActivity.start(getActivity(), item.getId());
    }

    @Override
    public void call(final OrderListItem item) {
        builder = new CustomDialog.Builder(getActivity());
        // The dialog shows a formatted number, while the call intent dials the raw number.
        builder.setMessage(StringUtil.formatTel(item.getTeacherPhoneNumber()));
        builder.setPositiveButton(getString(R.string.btn_call), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials directly and needs the CALL_PHONE permission; without it
                // startActivity throws a SecurityException.
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + item.getTeacherPhoneNumber()));
                startActivity(phoneIntent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(false).show();
    }

    @Override
    public void cancel(final OrderListItem item, final int position) {
        // The position is stored before the dialog appears, so the CANCEL reply changes the row
        // tapped last.
        operatedPosition = position;
        builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_hint_isCancelOrder));
        builder.setPositiveButton(getString(R.string.btn_cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.btn_confirm), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operation = Operation.CANCEL;
                RequestUtil.orderFormCancel(item.getId(), FragmentOrderPage.this, getLoadingView());
                dialog.dismiss();
            }
        });
        builder.create(false).show();
    }

    @Override
    public void end(final OrderListItem item, final int position) {
        operatedPosition = position;
        builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_hint_isEndOrder));
        builder.setPositiveButton(getString(R.string.btn_cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.btn_confirm), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operation = Operation.END_ORDER;
                RequestUtil.endClass(item.getId(), FragmentOrderPage.this, getLoadingView());
                dialog.dismiss();
            }
        });
        builder.create(false).show();
    }

    @Override
    public void revokeRetreat(final OrderListItem item, final int position) {
        // The NotifyEvent posted below re-queries the row at mPosition: this one.
        mPosition = position;
        builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_hint_isAcceptRefund));
        builder.setPositiveButton(getString(R.string.btn_allowed), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operatedPosition = position;
                operation = Operation.AGREE_REVOKE;
                // The third argument selects the outcome: 0 on this allow button and 1 on the
                // refuse button below, matched with AGREE_REVOKE and DISAGREE_REVOKE.
                RequestUtil.disposeRevoke(item.getId(), item.getUserId(), 0, FragmentOrderPage.this, getLoadingView());
                dialog.dismiss();
                // Posted right after sending, before the reply, so listeners re-query the row at
                // mPosition straight away.
                EventBus.getDefault().post(new NotifyEvent(showType));
            }
        });
        builder.setNegativeButton(getString(R.string.btn_refused), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operatedPosition = position;
                operation = Operation.DISAGREE_REVOKE;
                RequestUtil.disposeRevoke(item.getId(), item.getUserId(), 1, FragmentOrderPage.this, getLoadingView());
                dialog.dismiss();
                EventBus.getDefault().post(new NotifyEvent(showType));
            }
        });
        builder.create(false).show();
    }

    /**
     * Opens the evaluation screen in mode 1 for this row; EvaCompleteEvent later updates or
     * removes it.
     */
    @Override
    public void comment(OrderListItem item, int position) {
        operatedPosition = position;
        EvaTipActivity.start(getActivity(), item, 1);
    }

    @Override
    public void commentResult(OrderListItem item, int position) {
        ViewEvaActivity.start(getActivity(), item.getId());
    }

    @Override
    public void payTip(OrderListItem item, int position) {
        operatedPosition = position;
        // A nonzero reward means a tip was already paid, so only a dialog showing the amount
        // appears; with 0 the tip screen opens in mode 2.
        if (item.getReward() != 0) {
            builder = new CustomDialog.Builder(getActivity());
            builder.setMessage(String.format(getString(R.string.msg_hint_payedTip), item.getReward()));
            builder.setNegativeButton(getString(R.string.btn_cancel), new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.create(false).show();
        } else {
            EvaTipActivity.start(getActivity(), item, 2);
        }
    }

    /**
     * 再次预定
     */
    @Override
    public void orderAgain(OrderListItem item, int position) {
        courseId = item.getOrderFormTemplateId();
        currentCoach = createCoach(item);
        int coachId = item.getUserId();
        RequestUtil.showTeacher(coachId, this, getLoadingView());
    }

    /**
     * 体验课程信息
     */
    @Override
    public void showExpress(ShowExperResponse.OrderExpressItem item, int position) {
        // The list position doubles as an index into mExperienceClasses, valid while experience
        // classes lead the list. Id, address and nickname are those of the tapped class.
        experId = mExperienceClasses.get(position).getId();
        mAddress = mExperienceClasses.get(position).getAddress();
        mNick = mExperienceClasses.get(position).getAppellation();
        // mAddress and mNick must be set before this request, since the ShowExperResponse branch
        // reads them when the reply arrives.
        RequestUtil.showExperLesson(experId, this, null);
    }

    @Override
    public void deleteExpress(final ShowExperResponse.OrderExpressItem item, final int position) {
        builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_hint_isDelExper));
        builder.setPositiveButton(getString(R.string.btn_confirm), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operation = Operation.DELETE_EXPER;
                operatedPosition = position;
                RequestUtil.deleteExperLesson(item.getId(), FragmentOrderPage.this, getLoadingView());
                dialog.dismiss();

            }
        });
        builder.setNegativeButton(getString(R.string.btn_cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(false).show();
    }

    @Override
    public void orderExpress(ShowExperResponse.OrderExpressItem item, int position) {
        // Ordering an experience class goes through the same lookup as viewing it.
        showExpress(item, position);
    }

    @Override
    public void callMaster(ShowExperResponse.OrderExpressItem item, int position) {
        builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(StringUtil.formatTel("10000000000"));
        builder.setPositiveButton(getString(R.string.btn_call), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:10000000000"));
                startActivity(phoneIntent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(false).show();
    }


    /**
     * Fills a Coach from the order row, passing 0 or null for values that the row does not carry.
     */
    private Coach createCoach(OrderListItem item) {
        return new Coach(item.getUserId(), item.getName(), 0, item.getFirstImg()
                , null, item.getReputablyCount(), item.getModerateCount()
                , item.getNegativeCount(), item.getOrderCount(), Integer.valueOf(item.getPayPrice()), 0, item.getSkilledYogaTypes());
    }

    /**
     * Called back from ForceToEndFragment; relies on currentCoach set by an earlier orderAgain and
     * not yet cleared by onDestroy.
     */
    @Override
    public void endClass() {
        RequestUtil.showTeacher(currentCoach.getId(), this, getLoadingView());
    }

    /**
     * Names the pending request whose BaseResponse the switch in onResponse interprets.
     */
    enum Operation {
        DELETE, PAY_RIGHT, PAY_CONTINUE, CANCEL, AGREE_REVOKE, DISAGREE_REVOKE, END_ORDER, DELETE_EXPER;
    }

    /**
     * Shows a message with a single confirm button that only closes the dialog.
     */
    private void showMessageDialog(String msg) {
        dialogBuilder = new CustomDialog.Builder(getActivity());
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(getString(R.string.btn_confirm), new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.create(false).show();
    }

    @Override
    public void onDestroy() {
        // Drops the coach built by orderAgain once the fragment is destroyed.
        super.onDestroy();
        currentCoach = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened by onPageStart in onResume, keeping the two calls paired.
        MobclickAgent.onPageEnd("OrderPage");
    }


}
