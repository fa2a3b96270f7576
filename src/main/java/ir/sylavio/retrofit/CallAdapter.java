/*
 * Hook for customising per-request events. The caller asks getEvents for three sub suffixes by
 * index, and each callback for its argument array; a null array skips that event.
 */
package ir.sylavio.retrofit;

/**
 * Names and arguments of extra per-request events. getEvents gives the sub suffixes for completion (0),
 * success (1) and error (2); each on* method gives the arguments, or null for no event.
 */
public interface CallAdapter {
    String[] getEvents(Object sender, String eventName);

    Object[] onCompleted(Object sender, String eventName);

    Object[] onNext(Object sender, String eventName, Amir_ResponseBody body);

    Object[] onError(Object sender, String eventName, String message);
}
