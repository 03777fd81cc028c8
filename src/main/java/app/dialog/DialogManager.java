/*
 * Keeps at most one plain Dialog at a time in an enum singleton, along with the tag of the
 * DialogFragment shown most recently. Each showView and showBuilder overload ends in showDialog,
 * which closes the previous dialog, then builds a new one with the given style and content view.
 * It also sizes the window to a fraction of the screen width and installs key handling before
 * showing it. createView fills a DialogBuilder's layout and wires its buttons. The fragment
 * methods record the tag so that dismissCurrentFragment can find that fragment later.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dallavex.frame.mylibrary.wicket.AppDialogFragment;

import app.AppRes;

public enum DialogManager {
    INSTANCE;
    /**
     * Default share of the display width. A 1080 px wide screen gives a dialog 864 px wide.
     */
    private final float widthRatio = 0.8f;
    private Dialog dialog;
    /**
     * Set by every fragment show, even when show threw, so dismissCurrentFragment may then look up
     * a fragment that was never added.
     */
    private String tag;
    /**
     * Closes only the plain dialog in the dialog field, not a fragment.
     */
    private View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // Consumes every key; back only closes the dialog when cancelable.
    private boolean onDialogKey(boolean cancelable, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
            DialogManager.this.dismiss();
        }
        // Returning true keeps the Dialog's own key handling from running for any key, so back
        // never cancels it directly. Closing goes through dismiss.
        return true;
    }

    private void applyWidthRatio(Context context, Dialog dialog, float widthRatio) {
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The cast truncates. For example, 720 px times 0.8 gives 576, and 0.75 of 1001 px, which
        // is 750.75, becomes 750.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        window.setAttributes(params);
    }

    private void setTextIfNotEmpty(TextView textView, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public void showView(Context context, View view, boolean cancelable) {
        showDialog(context, view, AppRes.Style.appDialog, widthRatio, cancelable);
    }

    public void showBuilder(Context context, DialogBuilder builder) {
        showBuilderCancelable(context, builder, true);
    }

    public void showBuilderCancelable(Context context, DialogBuilder builder, boolean cancelable) {
        showDialog(context, createView(context, builder), AppRes.Style.appDialog, widthRatio, cancelable);
    }

    public String showFragment(FragmentManager manager, DialogFragment fragment) {
        // A fragment that has not been added has no tag yet, so the class's simple name is used.
        // Two fragments of the same class then share one tag.
        String tag = fragment.getTag() != null ? fragment.getTag() : fragment.getClass().getSimpleName();
        showFragmentWithTag(manager, fragment, tag);
        this.tag = tag;
        return tag;
    }

    public String showFragmentWithTag(FragmentManager manager, DialogFragment dialogFragment, String tag) {
        try {
            // show can throw IllegalStateException once the activity has saved its state. The
            // dialog is then silently not shown.
            dialogFragment.show(manager, tag);
        } catch (IllegalStateException e) {
            // failure to show is ignored
        }
        this.tag = tag;
        return tag;
    }

    public String showAppDialog(FragmentManager manager, DialogBuilder builder) {
        // The tag falls back to the class name unless newInstance gives the fragment a tag.
        final AppDialogFragment fragment = AppDialogFragment.newInstance(builder);
        final String tag = fragment.getTag() != null ? fragment.getTag() : fragment.getClass().getSimpleName();
        showFragmentWithTag(manager, fragment, tag);
        this.tag = tag;
        return tag;
    }

    public View createView(@NonNull Context context, @NonNull DialogBuilder builder) {
        // On a reused builder this is the same view as before. Empty texts keep whatever earlier
        // calls set, and listeners are overwritten.
        final View view = builder.inflateView(context);
        setTextIfNotEmpty(view.findViewById(builder.getTitleId()), builder.getTitle());
        setTextIfNotEmpty(view.findViewById(builder.getMessageId()), builder.getMessage());
        Button positiveButton = view.findViewById(builder.getPositiveButtonId());
        setTextIfNotEmpty(positiveButton, builder.getPositiveText());
        positiveButton.setOnClickListener(builder.getPositiveListener() != null ? builder.getPositiveListener() : defaultClickListener);
        positiveButton.setVisibility(builder.isButtonsHidden() ? View.GONE : View.VISIBLE);

        try{
            // findViewById returns null when the layout lacks this view. The resulting
            // NullPointerException is caught and printed, which makes the hide view optional.
            view.findViewById(builder.getHideViewId()).setVisibility(builder.isButtonsHidden() ? View.GONE : View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }


        // Unlike the positive button, visibility here is never changed by buttonsHidden.
        Button negativeButton = view.findViewById(builder.getNegativeButtonId());
        setTextIfNotEmpty(negativeButton, builder.getNegativeText());
        negativeButton.setOnClickListener(builder.getNegativeListener() != null ? builder.getNegativeListener() : defaultClickListener);
        return view;
    }

    public void dismiss() {
        // The field is not cleared, so isShowing depends on Dialog.isShowing of the last dialog.
        dismissDialog(this.dialog);
    }

    public void dismissFragment(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    public void dismissCurrentFragment(FragmentManager fragmentManager) {
        dismissFragmentByTag(fragmentManager, this.tag);
    }

    public void dismissFragmentByTag(FragmentManager fragmentManager, String tag) {
        if (tag != null) {
            // A null lookup result does nothing. A fragment under this tag that is not a
            // DialogFragment makes the cast throw ClassCastException.
            DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
            dismissFragment(dialogFragment);
        }
    }


    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    public void showViewDefault(Context context, View view) {
        showViewWithRatio(context, view, widthRatio);
    }

    public void showViewWithRatio(Context context, View view, float widthRatio) {
        showViewWithOptions(context, view, widthRatio, true);
    }

    public void showViewWithOptions(Context context, View view, float widthRatio, boolean cancelable) {
        showDialog(context, view, AppRes.Style.appDialog, widthRatio, cancelable);
    }

    public void showViewWithStyle(Context context, View dialogContentView, @StyleRes int style, float widthRatio) {
        showDialog(context, dialogContentView, style, widthRatio, true);
    }

    public void showDialog(Context context, View dialogContentView, @StyleRes int style, float widthRatio, boolean cancelable) {
        // Closes the previous plain dialog, so only one managed dialog is open at a time.
        dismiss();
        this.dialog = new Dialog(context, style);
        this.dialog.setContentView(dialogContentView);
        // Touches outside never close the dialog, whatever cancelable says.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKey(cancelable, dialog, keyCode, event));
        applyWidthRatio(context, this.dialog, widthRatio);
        // The context must be an Activity, or the cast throws. When the activity is finishing, the
        // dialog is stored but never shown, so isShowing returns false.
        if (!((Activity) context).isFinishing()) {
            this.dialog.show();
        }
    }


}
