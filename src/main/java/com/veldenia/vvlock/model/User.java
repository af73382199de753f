/*
 * Maps one row of the ORMLite "user" table, keyed by id_string, which starts as "default".
 * Password, PIN flag, pattern and picture path are volatile public fields with getters and
 * setters. Equality and hashing use only the id, and getName and toString always return the fixed
 * "Admin" text whatever the row holds.
 */
package com.veldenia.vvlock.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Database object and user model class
 */
@DatabaseTable(tableName = User.TABLE_NAME)
public final class User implements Serializable {

  public static final String TABLE_NAME = "user";
  public static final String PASS_COLUMN_NAME = "pass";
  public static final String IS_PIN_COLUMN_NAME = "is_pin";
  public static final String PATTERN_COLUMN_NAME = "pattern";
  public static final String ID_COLUMN_NAME = "id_string";
  public static final String PIC_PATH_COLUMN_NAME = "pic_path";

  public static final String DEFAULT_USER_ID = "default";

  public static final String ADMIN_USER = "Admin";

  public final String getId() {
    return id;
  }

  @DatabaseField(columnName = PASS_COLUMN_NAME)
  public volatile String password = null;

  @DatabaseField(columnName = IS_PIN_COLUMN_NAME)
  public volatile Boolean pin = false;

  @DatabaseField(columnName = PATTERN_COLUMN_NAME)
  public volatile Integer pattern = null;

  /**
   * Primary key of the row; every new User, including one made by getUserCopy, starts with the
   * "default" id.
   */
  @DatabaseField(columnName = ID_COLUMN_NAME, id = true, unique = true)
  protected String id = DEFAULT_USER_ID;

  @DatabaseField(columnName = PIC_PATH_COLUMN_NAME)
  public volatile String userPicPath = null;

  public final String getName() {
    return ADMIN_USER;
  }

  public final String getPassword() {
    return password;
  }

  public final Integer getPattern() {
    return pattern;
  }

  public final Boolean getPin() {
    return pin;
  }

  public final String getUserPicPath() {
    return userPicPath;
  }

  /**
   * A null flag reads as false here, while getPin returns the stored Boolean as it is, null
   * included.
   */
  public final boolean isPin() {
    return pin != null && pin.booleanValue();
  }

  public final void setPassword(String password) {
    this.password = password;
  }

  public final void setPattern(Integer pattern) {
    this.pattern = pattern;
  }

  public final void setPin(boolean isPin) {
    this.pin = isPin;
  }
  
	/**
	 * The boxed overload can store null, which isPin then reads as false; the primitive overload
	 * always stores a non-null value.
	 */
	public final void setPin(Boolean pin) {
		this.pin = pin;
	}

  public final void setUserPicPath(String userPicPath) {
    this.userPicPath = userPicPath;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    User user = (User) o;

    // Null-safe comparison: two users whose ids are both null count as equal.
    if (id != null ? !id.equals(user.id) : user.id != null) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // A null id hashes to 0, which keeps the hash consistent with equals.
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return this.getName();
  }

  /**
   * The copy takes only the password, the pattern and the PIN flag. Its id stays "default" and its
   * picture path stays null. A null flag in the source becomes false, because isPin is used. A
   * null argument throws at the first getter.
   */
  public static User getUserCopy(User user) {
    User myObjectCopy = new User();
    myObjectCopy.setPassword(user.getPassword());
    myObjectCopy.setPattern(user.getPattern());
    myObjectCopy.setPin(user.isPin());

    return myObjectCopy;
  }
}
