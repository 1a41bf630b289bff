package lib.frame.module.http;

import java.util.LinkedHashMap;

/**
 * Form parameters of one request, posted in the order they were put.
 */
public class RequestParams extends LinkedHashMap<String, String> {
}
