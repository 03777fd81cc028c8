package app;

import com.dallavex.frame.mylibrary.R;

/**
 * Resource ids under the names the library code uses.
 */
public final class AppRes {

    public static final class Layout {
        public static final int appDialog = R.layout.app_dialog;
        public static final int fingerprintDialog = R.layout.fingerprint_dialog;
        public static final int pop_photo_picker = R.layout.pop_photo_picker;
        public static final int web_view_activity = R.layout.web_view_activity;
        public static final int DIALOG_MESSAGE = R.layout.dialog_message;
        public static final int DIALOG_UPGRADE = R.layout.dialog_upgrade;
        public static final int FRAGMENT_ROOT = R.layout.fragment_root;
        // the fragments' loading overlay is the same one BaseUiActivity uses
        public static final int OVERLAY = R.layout.layout_loading;
    }

    public static final class Id {
        public static final int webView = R.id.webView;
        public static final int dialogTitle = R.id.dialogTitle;
        public static final int dialogMessage = R.id.dialogMessage;
        public static final int dialogPositive = R.id.dialogPositive;
        public static final int dialogNegative = R.id.dialogNegative;
        public static final int dialogHideView = R.id.dialogHideView;
        public static final int button_divider = R.id.button_divider;
        public static final int tipText = R.id.tipText;
        public static final int closeButton = R.id.closeButton;
        public static final int btn_take_photo = R.id.btn_take_photo;
        public static final int btn_pick_photo = R.id.btn_pick_photo;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int TITLE_TEXT = R.id.title_text;
        public static final int MESSAGE_TEXT = R.id.message_text;
        public static final int CLOSE_BUTTON = R.id.close_button;
        public static final int CONFIRM_BUTTON = R.id.confirm_button;
        public static final int PROGRESS_BAR = R.id.progress_bar;
        public static final int CONTENT_FRAME = R.id.content_frame;
        public static final int LOADING_LAYOUT_ID = R.id.content_layout;
        public static final int ERROR_IMAGE_ID = R.id.error_image;
        public static final int ERROR_TEXT_ID = R.id.error_text;
        public static final int RETRY_BUTTON_ID = R.id.retry_button;
        public static final int PROGRESS_BAR_ID = R.id.loading_progress_bar;
    }

    public static final class Style {
        public static final int appDialog = R.style.appDialog;
    }

    /** Window animation styles. */
    public static final class AnimationStyle {
        public static final int DIALOG_ANIMATION = R.style.dialog_animation;
        public static final int popupAnimation = R.style.popupAnimation;
        public static final int popup_anim = R.style.popup_anim;
    }

    public static final class StringRes {
        public static final int cancel = R.string.cancel;
        public static final int go_to_settings = R.string.go_to_settings;
        public static final int goToSettings = R.string.goToSettings;
        public static final int permission_dialog_title = R.string.permission_dialog_title;
        public static final int permission_dialog_message = R.string.permission_dialog_message;
        public static final int fingerprintSuccess = R.string.fingerprintSuccess;
        public static final int fingerprintFailed = R.string.fingerprintFailed;
        public static final int fingerprintTryAgain = R.string.fingerprintTryAgain;
        public static final int fingerprintNoHardware = R.string.fingerprintNoHardware;
        public static final int fingerprintNotEnrolledTitle = R.string.fingerprintNotEnrolledTitle;
        public static final int fingerprintNotEnrolledMessage = R.string.fingerprintNotEnrolledMessage;
    }

    public static final class ColorRes {
        public static final int normalText = R.color.normalText;
        public static final int errorText = R.color.errorText;
        public static final int successText = R.color.successText;
        public static final int image_placeholder = R.color.image_placeholder;
        public static final int popup_background = R.color.popup_background;
    }

    public static final class DrawableRes {
        public static final int progress_bar_states = R.drawable.progress_bar_states;
    }

    public static final class AnimRes {
        public static final int shake = R.anim.shake;
        public static final int OVERLAY_ANIM = R.anim.show_content;
    }

    /** Images: placeholders and the error pictures of the loading overlay. */
    public static final class MipmapRes {
        public static final int loading_placeholder = R.mipmap.loading_placeholder;
        public static final int default_placeholder = R.mipmap.default_placeholder;
        public static final int ERROR_NETWORK_IMAGE = R.mipmap.network_error;
        public static final int ERROR_DATA_IMAGE = R.mipmap.load_error;
    }
}
