/*
 * Centered confirmation dialog with a title, a message, a close icon and a confirm button. Only
 * confirm notifies the UnlockListener, and it does so after dismissing the dialog. The back key
 * closes the dialog but an outside touch does not. The show methods open the dialog and then
 * overwrite the title, message or button text, so their arguments replace the layout's defaults
 * each time.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.seek.R;

import app.dialog.BaseDialog;

public class UnlockPopup extends BaseDialog {

    public TextView titleView;
    public TextView messageView;
    public MyImageView closeIcon;
    public MyButton confirmButton;
    private UnlockListener listener;

    public UnlockPopup(Context context) {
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
        return R.layout.pop_unlock;
    }

    /**
     * Closing only dismisses the dialog; the listener is not told.
     */
    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onInitView() {
        titleView = findViewById(R.id.pop_title);
        messageView = findViewById(R.id.pop_msg);
        confirmButton = findViewById(R.id.pop_confirm);
        closeIcon = findViewById(R.id.pop_diss);

        closeIcon.setOnClickListener(this::onCloseClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    public void setListener(UnlockListener listener) {
        this.listener = listener;
    }


    /**
     * Fields are bound in onInitView, which must have run before the text is set. showMessage
     * leaves the title and button text as they were.
     */
    public void showMessage(String msg) {
        super.showDialog();
        messageView.setText(msg);
    }

    public void showTitleAndMessage(String title, String msg) {
        super.showDialog();
        titleView.setText(title);
        messageView.setText(msg);
    }

    /**
     * The button text set here persists for later shows that do not set it again.
     */
    public void showTitleMessageButton(String title, String msg, String buttonText) {
        super.showDialog();
        titleView.setText(title);
        messageView.setText(msg);
        confirmButton.setText(buttonText);
    }

    public interface UnlockListener {
        void onConfirm();
    }
}
