// Stand-in for the Adobe Experience Platform Mobile SDK (not served by the registry): the answer of an
// asynchronous call.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
