/*
 * Plain settings a channel adapter receives through SingleSDK.setConfig.
 */
package prj.chameleon.channelapi;

/** 渠道配置 */
public class ChannelConfig {
    public String appID;
    public String appKey;
    public boolean landscape;
}
