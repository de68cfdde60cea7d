/*
 * Shows one coach's profile page: header, rating figures, skilled yoga types, course list and an
 * image carousel built from the course albums, then drives booking. afterInject fills the header
 * from the Intent's Coach and requests details; onResponse dispatches each result by its runtime
 * type. Booking goes through bookOrder, which may send the user to log in, open the sex selector,
 * warn about a sex-restricted course, or start the booking screen. After login, an EventBus
 * LoginEvent and onResume re-query the coach in FOR_WAIT_ORDER mode so a pending order can be
 * ended before bookOrder runs again. The showType, isBookOrder and selectingSex fields carry state
 * between these asynchronous steps.
 */
package com.ixmerex.student.activities.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.CustomDialog;
import com.souvi.framework.view.ScrollViewExtend;
import com.souvi.framework.view.viewflow.CircleFlowIndicator;
import com.souvi.framework.view.viewflow.ViewFlow;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.CoachLeveAdater;
import com.ixmerex.student.adapters.CourseOverviewAdapter;
import com.ixmerex.student.adapters.ViewFlowAdapter;
import com.ixmerex.student.event.BookSuccessEvent;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.fragments.ForceToEndFragment;
import com.ixmerex.student.fragments.SexSelectFragment;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.Course;
import com.ixmerex.student.model.IndividualCenter;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.SearchShowTeacherResponse;
import com.ixmerex.student.model.UserInfoResponse;
import com.ixmerex.student.model.YogaTypeResponse;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.utils.RequestUtil;
import com.ixmerex.student.views.ListViewForScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CoachHomePageActivity extends TitleBarActivity implements Response.Listener,
        CourseOverviewAdapter.CourseEventListener, SexSelectFragment.OnSexSelectedSubmit, Animation.AnimationListener,
        ForceToEndFragment.OnEndListener {
    /**
     * Read from the "coach" Intent extra in afterInject; nearly every later request uses its id,
     * so both start methods must supply it.
     */
    private Coach coach;
    @Bind(R.id.aod_viewflow)
    ViewFlow mFlow;
    @Bind(R.id.aod_viewflowindic)
    CircleFlowIndicator mIndic;
    @Bind(R.id.aod_user_icon)
    RoundedImageView mUserIcon;
    @Bind(R.id.aod_user_name)
    TextView mUserName;
    @Bind(R.id.aod_good_rates)
    TextView mGooRates;
    @Bind(R.id.achp_service)
    TextView mServiceCounts;
    @Bind(R.id.achp_all_eva)
    Button mAllEva;
    @Bind(R.id.achp_intro_expand)
    ExpandableTextView mIntro;
    @Bind(R.id.achp_specity)
    TextView mSpecity;
    @Bind(R.id.achp_communicate)
    TextView mCommunicate;
    @Bind(R.id.achp_on_time)
    TextView mOnTime;

    @Bind(R.id.achp_list)
    ListViewForScrollView mCourseList;

    @Bind(R.id.achp_scroll)
    ScrollViewExtend scrollView;
    @Bind(R.id.achp_select_sex)
    View mSelectSexBg;
    @Bind(R.id.achp_select_sex_frame)
    View mSelectSexFrame;
    @Bind(R.id.aod_sex)
    ImageView mSex;
    @Bind(R.id.coach_home_btn_order)
    Button btnOrder;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_coach_home_page;
    }

    private SexSelectFragment sexSelectFragment;
    private ForceToEndFragment forceToEndFragment;
    private ViewFlowAdapter pagerAdapter;
    private CourseOverviewAdapter courseOverviewAdapter;
    private Course selectedCourse;
    private Animation moveUp;
    private Animation moveDown;
    /**
     * True while the sex selector is shown. Only onAnimationEnd flips it, so it changes when a
     * slide animation finishes, not when it starts.
     */
    private Boolean selectingSex = false;
    private int sex;
    private CustomDialog.Builder builder;
    private Course mCourse;
    private Boolean isEnded = false;
    private OrderForm waitOrder;
    private IndividualCenter center;
    @Bind(R.id.tv_nodata)
    public TextView mNoDesc;
    @Bind(R.id.ll_person_desc)
    public LinearLayout mPersonDesc;
    @Bind(R.id.asd_grid_coach)
    GridView mCourseFun;
    private CoachLeveAdater leveAdater;
    private String yogaTypeLabel;
    /**
     * Tells onResponse which step a SearchShowTeacherResponse answers: the first page fill, or the
     * pending-order check before booking.
     */
    private ShowTeacherType showType;
    /**
     * Set by a LoginEvent and consumed once in onResume.
     */
    private boolean isBookOrder;
    @Bind(R.id.asd_grid_container_coach)
    LinearLayout mGridContainer;
    /**
     * -1 when the Intent lacks the "list" extra; zero or below disables the order button until
     * details arrive.
     */
    private int courseCount;

    private enum ShowTeacherType {
        FOR_WAIT_ORDER, INITVIEW
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life so onEvent also receives events posted while
        // another screen is on top; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // The selector fragment is declared in the layout, so it is found by id rather than
        // created here.
        sexSelectFragment = (SexSelectFragment) getSupportFragmentManager().findFragmentById(R.id.achp_select_sex_frag);
        forceToEndFragment = new ForceToEndFragment();
        moveUp = AnimationUtils.loadAnimation(this, R.anim.move_up);
        moveDown = AnimationUtils.loadAnimation(this, R.anim.move_down);
        // Both animations share this listener; onAnimationEnd tells them apart only through
        // selectingSex.
        moveUp.setAnimationListener(this);
        moveDown.setAnimationListener(this);
        coach = (Coach) getIntent().getSerializableExtra("coach");
        courseCount= getIntent().getIntExtra("list",-1);
        setTitle("老师-" + coach.getTeacherName());
        scrollView.smoothScrollTo(0, 0);
        mFlow.setFlowIndicator(mIndic);
        mFlow.setTimeSpan(4500);
        pagerAdapter = new ViewFlowAdapter(this);
        courseOverviewAdapter = new CourseOverviewAdapter(this, this);
        mCourseList.setAdapter(courseOverviewAdapter);

        if (coach.getHeadImg() != null && !"".equals(coach.getHeadImg().trim())) {
            HttpUtil.loadImage(coach.getHeadImg().trim(), mUserIcon, R.drawable.icon_default);
        }
        mUserName.setText(coach.getTeacherName());
        // Worked example: 8 good, 1 moderate, 1 negative gives 10; med = round(1/10*100) = 10, neg
        // = 10, so the text is 80%. The good share is 100 minus the two rounded shares, so the
        // three always sum to 100.
        int allEvaCount = coach.getReputablyCount()
                + coach.getModerateCount() + coach.getNegativeCount();
        if (allEvaCount == 0) {
            mGooRates.setText("0%");
        } else {
            int med = Math.round(((float) coach.getModerateCount()) / allEvaCount * 100);
            int neg = Math.round(((float) coach.getNegativeCount()) / allEvaCount * 100);
            mGooRates.setText((100 - med - neg) + "%");
        }
        // Disables ordering when the caller passed no positive course count; the INITVIEW response
        // re-enables it.
        if(courseCount<=0){
            btnOrder.setEnabled(false);
        }
        mAllEva.setText(String.format(getString(R.string.msg_sub_eva_count), allEvaCount));
        showType = ShowTeacherType.INITVIEW;
        // Asynchronous; the result arrives in onResponse with showType INITVIEW.
        RequestUtil.showTeacher(coach.getId(), this, getLoadingView());
    }

    private void setImageUrls(List<String> imageUrls) {
        if (imageUrls != null) {
            pagerAdapter.setImageUrls(imageUrls);
            mFlow.setmSideBuffer(pagerAdapter.getDataSize());
            // With 3 images the flow starts at position (3-1)*1000 = 2000, with the side buffer
            // set to the image count.
            mFlow.setSelection((pagerAdapter.getDataSize() - 1) * 1000);
            mFlow.startAutoFlowTimer();
            mFlow.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void onCourseSelected(Course course) {
        selectedCourse = course;
    }

    /**
     * Dispatches on the runtime type. BaseResponse is tested last, so only a response matching
     * none of the three earlier types reaches the user-info refresh.
     */
    @Override
    public void onResponse(Object response) {
        if (response != null) {
            if (response instanceof SearchShowTeacherResponse) {
                SearchShowTeacherResponse showTeacherResponse = (SearchShowTeacherResponse) response;
                waitOrder = showTeacherResponse
                        .getWaitOrder();
                //获取老师的以掌握的瑜伽种类
                String skilledYogaTypes = showTeacherResponse.getResult().getSkilledYogaTypes();
                // The string is parsed as a JSON array of integers, each mapped to a label by
                // MyApp.parseLabel. A parse failure leaves the grid without a new adapter; a null
                // string hides the grid container.
                if (!StringUtil.isNull(skilledYogaTypes)) {
                    List<String> list = new ArrayList<String>();
                    try {
                        JSONArray jsonArray = new JSONArray(skilledYogaTypes);
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            // The cast assumes each array element is an Integer.
                            int num = (Integer) jsonArray.get(i);
                            yogaTypeLabel = MyApp.getInstance().parseLabel(num);
                            list.add(yogaTypeLabel);
                        }
                        leveAdater = new CoachLeveAdater(this);
                        leveAdater.setList(list);
                        mCourseFun.setAdapter(leveAdater);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mGridContainer.setVisibility(View.GONE);
                }

                if (showType == ShowTeacherType.INITVIEW) {
                    findViewById(R.id.achp_scroll).setVisibility(View.VISIBLE);
                    center = showTeacherResponse.getResult();
                    // Re-enables ordering whether or not afterInject disabled it.
                    btnOrder.setEnabled(true);
                    if (center != null) {
                        if (center.getCommentCount() != 0) {
                            // Each figure is a total divided by the comment count and then by
                            // 0.28f, shown to one decimal after its label. The zero-count branch
                            // avoids dividing by zero.
                            setText(mSpecity, center.getSpecialtyTotal()
                                    / center.getCommentCount() / 0.28f, getString(R.string.msg_sub_major));
                            setText(mCommunicate, center.getPunctualTotal()
                                    / center.getCommentCount() / 0.28f, getString(R.string.msg_sub_intime));
                            setText(mOnTime, center.getCommunicateTotal()
                                    / center.getCommentCount() / 0.28f, getString(R.string.msg_sub_server));
                        } else {
                            setText(mSpecity, 0, getString(R.string.msg_sub_major));
                            setText(mCommunicate, 0, getString(R.string.msg_sub_intime));
                            setText(mOnTime, 0, getString(R.string.msg_sub_server));
                        }
                        if ((center.getIntroduction() != null) && !"".equals(center.getIntroduction())) {
                            mPersonDesc.setBackgroundResource(R.drawable.xialatiao);
                            mIntro.setText(center.getIntroduction());
                        } else {
                            mNoDesc.setVisibility(View.VISIBLE);
                            mPersonDesc.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // Code 20 shows the man image and 21 the woman image; any other value
                        // leaves the image unchanged.
                        if (center.getSex() == 20) {
                            mSex.setImageResource(R.drawable.man);
                        } else if (center.getSex() == 21) {
                            mSex.setImageResource(R.drawable.woman);
                        }
                        mServiceCounts.setText(center.getOrderCount() + "单");
                        courseOverviewAdapter.setList(showTeacherResponse
                                .getCourseList());
                        // Fills the carousel from the same course list the adapter shows.
                        setImageUrlsByCourses(showTeacherResponse
                                .getCourseList());
                    }
                } else if (showType == ShowTeacherType.FOR_WAIT_ORDER) {
                    // 先判断用户是否登录，若登陆再判断是否有未结束的课程
                    if (showTeacherResponse.getWaitOrder() == null && MyApp.getInstance().getLoginResponse() != null) {
                        // No pending order and logged in: fall through to bookOrder.
                        isEnded = true;
                    } else {
                        // Reached when a pending order exists, or when none exists and the user is
                        // not logged in.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderForm", showTeacherResponse.getWaitOrder());
                        forceToEndFragment.setArguments(bundle);
                        forceToEndFragment.setOnEndListener(this);
                        isEnded = false;
                        // The class not yet ended is offered to be ended; endClass then checks again.
                        if (showTeacherResponse.getWaitOrder() != null) {
                            // Returning here leaves booking to endClass, which re-queries; if the
                            // order is still pending, the dialog is shown again.
                            forceToEndFragment.show(getSupportFragmentManager(), "");
                            return;
                        }
                    }
                    // If the user is not logged in, bookOrder sends them back to LoginActivity.
                    bookOrder();
                }
            } else if (response instanceof UserInfoResponse) {
                //最后检查一下当前用户信息
                if (((UserInfoResponse) response).getUser() != null) {
                    // Stores the refreshed user so bookOrder reads the newly saved sex from the
                    // cache.
                    MyApp.getInstance().setUserCache(((UserInfoResponse) response).getUser());
                    bookOrder();
                }
            } else if (response instanceof YogaTypeResponse) {
                // Answers the findTypes request from onCourseClick, passing the clicked course and
                // details kept from the INITVIEW response.
                SubDetailActivity.start(this, mCourse, center, coach, waitOrder, (YogaTypeResponse) response);
            } else if (response instanceof BaseResponse) {
                // Follows modifyUserInfo from onSexSelected: reload the user, then the
                // UserInfoResponse branch retries booking.
                RequestUtil.userInfo(this,getLoadingView());
            }

        }

    }

    /**
     * Takes the first album image of each course, in list order, stopping at 6 images. Courses
     * whose album parses to null add nothing; an empty or null list leaves the carousel untouched.
     */
    private void setImageUrlsByCourses(List<Course> courses) {
        if ((courses != null) && !courses.isEmpty()) {
            List<String> imgurls = new ArrayList<String>();
            List<String> imgs;
            String firstImageUrl;
            for (Course course : courses) {
                imgs = MyApp.getInstance().parseStrToArray(
                        course.getPhotoAlbumImg());
                if (imgs != null) {
                    firstImageUrl = imgs.get(0);
                    imgurls.add(firstImageUrl);
                    if (imgurls.size() >= 6) {
                        setImageUrls(imgurls);
                        return;
                    }
                }
            }
            setImageUrls(imgurls);
        }

    }

    /**
     * StringUtil.round gives one decimal place, written after the label.
     */
    public void setText(TextView textView, float value, String unit) {
        textView.setText(unit + StringUtil.round(value, 1));
    }

    /**
     * EventBus callback. After a LoginEvent, the next onResume restarts the booking check. A
     * BookSuccessEvent clears that.
     */
    public void onEvent(Object event) {
        if (event instanceof LoginEvent) {
            isBookOrder = true;
        } else if (event instanceof BookSuccessEvent) {
            isBookOrder = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from login: re-query for a pending order, then book, once.
        if (isBookOrder) {
            // Cleared before the request so a second onResume cannot send it again.
            isBookOrder = false;
            showType = ShowTeacherType.FOR_WAIT_ORDER;
            RequestUtil.showTeacher(coach.getId(), this, getLoadingView());
        }
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.achp_all_eva)
    public void openAllEvaluate(View v) {
        AllEvaluateActivity.start(this, coach);
    }

    @OnClick(R.id.coach_home_btn_order)
    public void makeOrder(View v) {
        bookOrder();
    }

    /**
     * Checks in this order: login and user cache, the user's saved sex, then the course's sex.
     * Course sex 0 accepts anyone; otherwise it must equal the user's sex, or a one-button dialog
     * explains the restriction.
     */
    private void bookOrder() {
        //检查用户登录状态
        if (MyApp.getInstance().getLoginResponse() != null && MyApp.getInstance().getUserCache() != null) {
            // 检查用户是否已设置性别
            sex = MyApp.getInstance().getUserCache().getIndividualCenter().getSex();
            // Sex 0 means the user has none saved, so the selector slides up; once the user
            // chooses, the modifyUserInfo and userInfo responses call bookOrder again.
            if (sex != 0) {
                if (selectedCourse.getSex() != sex && selectedCourse.getSex() != 0) {
                    builder = new CustomDialog.Builder(this);
                    if (selectedCourse.getSex() == 20) {
                        builder.setMessage(getString(R.string.msg_sex_malesub_only));
                    } else if (selectedCourse.getSex() == 21) {
                        builder.setMessage(getString(R.string.msg_sex_femalesub_only));
                    }
                    builder.setNegativeButton(getString(R.string.btn_confirm),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create(false).show();
                } else {
                    BookOrderActivity.start(this, coach, selectedCourse);
                }
            } else {
                // Skips starting the animation again while the selector is already open.
                if (!selectingSex) {
                    mSelectSexBg.setVisibility(View.VISIBLE);
                    mSelectSexFrame.setVisibility(View.VISIBLE);
                    mSelectSexFrame.startAnimation(moveUp);
                }
            }
        } else {
            // After login, a LoginEvent sets isBookOrder and onResume resumes booking.
            LoginActivity.start(this, 0);
        }
    }

    @OnClick(R.id.achp_select_sex)
    public void hideSelectSex(View v) {
        // Only slides the selector down if it is open; the views are hidden when the animation
        // ends.
        if (selectingSex) {
            mSelectSexFrame.startAnimation(moveDown);
        }
    }

    @Override
    public void onSexSelected(int sex) {
        if (selectingSex) {
            mSelectSexFrame.startAnimation(moveDown);
            // The empty strings are passed with the chosen sex; the BaseResponse branch of
            // onResponse handles the reply.
            RequestUtil.modifyUserInfo("", "", sex, this, getLoadingView());
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Finishing with the selector open means moveDown ran, so hide it; otherwise moveUp ran,
        // so mark it open. Views are set visible again in case a slide ends out of step.
        if (selectingSex) {
            mSelectSexFrame.setVisibility(View.INVISIBLE);
            mSelectSexBg.setVisibility(View.INVISIBLE);
            selectingSex = false;
        } else {
            mSelectSexFrame.setVisibility(View.VISIBLE);
            mSelectSexBg.setVisibility(View.VISIBLE);
            selectingSex = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void endClass() {
        // Called by ForceToEndFragment; repeats the pending-order check, which books if nothing is
        // pending.
        showType = ShowTeacherType.FOR_WAIT_ORDER;
        RequestUtil.showTeacher(coach.getId(), this, getLoadingView());
    }

    /**
     * Without "list", courseCount reads -1 in afterInject.
     */
    public static void start(Context mContext, Coach coach) {
        Intent intent = new Intent(mContext, CoachHomePageActivity.class);
        intent.putExtra("coach", coach);
        mContext.startActivity(intent);
    }
    /**
     * courseCount goes into "list"; zero or below disables the order button until details load.
     */
    public static void start(Context mContext, Coach coach,int courseCount) {
        Intent intent = new Intent(mContext, CoachHomePageActivity.class);
        intent.putExtra("coach", coach);
        intent.putExtra("list", courseCount);
        mContext.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCourseClick(Course course) {
        mCourse = course;
        // This activity also receives the event, which clears isBookOrder so a later onResume does
        // not restart booking; findTypes then answers as a YogaTypeResponse.
        EventBus.getDefault().post(new BookSuccessEvent());
        RequestUtil.findTypes(this,getLoadingView());
    }


}
