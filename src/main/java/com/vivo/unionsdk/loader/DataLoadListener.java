/*
 * Two-way result callback: either a LoadError on failure or a parsed DataResponse.
 */
package com.vivo.unionsdk.loader;

public interface DataLoadListener {
    void onDataLoadFailed(LoadError error);

    void onDataLoadSucceeded(DataResponse response);
}
