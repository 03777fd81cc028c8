/*
 * Integer codes 1 to 9 for the side or corner a card's shadow points toward, where 9 means none.
 * Because they are compile-time int constants, their values are inlined at each use.
 */
package app.cardview;

public final class ShadowDirection {
    //左
    public final static int       directionLeft = 1;
    //右
    public final static int       directionRight = 2;
    //上
    public final static int       directionTop = 3;
    //下
    public final static int       directionBottom = 4;
    //左上
    public final static int       directionLt = 5;
    //右上
    public final static int       directionRt = 6;
    //左下
    public final static int       directionLb = 7;
    //右下
    public final static int       directionRb = 8;
    //无
    public final static int       directionNone = 9;
}
