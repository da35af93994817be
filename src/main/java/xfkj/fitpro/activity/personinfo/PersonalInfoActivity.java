/*
 * Shows and edits the user's profile, units and daily goals, and pushes changes to a connected
 * device and to the server. A row click opens a dialog or picker, and the chosen number goes into
 * selectedValue while clickedViewId records which row it belongs to. sendUserInfoToDevice then
 * saves the value to preferences and, when connected, sends a command under a progress dialog that
 * onCommandResult closes. Nickname and avatar changes go to the server instead: uploadAvatar gets
 * a token, uploads the file and sets the avatar URL, then uploadUserInfo posts nickname and
 * avatar. initData must build the value lists before initUnitLists, because the pickers are
 * created from them.
 */
package xfkj.fitpro.activity.personinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.legend.smartwatch.superband2.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.LoadingDialog;
import unnamed.ErrorHandler;
import unnamed.WatchSyncHelper;
import unnamed.ProgressDialogFactory;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.DeviceState;
import unnamed.AppState;
import unnamed.ApiService;
import unnamed.UserInfoUpdatedEvent;
import unnamed.ImageLoader;
import unnamed.PictureSelectorLauncher;
import unnamed.PreferenceUtils;
import unnamed.CommandFactory;
import unnamed.PickerLayoutListener;
import unnamed.DeviceTypeUtils;
import unnamed.UnitConverter;
import unnamed.ConnectionChecker;
import unnamed.DateUtil;
import unnamed.QiniuUploader;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.OptionsSelectChangeListener;
import unnamed.OptionsSelectListener;

import xfkj.fitpro.activity.login.LoginAndRegisterActivity;
import xfkj.fitpro.base.LeBaseActivity;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.db.DBModule;
import xfkj.fitpro.model.sever.body.UpdateUserInfoBody;
import xfkj.fitpro.model.sever.reponse.AvatarTokenResponse;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.QueryDataReponse;
import xfkj.fitpro.model.sever.reponse.UpdateUserInfoResponse;
import xfkj.fitpro.model.sportDetails.SportDetailsModel;
import xfkj.fitpro.model.weight.WeightModel;
import xfkj.fitpro.view.dialog.AgeDialog;
import xfkj.fitpro.view.dialog.GendarDialog;
import xfkj.fitpro.view.dialog.HeightDialog;
import xfkj.fitpro.view.dialog.HeightUniteDialog;
import xfkj.fitpro.view.dialog.StepsChoiseDialog;
import xfkj.fitpro.view.dialog.TargetCalDialog;
import xfkj.fitpro.view.dialog.TargetSleepDialog;
import xfkj.fitpro.view.dialog.TargetSportDialog;
import xfkj.fitpro.view.dialog.WeigthDialog;
import xfkj.fitpro.view.dialog.WeigthUniteDialog;

public class PersonalInfoActivity extends LeBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickname;
    @BindView(R.id.tv_a_line_sign)
    TextView mTvALineSign;
    @BindView(R.id.tv_dis_unit)
    TextView mTvDisUnit;
    @BindView(R.id.tv_height_unit)
    TextView mTvHeightUnit;
    @BindView(R.id.tv_weight_unit)
    TextView mTvWeightUnit;

    @BindView(R.id.ll_nickname)
    LinearLayout mLlNickname;
    @BindView(R.id.circle_header)
    CircleImageView mCircleHeader;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_tag)
    TextView mTvSex;
    @BindView(R.id.tv_age)
    TextView mTvBirthday;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.btn_recmt)
    Button mBtnRecmt;
    @BindView(R.id.tv_target_steps)
    TextView mTvTargetSteps;
    @BindView(R.id.ll_target_steps)
    LinearLayout mLlTargetSteps;

    @BindView(R.id.ll_header)
    LinearLayout mLlHeader;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    @BindView(R.id.view_space)
    View mSpace;

    @BindView(R.id.tv_temp_unit)
    TextView mTvTempUnit;

    @BindView(R.id.ll_temp_unit)
    LinearLayout mLlTempUnit;
    @BindView(R.id.ll_dis_unit)
    LinearLayout mLlDisUnit;
    @BindView(R.id.ll_weight_unit)
    LinearLayout mLlWeightUnit;
    @BindView(R.id.ll_height_unit)
    LinearLayout mLlHeightUnit;
    @BindView(R.id.tv_target_sport_time)
    TextView mTvTargetSportTime;
    @BindView(R.id.ll_target_sport_time)
    LinearLayout mLlTargetSportTime;
    @BindView(R.id.btn_unregister)
    View mBtnUnregister;
    @BindView(R.id.tv_target_stand_time)
    TextView mTvTargetStandTime;
    @BindView(R.id.ll_target_stand_time)
    View mLlTargetStandTime;
    @BindView(R.id.ll_target_cal)
    View mLlTargetCal;
    @BindView(R.id.tv_target_cal)
    TextView mTvTargetCal;
    @BindView(R.id.ll_target_sleep)
    View mLlTargetSleep;
    @BindView(R.id.tv_target_sleep)
    TextView mTvTargetSleep;
    @BindView(R.id.tv_no_move_warn)
    TextView mTvNoMoveWarn;
    @BindView(R.id.ll_zhuxiao)
    View llZhuXiao;
    /**
     * Resource id of the row whose value is being edited. sendUserInfoToDevice and
     * saveUserInfoField read it to choose the command and the preference key, so each path must
     * set it before calling them.
     */
    private int clickedViewId;

    /**
     * Mutable copies of the unit string arrays. Picker index i maps to unit i + 1 for distance,
     * height and weight, but to unit i for temperature.
     */
    private ArrayList<String> disUnits;
    private ArrayList<String> heightUnits;
    private ArrayList<String> weightUnits;
    private ArrayList<String> tempUnits;
    private OptionsPickerView heightUnitPicker;
    private OptionsPickerView weightUnitPicker;
    private OptionsPickerView disUnitPicker;
    private OptionsPickerView tempUnitPicker;
    /**
     * Media returned by the image picker on the latest CHOOSE_REQUEST result; each entry is
     * uploaded as the avatar.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * Last value picked in any dialog or picker, shared by all rows. saveUserInfoField writes it
     * under the key chosen by clickedViewId, so the two must be set together.
     */
    private int selectedValue;
    /**
     * Picker wheel values. Each handler turns a wheel index back into a number with get(options1),
     * so list order is the order shown on the wheel.
     */
    public ArrayList<Integer> targetStepsList;
    public ArrayList<Integer> targetSportTimeList;
    public ArrayList<Integer> hoursList;
    public ArrayList<Integer> noMoveWarnList;
    private ArrayList<Integer> targetStandTimeList;
    private OptionsPickerView targetStepsPicker;
    private OptionsPickerView targetSportTimePicker;
    private OptionsPickerView noMoveWarnPicker;
    private OptionsPickerView targetStandTimePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCommandResult(int what, boolean result) {
        super.onCommandResult(what, result);
        AppState.handler.postDelayed(() -> {
            if (AppState.settingDialog != null) {
                AppState.settingDialog.dismiss();
            }
            if (!result) {
                ToastUtils.showShort(R.string.set_err);
            } else {
                ToastUtils.showShort(R.string.set);
                // A successful step goal re-uploads today's sport record with the new goal, and a
                // calorie goal refreshes its label. Every other successful command triggers a
                // general data sync.
                if (what == CommandFactory.TARGET_STEPS) {
                    uploadLastSportDetails();
                } else if (what == CommandFactory.TARGET_CALORIE) {
                    updateTargetCalText();
                } else {
                    ApiService.getInstance().syncData();
                }
            }
        }, 1000);
    }

    public String getHeightText() {
        return formatHeight(DeviceState.getHeight());
    }

    /**
     * Height is kept in centimetres. The raw number is shown only when the unit is cm; otherwise
     * it goes through UnitConverter.cmToInch for display, so stored values never change when the
     * unit flips.
     */
    public String formatHeight(int height) {
        return DeviceState.getHeightUnit() == AppState.HEIGHT_UNIT_CM ?
                getString(R.string._n_cm, height) :
                getString(R.string._n_inch, UnitConverter.cmToInch(height));
    }

    public String getTempUnitText() {
        // Temperature unit 0 selects R.string.sheshi, and any other value selects R.string.huashi.
        // This matches the 0-based index the temperature picker stores.
        String unitText;
        if (DeviceState.getTempUnit() == 0) {
            unitText = getString(R.string.sheshi);
        } else {
            unitText = getString(R.string.huashi);
        }
        return unitText;
    }

    public String getWeightText() {
        return formatWeight(DeviceState.getWeight());
    }

    public String formatWeight(int weight) {
        // Weight is kept in kilograms and is converted to pounds only for display when the unit is
        // not kg.
        return DeviceState.getWeightUnit() == AppState.WEIGHT_UNIT_KG ?
                getString(R.string._n_kg, weight) :
                getString(R.string._n_pound, UnitConverter.kgToPound(weight));
    }

    public String getDisUnitText() {
        return DeviceState.getDistanceUnit() == AppState.DISTANCE_UNIT_KM ?
                getString(R.string.km) :
                getString(R.string.mi);
    }

    public QueryDataReponse getUserInfo() {
        return DBHelper.getUserInfo();
    }


    public String getSexText() {
        return formatSex(DeviceState.getGender());
    }

    public String formatSex(int sex) {
        // Only 1 maps to R.string.man; any other value, including 0 or an unset default, shows
        // R.string.wman.
        return getString(sex == 1 ? R.string.man : R.string.wman);
    }

    private void updateTargetCalText() {
        // Reads the calorie goal from DeviceState, so callers must store the new goal there before
        // calling this.
        mTvTargetCal.setText(getString(R.string._n_kcal, "" + DeviceState.getTargetCalories()));
    }


    public void sendUserInfoToDevice() {
        // Only connectState 1 counts as connected. Otherwise the value is still saved locally,
        // but no change record is made and nothing is sent.
        if (AppState.connectState != 1) {
            Log.e(TAG, "setUserinfo failed,device is disconnected");
            saveUserInfoField(false);
            return;
        }
        saveUserInfoField(true);
        byte[] data;
        String desc;
        // The four goal rows each have their own command. Sex, birthday, height, weight, distance
        // unit and any other id fall through to the full user-info command. The command builders
        // take no arguments, and the value was saved just above.
        if (clickedViewId == R.id.ll_target_steps) {
            data = CommandFactory.buildTargetStepsCommand();
            desc = "设置目标步数";
        } else if (clickedViewId == R.id.ll_target_sport_time) {
            data = CommandFactory.buildTargetSportTimeCommand();
            desc = "设置目标运动时间";
        } else if (clickedViewId == R.id.ll_target_stand_time) {
            data = CommandFactory.buildTargetStandTimeCommand();
            desc = "设置目标站立时间";
        } else if (clickedViewId == R.id.ll_target_cal) {
            data = CommandFactory.buildTargetCalorieCommand();
            desc = "设置目标卡路里";
        } else {
            data = CommandFactory.buildUserInfoCommand();
            desc = "设置个人信息";
        }
        sendCommandWithDialog(data, desc);
    }

    private void sendCommandWithDialog(byte[] data, String desc) {
        // Sends first, then stores a non-cancelable progress dialog in the shared
        // AppState.settingDialog. onCommandResult dismisses it 1 s after a result arrives;
        // otherwise the 8000 ms timeout closes it.
        AppState.bluetoothManager.sendCommand(data, desc);
        AppState.settingDialog = new ProgressDialogFactory.Builder(this)
                .setMessage(getString(com.jieli.otasdk.R.string.setting))
                .setCancelable(false)
                .showWithTimeout(true, 8000);
    }

    protected void saveUserInfoField(boolean isSend) {
        // Maps the clicked row to a preference key and a default. The default is used only to read
        // the previous value for recordSettingChange. Example: editing height to 175 with nothing
        // stored records the old value "170", then stores 175.
        int tag = clickedViewId;
        String filed = "";
        int defVaule = 0;
        if (tag == R.id.ll_sex) {
            filed = "gender";
            defVaule = 1;
        } else if (tag == R.id.ll_birthday) {
            filed = "age";
            defVaule = 25;
        } else if (tag == R.id.ll_height) {
            filed = "height";
            defVaule = 170;
        } else if (tag == R.id.ll_weight) {
            // Weight also adds a dated weight entry for today, whether or not the device is
            // connected.
            WeightModel weight = new WeightModel();
            weight.setDate(DateUtil.getToday());
            weight.setWeight(selectedValue);
            DBHelper.insertLastWeight(weight);
            filed = "weight";
            defVaule = 65;
        } else if (tag == R.id.ll_target_steps) {
            // The step goal uses a per-day key built from today's date and is also written through
            // DeviceState.setTargetSteps. Callers such as the steps dialog read it back from there
            // right after sending.
            filed = DeviceState.getTargetStepsKey(DateUtil.getToday());
            DeviceState.setTargetSteps(selectedValue);
            defVaule = 5000;
        } else if (tag == R.id.ll_dis_unit) {
            filed = "distance_unit";
            defVaule = AppState.DISTANCE_UNIT_KM;
        } else if (tag == R.id.ll_target_sport_time) {
            filed = "target_sport_time";
            defVaule = 30;
        } else if (tag == R.id.ll_target_stand_time) {
            filed = "target_stand_time";
            defVaule = 30;
        } else if (tag == R.id.ll_target_cal) {
            filed = "target_cal";
            defVaule = 400;
        }
        if (isSend) {
            // The old value is read before putInt overwrites it; swapping these two lines would
            // record the new value as the old one.
            CommandFactory.recordSettingChange(filed, 0, "" + PreferenceUtils.getInt(filed, defVaule));
        }
        PreferenceUtils.putInt(filed, selectedValue);
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.user_profile_txt);
        mToolBar.setBackgroundColor(Color.WHITE);
        // One button serves both actions: logout when a session exists, otherwise login.
        // onMBtnLogoutClicked branches the same way.
        mBtnLogout.setText(getString(DBHelper.isLogin() ? R.string.logout : R.string.login));

        // These are the five command ids that onCommandResult tells apart.
        registerCommands(CommandFactory.USER_INFO, CommandFactory.TARGET_STEPS, CommandFactory.TARGET_SPORT_TIME,
                CommandFactory.TARGET_STAND_TIME, CommandFactory.TARGET_CALORIE);

        // Nickname, signature and avatar come from the stored user record and are filled only for
        // a logged-in user. Logged-out users keep the layout defaults.
        if (DBHelper.isLogin()) {
            ImageLoader.load(this, getUserInfo().getAvatar(), mCircleHeader);
            mTvNickname.setText(getUserInfo().getNickname());//用户昵称显示
            mTvALineSign.setText(getUserInfo().getSign());//用户签名
        }
        mTvSex.setText(getSexText());
        mTvBirthday.setText("" + DeviceState.getAge());
        mTvHeight.setText(getHeightText());
        mTvWeight.setText(getWeightText());
        mTvTargetSteps.setText(DeviceState.getTargetSteps() + getString(R.string.step));//步数
        updateTargetCalText();
        // These lists must exist before initUnitLists, because it calls initListeners, which
        // passes each list to createPicker.
        initStepsList();//初始化步数
        initSportTimeList();//运动时间
        initStandTimeList();//站立时间
        initHoursList();
        initNoMoveWarnList();//不动提醒
        initUnitLists();

        // isMeasure is an intent extra. When true, the screen becomes a short body-data form: the
        // rows below are hidden, the recommend button is shown and the title changes.
        boolean isMeasure = getIntent().getBooleanExtra("isMeasure", false);
        mTvWeightUnit.setText(DeviceState.getWeightUnit() == AppState.WEIGHT_UNIT_KG ? R.string.kg : R.string.lb);
        mTvHeightUnit.setText(DeviceState.getHeightUnit() == AppState.HEIGHT_UNIT_CM ? R.string.cm : R.string.inch);
        mTvTempUnit.setText(getTempUnitText());
        mTvDisUnit.setText(getDisUnitText());
        if (isMeasure) {
            mLlNickname.setVisibility(View.GONE);
            mLlHeader.setVisibility(View.GONE);
            mLlTargetSteps.setVisibility(View.GONE);
            mBtnRecmt.setVisibility(View.VISIBLE);
            mSpace.setVisibility(View.GONE);
            mLlDisUnit.setVisibility(View.GONE);
            mLlWeightUnit.setVisibility(View.GONE);
            mLlHeightUnit.setVisibility(View.GONE);
            mBtnUnregister.setVisibility(View.GONE);
            mLlTargetSportTime.setVisibility(View.GONE);
            mLlTargetStandTime.setVisibility(View.GONE);
            mLlTempUnit.setVisibility(View.GONE);
            mBtnLogout.setVisibility(View.GONE);
            mLlTargetSleep.setVisibility(View.GONE);
            mLlTargetCal.setVisibility(View.GONE);
            llZhuXiao.setVisibility(View.GONE);
            setTitle(R.string.health_score_test);
        } else {
            // Outside measure mode, rows depend on device support. The distance unit is hidden
            // when unsupported. The temperature unit shows only when temperature is supported and
            // its unit is not fixed. The steps row follows isStepsSupported, and the unregister
            // container shows only when logged in.
            if (!DeviceState.isDistanceUnitSupported()) {
                mLlDisUnit.setVisibility(View.GONE);
            }
            if (DeviceState.isTemperatureSupported() && !DeviceState.isTempUnitFixed()) {
                mLlTempUnit.setVisibility(View.VISIBLE);
            } else {
                mLlTempUnit.setVisibility(View.GONE);
            }
            mTvTargetStandTime.setText(getString(R.string._n_h, "" + DeviceState.getTargetStandTime()));
            mTvTargetSportTime.setText(getString(R.string._n_min, DeviceState.getTargetSportTime()));
            mTvTargetSleep.setText(getString(R.string._n_h, "" + DeviceState.getTargetSleep()));
            mLlTargetSteps.setVisibility(isStepsSupported() ? View.VISIBLE : View.GONE);
            llZhuXiao.setVisibility(DBHelper.isLogin() ? View.VISIBLE : View.GONE);
        }
    }

    private void initUnitLists() {
        // Copies each string array into an ArrayList for the picker's data. The four unit pickers
        // are built at the end through initListeners.
        disUnits = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.dis_unite)));
        heightUnits = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.height_unite)));
        weightUnits = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.weight_unite)));
        tempUnits = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.temp_unite)));
        initListeners();
    }

    private OptionsPickerView createPicker(String prefixText, PickerLayoutListener layoutListener,
            OptionsSelectListener optionsSelectListener,
            OptionsSelectChangeListener optionsSelectChangeListener, List data,
            boolean isTransformView) {
        // Builds a single-wheel picker on the custom layout with the given label. isTransformView
        // makes only the first wheel cyclic, so number lists wrap around while unit lists stop at
        // their ends.
        OptionsPickerView pickerView =
                new OptionsPickerBuilder(this, optionsSelectListener)
                        .setLayoutRes(R.layout.pickerview_custom_single, layoutListener)
                        .setTextColorCenter(getResources().getColor(R.color.theme_color))
                        .setLabels(prefixText, "", "").setCyclic(isTransformView, false,
                                false)
                        .setOptionsSelectChangeListener(optionsSelectChangeListener).build();
        pickerView.setPicker(data);
        return pickerView;
    }

    @Override
    public void initListeners() {

        // Each picker pairs a layout listener, which wires the layout's OK and Cancel buttons,
        // with a select listener that turns the chosen index into a value. The change listeners
        // are left empty.
        noMoveWarnPicker = createPicker(getString(R.string.min),
                (v) -> {
                    bindNoMoveWarnButtons(v);
                },
                (options1, option2, options3, v) -> {
                    onNoMoveWarnSelected(options1, option2, options3, v);
                },
                (options1, option2, options3) -> {
                }, noMoveWarnList, true);

        targetStepsPicker = createPicker(getString(R.string.step),
                (v) -> {
                    bindStepsButtons(v);
                },
                (options1, option2, options3, v) -> {
                    onStepsSelected(options1, option2, options3, v);
                },
                (options1, option2, options3) -> {
                }, targetStepsList, true);

        targetSportTimePicker = createPicker(getString(R.string.min),
                (v) -> {
                    bindSportTimeButtons(v);
                },
                (options1, option2, options3, v) -> {
                    onSportTimeSelected(options1, option2, options3, v);
                },
                (options1, option2, options3) -> {
                }, targetSportTimeList, true);
        (disUnitPicker = createPicker("",
                (v) -> {
                    bindDisUnitButtons(v);
                },
                (options1, option2, options3, v) -> {
                    onDisUnitSelected(options1, option2, options3, v);
                },
                (options1, option2, options3) -> {
                }, disUnits, false)).setSelectOptions(DeviceState.getDistanceUnit() - 1);

        (heightUnitPicker = createPicker("",
                (v) -> {
                    bindHeightUnitButtons(v);
                },
                (options1, option2, options3, v) -> {
                    onHeightUnitSelected(options1, option2, options3, v);
                },
                (options1, option2, options3) -> {
                }, heightUnits, false)).setSelectOptions(DeviceState.getHeightUnit() - 1);

        (weightUnitPicker = createPicker("",
                (v) -> {
                    bindWeightUnitButtons(v);
                },
                (options1, option2, options3, v) -> {
                    onWeightUnitSelected(options1, option2, options3, v);
                },
                (options1, option2, options3) -> {
                }, weightUnits, false)).setSelectOptions(DeviceState.getWeightUnit() - 1);


        tempUnitPicker = createPicker("",
                (v) -> {
                    bindTempUnitButtons(v);
                },
                (options1, option2, options3, v) -> {
                    onTempUnitSelected(options1, option2, options3, v);
                },
                (options1, option2, options3) -> {
                }, tempUnits, false);

        targetStandTimePicker = createPicker(getString(R.string.hour),
                (v) -> {
                    bindStandTimeButtons(v);
                },
                (options1, option2, options3, v) -> {
                    onStandTimeSelected(options1, option2, options3, v);
                }, (options1, option2, options3) -> {
                }, targetStandTimeList, true);
        // Temperature unit is stored 0-based and used as the index directly, without the minus one
        // used by the other unit pickers.
        tempUnitPicker.setSelectOptions(DeviceState.getTempUnit());
    }


    private void bindStandTimeButtons(View v) {
        // OK calls returnData on the picker, which leads to onStandTimeSelected. Cancel only
        // dismisses it, so nothing is stored.
        v.findViewById(R.id.btn_ok).setOnClickListener((x) -> {
            onStandTimeConfirm(x);
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener((x) -> {
            onStandTimeCancel(x);
        });
    }

    private void onStandTimeCancel(View x) {
        targetStandTimePicker.dismiss();
    }

    private void onStandTimeConfirm(View x) {
        targetStandTimePicker.returnData();
    }

    private void onStandTimeSelected(int options1, int option2, int options3, View v) {
        // Index into the 6..12 hour list. Example: index 2 gives 8. The value goes into
        // DeviceState first and then through sendUserInfoToDevice, which relies on clickedViewId
        // set in onMLlTargetStandTimeClicked.
        this.selectedValue = targetStandTimeList.get(options1);
        DeviceState.setTargetStandTime(this.selectedValue);
        mTvTargetStandTime.setText(selectedValue + getString(R.string.hour));
        sendUserInfoToDevice();
        targetStandTimePicker.dismiss();
    }

    private void bindSportTimeButtons(View v) {
        v.findViewById(R.id.btn_ok).setOnClickListener((x) -> {
            onSportTimeConfirm(x);
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener((x) -> {
            onSportTimeCancel(x);
        });
    }

    private void onSportTimeCancel(View x) {
        targetSportTimePicker.dismiss();
    }

    private void onSportTimeConfirm(View x) {
        targetSportTimePicker.returnData();
    }

    private void onSportTimeSelected(int options1, int option2, int options3, View v) {
        // While disconnected only a toast is shown and nothing is stored. The picker is dismissed
        // in both cases.
        if (!ConnectionChecker.isConnected()) {
            ToastUtils.showShort(R.string.unconnected);
        } else {
            this.selectedValue = targetSportTimeList.get(options1);
            mTvTargetSportTime.setText(selectedValue + getString(R.string.min));
            sendUserInfoToDevice();
        }
        targetSportTimePicker.dismiss();
    }

    private void onNoMoveWarnSelected(int options1, int option2, int options3, View v) {
        // The list runs 30..170 in steps of 10, so index 3 gives 60 minutes. The minutes are set
        // on the object getUserInfo returns; no command is sent and no preference is written here.
        int min = noMoveWarnList.get(options1);
        mTvNoMoveWarn.setText(getString(R.string._n_min, min));
        getUserInfo().setSit_remind(min);
        noMoveWarnPicker.dismiss();
    }

    private void bindNoMoveWarnButtons(View v) {
        v.findViewById(R.id.btn_ok).setOnClickListener((x) -> {
            onNoMoveWarnConfirm(x);
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener((x) -> {
            onNoMoveWarnCancel(x);
        });
    }

    private void onNoMoveWarnCancel(View x) {
        noMoveWarnPicker.dismiss();
    }

    private void onNoMoveWarnConfirm(View x) {
        noMoveWarnPicker.returnData();
    }

    private void onTempUnitCancel(View x) {
        tempUnitPicker.dismiss();
    }

    private void onTempUnitConfirm(View x) {
        tempUnitPicker.returnData();
    }

    private void onTempUnitSelected(int options1, int option2, int options3, View v) {
        // The picker index is the stored temperature unit. The one-byte command carrying that
        // index is sent directly and skips sendUserInfoToDevice, so there is no progress dialog
        // and no saveUserInfoField write. While disconnected, only the local unit changes.
        DeviceState.setTempUnit(options1);
        mTvTempUnit.setText(getTempUnitText());
        if (ConnectionChecker.isConnected()) {
            ConnectionChecker.send(
                    CommandFactory.buildTempUnitCommand(new byte[]{(byte) options1}));
            WatchSyncHelper.refresh();
        }
        tempUnitPicker.dismiss();
    }

    private void bindTempUnitButtons(View v) {
        v.findViewById(R.id.btn_ok).setOnClickListener((x) -> {
            onTempUnitConfirm(x);
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener((x) -> {
            onTempUnitCancel(x);
        });
    }

    private void onHeightUnitCancel(View x) {
        heightUnitPicker.dismiss();
    }

    private void onHeightUnitConfirm(View x) {
        heightUnitPicker.returnData();
    }

    private void onDisUnitCancel(View x) {
        disUnitPicker.dismiss();
    }

    private void onDisUnitConfirm(View x) {
        disUnitPicker.returnData();
    }

    private void onDisUnitSelected(int options1, int option2, int options3, View v) {
        mTvDisUnit.setText(disUnits.get(options1));
        disUnitPicker.dismiss();
        // The row click only shows the picker, so clickedViewId is set here. That makes
        // saveUserInfoField use the "distance_unit" key, and the 1-based unit goes into
        // selectedValue. Example: the second entry, index 1, stores 2.
        clickedViewId = R.id.ll_dis_unit;
        selectedValue = options1 + 1;
        sendUserInfoToDevice();
    }

    private void onWeightUnitCancel(View x) {
        weightUnitPicker.dismiss();
    }

    private void onWeightUnitConfirm(View x) {
        weightUnitPicker.returnData();
    }

    private void onWeightUnitSelected(int options1, int option2, int options3, View v) {
        mTvWeightUnit.setText(weightUnits.get(options1));
        // Changes only the local unit, 1-based, and reformats the weight label from the stored
        // kilograms. Nothing is sent to the device.
        DeviceState.setWeightUnit(options1 + 1);
        mTvWeight.setText(getWeightText());
        weightUnitPicker.dismiss();
    }


    private void onHeightUnitSelected(int options1, int option2, int options3, View v) {
        mTvHeightUnit.setText(heightUnits.get(options1));
        // Local-only, like the weight unit picker: stores unit index + 1 and reformats the height
        // label from the stored centimetres.
        DeviceState.setHeightUnit(options1 + 1);
        mTvHeight.setText(getHeightText());
        heightUnitPicker.dismiss();
    }

    private void bindHeightUnitButtons(View v) {
        v.findViewById(R.id.btn_ok).setOnClickListener(this::onHeightUnitConfirm);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this::onHeightUnitCancel);
    }

    private void bindDisUnitButtons(View v) {
        v.findViewById(R.id.btn_ok).setOnClickListener(this::onDisUnitConfirm);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this::onDisUnitCancel);
    }

    private void bindWeightUnitButtons(View v) {
        v.findViewById(R.id.btn_ok).setOnClickListener(this::onWeightUnitConfirm);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this::onWeightUnitCancel);
    }

    private void bindStepsButtons(View v) {
        // 步数选择快捷条
        v.findViewById(R.id.btn_ok).setOnClickListener((x) -> {
            this.onStepsConfirm(x);
        });

        v.findViewById(R.id.btn_cancel).setOnClickListener((x) -> {
            this.onStepsCancel(x);
        });
    }

    private void onStepsCancel(View x) {
        targetStepsPicker.dismiss();
    }

    private void onStepsConfirm(View x) {
        targetStepsPicker.returnData();
    }

    private void onStepsSelected(int options1, int option2, int options3, View v) {
        // The step list runs 1000..100000 in steps of 500, which is 199 entries. Example: index 8
        // gives 5000.
        this.selectedValue = targetStepsList.get(options1);
        mTvTargetSteps.setText(selectedValue + getString(R.string.step));
        sendUserInfoToDevice();
        targetStepsPicker.dismiss();
    }

    private void startSubActivity(int index) {
        // The index is both the EXTAL_PERSONAL extra and the request code. The sub screen answers
        // in onActivityResult, which switches on resultCode.
        Intent intent = new Intent(this, PersonalInfoSubActivity.class);
        intent.putExtra("EXTAL_PERSONAL", index);
        startActivityForResult(intent, index);
    }

    private void uploadLastSportDetails() {
        // Only runs when logged in and a sport record exists for today. It puts the current step
        // goal into that record and uploads it as JSON.
        if (DBHelper.isLogin()) {
            SportDetailsModel detailsSport =
                    DBHelper.getLastSportDetailsHistory(DateUtil.getToday());
            if (null != detailsSport) {
                detailsSport.setTargetSteps(DeviceState.getTargetSteps());
                ApiService.getInstance()
                        .uploadSportDetails(DeviceTypeUtils.toJson(detailsSport),
                                new Observer<BaseResponse<String>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(BaseResponse<String> stringBaseResponse) {
                                        // On any server response, the record is tagged with the
                                        // user id and saved back to the database. Errors are
                                        // ignored, so the local row keeps its previous state.
                                        detailsSport.setUserId(DBHelper.getUserId());
                                        DBHelper.updateDetailsSport(detailsSport);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
            }
        }
    }


    void initNoMoveWarnList() {
        // Sit reminder choices from 30 to 170 minutes in steps of 10, 15 entries.
        noMoveWarnList = new ArrayList<>();
        for (int i = 30; i <= 170; i += 10) {
            noMoveWarnList.add(i);
        }
    }

    void initStepsList() {
        targetStepsList = new ArrayList<>();
        for (int k = 1000; k <= 100000; k += 500) {
            targetStepsList.add(k);
        }
    }

    void initSportTimeList() {
        // Sport time goals from 10 to 120 minutes in steps of 5, 23 entries.
        targetSportTimeList = new ArrayList<>();
        for (int k = 10; k <= 120; k += 5) {
            targetSportTimeList.add(k);
        }
    }

    void initStandTimeList() {
        // Stand time goals from 6 to 12 hours, 7 entries. onMLlTargetStandTimeClicked maps the
        // stored goal back to an index with indexOf.
        targetStandTimeList = new ArrayList<>();
        for (int k = 6; k <= 12; k += 1) {
            targetStandTimeList.add(k);
        }
    }

    void initHoursList() {
        // Hours 1 to 24, 24 entries.
        hoursList = new ArrayList<>();
        for (int k = 1; k <= 24; k++) {
            hoursList.add(k);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result-code switch and the image-picker branch need the returned intent, so a
        // null intent ends handling here.
        if (null == data) {
            return;
        }
        switch (resultCode) {
            // Result code 1 carries a new nickname. It is set on the user record and pushed to the
            // server through handleAvatarFile(null), which goes to uploadUserInfo.
            case 1:
                getUserInfo().setNickname(data.getStringExtra("EXTAL_PERSONAL"));
                mTvNickname.setText(getUserInfo().getNickname());
                handleAvatarFile(null);
                break;
            case 3:
                // Codes 3, 5, 4 and 6 carry gender, age, height and weight in infoData.
                // clickedViewId is left as the last row click set it, and sendUserInfoToDevice
                // uses it to pick the key and command.
                selectedValue = data.getIntExtra("infoData", 0);
                mTvSex.setText(formatSex(selectedValue));
                sendUserInfoToDevice();
                break;
            case 5:
                selectedValue = data.getIntExtra
                        ("infoData", 170);
                mTvBirthday.setText(String.valueOf(selectedValue));
                sendUserInfoToDevice();
                break;
            case 4:
                selectedValue = data.getIntExtra
                        ("infoData", 170);
                mTvHeight.setText(formatHeight(selectedValue));
                sendUserInfoToDevice();
                break;
            case 6:
                selectedValue = data.getIntExtra
                        ("infoData", 65);
                mTvWeight.setText(formatWeight(selectedValue));
                sendUserInfoToDevice();


            default:
                break;
        }
        // Checked after the switch, independently of it. For each picked image, getRealPath is
        // preferred and getPath is used when it is empty. The file is uploaded and the preview is
        // loaded from getPath.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectedMedia = PictureSelector.obtainSelectorList(data);

            for (LocalMedia media : selectedMedia) {
                String path = media.getRealPath();
                if (StringUtils.isEmpty(path)) {
                    path = media.getPath();
                }
                File file = FileUtils.getFileByPath(path);
                handleAvatarFile(file);
                ImageLoader.load(this, media.getPath(), mCircleHeader);
            }
        }
    }

    public void handleAvatarFile(File file) {
        // A file means an avatar upload that later calls back here with null. Null means just
        // upload the nickname and avatar fields.
        if (file != null) {
            uploadAvatar(file);
        } else {
            uploadUserInfo();
        }
    }

    public UpdateUserInfoBody buildUpdateUserInfoBody() {
        // The update request carries only nickname and avatar. Other profile values travel to the
        // device, not through this body.
        UpdateUserInfoBody body = new UpdateUserInfoBody();
        body.setNickName(getUserInfo().getNickname());
        body.setAvatar(getUserInfo().getAvatar());
        return body;
    }

    public void uploadUserInfo() {
        // Without a network connection, only a toast is shown and nothing is queued for later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error);
            return;
        }
        ApiService.getInstance()
                .updateUserInfo(buildUpdateUserInfoBody(),
                        new Observer<BaseResponse<UpdateUserInfoResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                LoadingDialog.show(mContext, R.string.uploading_userinfo);
                            }

                            @Override
                            public void onNext(BaseResponse<UpdateUserInfoResponse> data) {
                                // On success, the current user record is written through the DAO
                                // and a UserInfoUpdatedEvent is posted so other screens can
                                // refresh. A server-side failure goes to ErrorHandler.
                                if (data.isSuccess()) {
                                    DBHelper.getUserInfoDao()
                                            .update(getUserInfo());
                                    ToastUtils.showShort(R.string.update_userinfo_success);
                                    EventBus.getDefault().post(new UserInfoUpdatedEvent());
                                } else {
                                    ErrorHandler.handle(data.getError());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG,
                                        "上传用户资料失败:" + e
                                                .toString());
                                // The loading dialog shown in onSubscribe is closed on both the
                                // error and the completion path.
                                LoadingDialog.dismiss();
                                ToastUtils.showShort(R.string.update_userinfo_failed);
                            }

                            @Override
                            public void onComplete() {
                                LoadingDialog.dismiss();
                            }
                        });
    }

    public void uploadAvatar(File file) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error);
            return;
        }
        ApiService.getInstance()
                .getUploadToken(new Observer<BaseResponse<AvatarTokenResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LoadingDialog.show(mContext, R.string.uploading_avatar);
                    }

                    @Override
                    public void onNext(BaseResponse<AvatarTokenResponse> data) {
                        // The upload token from the server authorises the file upload. A failed
                        // token response goes to ErrorHandler and no file is sent.
                        if (data.isSuccess()) {
                            QiniuUploader.upload(file,
                                    data.getData()
                                            .getToken(), (key, info, res) -> {
                                        if (info.isOK()) {
                                            // The avatar URL is the returned domain, a slash and
                                            // the upload key; for domain "d" and key "k" it is
                                            // "d/k". handleAvatarFile(null) then posts it with the
                                            // nickname.
                                            getUserInfo().setAvatar(
                                                    data.getData()
                                                            .getDomain() + "/" + key);
                                            // 上传资料
                                            handleAvatarFile(null);
                                        } else {

                                            ToastUtils.showShort(R.string.upload_pic_failed);
                                        }
                                    }, null);
                        } else {
                            ErrorHandler.handle(data.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG,
                                "上传图片失败:" + e.toString());
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class has finished its own teardown.
        DBModule.getInstance().getDaoSession().clear();//清除所有的tabledao表对象的缓存
    }

    /**
     * 设置头像
     */
    @OnClick(R.id.ll_header)
    public void onEnterPictureSelector() {
        // Opens the image selector in single mode with a limit of 1, only when
        // DeviceTypeUtils.canOperate allows it.
        if (DeviceTypeUtils.canOperate()) {
            PictureSelectorLauncher.open(this, true, true, SelectModeConfig.SINGLE, 1, getString(R.string.custom_header));
        }
    }

    @OnClick(R.id.ll_a_line)
    public void onMLlALineSignClicked() {
        startSubActivity(0);
    }

    @OnClick(R.id.ll_dis_unit)
    public void onMLlDisUnitClicked() {
        disUnitPicker.show();
    }

    @OnClick(R.id.ll_height)
    public void onMLlHeightClicked(View view) {
        // The row id becomes clickedViewId so saveUserInfoField stores the value under "height".
        // The value is treated as centimetres by formatHeight.
        clickedViewId = view.getId();
        HeightDialog heightDilog = new HeightDialog();
        heightDilog.show(getSupportFragmentManager(), "aa");
        heightDilog.setOnSelectListener(new HeightDialog.OnSelectListener() {

            @Override
            public void onSelect(int height) {
                heightDilog.dismiss();
                selectedValue = height;
                mTvHeight.setText(formatHeight(selectedValue));
                sendUserInfoToDevice();
            }

            @Override
            public void cancel() {
                heightDilog.dismiss();

            }
        });
    }

    @OnClick(R.id.ll_height_unit)
    public void onMLlHeightUnitClicked() {
        // Unlike the picker-based unit paths, this dialog returns the unit constant itself. It is
        // stored in DeviceState and only the labels are refreshed; nothing is sent.
        final HeightUniteDialog dialog = new HeightUniteDialog();
        dialog.setOnSelectListener(new HeightUniteDialog.OnSelectListener() {
            @Override
            public void onSelect(int unit) {
                dialog.dismiss();
                DeviceState.setHeightUnit(unit);
                mTvHeightUnit.setText(unit == AppState.HEIGHT_UNIT_CM ? R.string.cm : R.string.inch);
                mTvHeight.setText(getHeightText());
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(this.getSupportFragmentManager(), "heightUnite");
    }

    @OnClick(R.id.ll_nickname)
    public void onMLlNicknameClicked() {
        // Nickname edits go to sub screen 1, whose result code 1 triggers the profile upload.
        if (DeviceTypeUtils.canOperate()) {
            startSubActivity(1);
        }
    }

    @OnClick(R.id.ll_no_move_warn)
    public void onMLlNoMoveWarnClicked() {
        noMoveWarnPicker.show();
    }

    @OnClick(R.id.ll_phone_num)
    public void onMLlPhoneNumClicked() {
        startSubActivity(2);
    }

    @OnClick(R.id.ll_sex)
    public void onMLlSexClicked(View view) {
        // Gender uses the same flow as height: set clickedViewId, store the pick in selectedValue,
        // then sendUserInfoToDevice.
        clickedViewId = view.getId();
        GendarDialog gendarDialog = new GendarDialog();
        gendarDialog.setOnSelectListener(new GendarDialog.OnSelectListener() {
            @Override
            public void onSelect(int gendar) {
                selectedValue = gendar;
                mTvSex.setText(formatSex(selectedValue));
                sendUserInfoToDevice();
                gendarDialog.dismiss();
            }
        });
        gendarDialog.show(this.getSupportFragmentManager(), "gendar");
    }

    @OnClick(R.id.ll_target_cal)
    public void onMLlTagetCalClicked(View view) {
        // The goal is stored in DeviceState before sending, because updateTargetCalText and the
        // post-success refresh in onCommandResult read it from there. saveUserInfoField also
        // writes it under "target_cal".
        clickedViewId = R.id.ll_target_cal;
        final TargetCalDialog targetCalDialog = new TargetCalDialog();
        targetCalDialog.setOnSelectListener(new TargetCalDialog.OnSelectListener() {
            @Override
            public void onSelect(int cal) {
                targetCalDialog.dismiss();
                selectedValue = cal;
                // 保存到本地
                DeviceState.setTargetCalories(cal);
                updateTargetCalText();
                sendUserInfoToDevice();
            }

            @Override
            public void cancel() {
                targetCalDialog.dismiss();

            }
        });

        targetCalDialog.show(this.getSupportFragmentManager(), "target_cal");
    }

    @OnClick(R.id.ll_target_sleep)
    public void onMLlTagetSleepClicked() {

        // The sleep goal is stored locally through DeviceState only. It leaves clickedViewId alone
        // and sends no command.
        final TargetSleepDialog targetSleepDialog = new TargetSleepDialog();
        targetSleepDialog.setOnSelectListener(new TargetSleepDialog.OnSelectListener() {
            @Override
            public void onSelect(int hour) {
                targetSleepDialog.dismiss();
                mTvTargetSleep.setText(getString(R.string._n_h, String.valueOf(hour)));
                DeviceState.setTargetSleep(hour);
            }

            @Override
            public void cancel() {
                targetSleepDialog.dismiss();
            }
        });
        targetSleepDialog.show(this.getSupportFragmentManager(), "target_sleep");
    }

    @OnClick(R.id.btn_logout)
    public void onMBtnLogoutClicked() {
        // When logged in, the user must confirm. A successful server logout clears user and
        // uploaded data, opens the login screen and finishes every activity. When logged out, the
        // login screen opens directly.
        if (DBHelper.isLogin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(getString(R.string.tips_txt));
            builder.setMessage(getString(R.string.confirm_exit_login));
            builder.setNegativeButton(getString(R.string.cancel_txt), null);
            builder.setPositiveButton(getString(R.string.confirm_txt), (dialog, which) -> {
                {
                    // 主要做退出登录的逻辑
                    ApiService.getInstance()
                            .logout(new Observer<BaseResponse<String>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    LoadingDialog.show(
                                            mContext, R.string.logout);
                                }

                                @Override
                                public void onNext(BaseResponse<String> data) {
                                    // Local data is cleared only after the server confirms
                                    // success. Errors leave the session intact and only close the
                                    // loading dialog.
                                    if (data.isSuccess()) {
                                        DBHelper.clearUserData();
                                        DBHelper.clearUploadedData();
                                        ActivityUtils.startActivity(LoginAndRegisterActivity.class);
                                        ActivityUtils.finishAllActivities();
                                    } else {
                                        ErrorHandler.handle(data.getError());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LoadingDialog.dismiss();
                                    ToastUtils.showShort(R.string.network_error);
                                }

                                @Override
                                public void onComplete() {
                                    LoadingDialog.dismiss();
                                }
                            });
                }
            });
            builder.show();
        } else {
            ActivityUtils.startActivity(LoginAndRegisterActivity.class);
        }
    }

    @OnClick(R.id.btn_unregister)
    public void onMBtnUnregisterClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.warn));
        builder.setMessage(getString(R.string.confirm_unregister));
        builder.setNegativeButton(getString(R.string.cancel_txt), null);
        // Same flow as logout after confirmation, using the unregister call and the same cleanup
        // on success.
        builder.setPositiveButton(getString(R.string.confirm_txt), (dialog, which) -> {
            ApiService.getInstance()
                    .unregister(new Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            LoadingDialog.show(mContext, R.string.unregister);
                        }

                        @Override
                        public void onNext(BaseResponse data) {
                            if (data.isSuccess()) {
                                DBHelper.clearUserData();
                                DBHelper.clearUploadedData();
                                ActivityUtils.startActivity(LoginAndRegisterActivity.class);
                                ActivityUtils.finishAllActivities();
                            } else {
                                ErrorHandler.handle(data.getError());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialog.dismiss();
                            ToastUtils.showShort(R.string.network_error);
                        }

                        @Override
                        public void onComplete() {
                            LoadingDialog.dismiss();
                        }
                    });
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // setupDialog is called after show.
        LoadingDialog.setupDialog(alertDialog);
    }

    @OnClick(R.id.btn_recmt)
    public void onViewClicked() {
        // Result code 17 tells the caller the profile step is done. The button is visible only in
        // measure mode.
        setResult(17);
        this.finish();
    }


    @OnClick(R.id.ll_weight)
    public void onMLlWeightClicked(View view) {
        // Picked weight is in kilograms. saveUserInfoField also appends today's weight entry for
        // this row.
        clickedViewId = view.getId();
        WeigthDialog weigthDialog = new WeigthDialog();
        weigthDialog.show(this.getSupportFragmentManager(), "aaaaa");
        weigthDialog.setOnSelectListener(new WeigthDialog.OnSelectListener() {
            @Override
            public void onSelect(int weight) {
                weigthDialog.dismiss();
                selectedValue = weight;
                mTvWeight.setText(formatWeight(selectedValue));
                sendUserInfoToDevice();
            }

            @Override
            public void cancel() {
                weigthDialog.dismiss();

            }
        });
    }

    @OnClick(R.id.ll_birthday)
    public void onMLlBirthdayClicked(View view) {
        // Age is stored as a plain number under "age" and shown without formatting.
        clickedViewId = view.getId();
        final AgeDialog ageDilog = new AgeDialog();
        ageDilog.show(this.getSupportFragmentManager(), "aa");
        ageDilog.setOnSelectListener(new AgeDialog.OnSelectListener() {
            @Override
            public void onSelect(int age) {
                ageDilog.dismiss();

                selectedValue = age;
                mTvBirthday.setText(String.valueOf(selectedValue));
                sendUserInfoToDevice();

            }

            @Override
            public void cancel() {
                ageDilog.dismiss();
            }
        });
    }


    @OnClick(R.id.ll_temp_unit)
    public void onMLlTempUnitClicked() {
        tempUnitPicker.show();

    }


    @OnClick(R.id.ll_weight_unit)
    public void onMLlWeightUnitClicked() {
        final WeigthUniteDialog dialog = new WeigthUniteDialog();
        dialog.setOnSelectListener(new WeigthUniteDialog.OnSelectListener() {
            @Override
            public void onSelect(int unit) {
                dialog.dismiss();
                mTvWeightUnit.setText(unit == AppState.WEIGHT_UNIT_KG ? R.string.kg : R.string.pound);
                DeviceState.setWeightUnit(unit);
                mTvWeight.setText(getWeightText());
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(this.getSupportFragmentManager(), "weight unite");
    }

    @OnClick(R.id.ll_target_steps)
    public void onMLlTargetStepsClicked(View view) {
        clickedViewId = view.getId();
        final StepsChoiseDialog sDialog = new StepsChoiseDialog();
        sDialog.show(this.getSupportFragmentManager(), "aaaaa");
        sDialog.setOnSelectListener(new StepsChoiseDialog.OnSelectListener() {
            @Override
            public void onSelect(int step) {
                sDialog.dismiss();
                // checkConnected gates the whole update. The label is refreshed from DeviceState
                // after sending because saveUserInfoField has just called
                // DeviceState.setTargetSteps.
                if (checkConnected()) {
                    selectedValue = step;
                    sendUserInfoToDevice();
                    mTvTargetSteps.setText(DeviceState.getTargetSteps() + getString(R.string.step));
                }
            }

            @Override
            public void onCancel() {
                sDialog.dismiss();

            }
        });
    }

    @OnClick(R.id.ll_target_sport_time)
    public void onMLlTargetSportTimeClicked(View view) {
        clickedViewId = view.getId();
        final TargetSportDialog sDialog = new TargetSportDialog();
        sDialog.setOnSelectListener(new TargetSportDialog.OnSelectListener() {
            @Override
            public void onSelect(TargetSportDialog.SportTime time) {
                sDialog.dismiss();
                // Unit 1 means the value is in hours and is converted to minutes; any other unit
                // is taken as minutes. The cast truncates. Example: 1.5 with unit 1 gives 90.
                selectedValue = (int) (time.getUnit() == 1 ? time.getValue() * 60.0F : time.getValue());
                mTvTargetSportTime.setText(time.toString());
                sendUserInfoToDevice();
            }

            @Override
            public void cancel() {
                sDialog.dismiss();

            }
        });
        sDialog.show(this.getSupportFragmentManager(), "target_sport");
    }

    @OnClick(R.id.ll_target_stand_time)
    public void onMLlTargetStandTimeClicked(View view) {
        clickedViewId = view.getId();

        // Preselects the stored goal on the wheel. indexOf returns -1 for a value outside 6..12,
        // which falls back to index 0, the 6-hour entry. Example: a stored 9 selects index 3.
        int selectIndex = targetStandTimeList.indexOf(DeviceState.getTargetStandTime());
        targetStandTimePicker.setSelectOptions(selectIndex <= 0 ? 0 : selectIndex);
        targetStandTimePicker.show();
    }
}
