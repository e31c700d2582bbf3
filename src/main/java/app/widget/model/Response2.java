package app.widget.model;

/**
 * The answer to a RequestData, as PayCenter and the pay channel's RequestCallback take it.
 */
public class Response2 {
}
