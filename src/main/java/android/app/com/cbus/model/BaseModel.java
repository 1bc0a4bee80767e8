/*
 * Empty marker interface shared by the model classes; @Keep protects it from code shrinking.
 */
package android.app.com.cbus.model;

import androidx.annotation.Keep;

@Keep
public interface BaseModel {

}
