package app.widget.model;

/**
 * A pay request as the natives build it.
 */
public class RequestData {
}
