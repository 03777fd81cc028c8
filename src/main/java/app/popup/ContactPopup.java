/*
 * Centered dialog that collects an emergency contact's phone number and a relationship type, then
 * hands both to a ContactListener. onInitView binds the views and wires the two type buttons and
 * the confirm button. Each type button repaints both buttons and records selectedType, which
 * onConfirmClicked later reads. The back key closes the dialog but a touch outside does not.
 * Callers attach a listener with setListener and open the dialog through show or one of the show
 * methods, which prefill the title and the phone field.
 */
package app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

import app.dialog.BaseDialog;
import app.photo.DateTimePicker;
import app.photo.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactPopup extends BaseDialog {

    public TextView titleView;
    public EditText phoneInput;
    public TextView friendTypeView;
    public TextView familyTypeView;
    public MyButton confirmButton;

    private ContactListener listener;
    /**
     * Starts at 1, so confirming without tapping either type reports 1.
     */
    private int selectedType = 1; // 1代表朋友，2代表家人

    public ContactPopup(Context context) {
        super(context);
    }


    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getAnimStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_emergency_contact_person;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Each type handler styles the tapped button as selected and the other as unselected, so
     * exactly one looks active after any tap; repeated taps just reapply the same state.
     */
    private void selectFriendType(View view) {
        friendTypeView.setBackgroundResource(R.drawable.bg_10dp_ca);
        friendTypeView.setTextColor(context.getResources().getColor(R.color.white));
        familyTypeView.setBackgroundResource(R.drawable.bg_10dp_editview);
        familyTypeView.setTextColor(context.getResources().getColor(R.color.mine_textcolor));
        selectedType = 1; // 朋友
    }

    private void selectFamilyType(View view) {
        familyTypeView.setBackgroundResource(R.drawable.bg_10dp_ca);
        familyTypeView.setTextColor(context.getResources().getColor(R.color.white));
        friendTypeView.setBackgroundResource(R.drawable.bg_10dp_editview);
        friendTypeView.setTextColor(context.getResources().getColor(R.color.mine_textcolor));
        selectedType = 2; // 家人
    }

    /**
     * Only an empty field is rejected: the toast shows and the dialog stays open. Any non-empty
     * text, including spaces alone, passes unchecked. The dialog is dismissed before the listener
     * runs, so the callback happens after the close has been requested.
     */
    private void onConfirmClicked(View view) {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入联系人手机号码");
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onConfirm(phone, selectedType);
        }
    }

    @Override
    public void onInitView() {
        titleView = findViewById(R.id.pop_title);
        phoneInput = findViewById(R.id.pop_msg);
        friendTypeView = findViewById(R.id.pop_type1);
        familyTypeView = findViewById(R.id.pop_type2);
        confirmButton = findViewById(R.id.pop_confirm);

        findViewById(R.id.pop_diss).setOnClickListener(this::onCloseClicked);
        // 选择类型
        DateTimePicker picker = new DateTimePicker(context);
        List<String> list = new ArrayList<String>();
        list.add("朋友");
        list.add("家人");
        picker.initOptionsPicker("类型", list);
        picker.setOptionSelectListener((index, item) -> {});

        friendTypeView.setOnClickListener(this::selectFriendType);
        familyTypeView.setOnClickListener(this::selectFamilyType);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void show() {
        super.show();
        // Moves focus to the phone field once the dialog is showing, using the inherited
        // focusEditText helper.
        focusEditText(context, phoneInput);
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }


    /**
     * The message text goes into the editable phone field, prefilling it. titleView and phoneInput
     * are assigned only in onInitView, which must have run by this point or these setters throw
     * NullPointerException.
     */
    public void showTitleAndMessage(String title, String message) {
        super.showDialog();
        titleView.setText(title);
        phoneInput.setText(message);
    }

    public void showTitleMessageButton(String title, String message, String buttonText) {
        super.showDialog();
        titleView.setText(title);
        phoneInput.setText(message);
        confirmButton.setText(buttonText);
    }

    public interface ContactListener {
        void onConfirm(String phone, int type);
    }
}
