package lib.frame.bean;

import java.util.List;

/**
 * Server payload made of one detail object and a list.
 */
public class RichListInfo<A, B> {
    private A detail;
    private List<B> list;

    public A getDetail() {
        return detail;
    }

    public List<B> getList() {
        return list;
    }
}
