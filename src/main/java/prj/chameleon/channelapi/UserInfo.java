/*
 * Channel user fields; sessionID holds the channel's login token.
 */
package prj.chameleon.channelapi;

/** 渠道登录的用户 */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
}
