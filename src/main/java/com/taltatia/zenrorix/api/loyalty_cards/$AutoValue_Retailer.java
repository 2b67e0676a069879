/*
 * Immutable value holder for a retailer's id and name that rejects nulls, with equality, hashing
 * and text built from both fields. Its nested Builder collects the fields and creates the concrete
 * AutoValue_Retailer subclass.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Retailer extends Retailer {

  private final String id;
  private final String name;

  /**
   * Both fields are required: a null for either throws NullPointerException naming it, so every
   * instance has a non-null id and name, which equals and hashCode rely on.
   */
  $AutoValue_Retailer(
      String id,
      String name) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @SerializedName("id")
  @Override
  public String id() {
    return id;
  }

  @SerializedName("name")
  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "Retailer{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Retailer, not only this class, and compares through the other object's
    // accessors.
    if (o instanceof Retailer) {
      Retailer that = (Retailer) o;
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes field order matter, so swapping id and name
    // usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    return h;
  }

  static final class Builder implements Retailer.Builder {
    private String id;
    private String name;
    Builder() {
    }
    Builder(Retailer source) {
      this.id = source.id();
      this.name = source.name();
    }
    @Override
    public final Retailer.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public final Retailer.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public final Retailer build() {
      // Names of unset fields are appended in order. With neither set, the message reads "Missing
      // required properties: id name".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (name == null) {
        missing += " name";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Retailer(
          this.id,
          this.name);
    }
  }

}
