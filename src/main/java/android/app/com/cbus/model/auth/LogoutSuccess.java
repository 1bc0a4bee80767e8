/*
 * Empty BaseModel kept by @Keep; it holds no data, so callers can tell it apart only by its type.
 */
package android.app.com.cbus.model.auth;

import android.app.com.cbus.model.BaseModel;

import androidx.annotation.Keep;

@Keep
public final class LogoutSuccess
    implements BaseModel {

}
