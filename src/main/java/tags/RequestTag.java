package tags;

/** Marks a request of the SDK's request queue with its purpose. */
public class RequestTag {
}
