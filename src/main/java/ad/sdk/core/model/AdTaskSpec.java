package ad.sdk.core.model;

/** What an ad's click task does, handed to the task dispatcher. */
public class AdTaskSpec {
}
