/*
 * Immutable price and currency code pair, compared field by field.
 */
package com.ralbelix.extras.revenue;

public final class PriceDetails
{
  public PriceDetails(double price, String currencyCode)
  {
    this.price = price;
    this.currencyCode = currencyCode;
  }

  public final double price;
  public final String currencyCode;

  @Override
  public final boolean equals(Object o)
  {
    if(this == o)
      return true;
    if(!(o instanceof PriceDetails))
      return false;

    PriceDetails details = (PriceDetails) o;

    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
    // hashCode's use of the bit pattern.
    if(Double.compare(price, details.price) != 0)
      return false;
    //noinspection SimplifiableIfStatement
    if(!currencyCode.equals(details.currencyCode))
      return false;

    return true;
  }

  @Override
  public final int hashCode()
  {
    long temp = Double.doubleToLongBits(price);
    // Folds the 64-bit pattern into 32 bits by XOR-ing its high half into its low half, the same
    // way Double.hashCode does.
    int  result = (int) (temp ^ (temp >>> 32));
    result = 31 * result + currencyCode.hashCode();
    return result;
  }

  @Override
  public final String toString()
  {
    return "Details(" + "price=" + price + ", currencyCode=" + currencyCode
        + ')';
  }
}
