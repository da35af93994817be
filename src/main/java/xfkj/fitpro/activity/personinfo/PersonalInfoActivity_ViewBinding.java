/*
 * Wires the profile screen. For each id it finds the view in the root passed to the constructor
 * and stores it on the activity's matching field. Tappable rows also get a debounced listener that
 * calls the activity's handler. Rows that are only tapped, never read by the activity, are kept in
 * this class alone so unbind can still detach them. unbind nulls every field on the activity, then
 * removes every listener, and throws if called a second time.
 */
package xfkj.fitpro.activity.personinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.legend.smartwatch.superband2.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the profile screen's rows and sends each row's taps to its handler.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; the first unbind sets it to null, and that is how a second call is
   * detected.
   */
  private PersonalInfoActivity target;
  /**
   * One field per tappable view, held only so unbind can remove its listener; each is non-null
   * after the constructor, because findRequiredView throws an IllegalStateException naming the
   * field or method whenever an id is absent from the layout.
   */
  private View viewLlHeader;
  private View viewLlALine;
  private View viewLlDisUnit;
  private View viewLlHeight;
  private View viewLlHeightUnit;
  private View viewLlNickname;
  private View viewLlNoMoveWarn;
  private View viewLlPhoneNum;
  private View viewLlSex;
  private View viewLlTargetCal;
  private View viewLlTargetSleep;
  private View viewBtnLogout;
  private View viewBtnUnregister;
  private View viewBtnRecmt;
  private View viewLlWeight;
  private View viewLlBirthday;
  private View viewLlTempUnit;
  private View viewLlWeightUnit;
  private View viewLlTargetSteps;
  private View viewLlTargetSportTime;
  private View viewLlTargetStandTime;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor throw at
   * the first one missing; the activity's layout and this list must change together.
   */
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is looked up once,
    // cast for the activity's field, saved in its own field for unbind, then given the listener.
    View view;
    // NewBaseActivity has already made R.id.toolbar the action bar before binding runs, so
    // mToolBar is the same Toolbar object it installed.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickname'", TextView.class);
    target.mTvALineSign = Utils.findRequiredViewAsType(source, R.id.tv_a_line_sign, "field 'mTvALineSign'", TextView.class);
    target.mTvDisUnit = Utils.findRequiredViewAsType(source, R.id.tv_dis_unit, "field 'mTvDisUnit'", TextView.class);
    target.mTvHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'mTvHeightUnit'", TextView.class);
    target.mTvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'mTvWeightUnit'", TextView.class);
    // The description names both the field and the method, so a missing view's error message
    // points at both.
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'mLlNickname' and method 'onMLlNicknameClicked'");
    // castView throws if the found view is not a LinearLayout, so changing this row's widget class
    // in the layout needs the field type changed as well.
    target.mLlNickname = Utils.castView(view, R.id.ll_nickname, "field 'mLlNickname'", LinearLayout.class);
    viewLlNickname = view;
    // The anonymous listener captures target and so keeps the activity reachable from the view;
    // this is why unbind sets every listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlNicknameClicked();
      }
    });
    // Typed as CircleImageView, so the header view in the layout must be that class or a subclass,
    // or the lookup throws.
    target.mCircleHeader = Utils.findRequiredViewAsType(source, R.id.circle_header, "field 'mCircleHeader'", CircleImageView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    // mTvSex is bound to the view with id tv_tag, and mTvBirthday on the next line to tv_age;
    // renaming those layout ids means changing these lines.
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvSex'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvBirthday'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recmt, "field 'mBtnRecmt' and method 'onViewClicked'");
    target.mBtnRecmt = Utils.castView(view, R.id.btn_recmt, "field 'mBtnRecmt'", Button.class);
    viewBtnRecmt = view;
    // Like every listener here, DebouncingOnClickListener passes only the first of several rapid
    // taps to doClick, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTargetSteps = Utils.findRequiredViewAsType(source, R.id.tv_target_steps, "field 'mTvTargetSteps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_target_steps, "field 'mLlTargetSteps' and method 'onMLlTargetStepsClicked'");
    target.mLlTargetSteps = Utils.castView(view, R.id.ll_target_steps, "field 'mLlTargetSteps'", LinearLayout.class);
    viewLlTargetSteps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers that take a parameter receive the tapped view itself, here the target-steps
        // row; handlers without one are called with no arguments.
        target.onMLlTargetStepsClicked(p0);
      }
    });
    // The header row's tap goes to onEnterPictureSelector, not to a handler named after the row,
    // so renaming that activity method means changing this call.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'mLlHeader' and method 'onEnterPictureSelector'");
    target.mLlHeader = Utils.castView(view, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    viewLlHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterPictureSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onMBtnLogoutClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnLogoutClicked();
      }
    });
    // Views bound without a listener, such as mSpace and the text views, need nothing in unbind
    // beyond having their field nulled.
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.view_space, "field 'mSpace'", View.class);
    target.mTvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'mTvTempUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_temp_unit, "field 'mLlTempUnit' and method 'onMLlTempUnitClicked'");
    target.mLlTempUnit = Utils.castView(view, R.id.ll_temp_unit, "field 'mLlTempUnit'", LinearLayout.class);
    viewLlTempUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlTempUnitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dis_unit, "field 'mLlDisUnit' and method 'onMLlDisUnitClicked'");
    target.mLlDisUnit = Utils.castView(view, R.id.ll_dis_unit, "field 'mLlDisUnit'", LinearLayout.class);
    viewLlDisUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlDisUnitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight_unit, "field 'mLlWeightUnit' and method 'onMLlWeightUnitClicked'");
    target.mLlWeightUnit = Utils.castView(view, R.id.ll_weight_unit, "field 'mLlWeightUnit'", LinearLayout.class);
    viewLlWeightUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlWeightUnitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height_unit, "field 'mLlHeightUnit' and method 'onMLlHeightUnitClicked'");
    target.mLlHeightUnit = Utils.castView(view, R.id.ll_height_unit, "field 'mLlHeightUnit'", LinearLayout.class);
    viewLlHeightUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlHeightUnitClicked();
      }
    });
    // Each goal is split between a text field that shows the value and a row field that takes the
    // tap; the steps, sport-time, stand-time and calorie handlers get the row view, while the
    // sleep handler gets no argument.
    target.mTvTargetSportTime = Utils.findRequiredViewAsType(source, R.id.tv_target_sport_time, "field 'mTvTargetSportTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_target_sport_time, "field 'mLlTargetSportTime' and method 'onMLlTargetSportTimeClicked'");
    target.mLlTargetSportTime = Utils.castView(view, R.id.ll_target_sport_time, "field 'mLlTargetSportTime'", LinearLayout.class);
    viewLlTargetSportTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlTargetSportTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unregister, "field 'mBtnUnregister' and method 'onMBtnUnregisterClicked'");
    // The cast here is only to View, so any widget class under btn_unregister passes the type
    // check.
    target.mBtnUnregister = Utils.castView(view, R.id.btn_unregister, "field 'mBtnUnregister'", View.class);
    viewBtnUnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnUnregisterClicked(p0);
      }
    });
    target.mTvTargetStandTime = Utils.findRequiredViewAsType(source, R.id.tv_target_stand_time, "field 'mTvTargetStandTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_target_stand_time, "field 'mLlTargetStandTime' and method 'onMLlTargetStandTimeClicked'");
    target.mLlTargetStandTime = Utils.castView(view, R.id.ll_target_stand_time, "field 'mLlTargetStandTime'", View.class);
    viewLlTargetStandTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlTargetStandTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_target_cal, "field 'mLlTargetCal' and method 'onMLlTagetCalClicked'");
    target.mLlTargetCal = Utils.castView(view, R.id.ll_target_cal, "field 'mLlTargetCal'", View.class);
    viewLlTargetCal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlTagetCalClicked(p0);
      }
    });
    target.mTvTargetCal = Utils.findRequiredViewAsType(source, R.id.tv_target_cal, "field 'mTvTargetCal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_target_sleep, "field 'mLlTargetSleep' and method 'onMLlTagetSleepClicked'");
    target.mLlTargetSleep = Utils.castView(view, R.id.ll_target_sleep, "field 'mLlTargetSleep'", View.class);
    viewLlTargetSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlTagetSleepClicked();
      }
    });
    target.mTvTargetSleep = Utils.findRequiredViewAsType(source, R.id.tv_target_sleep, "field 'mTvTargetSleep'", TextView.class);
    target.mTvNoMoveWarn = Utils.findRequiredViewAsType(source, R.id.tv_no_move_warn, "field 'mTvNoMoveWarn'", TextView.class);
    // llZhuXiao is stored on the activity but gets no listener here, so this binding routes no
    // taps from it.
    target.llZhuXiao = Utils.findRequiredViewAsType(source, R.id.ll_zhuxiao, "field 'llZhuXiao'", View.class);
    // From here on the rows are bound to methods only: the activity has no field for them, and
    // each view is kept just in its viewLl field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_a_line, "method 'onMLlALineSignClicked'");
    viewLlALine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlALineSignClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onMLlHeightClicked'");
    viewLlHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlHeightClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_move_warn, "method 'onMLlNoMoveWarnClicked'");
    viewLlNoMoveWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlNoMoveWarnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_num, "method 'onMLlPhoneNumClicked'");
    viewLlPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlPhoneNumClicked();
      }
    });
    // The sex, weight, birthday and height handlers receive the tapped row; the phone-number and
    // no-move-warning handlers receive nothing.
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onMLlSexClicked'");
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlSexClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onMLlWeightClicked'");
    viewLlWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlWeightClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onMLlBirthdayClicked'");
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLlBirthdayClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local and clears the field before anything else, so a second call finds
   * null and throws; the nulling below works on the local copy.
   */
  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so those views can be
    // collected even while the activity object is still held.
    target.mToolBar = null;
    target.mToolbarTitle = null;
    target.mBtnRight = null;
    target.mTvNickname = null;
    target.mTvALineSign = null;
    target.mTvDisUnit = null;
    target.mTvHeightUnit = null;
    target.mTvWeightUnit = null;
    target.mLlNickname = null;
    target.mCircleHeader = null;
    target.mTvPhoneNum = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mBtnRecmt = null;
    target.mTvTargetSteps = null;
    target.mLlTargetSteps = null;
    target.mLlHeader = null;
    target.mBtnLogout = null;
    target.mSpace = null;
    target.mTvTempUnit = null;
    target.mLlTempUnit = null;
    target.mLlDisUnit = null;
    target.mLlWeightUnit = null;
    target.mLlHeightUnit = null;
    target.mTvTargetSportTime = null;
    target.mLlTargetSportTime = null;
    target.mBtnUnregister = null;
    target.mTvTargetStandTime = null;
    target.mLlTargetStandTime = null;
    target.mLlTargetCal = null;
    target.mTvTargetCal = null;
    target.mLlTargetSleep = null;
    target.mTvTargetSleep = null;
    target.mTvNoMoveWarn = null;
    target.llZhuXiao = null;

    // No null checks are needed, because the constructor either set all of these fields or threw
    // before returning.
    viewLlHeader.setOnClickListener(null);
    viewLlHeader = null;
    viewLlALine.setOnClickListener(null);
    viewLlALine = null;
    viewLlDisUnit.setOnClickListener(null);
    viewLlDisUnit = null;
    viewLlHeight.setOnClickListener(null);
    viewLlHeight = null;
    viewLlHeightUnit.setOnClickListener(null);
    viewLlHeightUnit = null;
    viewLlNickname.setOnClickListener(null);
    viewLlNickname = null;
    viewLlNoMoveWarn.setOnClickListener(null);
    viewLlNoMoveWarn = null;
    viewLlPhoneNum.setOnClickListener(null);
    viewLlPhoneNum = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlTargetCal.setOnClickListener(null);
    viewLlTargetCal = null;
    viewLlTargetSleep.setOnClickListener(null);
    viewLlTargetSleep = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewBtnUnregister.setOnClickListener(null);
    viewBtnUnregister = null;
    viewBtnRecmt.setOnClickListener(null);
    viewBtnRecmt = null;
    viewLlWeight.setOnClickListener(null);
    viewLlWeight = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewLlTempUnit.setOnClickListener(null);
    viewLlTempUnit = null;
    viewLlWeightUnit.setOnClickListener(null);
    viewLlWeightUnit = null;
    viewLlTargetSteps.setOnClickListener(null);
    viewLlTargetSteps = null;
    viewLlTargetSportTime.setOnClickListener(null);
    viewLlTargetSportTime = null;
    viewLlTargetStandTime.setOnClickListener(null);
    viewLlTargetStandTime = null;
  }
}
