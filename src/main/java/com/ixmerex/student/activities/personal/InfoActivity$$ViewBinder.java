/*
 * Wires InfoActivity's layout to its fields and click handlers. bind looks up each view by id in
 * the source through the finder, stores it in the target's field, and for each clickable view
 * installs a DebouncingOnClickListener that passes the clicked view to the matching target method.
 * unbind later clears the same field references. Every lookup is required, so bind must run once
 * the layout is in place: a missing id makes findRequiredView fail, and its error carries the
 * quoted description naming the field or method that needed the view.
 */
package com.ixmerex.student.activities.personal;

import android.view.View;

import com.ixmerex.student.R;

public class InfoActivity$$ViewBinder<T extends com.ixmerex.student.activities.personal.InfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. The listeners capture only the final
   * target, so each callback reaches the activity passed in here, whatever view the variable holds
   * later.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.api_user_icon, "field 'mUserIcon' and method 'camera'");
    target.mUserIcon = finder.castView(view, R.id.api_user_icon, "field 'mUserIcon'");
    // The debouncing listener drops a click that arrives too soon after one it has already
    // handled, so a double tap calls camera once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.camera(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.api_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.api_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.api_user_tel, "field 'mUserTel'");
    target.mUserTel = finder.castView(view, R.id.api_user_tel, "field 'mUserTel'");
    view = finder.findRequiredView(source, R.id.api_nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.api_nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.api_invite_code, "field 'mInviteCode'");
    target.mInviteCode = finder.castView(view, R.id.api_invite_code, "field 'mInviteCode'");
    view = finder.findRequiredView(source, R.id.api_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.api_sex, "field 'mSex'");
    // mAddInviter both shows the inviter code and, through inviter, opens the add-inviter dialog.
    view = finder.findRequiredView(source, R.id.api_inviter, "field 'mAddInviter' and method 'inviter'");
    target.mAddInviter = finder.castView(view, R.id.api_inviter, "field 'mAddInviter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.inviter(p0);
        }
      });
    // Both help icons, this one and the next, forward to methods that open the backdrop and the
    // anchored help popup.
    view = finder.findRequiredView(source, R.id.api_invite_code_about, "field 'mCodeAbout' and method 'inviteCodeAbout'");
    target.mCodeAbout = finder.castView(view, R.id.api_invite_code_about, "field 'mCodeAbout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.inviteCodeAbout(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.api_inviter_about, "field 'mMenAbout' and method 'inviterAbout'");
    target.mMenAbout = finder.castView(view, R.id.api_inviter_about, "field 'mMenAbout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.inviterAbout(p0);
        }
      });
    // line gets no listener. InfoActivity reads its measured height to place the help popups
    // vertically.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.api_tel, "field 'api_tel'");
    target.api_tel = finder.castView(view, R.id.api_tel, "field 'api_tel'");
    view = finder.findRequiredView(source, R.id.api_save_submit, "field 'api_save_submit' and method 'save'");
    target.api_save_submit = finder.castView(view, R.id.api_save_submit, "field 'api_save_submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.save(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_person_setpw, "field 'll_person_setpw' and method 'setpw'");
    target.ll_person_setpw = finder.castView(view, R.id.ll_person_setpw, "field 'll_person_setpw'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setpw(p0);
        }
      });
    // The two bind rows are click targets only and no field is assigned for them, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_bind_tel, "method 'll_bind_tel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ll_bind_tel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bind_wx, "method 'll_bind_wx'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ll_bind_wx(p0);
        }
      });
  }

  /**
   * Only the field references are nulled, the same thirteen that bind assigned. The listeners set
   * in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserTel = null;
    target.mNickName = null;
    target.mInviteCode = null;
    target.mSex = null;
    target.mAddInviter = null;
    target.mCodeAbout = null;
    target.mMenAbout = null;
    target.line = null;
    target.api_tel = null;
    target.api_save_submit = null;
    target.ll_person_setpw = null;
  }
}
