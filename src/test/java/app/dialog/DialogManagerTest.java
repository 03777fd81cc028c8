package app.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @Test
    public void aBuilderShowsAgainAfterItsDialogClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogBuilder builder = new DialogBuilder().setMessage("已保存");
        DialogManager.INSTANCE.showBuilder(activity, builder);
        DialogManager.INSTANCE.dismiss();
        DialogManager.INSTANCE.showBuilder(activity, builder);
        assertTrue(DialogManager.INSTANCE.isShowing());
        DialogManager.INSTANCE.dismiss();
    }
}
