/*
 * Shows one yoga course with its coach's ratings, a photo carousel, function tags and a three-tab
 * detail pager, and runs the booking flow from the Order button. Intent extras supply the course,
 * center, coach and yoga-type catalogue. afterInject fills the views from them and sends a course
 * query, whose reply, like every server reply, arrives in onResponse. bookOrder checks login, then
 * the user's stored sex, then the course's sex limit, before opening BookOrderActivity. A login or
 * a sex choice made along the way re-enters bookOrder through onResume or onResponse. The radio
 * group and the pager keep each other in step, and setPager resizes the pager for each tab.
 */
package com.ixmerex.student.activities.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.utils.StringUtil;
import com.souvi.framework.view.CustomDialog;
import com.souvi.framework.view.viewflow.CircleFlowIndicator;
import com.souvi.framework.view.viewflow.ViewFlow;
import com.umeng.analytics.MobclickAgent;
import com.ixmerex.student.MyApp;
import com.ixmerex.student.R;
import com.ixmerex.student.activities.LoginActivity;
import com.ixmerex.student.activities.TitleBarActivity;
import com.ixmerex.student.adapters.SubDetailAdapter;
import com.ixmerex.student.adapters.SubDetailGridAdapter;
import com.ixmerex.student.adapters.ViewFlowAdapter;
import com.ixmerex.student.event.BookSuccessEvent;
import com.ixmerex.student.event.LoginEvent;
import com.ixmerex.student.event.SubOrderSuccessEvent;
import com.ixmerex.student.fragments.ForceToEndFragment;
import com.ixmerex.student.fragments.SexSelectFragment;
import com.ixmerex.student.fragments.TitleBar;
import com.ixmerex.student.model.BaseResponse;
import com.ixmerex.student.model.Coach;
import com.ixmerex.student.model.Course;
import com.ixmerex.student.model.CourseFunction;
import com.ixmerex.student.model.IndividualCenter;
import com.ixmerex.student.model.OrderForm;
import com.ixmerex.student.model.SearchShowTeacherResponse;
import com.ixmerex.student.model.SearchViewCourseResponse;
import com.ixmerex.student.model.UserInfoResponse;
import com.ixmerex.student.model.YogaTypeResponse;
import com.ixmerex.student.utils.DataManager;
import com.ixmerex.student.utils.HttpUtil;
import com.ixmerex.student.utils.RequestUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is its own listener for the sex picker, the picker's slide animations, every
 * network reply, the end-class fragment and the title bar's back button.
 */
public class SubDetailActivity extends TitleBarActivity implements
		SexSelectFragment.OnSexSelectedSubmit, Animation.AnimationListener, Response.Listener<BaseResponse>, ForceToEndFragment.OnEndListener, TitleBar.OnBackClickListener {
	/**
	 * These fields are package-visible so that the generated binder can assign them.
	 */
	@Bind(R.id.asd_viewflow)
	ViewFlow coursePhotoFlow;
	@Bind(R.id.asd_viewflowindic)
	CircleFlowIndicator indicator;
	@Bind(R.id.asd_course_title)
	TextView mCourseTitle;
	@Bind(R.id.asd_course_intro)
	TextView mCourseIntro;
	@Bind(R.id.asd_cash)
	TextView mCoursePrice;
	@Bind(R.id.asd_course_distance)
	TextView mLocateDistance;
	@Bind(R.id.asd_course_time)
	TextView mCourseTime;
	@Bind(R.id.asd_course_sex)
	TextView mCourseSex;
	@Bind(R.id.asd_grid)
	GridView mCourseFun;

	@Bind(R.id.asd_group)
	RadioGroup mGroup;
	@Bind(R.id.asd_content)
	RadioButton mContentRadio;
	@Bind(R.id.asd_notice)
	RadioButton mNoticeRadio;
	@Bind(R.id.asd_attention)
	RadioButton mAttentionRadio;
	@Bind(R.id.asd_pager)
	ViewPager mIndicPager;

	/**
	 * Thin strips under the three tabs; setIndic colours the selected one.
	 */
	@Bind(R.id.asd_indicator_content)
	View mIndicContent;
	@Bind(R.id.asd_indicator_notice)
	View mIndicNotice;
	@Bind(R.id.asd_indicator_attention)
	View mIndicAttention;

	@Bind(R.id.asd_grid_container)
	LinearLayout mGridContainer;
	@Bind(R.id.asd_user_icon)
	RoundedImageView mUserIcon;
	@Bind(R.id.asd_user_name)
	TextView mUserName;
	@Bind(R.id.asd_good_rates)
	TextView mEvaGood;
	@Bind(R.id.asd_service)
	TextView mServiceTime;
	@Bind(R.id.asd_specity)
	TextView mSpecity;
	@Bind(R.id.asd_communicate)
	TextView mCom;
	@Bind(R.id.asd_on_time)
	TextView mOnTime;

	@Bind(R.id.asd_order)
	Button mOrder;

	@Bind(R.id.asd_select_sex)
	View mSelectSexBg;
	@Bind(R.id.asd_select_sex_frame)
	View mSelectSexFrame;

	/**
	 * Photo URLs parsed from the course's album string, used by the carousel adapter.
	 */
	private String[] ImageUrls;

	/**
	 * Extra keys: start uses them to pack the intent and afterInject uses them to read it back.
	 */
	public static final String YOGATYPERESPONSE = "yogatyperesponse";
	public static final String COURSE = "course";
	public static final String CENTER = "center";
	public static final String COACH = "coach";
	public static final String WAITORDER = "waitOrder";

	private IndividualCenter center;
	private Coach coach;
	private Course course;
	private OrderForm waitOrder;
	private DataManager manager;

	private List<String> courseFacStr;
	private List<String> courseFunStr;
	private List<CourseFunction> courseFac;
	private List<CourseFunction> courseFunc;
	private SubDetailGridAdapter adapter;

	/**
	 * maxHeight is the first tab's computed pager height. baseHeight is R.dimen.dp in pixels and
	 * scales every height set here. size counts the function descriptions joined by
	 * getFunDescFromCourse type 2; nothing resets it.
	 */
	private int maxHeight;
	private int baseHeight;
	private int size;

	private LayoutInflater inflater;
	/**
	 * The three tab pages in radio order (content, notice, attention); a pager index equals its
	 * list index.
	 */
	private List<View> contentContainer;
	private View viewContent;
	private View viewNotice;
	private View viewAttention;

	private TextView mContentText;
	private TextView mNoticeText;
	private TextView mAttentionText;

	private Animation moveUp;
	private Animation moveDown;
	private int sex;
	/**
	 * True only from the end of the picker's slide-up until the end of its slide-down;
	 * onAnimationEnd flips it.
	 */
	private Boolean selectingSex = false;

	private CustomDialog.Builder builder;

	private YogaTypeResponse mYogaTypeResponse;
	private ViewFlowAdapter pagerAdapter;
	private ForceToEndFragment forceToEndFragment;
	/**
	 * Set from showTeacher replies and by endClass.
	 */
	private Boolean isEnded = false;
	private SexSelectFragment sexSelectFragment;
	/**
	 * Set by a LoginEvent so onResume retries booking once when the login screen returns. Cleared
	 * there and by SubOrderSuccessEvent.
	 */
	private boolean isBookOrder;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_subject_detail;
	}

	/**
	 * The registration here pairs with unregister in onDestroy; while the activity is registered,
	 * events on the default bus reach onEvent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	/**
	 * Reads the bound views, so binding must have run first. The course and center extras must be
	 * present, because both are dereferenced without a null check.
	 */
	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);

		setTitle(getString(R.string.title_sub_detail));
		sexSelectFragment = (SexSelectFragment) getSupportFragmentManager().findFragmentById(R.id.asd_select_sex_frag);

		moveUp = AnimationUtils.loadAnimation(this, R.anim.move_up);
		moveDown = AnimationUtils.loadAnimation(this, R.anim.move_down);
		moveUp.setAnimationListener(this);
		moveDown.setAnimationListener(this);

		inflater = LayoutInflater.from(this);
		course = (Course) getIntent().getSerializableExtra(COURSE);
		center = (IndividualCenter) getIntent().getSerializableExtra(CENTER);
		coach = (Coach) getIntent().getSerializableExtra(COACH);
		waitOrder = (OrderForm) getIntent().getSerializableExtra(WAITORDER);

		mYogaTypeResponse = (YogaTypeResponse) getIntent().getSerializableExtra(YOGATYPERESPONSE);

		forceToEndFragment = new ForceToEndFragment();

		// The course query needs both ids. Its reply sets the capacity text in onResponse.
		if (course != null && coach != null) {
			RequestUtil.showViewCourse(coach.getId(), course.getId(), this, null);
		}

		/** Head area */
		mSpecity.setText(getString(R.string.msg_sub_major) + (center.getCommentCount() == 0 ? 0 : StringUtil.round(center.getSpecialtyTotal() / center.getCommentCount() / 0.28f, 1)));
		// As on the line above, each score is total ÷ comment count ÷ 0.28, rounded to one
		// decimal, and 0 when there are no comments. For example, a total of 10 over 5 comments
		// gives 2 ÷ 0.28 ≈ 7.14, shown as 7.1.
		mCom.setText(getString(R.string.msg_sub_intime) + (center.getCommentCount() == 0 ? 0 : StringUtil.round(center.getPunctualTotal() / center.getCommentCount() / 0.28f, 1)));
		mOnTime.setText(getString(R.string.msg_sub_server) + (center.getCommentCount() == 0 ? 0 : StringUtil.round(center.getCommunicateTotal() / center.getCommentCount() / 0.28f, 1)));
		mServiceTime.setText(center.getOrderCount() + "单");
		mUserName.setText(center.getNickname());
		// The good rate is whatever remains after rounding the moderate and negative shares, so
		// the three always total 100. For example, counts 1, 1 and 1 give 33% moderate, 33%
		// negative and 34% good.
		int total = center.getReputablyCount() + center.getModerateCount() + center.getNegativeCount();
		if (total == 0) {
			mEvaGood.setText("0%");
		} else {
			int med = Math.round(((float) center.getModerateCount() / total) * 100);
			int neg = Math.round(((float) center.getNegativeCount() / total) * 100);
			mEvaGood.setText(100 - med - neg + "%");

		}

		/** User area */
		if (center.getHeadImg() != null && !"".equals(center.getHeadImg().trim())) {
			// Only a non-blank URL is loaded, and it is trimmed first; otherwise the default icon
			// is set directly.
			HttpUtil.loadImage(center.getHeadImg().trim(), mUserIcon, R.drawable.icon_default);
		} else {
			mUserIcon.setImageResource(R.drawable.icon_default);
		}

		baseHeight = (int) getResources().getDimension(R.dimen.dp);
		// Strips the brackets and splits on commas without trimming: "[a.jpg,b.jpg]" yields two
		// URLs, and "[]" yields a single empty entry.
		ImageUrls = (course.getPhotoAlbumImg().replace("[", "")).replace("]", "").split(",");

		manager = new DataManager();
		// initCourseFunctions runs before getFacList and getFunList, which resolve ids through
		// manager.match.
		manager.initCourseFunctions();

		mCoursePrice.setText(course.getPrice() + "");
		// The duration text is fixed and does not come from the course.
		mCourseTime.setText("75分钟");
		mCourseTitle.setText(course.getTitle());
		mCourseIntro.setText(course.getSynopsis());

		coursePhotoFlow.setFlowIndicator(indicator);
		coursePhotoFlow.setTimeSpan(4500);
		pagerAdapter = new ViewFlowAdapter(this);
		pagerAdapter.setImageUrls(ImageUrls);
		coursePhotoFlow.setAdapter(pagerAdapter);
		// The side buffer equals the image count, and the start index is (count − 1) × 1000. For
		// three images that is 2000, far from index 0.
		coursePhotoFlow.setmSideBuffer(pagerAdapter.getDataSize());
		coursePhotoFlow.setSelection((pagerAdapter.getDataSize() - 1) * 1000);
		coursePhotoFlow.startAutoFlowTimer();

		mCourseSex.setText(MyApp.getInstance().parseSexInt(course.getSex()));

		SubDetailAdapter subdetailAdapter = new SubDetailAdapter(this);
		mCourseFun.setAdapter(subdetailAdapter);

		// Type 1 gives the names of matched functions followed by matched factions for the grid;
		// it leaves size untouched.
		subdetailAdapter.setList(getFunDescFromCourse(course, 1));

		courseFacStr = MyApp.getInstance().parseStrToArray(course.getFaction());
		courseFunStr = MyApp.getInstance().parseStrToArray(course.getFunction());
		courseFac = getFacList(courseFacStr);
		courseFunc = getFunList(courseFunStr);
		// After addAll, courseFac holds factions and functions together. With fewer than five
		// entries, the grid container shrinks to 5 × baseHeight.
		courseFac.addAll(courseFunc);
		if (courseFac.size() < 5) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGridContainer.getLayoutParams();
			layoutParams.height = baseHeight * 50 / 10;
			mGridContainer.setLayoutParams(layoutParams);
		}
		// A radio check moves the pager. The current-item guard stops a check that a page change
		// caused from setting the same page again.
		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.asd_content:
						if (mIndicPager.getCurrentItem() != 0) {
							mIndicPager.setCurrentItem(0);
						}
						break;
					case R.id.asd_notice:
						if (mIndicPager.getCurrentItem() != 1) {
							mIndicPager.setCurrentItem(1);
						}
						break;
					case R.id.asd_attention:
						if (mIndicPager.getCurrentItem() != 2) {
							mIndicPager.setCurrentItem(2);
						}
						break;
				}
			}
		});

		// All three pages inflate the same layout, so each text view is found inside its own copy
		// by the shared id.
		viewContent = inflater.inflate(R.layout.fragment_sub_content, null, false);
		mContentText = (TextView) viewContent.findViewById(R.id.fs_sub_content);
		viewNotice = inflater.inflate(R.layout.fragment_sub_content, null, false);
		mNoticeText = (TextView) viewNotice.findViewById(R.id.fs_sub_content);
		viewAttention = inflater.inflate(R.layout.fragment_sub_content, null, false);
		mAttentionText = (TextView) viewAttention.findViewById(R.id.fs_sub_content);

		contentContainer = new ArrayList<View>();
		contentContainer.add(viewContent);
		contentContainer.add(viewNotice);
		contentContainer.add(viewAttention);

		mNoticeText.setText(getString(R.string.sub_notice));
		mAttentionText.setText(getString(R.string.sub_attention));
		// This must run before setPager(0) at the end, because type 2 is what counts size. It
		// returns one joined string, or nothing for a course without functions.
		List<String> contents = getFunDescFromCourse(course, 2);
		mContentText.setText(contents.isEmpty() ? "" : contents.get(0));

		// A fixed adapter over the three prebuilt views. instantiateItem adds the stored view and
		// returns it as the key, isViewFromObject compares keys by identity, and destroyItem
		// removes the view again.
		mIndicPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return contentContainer.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(contentContainer.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(contentContainer.get(position));
				return contentContainer.get(position);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getItemPosition(Object object) {
				// Defers to the base class, which reports pages as unchanged.
				return super.getItemPosition(object);
			}

		});

		mIndicPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the radio group in step by calling performClick only when the matching
				// button is not already checked. That click runs the radio listener, whose guard
				// then finds the pager already on this page.
				switch (position) {
					case 0:
						if (mGroup.getCheckedRadioButtonId() != mContentRadio.getId()) {
							mContentRadio.performClick();
						}
						setPager(0);
						setIndic(0);
						break;
					case 1:
						if (mGroup.getCheckedRadioButtonId() != mNoticeRadio.getId()) {
							mNoticeRadio.performClick();
						}
						setPager(1);
						setIndic(1);
						break;
					case 2:
						if (mGroup.getCheckedRadioButtonId() != mAttentionRadio.getId()) {
							mAttentionRadio.performClick();
						}
						setPager(2);
						setIndic(2);
						break;
					default:
						break;
				}
			}

			// Highlights one strip and greys the other two; the indices follow contentContainer.
			private void setIndic(int indic) {
				switch (indic) {
					case 0:
						mIndicContent.setBackgroundResource(R.color.light_purple);
						mIndicNotice.setBackgroundResource(R.color.divider_back);
						mIndicAttention.setBackgroundResource(R.color.divider_back);
						break;
					case 1:
						mIndicContent.setBackgroundResource(R.color.divider_back);
						mIndicNotice.setBackgroundResource(R.color.light_purple);
						mIndicAttention.setBackgroundResource(R.color.divider_back);
						break;
					case 2:
						mIndicContent.setBackgroundResource(R.color.divider_back);
						mIndicNotice.setBackgroundResource(R.color.divider_back);
						mIndicAttention.setBackgroundResource(R.color.light_purple);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Sizes the pager for the first tab now that size is known; onPageSelected repeats this on
		// later tab changes.
		setPager(0);
	}

	/**
	 * Sets the pager height per tab in units of baseHeight, using integer arithmetic. Tab 0 uses
	 * 11 units when nothing matched, otherwise size × 12.3; size 2 with baseHeight 3 gives 2 × 123
	 * × 3 / 10 = 73 px. Tab 1 uses 25 units and tab 2 uses 47.5.
	 */
	private void setPager(int position) {
		switch (position) {
			case 0:
				if (size == 0) {
					maxHeight = baseHeight * 110 / 10;
				} else {
					maxHeight = size * 123 * baseHeight / 10;
				}
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIndicPager.getLayoutParams();
				layoutParams.height = maxHeight;
				mIndicPager.setLayoutParams(layoutParams);
				break;
			case 1:
				LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mIndicPager.getLayoutParams();
				layoutParams2.height = baseHeight * 250 / 10;
				mIndicPager.setLayoutParams(layoutParams2);
				break;
			case 2:
				LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) mIndicPager.getLayoutParams();
				layoutParams3.height = baseHeight * 475 / 10;
				mIndicPager.setLayoutParams(layoutParams3);
				break;
			default:
				break;
		}
	}

	/**
	 * The Object parameter receives every event on the default bus; only LoginEvent and
	 * SubOrderSuccessEvent change state.
	 */
	public void onEvent(Object event) {
		if (event instanceof LoginEvent) {
			isBookOrder = true;
		} else if (event instanceof SubOrderSuccessEvent) {
			isBookOrder = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before bookOrder so that the retry after login happens only once.
		if (isBookOrder) {
			isBookOrder = false;
			bookOrder();
		}
		// Paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}

	/**
	 * Blank entries are skipped (a course without any gives a null list), but a non-numeric entry
	 * makes Integer.valueOf throw. getFacList below is identical.
	 */
	private List<CourseFunction> getFunList(List<String> courseFunStr) {
		List<CourseFunction> courseFun = new ArrayList<CourseFunction>();
		for (int i = 0; courseFunStr != null && i < courseFunStr.size(); i++) {
			String s = courseFunStr.get(i);
			if (!TextUtils.isEmpty(s)) {
				courseFun.add(manager.match(Integer.valueOf(s)));
			}
		}
		return courseFun;
	}

	/**
	 * Same parsing as getFunList, applied to faction ids.
	 */
	private List<CourseFunction> getFacList(List<String> courseFacStr) {
		List<CourseFunction> courseFunctions = new ArrayList<CourseFunction>();
		for (int i = 0; courseFacStr != null && i < courseFacStr.size(); i++) {
			String s = courseFacStr.get(i);
			if (!TextUtils.isEmpty(s)) {
				courseFunctions.add(manager.match(Integer.valueOf(s)));
			}
		}
		return courseFunctions;
	}

	/**
	 * The Order button handler. All booking logic lives in bookOrder so that the login and
	 * sex-choice paths can re-enter it.
	 */
	@OnClick(R.id.asd_order)
	public void submitOrder(View v) {
		bookOrder();
	}

	/**
	 * Three gates, in order: login, a stored sex, then the course's sex limit. If the user is not
	 * logged in, the login screen opens, and the resulting LoginEvent makes onResume call back
	 * here. Sex 0 means none is stored: the picker slides up, and the choice comes back here
	 * through onSexSelected and onResponse. A nonzero course sex that differs from the user's
	 * shows a dialog and stops; course sex 0 accepts anyone.
	 */
	private void bookOrder() {
		if (MyApp.getInstance().getLoginResponse() == null) {
			LoginActivity.start(this, 0);
		} else {
			sex = MyApp.getInstance().getUserCache().getIndividualCenter().getSex();
			if (sex == 0) {
				// Checking selectingSex keeps a tap made while the picker is up from replaying the
				// slide-up.
				if (!selectingSex) {
					mSelectSexBg.setVisibility(View.VISIBLE);
					mSelectSexFrame.setVisibility(View.VISIBLE);
					mSelectSexFrame.startAnimation(moveUp);
				}
			} else {
				if (course.getSex() != sex && course.getSex() != 0) {
					builder = new CustomDialog.Builder(this);
					// 20: male-only course, 21: female-only course
					if (course.getSex() == 20) {
						builder.setMessage(getString(R.string.msg_sex_malesub_only));
					} else if(course.getSex() == 21) {
						builder.setMessage(getString(R.string.msg_sex_femalesub_only));
					}
					builder.setNegativeButton(getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create(false).show();
					// Returning here keeps a user whose sex does not match from reaching
					// BookOrderActivity.
					return;
				}
				BookOrderActivity.start(this, coach, course);
			}
		}
	}

	/**
	 * A background tap slides the picker down only while it is fully up; onAnimationEnd then hides
	 * it.
	 */
	@OnClick(R.id.asd_select_sex)
	public void hideSelectSex(View v) {
		if (selectingSex) {
			mSelectSexFrame.startAnimation(moveDown);
		}
	}

	/**
	 * Packs the five extras that afterInject reads back with getSerializableExtra and casts to
	 * these types.
	 */
	public static void start(Context mContext, Course course, IndividualCenter center, Coach coach, OrderForm waitOrder, YogaTypeResponse response) {
		Intent mIntent = new Intent(mContext, SubDetailActivity.class);
		mIntent.putExtra(COURSE, course);
		mIntent.putExtra(CENTER, center);
		mIntent.putExtra(COACH, coach);
		mIntent.putExtra(WAITORDER, waitOrder);
		mIntent.putExtra(YOGATYPERESPONSE, response);
		mContext.startActivity(mIntent);
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Both animations share this listener, and it does not check which one ended; it just flips
	 * state. After the slide-up, the frame and background become visible and selectingSex turns
	 * true. After the slide-down, both are hidden and it turns false.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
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

	/**
	 * Ignored unless the picker is fully up. Saves the chosen sex, with empty strings for the
	 * other two fields, and the reply lands in onResponse.
	 */
	@Override
	public void onSexSelected(int sex) {
		if (selectingSex) {
			mSelectSexFrame.startAnimation(moveDown);
			RequestUtil.modifyUserInfo("", "", sex, this, null);
		}
	}

	/**
	 * Branches on the reply type, testing the specific subclasses before the final BaseResponse
	 * case, which matches any other reply and asks for fresh user info. The resulting
	 * UserInfoResponse refreshes the cache and calls bookOrder again, now with a stored sex.
	 */
	@Override
	public void onResponse(BaseResponse response) {
		if (response != null) {
			if (response instanceof UserInfoResponse) {
				if (((UserInfoResponse) response).getUser() != null) {
					MyApp.getInstance().setUserCache(((UserInfoResponse) response).getUser());
					bookOrder();
				}
			} else if (response instanceof SearchViewCourseResponse) {
				int maxpeople = ((SearchViewCourseResponse) response).getMaxpeople();
				// Capacity text: a maximum of 4 shows "≤4", and 1 or less shows "1".
				mLocateDistance.setText(maxpeople > 1 ? "≤" + maxpeople : "1");
			} else if (response instanceof SearchShowTeacherResponse) {
				SearchShowTeacherResponse showTeacherResponse = (SearchShowTeacherResponse) response;
				// No waiting order sets isEnded true. Otherwise the order is handed to
				// forceToEndFragment as its arguments. Either way, bookOrder runs next.
				isEnded = (showTeacherResponse.getWaitOrder() == null);
				if (showTeacherResponse.getWaitOrder() != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderForm", showTeacherResponse.getWaitOrder());
					forceToEndFragment.setArguments(bundle);
				}
				bookOrder();
			} else if (response instanceof BaseResponse) {
				RequestUtil.userInfo(this, null);
			}
		}
	}

	private void showWaitOrder(OrderForm orderForm) {
		// A null order still goes into the bundle, and isEnded is set true.
		isEnded = (orderForm == null);
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderForm", orderForm);
		forceToEndFragment.setArguments(bundle);
	}

	/**
	 * Marks the class as ended and calls showTeacher with this activity as listener. A
	 * SearchShowTeacherResponse reply then calls bookOrder.
	 */
	@Override
	public void endClass() {
		isEnded = true;
		if (coach != null) {
			RequestUtil.showTeacher(coach.getId(), this, getLoadingView());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Finishes first, then posts BookSuccessEvent on the default bus. This activity is still
	 * registered at that point, but its onEvent ignores that type.
	 */
	@Override
	public void onBackClick() {
		finish();
		EventBus.getDefault().post(new BookSuccessEvent());
	}

	/**
	 * Builds descriptions from the course's JSON id arrays, matched against mYogaTypeResponse.
	 * Type 1 returns names, functions first and then factions. Type 2 returns one string of
	 * function contents joined without separators, adding one to size per match. Factions are read
	 * only when the function string is non-empty, so a course with factions alone yields an empty
	 * list. For example, function "[3,5]" with catalogue ids 3, 5 and 7 gives two names for type
	 * 1, and one string plus size += 2 for type 2.
	 */
	private List<String> getFunDescFromCourse(Course course, int type) {
		ArrayList<String> datas = new ArrayList<>();
		StringBuffer result = new StringBuffer();

		if (course != null) {

			String function = course.getFunction();
			String faction = course.getFaction();

			if (!TextUtils.isEmpty(function)) {
				try {
					// 加入瑜伽动作
					JSONArray funArray = new JSONArray(function);
					for (int i = 0; i < funArray.length(); i++) {
						int funId = funArray.getInt(i);
						// The yoga-type catalogue extra is needed whenever the course has
						// functions.
						List<YogaTypeResponse.YogaTypesEntity> mYogaTypes = mYogaTypeResponse.getYogaTypes();
						for (int j = 0; j < mYogaTypes.size(); j++) {
							if (funId == mYogaTypes.get(j).getId()) {
								if (type == 1) {
									datas.add(mYogaTypes.get(j).getName());
								} else if (type == 2) {
									result.append(mYogaTypes.get(j).getContent());
									size++;
								}
							}
						}

					}

					// 加入瑜伽流派 (a course without any adds none)
					JSONArray facArray = new JSONArray(faction == null ? "[]" : faction);

					for (int i = 0; i < facArray.length(); i++) {
						int facId = facArray.getInt(i);
						List<YogaTypeResponse.YogaTypesEntity> mYogaTypes = mYogaTypeResponse.getYogaTypes();
						for (int j = 0; j < mYogaTypes.size(); j++) {
							// Factions contribute only to type 1 names, never to type 2 contents
							// or size.
							if (facId == mYogaTypes.get(j).getId() && type == 1) {
								datas.add(mYogaTypes.get(j).getName());
							}
						}

					}
				} catch (JSONException e) {
					// A malformed array stops parsing; entries collected so far are kept.
					e.printStackTrace();
				}

				// Type 2 always adds its one string here, even when parsing stopped early or
				// nothing matched.
				if (type == 2) {
					datas.add(result.toString());
				}
			}
		}

		return datas;
	}

	@Override
	protected void onPause() {
		// Paired with MobclickAgent.onResume in onResume.
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
