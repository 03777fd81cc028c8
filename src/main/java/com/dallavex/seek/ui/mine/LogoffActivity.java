/*
 * Permanent account deletion screen: btn_logoff opens a confirm dialog with the warning text, and
 * confirming it calls performLogoff. For a logged-in user this starts the DeleteAccountModel
 * presenter. It also asks the Baidu trace service to delete the entity named by the stored phone
 * number. Otherwise only a toast is shown.
 */
package com.dallavex.seek.ui.mine;

import butterknife.OnClick;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.DeleteEntityRequest;
import com.baidu.trace.api.entity.DeleteEntityResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.seek.R;
import com.dallavex.seek.commonality.WeiZhiApp;

import shared.app.common.base.dialog.ConfirmDialog;
import app.photo.AppUtils;
import app.photo.PrefsHelper;
import app.photo.ToastUtils;
import app.profile.DeleteAccountModel;

public class LogoffActivity extends BaseActivity<DeleteAccountModel> {

    private ConfirmDialog confirmDialog;

    @Override
    public int getContentLayoutId() {


        return R.layout.activity_logoff;
    }

    @Override
    public String getTitleString() {
        return "永久注销";
    }

    @Override
    public boolean shouldHideTitleBar() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public DeleteAccountModel createPresenter() {
        return new DeleteAccountModel(context);
    }

    @Override
    public void initData() {
        confirmDialog = new ConfirmDialog(context);

        confirmDialog.setOnConfirmListener(() -> performLogoff());


    }


    @OnClick(R.id.btn_logoff)
    public void onViewClicked() {

        confirmDialog.showDialog("提示",
                "注销账户后，您的设备信息、手机号码、会员信息、所有位置信息、好友信息及关联的所有信息都将被彻底删除。\n" +
                        "此操作为敏感操作，请到[设置]-[关于急速寻]确认系统版本为最新版。如遇注销失败，请手动升级至最新版然后重新注销；如您只需退出登录，请直接在设置中点击退出登录即可。",


                "确认注销");
    }

    /**
     * 注销当前账号
     */
    private void performLogoff() {
        // Both steps run only when logged in. The entity name is read from the user_data_file
        // preferences under the key phone.
        if (AppUtils.isLoggedIn()) {

            presenter.start();
            deleteTraceEntity(PrefsHelper.getInstance("user_data_file").get("phone", ""));
        } else {
            ToastUtils.show(context,"您还未登录！");
        }
    }

    /**
     * 删除当前手机号对应的鹰眼实体
     */
    private void deleteTraceEntity(String entityName) {
        // A new LBSTraceClient is built on each call using the application context rather than
        // this activity.
        final LBSTraceClient lbsTraceClient = new LBSTraceClient(WeiZhiApp.getAppContext());
        // serviceId comes from the default preferences file, while the phone number came from
        // user_data_file.
        long serviceId = PrefsHelper.getInstance().get("serviceId", (long) 0);


        // The request names the entity by service id and entity name; the callback only defers to
        // OnEntityListener's default handling.
        lbsTraceClient.deleteEntity(new DeleteEntityRequest(android.R.attr.tag, serviceId, entityName), new OnEntityListener() {

            @Override
            public void onDeleteEntityCallback(DeleteEntityResponse response) {
                super.onDeleteEntityCallback(response);

            }
        });
    }
}
