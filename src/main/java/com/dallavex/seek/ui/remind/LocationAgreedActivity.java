/*
 * Screen for creating a location reminder fence. The user picks a person to watch, picks an
 * address, names the fence and ticks arrive, leave or both, and each choice is written straight
 * into public fields of the FenceCreateModel presenter. The person and address are chosen on child
 * screens started for result with request codes 1 and 2. Both return result code 101 and a
 * Serializable under "value". Save checks that at least one box is ticked, sets the remark code
 * and calls presenter.createFence, which uses whatever the fields hold at that moment.
 */
package com.dallavex.seek.ui.remind;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.trace.model.LatLng;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AddressBean;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.seek.R;

import lib.frame.app.core.navigation.ActivityUtils;
import lib.app.frame.base.text.TextWatcherAdapter;
import app.photo.ToastUtils;
import app.reminder.FenceCreateModel;

public class LocationAgreedActivity extends BaseActivity<FenceCreateModel> {

    @BindView(R.id.tv_care_name)
    public TextView tvCareName;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.tv_select_address)
    public TextView tvSelectAddress;
    @BindView(R.id.cb_type1)
    public CheckBox cbArrive;
    @BindView(R.id.cb_type2)
    public CheckBox cbLeave;

    /**
     * Last address returned by the picker, replaced on each successful pick.
     */
    private AddressBean address;

    @Override
    public FenceCreateModel createPresenter() {
        return new FenceCreateModel(context);
    }

    @Override
    public String getTitleText() {
        return "添加位置";
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_agreed;
    }

    @Override
    public void initView() {
        // The name is copied to the presenter on every edit, so the save path never needs to read
        // etName itself.
        etName.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(final Editable editable) {
                presenter.fenceName=editable.toString();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the person picker opened from tv_care_name. Null data, another request
        // code or a result code other than 101 leaves everything unchanged.
        if (data != null&&requestCode==1&&resultCode==101) {
            HomeBean.ListBean user = (HomeBean.ListBean) data.getExtras().getSerializable("value");
            presenter.appointUser=user.getHeart_uid();
            presenter.careUser=user.getTel();
            // parseLong throws NumberFormatException if the stored id text is not a plain decimal
            // long.
            presenter.serviceId=Long.parseLong(user.getBaidu_sid());
            tvCareName.setText(user.getName());
        }
        if (data != null&&requestCode==2&&resultCode==101) {
            address = (AddressBean) data.getExtras().getSerializable("value");
            // The fence centre is built from the picked address's latitude and longitude. This
            // branch is the only place in this class that writes presenter.location.
            presenter.location = new LatLng(address.getLatitude(),address.getLongitude());
            presenter.appointAddress=address.getAddress();
            tvSelectAddress.setText(presenter.appointAddress);
        }
    }

    @Override
    @OnClick({R.id.tv_care_name, R.id.btn_add_select,R.id.btn_save})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_care_name:
                ActivityUtils.startForResult(context, CarePeopleActivity.class,1);
                break;

            case R.id.btn_add_select:
                ActivityUtils.startForResult(context, FenceToChooseActivity.class,2);
                break;
            case R.id.btn_save:
                // With neither box ticked, save shows a toast and returns without calling
                // createFence.
                if (!cbArrive.isChecked()&&!cbLeave.isChecked()){
                    ToastUtils.show(context,"请选择提醒设置！");
                    return;
                }

                // Both checked gives "3", only cbArrive gives "1", only cbLeave gives "2".
                if (cbArrive.isChecked()&&cbLeave.isChecked()){
                    presenter.appointRemark="3";
                }else if (cbArrive.isChecked()){
                    presenter.appointRemark="1";

                }else {
                    presenter.appointRemark="2";
                }

                // Person, address and name are not checked here, so createFence receives whatever
                // values the presenter fields hold, including ones never set.
                presenter.createFence();
                break;
            default:
                break;
        }
    }
}
