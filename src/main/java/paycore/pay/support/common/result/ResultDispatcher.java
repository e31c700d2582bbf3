/*
 * Holds IntCallback, a nested listener that receives one int result.
 */
package paycore.pay.support.common.result;

public class ResultDispatcher {
    public interface IntCallback {
        void onResult(int result);
    }
}
