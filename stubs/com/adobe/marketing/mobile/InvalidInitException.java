// Stand-in for com.adobe.marketing.mobile.InvalidInitException (analytics SDK): an extension could
// not be registered. The stand-ins never throw it.
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
}
