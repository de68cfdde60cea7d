/*
 * Lists courses with one single-choice check box shared across rows. A tap on a row or its box
 * stores that row's position in selectedPosition and redraws the list; while redrawing, the row at
 * that position checks its box and reports its course as selected, and a tap on the row itself
 * also reports a course click.
 */
package com.ixmerex.student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.souvi.framework.utils.ParseUtils;
import com.souvi.framework.widget.SimpleAdapter;
import com.souvi.framework.widget.ViewHolder;
import com.squareup.picasso.Picasso;
import com.ixmerex.student.R;
import com.ixmerex.student.model.Course;

public class CourseOverviewAdapter extends SimpleAdapter<Course> {
  public CourseEventListener listener;

  public CourseOverviewAdapter(Context context, CourseEventListener listener) {
    super(context, R.layout.item_course_price);
    this.listener = listener;
  }

  /**
   * Shared by all holders; starts at 0, so the first row counts as selected before any tap.
   */
  int selectedPosition = 0;

  public interface CourseEventListener {
    void onCourseClick(Course course);

    void onCourseSelected(Course course);
  }

  @Override public ViewHolder<Course> getViewHolder() {
    return new Holder();
  }

  class Holder extends ViewHolder<Course> implements View.OnClickListener {
    @Bind(R.id.icp_user_icon) RoundedImageView mIcon;
    @Bind(R.id.icp_title) TextView mTitle;
    @Bind(R.id.icp_price) TextView mPrice;
    @Bind(R.id.icp_refer_price) TextView mReferPrice;
    @Bind(R.id.icp_bargin) TextView mBargin;
    @Bind(R.id.item_course_check) CheckBox mCheck;
    View root;
    Course course;

    @Override public void onFindView(View root) {
      this.root = root;
      this.root.setOnClickListener(this);
      ButterKnife.bind(this, root);
    }

    @Override public void onBindData(Course data) {
      course = data;
      data.getRefPrice();
      String[] imgs = ParseUtils.parseImgStr(data.getPhotoAlbumImg());
      // Only the first image of the parsed album is shown; an empty or blank first entry shows the
      // default picture without a load.
      if ("".equals(imgs[0].trim())) {
        mIcon.setImageResource(R.drawable.default_pic);
      } else {
        Picasso.with(context)
          .load(imgs[0])
          .placeholder(R.drawable.default_pic)
          .into(mIcon);
      }
      mTitle.setText(data.getTitle());
      mPrice.setText("" + data.getPrice());
      mReferPrice.setText("" + data.getRefPrice());
      mBargin.setText(data.getNumberOf() + "单");
      mCheck.setChecked(selectedPosition == position ? true : false);
      mCheck.setOnClickListener(this);
      // Fires on every bind of the selected row, not only after a tap, so the first display
      // reports the course at position 0 and each later redraw can report it again.
      if (listener != null && selectedPosition == position) {
        listener.onCourseSelected(course);
      }
    }

    @Override public void onClick(View v) {
      // Any tap moves the selection and redraws the list. The redraw then reports the new course
      // through onBindData.
      selectedPosition = position;
      notifyDataSetChanged();
      if (listener != null) {
        // A tap on the check box only moves the selection; only a tap on the row itself also
        // reports onCourseClick.
        if (v == root) {
          listener.onCourseClick(course);
        }
      }
    }
  }
}
