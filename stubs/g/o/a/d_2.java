// Obfuscated name of RxPermissions as SplashActivity calls it; the work is done by PermissionRequester.
package g.o.a;

import android.app.Activity;

import com.permission.request.PermissionRequester;

import io.reactivex.Observable;

public class d_2 extends PermissionRequester {
    public d_2(Activity activity) {
        super(activity);
    }

    public Observable<Boolean> q(String... permissions) {
        return request(permissions);
    }
}
