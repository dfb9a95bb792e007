// Stand-in for the Adobe Experience Platform Mobile SDK (not served by the registry): an asynchronous
// call's answer, or its failure.
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {
    void fail(AdobeError error);
}
