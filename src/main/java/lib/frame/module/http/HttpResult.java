package lib.frame.module.http;

/**
 * Envelope of a server reply (code, message, data), as the framework sees it. Each server's reply
 * class maps its own fields onto these accessors.
 */
public abstract class HttpResult<T> {

    public abstract T getResults();

    /**
     * Message to show to the user, empty when there is nothing to show.
     */
    public abstract String getUserMsg();

    public abstract boolean isSuccess();

    public abstract int getCode();

    public abstract String getMsg();

    public abstract boolean isNeedlogin();

    /**
     * The data of a reply, or null when there is no reply.
     */
    public static Object getResults(HttpResult<?> result) {
        return result == null ? null : result.getResults();
    }
}
