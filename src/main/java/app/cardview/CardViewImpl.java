/*
 * Declares what a card renderer provides to a CardViewDelegate: one-time static setup, per-card
 * initialization with every visual setting, then accessors that take the delegate they act on as
 * their first argument. CardViewImplDefaults fills in omitted shadow colours before forwarding to
 * initialize.
 */
package app.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CardViewImpl {
    void initStatic();

    /**
     * Takes all settings in one call. CardViewImplDefaults.initialize forwards here after
     * replacing shadow colours marked as omitted with -1.
     */
    void initialize(@NotNull CardViewDelegate cardView, @NotNull Context context, @NotNull ColorStateList backgroundColor, float radius, float elevation, float maxElevation, int direction, int cornerVisibility, int startColor, int endColor);

    void setBackgroundColor(@NotNull CardViewDelegate cardView, @Nullable ColorStateList color);

    @NotNull
    ColorStateList getBackgroundColor(@NotNull CardViewDelegate cardView);

    void setCardElevation(@NotNull CardViewDelegate cardView, float elevation);

    float getCardElevation(@NotNull CardViewDelegate cardView);

    void setMaxCardElevation(@NotNull CardViewDelegate cardView, float maxElevation);

    float getMaxCardElevation(@NotNull CardViewDelegate cardView);

    void setShadowColors(@NotNull CardViewDelegate cardView, @ColorInt int startColor, @ColorInt int endColor);

    void drawShadow(@NotNull CardViewDelegate cardView, int backgroundColor, int shadowStartColor, int shadowEndColor);

    float getMinWidth(@NotNull CardViewDelegate cardView);

    float getMinHeight(@NotNull CardViewDelegate cardView);

    /**
     * The same card delegate is passed to both padding methods.
     */
    void updatePadding(@NotNull CardViewDelegate cardView);

    void refreshPadding(@NotNull CardViewDelegate cardView);

    void onPreventCornerOverlapChanged(@NotNull CardViewDelegate cardView);

    @NotNull
    Drawable getCardBackground(@NotNull CardViewDelegate cardView);

    void setRadius(@NotNull CardViewDelegate cardView, float radius);

    float getRadius(@NotNull CardViewDelegate cardView);

    /**
     * Holds the default-argument form of initialize, for callers that leave out startColor or
     * endColor and mark them in a bit mask.
     */
    final class CardViewImplDefaults {
        //默认参数：mask 中 0x100 / 0x200 位表示 startColor / endColor 使用默认值 -1
        public static void initialize(final CardViewImpl cardViewImpl,
                                      final CardViewDelegate cardView, final Context context,
                                      final ColorStateList backgroundColor, final float radius,
                                      final float elevation, float maxElevation,
                                      final int direction, int cornerVisibility, int startColor,
                                      int endColor, final int mask, final Object handler) {
            // Only a null handler reaches the forwarding path; any non-null handler falls through
            // to the exception below.
            if (handler == null) {
                // Example: mask 0x300 sets both colours to -1, mask 0x100 only startColor, mask
                // 0x200 only endColor; other mask bits are ignored.
                if ((mask & 0x100) != 0) {
                    startColor = -1;
                }
                if ((mask & 0x200) != 0x0) {
                    endColor = -1;
                }
                // Radius, elevation, direction and corner visibility pass through unchanged; only
                // the two colours may have been replaced.
                cardViewImpl.initialize(cardView, context, backgroundColor, radius, elevation, maxElevation, direction, cornerVisibility, startColor, endColor);
                return;
            }
            // Rejects a non-null handler with an exception, so initialization never runs on that
            // path.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialize");
        }
    }
}
