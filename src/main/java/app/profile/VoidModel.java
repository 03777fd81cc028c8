/*
 * Presenter for requests with no result body, adding only a context constructor.
 */
package app.profile;

import android.content.Context;

import app.dialog.BasePresenter;
import app.dialog.ResultView;

public class VoidModel extends BasePresenter<ResultView, Void> {
    public VoidModel(Context context) {
        super(context);
    }
}
