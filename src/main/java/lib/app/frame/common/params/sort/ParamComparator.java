package lib.app.frame.common.params.sort;

import java.util.Comparator;

/**
 * Orders "key=value" pairs by key (then by value), character by character, as a signature over
 * the sorted pairs needs.
 */
public class ParamComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        int byKey = key(a).compareTo(key(b));
        return byKey != 0 ? byKey : a.compareTo(b);
    }

    private static String key(String pair) {
        int eq = pair.indexOf('=');
        return eq < 0 ? pair : pair.substring(0, eq);
    }
}
