package prj.chameleon.channelapi;

/** 渠道配置 */
public class ChannelConfig {
    public String appID;
    public String appKey;
    /** true 横屏，false 竖屏 */
    public boolean landscape;
}
