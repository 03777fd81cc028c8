package social.share;

/**
 * Where a share goes: a WeChat chat or WeChat Moments.
 */
public enum SharePlatform {
    WEIXIN,
    WEIXIN_CIRCLE
}
