/*
 * Integer codes 1 to 7 naming which card corners to leave out: one side, a diagonal pair, or all
 * corners.
 */
package app.cardview;

public final class CornerFlags {
    public final static int       noLeftCorner = 1;
    public final static int       noRightCorner = 2;

    public final static int       noTopCorner = 3;
    public final static int       noBottomCorner = 4;

    public final static int       noLtRbCorner = 5;
    public final static int       noRtLbCorner = 6;

    public final static int       noCorners = 7;
}
