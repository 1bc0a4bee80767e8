// Stand-in for com.adobe.marketing.mobile.AdobeCallback (analytics SDK): receives a value from the SDK.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
