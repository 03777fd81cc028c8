/*
 * Creates a low-battery reminder: the user picks a person through CarePeopleActivity and a battery
 * threshold from a list picker, and save passes the person's heart uid and the chosen threshold
 * text to ReminderPowerAddModel. The picker writes its choice straight into tv_select_address,
 * which therefore holds the value sent on save.
 */
package com.dallavex.seek.ui.remind;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.seek.R;

import app.photo.DateTimePicker;
import app.reminder.ReminderPowerAddModel;
import lib.frame.app.core.navigation.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ReminderPowerAddActivity extends BaseActivity<ReminderPowerAddModel> {

    @BindView(R.id.tv_care_name)
    public TextView tvCareName;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.tv_select_address)
    public TextView tv_select_address;
    /**
     * Set only when CarePeopleActivity returns a person; null before that.
     */
    private String heartUid;
    private DateTimePicker picker;

    @Override
    public void initView() {
        picker = new DateTimePicker(mContext);
        List<String> items = new ArrayList<>();
        // Five thresholds, 10% to 50% in steps of 10, shown by the picker in this order.
        items.add("10%");
        items.add("20%");
        items.add("30%");
        items.add("40%");
        items.add("50%");
        picker.initOptionsPicker("电量选择", items);
        picker.setOptionSelectListener((index, pickerData) -> onPowerSelected(index, pickerData));
    }

    private void onPowerSelected(int index, String pickerData){
        // Only the chosen text is kept; picking "30%" makes save send "30%".
        tv_select_address.setText(pickerData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Request code 1 matches the startForResult call below; other request or result codes
        // leave the person unchanged.
        if (requestCode == 1 && resultCode == 101) {
            HomeBean.ListBean bean = (HomeBean.ListBean) data.getExtras().getSerializable("value");
            heartUid = bean.getHeart_uid();
            tvCareName.setText(bean.getName());
        }
    }

    @OnClick({R.id.btn_save, R.id.tv_care_name, R.id.btn_add_select})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()){
            case R.id.tv_care_name:
                ActivityUtils.startForResult(mContext, CarePeopleActivity.class, 1);
                break;
            case R.id.btn_add_select:
                picker.showOptionsPicker();
                break;
            case R.id.btn_save:
                // The threshold is sent as the shown text, percent sign included, or as whatever
                // the view held if nothing was picked.
                mModel.addPowerRemind(heartUid, tv_select_address.getText().toString());
                break;
        }
    }

    @Override
    public ReminderPowerAddModel createModel() {
        return new ReminderPowerAddModel(mContext);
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
        return R.layout.activity_reminder_power_add;
    }

    @Override
    public String getTitleText() {
        return "增加电量提醒";
    }
}
