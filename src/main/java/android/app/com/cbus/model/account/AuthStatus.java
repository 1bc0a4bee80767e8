/*
 * Holds a user name and the set of auth methods it may use, and is passed between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the name first and the methods
 * list second. equals and hashCode compare both fields.
 */
package android.app.com.cbus.model.account;

import android.app.com.cbus.model.BaseModel;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Model class that stores meta information required for an Auth Status.
 */
public final class AuthStatus
    implements BaseModel, Parcelable {

  public static final Companion Companion = new Companion();

  /**
   * Required by Parcelable; getParcelableExtra uses it to rebuild an AuthStatus from the parcel.
   */
  public static final Parcelable.Creator<AuthStatus> CREATOR = new Parcelable.Creator<AuthStatus>() {
    @Override
    public AuthStatus createFromParcel(Parcel source) {
      return new AuthStatus(source);
    }

    @Override
    public AuthStatus[] newArray(int size) {
      return new AuthStatus[size];
    }
  };

  private String userName;
  private Set<AuthMethod> methods;

  public AuthStatus(String userName, Set<AuthMethod> methods) {
    this.userName = userName;
    this.methods = methods;
  }

  public final Set<AuthMethod> getMethods() {
    return this.methods;
  }

  public final String getUserName() {
    return this.userName;
  }

  public final void setUserName(String userName) {
    this.userName = userName;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flag) {
    parcel.writeString(this.userName);
    // The set is written as a list, because Parcel offers writeList but has no set writer.
    parcel.writeList(CollectionsKt.toList(this.methods));
  }

  public AuthStatus(Parcel parcel) {
    this.userName = parcel.readString();
    ArrayList<AuthMethod> list = new ArrayList<>();
    parcel.readList(list, AuthMethod.class.getClassLoader());
    // toMutableSet turns the list back into a set, dropping duplicates and keeping the read order.
    this.methods = CollectionsKt.toMutableSet(list);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return "AuthStatus(userName=" + this.userName + ", methods=" + this.methods + ")";
  }

  @Override
  public int hashCode() {
    // A null name counts as 0. For example, a null name with an empty method set hashes to 0 * 31
    // + 0 = 0.
    String name = this.userName;
    int result;
    if (name != null) {
      result = name.hashCode();
    } else {
      result = 0;
    }

    return result * 31 + this.methods.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthStatus) {
        AuthStatus status = (AuthStatus)other;
        // Objects.equals treats two null names or two null sets as equal.
        if (Objects.equals(this.userName, status.userName) && Objects.equals(this.methods, status.methods)) {
          return true;
        }

        return false;
      }

      return false;
    }

    return true;
  }

  public static final class Companion {

    private Companion() {}
  }

}
