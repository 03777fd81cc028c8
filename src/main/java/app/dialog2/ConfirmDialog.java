package app.dialog2;

import android.content.Context;
import android.widget.TextView;

import app.AppRes;
import app.dialog.BaseDialog;

/**
 * Asks the user to confirm a message: "确定" closes it and runs the confirm listener, "取消" only
 * closes it.
 */
public class ConfirmDialog extends BaseDialog {
    private TextView messageView;
    private OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return AppRes.Layout.appDialog;
    }

    @Override
    public void onInitView() {
        messageView = findViewById(AppRes.Id.dialogMessage);
        findViewById(AppRes.Id.dialogNegative).setOnClickListener(v -> dismiss());
        findViewById(AppRes.Id.dialogPositive).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show(String message) {
        showDialog();
        messageView.setText(message);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
