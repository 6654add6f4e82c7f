package chart.test;

/**
 * <p>
 * description: Sales history of the sound and vision product groups, by year
 * </p>
 */
public class SalesData {
  /**
   * Every row of SALES must have as many values as there are labels here.
   */
  private static final String[]   LABELS   = { "1993", "1994", "1995", "1996", "1997" };

  private static final String[]   PRODUCTS = { "Personal", "Audio", "Television", "Video" };

  /**
   * Sales per product, in the order of PRODUCTS, one value per year of LABELS.
   */
  private static final double[][] SALES    = { { 120, 145, 170, 160, 210 },
      { 340, 320, 355, 390, 410 }, { 520, 560, 540, 610, 650 }, { 230, 270, 310, 300, 280 } };

  /**
   * Returns the sales of a product, one value per label; an unknown product has sold nothing.
   */
  public double[] getValues(String product) {
    // Names match exactly and case-sensitively; a null product matches none.
    for (int i = 0; i < PRODUCTS.length; i++)
      if (PRODUCTS[i].equals(product))
        return SALES[i].clone();

    // A row of zeros keeps the promise of one value per year.
    return new double[LABELS.length];
  }

  /**
   * Returns the years the sales are given for.
   */
  public String[] getLabels() {
    return LABELS.clone();
  }
}
