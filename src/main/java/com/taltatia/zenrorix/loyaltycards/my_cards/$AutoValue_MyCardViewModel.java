/*
 * Holds one loyalty card's display data as an immutable value. The constructor rejects null for
 * every required field, the accessors return the stored references, and equals, hashCode and
 * toString cover all ten fields. The nested Builder collects fields one setter at a time, starting
 * either empty or from a copy of an existing view model. Its build() checks the required fields
 * and then calls the AutoValue_MyCardViewModel constructor, which hands them straight back to this
 * constructor. imageUrl, loyaltyProgramId and authenticationMethod are the only fields that may be
 * null.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import com.taltatia.zenrorix.api.loyalty_cards.Retailer;

import java.util.List;

abstract class $AutoValue_MyCardViewModel extends MyCardViewModel {

  private final String recordId;

  private final String name;

  private final String imageUrl;

  private final String imageBgColor;

  private final String loyaltyProgramId;

  private final String cardNumber;

  /**
   * Stored as passed, not copied, so later changes to the caller's list show through retailers(),
   * equals and hashCode.
   */
  private final List<Retailer> retailers;

  private final boolean isCustomCard;

  private final String barcodeFormat;

  private final String authenticationMethod;

  $AutoValue_MyCardViewModel(
      String recordId,
      String name,
      String imageUrl,
      String imageBgColor,
      String loyaltyProgramId,
      String cardNumber,
      List<Retailer> retailers,
      boolean isCustomCard,
      String barcodeFormat,
      String authenticationMethod) {
    // Required fields are checked in declaration order, so when several are null only the first is
    // named; for example, null recordId and null name give "Null recordId".
    if (recordId == null) {
      throw new NullPointerException("Null recordId");
    }
    this.recordId = recordId;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    // imageUrl is not checked; a null here is kept and handled by the null-aware branches in
    // equals and hashCode.
    this.imageUrl = imageUrl;
    if (imageBgColor == null) {
      throw new NullPointerException("Null imageBgColor");
    }
    this.imageBgColor = imageBgColor;
    this.loyaltyProgramId = loyaltyProgramId;
    if (cardNumber == null) {
      throw new NullPointerException("Null cardNumber");
    }
    this.cardNumber = cardNumber;
    if (retailers == null) {
      throw new NullPointerException("Null retailers");
    }
    this.retailers = retailers;
    this.isCustomCard = isCustomCard;
    if (barcodeFormat == null) {
      throw new NullPointerException("Null barcodeFormat");
    }
    this.barcodeFormat = barcodeFormat;
    this.authenticationMethod = authenticationMethod;
  }

  @Override
  public String recordId() {
    return recordId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String imageBgColor() {
    return imageBgColor;
  }

  @Override
  public String loyaltyProgramId() {
    return loyaltyProgramId;
  }

  @Override
  public String cardNumber() {
    return cardNumber;
  }

  @Override
  public List<Retailer> retailers() {
    return retailers;
  }

  @Override
  public boolean isCustomCard() {
    return isCustomCard;
  }

  @Override
  public String barcodeFormat() {
    return barcodeFormat;
  }

  @Override
  public String authenticationMethod() {
    return authenticationMethod;
  }

  @Override
  public String toString() {
    return "MyCardViewModel{"
        + "recordId=" + recordId + ", "
        + "name=" + name + ", "
        + "imageUrl=" + imageUrl + ", "
        + "imageBgColor=" + imageBgColor + ", "
        + "loyaltyProgramId=" + loyaltyProgramId + ", "
        + "cardNumber=" + cardNumber + ", "
        + "retailers=" + retailers + ", "
        + "isCustomCard=" + isCustomCard + ", "
        + "barcodeFormat=" + barcodeFormat + ", "
        + "authenticationMethod=" + authenticationMethod
        + "}";
  }

  /**
   * Accepts any MyCardViewModel and compares through its accessors, so another subclass holding
   * the same ten values counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MyCardViewModel) {
      MyCardViewModel that = (MyCardViewModel) o;
      // Required fields call equals directly because the constructor ruled out null. The nullable
      // fields count two nulls as equal, and null against non-null as unequal.
      return (this.recordId.equals(that.recordId()))
           && (this.name.equals(that.name()))
           && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
           && (this.imageBgColor.equals(that.imageBgColor()))
           && ((this.loyaltyProgramId == null) ? (that.loyaltyProgramId() == null) : this.loyaltyProgramId.equals(that.loyaltyProgramId()))
           && (this.cardNumber.equals(that.cardNumber()))
           && (this.retailers.equals(that.retailers()))
           && (this.isCustomCard == that.isCustomCard())
           && (this.barcodeFormat.equals(that.barcodeFormat()))
           && ((this.authenticationMethod == null) ? (that.authenticationMethod() == null) : this.authenticationMethod.equals(that.authenticationMethod()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and XORs in
   * that field's hash, so equal objects hash alike. After the first field h is 1000003 XOR
   * recordId.hashCode(); int overflow simply wraps, and null optional fields add 0.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.recordId.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= (this.imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h *= 1000003;
    h ^= this.imageBgColor.hashCode();
    h *= 1000003;
    h ^= (this.loyaltyProgramId == null) ? 0 : this.loyaltyProgramId.hashCode();
    h *= 1000003;
    h ^= this.cardNumber.hashCode();
    h *= 1000003;
    h ^= this.retailers.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= this.isCustomCard ? 1231 : 1237;
    h *= 1000003;
    h ^= this.barcodeFormat.hashCode();
    h *= 1000003;
    h ^= (this.authenticationMethod == null) ? 0 : this.authenticationMethod.hashCode();
    return h;
  }

  /**
   * Fields stay null until set; isCustomCard is a boxed Boolean so that an unset flag can be told
   * apart from false.
   */
  static final class Builder implements MyCardViewModel.Builder {
    private String recordId;
    private String name;
    private String imageUrl;
    private String imageBgColor;
    private String loyaltyProgramId;
    private String cardNumber;
    private List<Retailer> retailers;
    private Boolean isCustomCard;
    private String barcodeFormat;
    private String authenticationMethod;
    Builder() {
    }
    /**
     * Copies all ten accessors of source, sharing its retailers list rather than copying it.
     */
    Builder(MyCardViewModel source) {
      this.recordId = source.recordId();
      this.name = source.name();
      this.imageUrl = source.imageUrl();
      this.imageBgColor = source.imageBgColor();
      this.loyaltyProgramId = source.loyaltyProgramId();
      this.cardNumber = source.cardNumber();
      this.retailers = source.retailers();
      this.isCustomCard = source.isCustomCard();
      this.barcodeFormat = source.barcodeFormat();
      this.authenticationMethod = source.authenticationMethod();
    }
    /**
     * Setters do no validation; a null passes here and is caught only in build() for required
     * fields.
     */
    @Override
    public final MyCardViewModel.Builder recordId(String recordId) {
      this.recordId = recordId;
      return this;
    }
    @Override
    public final MyCardViewModel.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public final MyCardViewModel.Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public final MyCardViewModel.Builder imageBgColor(String imageBgColor) {
      this.imageBgColor = imageBgColor;
      return this;
    }
    @Override
    public final MyCardViewModel.Builder loyaltyProgramId(String loyaltyProgramId) {
      this.loyaltyProgramId = loyaltyProgramId;
      return this;
    }
    @Override
    public final MyCardViewModel.Builder cardNumber(String cardNumber) {
      this.cardNumber = cardNumber;
      return this;
    }
    @Override
    public final MyCardViewModel.Builder retailers(List<Retailer> retailers) {
      this.retailers = retailers;
      return this;
    }
    @Override
    public final MyCardViewModel.Builder isCustomCard(boolean isCustomCard) {
      this.isCustomCard = isCustomCard;
      return this;
    }
    @Override
    public final MyCardViewModel.Builder barcodeFormat(String barcodeFormat) {
      this.barcodeFormat = barcodeFormat;
      return this;
    }
    @Override
    public final MyCardViewModel.Builder authenticationMethod(String authenticationMethod) {
      this.authenticationMethod = authenticationMethod;
      return this;
    }
    @Override
    public final MyCardViewModel build() {
      // Collects every missing required field before failing, so the message lists them all; for
      // example, unset name and barcodeFormat give "Missing required properties: name
      // barcodeFormat". The three optional fields are never checked.
      String missing = "";
      if (this.recordId == null) {
        missing += " recordId";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.imageBgColor == null) {
        missing += " imageBgColor";
      }
      if (this.cardNumber == null) {
        missing += " cardNumber";
      }
      if (this.retailers == null) {
        missing += " retailers";
      }
      if (this.isCustomCard == null) {
        missing += " isCustomCard";
      }
      if (this.barcodeFormat == null) {
        missing += " barcodeFormat";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing isCustomCard cannot throw here, because the check above already rejected null.
      return new AutoValue_MyCardViewModel(
          this.recordId,
          this.name,
          this.imageUrl,
          this.imageBgColor,
          this.loyaltyProgramId,
          this.cardNumber,
          this.retailers,
          this.isCustomCard,
          this.barcodeFormat,
          this.authenticationMethod);
    }
  }

}
