package lib.frame.bean;

/**
 * Event posted on EventBus: a type and its payload.
 */
public class EventBase {
    private int type;
    private Object[] objs;

    public EventBase(int type, Object... objs) {
        this.type = type;
        this.objs = objs;
    }

    public int getType() {
        return type;
    }

    public Object[] getObjs() {
        return objs;
    }
}
