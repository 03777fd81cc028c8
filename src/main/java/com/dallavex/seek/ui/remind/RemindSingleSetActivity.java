/*
 * Lets the user set a single reminder: the reminder item arrives as a serializable intent extra, a
 * person to notify is picked in CarePeopleActivity, and a time is picked from an hour-and-minute
 * picker. Save hands the chosen person, the checkbox state, the reminder id and the shown time
 * text to AddRemindListModel. When the request for "user/adduserRemindList" succeeds, a
 * "refresh_remind" event is posted on the RxBus and the screen closes. initView must run before
 * any click, since the picker and remindId are set there.
 */
package com.dallavex.seek.ui.remind;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.seek.R;

import app.photo.DateTimePicker;
import app.photo.DateUtils;
import app.photo.ImageLoader;
import app.photo.ToastUtils;
import app.reminder.AddRemindListModel;
import app.rxbus.RxBusUtils;
import lib.frame.app.core.navigation.ActivityUtils;

import java.util.Date;

public class RemindSingleSetActivity extends BaseActivity<AddRemindListModel> {


    @BindView(R.id.tv_care_name)
    public TextView tvCareName;
    @BindView(R.id.img_logo)
    public ImageView imgLogo;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.cb_time)
    public CheckBox cbTime;


    /**
     * Heart uid of the chosen person, filled only by onActivityResult; it stays null until a
     * person is picked.
     */
    private String careUid;
    private String remindId;
    private TwoTipsBean remindBean;

    private DateTimePicker timePicker;

    @Override
    public void initView() {
        // The "obj" extra must be present and hold a TwoTipsBean, or this call or cast fails
        // before any view is filled.
        remindBean = (TwoTipsBean) getIntent().getExtras().getSerializable("obj");
        remindId = remindBean.getId();
        tvName.setText(remindBean.getName());
        ImageLoader.loadUrlCropped(mContext, imgLogo, remindBean.getIcon());

        timePicker = new DateTimePicker(mContext);
        timePicker.initHourMinutePicker("选择提醒时间", (date, v) -> onTimeSet(date, v));
    }

    private void onTimeSet(Date date, View v) {
        // Date.getTime is in milliseconds, so dividing by 1000 hands DateUtils a count of seconds
        // as a string (90,000 ms becomes "90"), which it formats as hours and minutes.
        tvTime.setText(DateUtils.format(String.valueOf(date.getTime() / 1000), "HH:mm"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Request code 1 matches the startForResult call for tv_care_name; only result code 101
        // with data leads to reading the "value" extra.
        if (requestCode == 1 && resultCode == 101) {
            HomeBean.ListBean bean = (HomeBean.ListBean) data.getExtras().getSerializable("value");
            careUid = bean.getHeart_uid();
            tvCareName.setText(bean.getName());
        }
    }

    @OnClick({R.id.btn_save, R.id.tv_care_name, R.id.tv_time})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()){
            case R.id.btn_save:
                // a checked box is sent as 0, an unchecked one as 1
                mModel.addRemindList(careUid, cbTime.isChecked() ? 0 : 1, remindId, tvTime.getText().toString());
                break;
            case R.id.tv_care_name:
                ActivityUtils.startForResult(mContext, CarePeopleActivity.class, 1);
                break;
            case R.id.tv_time:
                timePicker.showTimePicker();
                break;
        }
    }

    @Override
    public <T> void onRequestSuccess(T data, String command, String message) {
        super.onRequestSuccess(data, command, message);
        if (command.equals("user/adduserRemindList")) {
            // ReminderLowPowerActivity reloads its list when it receives this command.
            RxBusUtils.post("refresh_remind");
            ToastUtils.show(mContext, message);
            finish();
        }
    }

    @Override
    public AddRemindListModel createModel() {
        return new AddRemindListModel(mContext);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_single_set;
    }

    @Override
    public String getTitleText() {
        return "提醒设置";
    }
}
