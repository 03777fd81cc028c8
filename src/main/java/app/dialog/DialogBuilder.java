/*
 * Collects the texts, click listeners, layout and view ids for a two-button dialog through chained
 * setters that each return the builder, and exposes them through getters. DialogManager.createView
 * reads those getters to fill in the view that inflateView produces, so each id must name a view
 * in that layout. inflateView keeps the inflated view in a field, so one builder yields one view
 * for as long as it lives.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.AppRes;

public class DialogBuilder {

    /**
     * A null or empty title, message or button text leaves whatever text the layout itself
     * declares, because createView only sets non-empty text.
     */
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    /**
     * When true, createView hides the positive button and the view with hideViewId.
     */
    private boolean buttonsHidden;

    /**
     * The layout must contain views with the title, message, positive and negative ids, because
     * createView calls methods on them without null checks. Only the hide view may be absent.
     */
    @LayoutRes
    private int layoutId = AppRes.Layout.appDialog;
    @IdRes
    private int titleId = AppRes.Id.dialogTitle;
    @IdRes
    private int messageId = AppRes.Id.dialogMessage;
    @IdRes
    private int positiveButtonId = AppRes.Id.dialogPositive;
    @IdRes
    private int negativeButtonId = AppRes.Id.dialogNegative;
    /**
     * Optional view that is shown or hidden together with the positive button. Its absence is
     * caught in createView.
     */
    @IdRes
    private int hideViewId = AppRes.Id.dialogHideView;

    /**
     * Cached result of inflateView. Every dialog built from this builder shows this same view
     * object.
     */
    private View view;
    /**
     * A null listener makes createView attach a listener that closes the dialog DialogManager
     * currently holds.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;


    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getMessage() {
        return message;
    }

    public CharSequence getPositiveText() {
        return positiveText;
    }

    public CharSequence getNegativeText() {
        return negativeText;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getPositiveButtonId() {
        return positiveButtonId;
    }

    public int getNegativeButtonId() {
        return negativeButtonId;
    }

    public View.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public View.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getHideViewId() {
        return hideViewId;
    }

    public DialogBuilder setTitleId(@IdRes int titleId) {
        this.titleId = titleId;
        return this;
    }

    public DialogBuilder setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder setPositiveButtonId(@IdRes int positiveButtonId) {
        this.positiveButtonId = positiveButtonId;
        return this;
    }

    // Inflated once and reused on later calls.
    public View inflateView(@NonNull Context context) {
        // The first context and layoutId win, so setLayoutId has no effect after the first call.
        // Reusing the builder reuses this same view, which cannot sit in two dialogs at once, so
        // it is taken out of the previous one.
        if (view == null) {
            // Inflating with a null root means the root's layout_width and layout_height do not
            // size the dialog. DialogManager sets the width on the window instead.
            view = LayoutInflater.from(context).inflate(layoutId, null);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setMessageId(@IdRes int messageId) {
        this.messageId = messageId;
        return this;
    }

    public boolean isButtonsHidden() {
        return buttonsHidden;
    }

    /**
     * Affects only the positive button and the hide view. The negative button stays visible either
     * way.
     */
    public DialogBuilder setButtonsHidden(boolean buttonsHidden) {
        this.buttonsHidden = buttonsHidden;
        return this;
    }

    public DialogBuilder setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder setHideViewId(@IdRes int hideViewId) {
        this.hideViewId = hideViewId;
        return this;
    }

    public DialogBuilder setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder setNegativeButtonId(@IdRes int negativeButtonId) {
        this.negativeButtonId = negativeButtonId;
        return this;
    }

    /**
     * A non-null listener replaces the default close action, so the listener must dismiss the
     * dialog itself if it should close.
     */
    public DialogBuilder setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }


}
