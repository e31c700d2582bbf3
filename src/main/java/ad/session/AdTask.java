/*
 * A Runnable that also declares a separate, argument-free recycle method.
 */
package ad.session;

public class AdTask  implements Runnable{

    public void recycle() {
        throw null;
    }

    @Override
    public void run() {
        throw null;
    }
}
