package app.common.base.core.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavex.seek.R;

import app.dialog.BaseDialog;

/**
 * Edits a remark: shown with a title and the current text; "确定" closes it and hands the typed
 * text to the submit listener.
 */
public class RemarkDialog extends BaseDialog {
    private TextView titleView;
    private EditText remarkInput;
    private OnSubmitListener listener;

    public RemarkDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_remark;
    }

    @Override
    public void onInitView() {
        titleView = findViewById(R.id.dialogTitle);
        remarkInput = findViewById(R.id.et_remark);
        findViewById(R.id.dialogNegative).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialogPositive).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSubmit(remarkInput.getText().toString());
            }
        });
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public void show(String title, String text) {
        showDialog();
        titleView.setText(title);
        remarkInput.setText(text);
        focusEditText(context, remarkInput);
    }

    public interface OnSubmitListener {
        void onSubmit(String text);
    }
}
