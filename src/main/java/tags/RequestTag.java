package tags;

/** Marks a request of the SDK's request queue with its purpose. */
public class RequestTag {
    public final String name;

    public RequestTag(String name) {
        this.name = name;
    }
}
