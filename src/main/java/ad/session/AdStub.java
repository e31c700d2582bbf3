/*
 * Declares a release method that takes no arguments and returns nothing.
 */
package ad.session;

public class AdStub {

    public void release() {
        throw null;
    }

}
