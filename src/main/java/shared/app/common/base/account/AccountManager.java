package shared.app.common.base.account;

import lib.frame.app.core.prefs.PrefUtils;

/**
 * The logged-in account.
 */
public class AccountManager {

    /**
     * Forgets the stored login (uid, membership and the rest of the default preferences file).
     */
    public static void logout() {
        PrefUtils.clear();
    }
}
