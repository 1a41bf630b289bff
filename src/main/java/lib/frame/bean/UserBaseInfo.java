package lib.frame.bean;

/**
 * The framework's view of a user: id, token, nick name and avatar. The app's user class stores
 * them.
 */
public abstract class UserBaseInfo {

    public abstract long getUid();

    public abstract void setUid(long uid);

    public abstract String getUserId();

    public abstract String setUserId(String userId);

    public abstract String getToken();

    public abstract void setToken(String token);

    public abstract String getNickName();

    public abstract void setNickName(String nickName);

    public abstract String getHeader();

    public abstract void setHeader(String header);
}
