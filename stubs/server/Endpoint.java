package server;

/** One endpoint of the server stand-in (see Main): the answer to a request. */
public interface Endpoint {
    /** Returns a Reply, a String (HTML) or any object (sent as JSON). */
    Object handle(Request r) throws Exception;
}
