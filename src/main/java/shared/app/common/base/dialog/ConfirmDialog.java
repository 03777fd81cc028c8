package shared.app.common.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.AppRes;
import app.dialog.BaseDialog;

/**
 * Asks the user to confirm an action: confirm closes the dialog and then runs the listener, the
 * close button only closes it.
 */
public class ConfirmDialog extends BaseDialog {

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return AppRes.Layout.DIALOG_MESSAGE;
    }

    @Override
    public void onInitView() {
        titleView = findViewById(AppRes.Id.TITLE_TEXT);
        messageView = findViewById(AppRes.Id.MESSAGE_TEXT);
        confirmButton = findViewById(AppRes.Id.CONFIRM_BUTTON);
        findViewById(AppRes.Id.CLOSE_BUTTON).setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the message under the layout's title and button.
     */
    public void show(String msg) {
        showDialog();
        messageView.setText(msg);
    }

    public void showDialog(String title, String msg, String buttonText) {
        showDialog();
        titleView.setText(title);
        messageView.setText(msg);
        confirmButton.setText(buttonText);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
