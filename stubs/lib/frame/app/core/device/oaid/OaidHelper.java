// Stand-in for the OAID reader (not served): answers with a random id made once for this install and kept in prefs.
package lib.frame.app.core.device.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OaidHelper {
    public interface Listener {
        void onOaid(String oaid);
    }

    private final Listener listener;

    public OaidHelper(Listener listener) {
        this.listener = listener;
    }

    public void fetch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("oaid_helper", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        listener.onOaid(oaid);
    }
}
