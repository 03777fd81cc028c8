/*
 * Lets a card implementation act on its host view: get or replace the background drawable, read
 * two padding flags, set shadow padding and minimum size.
 */
package app.cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardViewDelegate {
    //卡片获取背景
    Drawable getCardBackground();

    //设置卡片背景
    void setCardBackground(Drawable drawable);

    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    void setShadowPadding(int left, int top, int right, int bottom);

    void setMinWidthHeightInternal(int width, int height);

    View getCardView();
}
